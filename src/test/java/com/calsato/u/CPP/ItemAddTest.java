/*
 * Tests the item catalogue screen ItemAdd. Items are added through the form, edited after a row
 * tap, and deleted by a long press and a Yes. Duplicate names are refused on both add and edit,
 * and the stored items become the description suggestions on InvoiceItemadd. After each accepted
 * save or delete the test goes on with the ItemAdd screen that the action starts again, so every
 * list read comes from a screen built after the change.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAddTest {

    /** Types the item and amount and presses the header's add control. */
    static void save(ItemAdd a, String item, String amount) {
        ((EditText) a.findViewById(R.id.ItemNamee)).setText(item);
        ((EditText) a.findViewById(R.id.ItemAmount)).setText(amount);
        // The add control sits inside the included header layout, so it is looked up through
        // header1.
        a.findViewById(R.id.header1).findViewById(R.id.adduser).performClick();
    }

    @Test
    public void itemsAddedEditedAndDeletedAreTheInvoiceSuggestions() {
        ItemAdd a = Robolectric.buildActivity(ItemAdd.class).setup().get();
        save(a, "Pen", "10");
        a = next(a, ItemAdd.class);
        save(a, "Ink", "5");
        a = next(a, ItemAdd.class);
        ListView list = a.findViewById(R.id.listviewofitem);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());

        // Tapping a row loads it into the form, so the save below renames Pen to Pencil instead of
        // adding a third item.
        list.performItemClick(rows.getView(0, null, list), 0, 0);
        assertEquals("Pen", ((EditText) a.findViewById(R.id.ItemNamee)).getText().toString());
        save(a, "Pencil", "12");
        a = next(a, ItemAdd.class);

        list = a.findViewById(R.id.listviewofitem);
        // Deleting row 1 leaves one item, and the suggestions below show that Pencil is the one
        // kept.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 0);
        confirm();
        a = next(a, ItemAdd.class);
        assertEquals(1, ((ListView) a.findViewById(R.id.listviewofitem)).getAdapter().getCount());

        // The suggestions come from the item catalogue, so one saved item gives exactly one hint
        // on the invoice line screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InvoiceItemadd.class).putExtra("invoiceiddd", "1");
        InvoiceItemadd invoice = Robolectric.buildActivity(InvoiceItemadd.class, i).setup().get();
        ListAdapter hints = ((AutoCompleteTextView) invoice.findViewById(R.id.DescriptionWork)).getAdapter();
        assertEquals(1, hints.getCount());
        assertEquals("Pencil", hints.getItem(0));
    }

    @Test
    public void duplicateItemIsRefusedOnAddAndOnEdit() {
        ItemAdd a = Robolectric.buildActivity(ItemAdd.class).setup().get();
        save(a, "Pen", "10");
        a = next(a, ItemAdd.class);
        save(a, "Ink", "5");
        a = next(a, ItemAdd.class);
        save(a, "Pen", "10");
        // A duplicate add shows this alert and starts no screen, so the form stays open.
        assertEquals("Item is all ready available?", alertMessage());
        assertNull(shadowOf(a).getNextStartedActivity());

        ListView list = a.findViewById(R.id.listviewofitem);
        // Row 1 is Ink; renaming it to Pen collides with the existing Pen and gets a different
        // alert than the one for a duplicate add.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        save(a, "Pen", "10");
        assertEquals("Data is already available ", alertMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
