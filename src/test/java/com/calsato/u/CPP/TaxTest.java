/*
 * Drives taxActivity: save() types a name and a percent and taps the header's save control, and
 * shown() flattens the list into "name percent;" text. Each check reopens the screen to read what
 * was stored. Saving an existing tax again is refused with one message on a plain add and another
 * after a row is tapped for editing, and an empty name is also refused.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Taxes (taxActivity): add, edit, delete; a duplicate or an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class TaxTest {
    static void save(taxActivity t, String name, String percent) {
        ((EditText) t.findViewById(R.id.TaXNAMEE)).setText(name);
        ((EditText) t.findViewById(R.id.TAXPERCENTAGE)).setText(percent);
        t.findViewById(R.id.header1).findViewById(R.id.adduser).performClick();
    }

    /** The list as shown: "name percent;" per row. */
    static String shown(ListView list) {
        String s = "";
        // Builds each row fresh from the adapter, so the string follows the adapter's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            s += ((TextView) row.findViewById(R.id.taxnamework)).getText() + " "
                    + ((TextView) row.findViewById(R.id.taxpercentagework)).getText() + ";";
        }
        return s;
    }

    static taxActivity open() {
        return Robolectric.buildActivity(taxActivity.class).setup().get();
    }

    @Test
    public void taxesAreAddedEditedDeletedAndDuplicatesRefused() {
        taxActivity t = open();
        save(t, "GST", "18");
        // A successful save restarts taxActivity; only the intent is read and t stays in use.
        assertEquals(taxActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        save(open(), "VAT", "5");
        // t still holds its first form, so this repeats GST 18 and is refused.
        save(t, "GST", "18");
        assertEquals("Item is all ready available?", alertMessage());
        save(t, "", "3");
        assertEquals("All field are required", alertMessage().trim());

        t = open();
        ListView list = t.findViewById(R.id.listviewoftax);
        assertEquals("GST 18;VAT 5;", shown(list));
        // Tapping row 1 loads VAT into the form, and the next save changes its percent to 12 in
        // place.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("VAT", ((EditText) t.findViewById(R.id.TaXNAMEE)).getText().toString());
        save(t, "VAT", "12");
        // Saving GST 18 from that same form now gets the edit path's message.
        save(t, "GST", "18");
        assertEquals("Data is already available", alertMessage().trim());

        t = open();
        list = t.findViewById(R.id.listviewoftax);
        assertEquals("GST 18;VAT 12;", shown(list));
        // A long press on row 0, GST, followed by confirm deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        confirm();
        assertEquals("VAT 12;", shown((ListView) open().findViewById(R.id.listviewoftax)));
    }
}
