/*
 * Tests the invoice list screen Invoiceworking (search, row tap, new invoice, delete), its status
 * filter dialog, and the draft list of StartingInvoice. The static helpers are shared with
 * DashboardTest. add writes an invoice and an optional payment, row flattens one list row into
 * text, and numbers joins the invoice numbers in list order. Each test works on a DBHelper opened
 * in @Before on the Robolectric application.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The invoice list and invoice drafts. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListTest {
    DBHelper db;

    @Before
    public void open() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Invoice n as RealInvoice saves it (balance = total), due in dueDays days, with a payment
     * recorded as PaymentPage does, which leaves the stored balance as it was.
     */
    static void add(DBHelper db, int n, String name, String dueDays, String total, String paid) {
        db.invoiceadd(n, name, "1", "", dueDays, total, "", total, total, "", "", "", "Tax");
        // An empty paid string records no payment at all, so the invoice stays Unpaid with its
        // whole total due.
        if (!paid.isEmpty()) {
            db.addpayment("" + n, paid, "2024-01-01");
            // Only the paid amount is updated; the shown amount due is total minus paid, for
            // example 120 - 40 = 80.00 for Bob.
            db.updatepaymentofinvoice("" + n, paid);
        }
    }

    /** A row as shown: number|customer|amount due|badge|. */
    static String row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row, so nothing is read from a
        // recycled view.
        View v = list.getAdapter().getView(i, null, list);
        String s = "";
        for (int id : new int[]{R.id.invoiceOFReal, R.id.NAmeOFUSER, R.id.AmountOFINVOICE, R.id.paidunpaid}) {
            // Each field is trimmed and ended with "|", so a row reads like
            // "#2|Bob|80.00|Partial|".
            s += ((TextView) v.findViewById(id)).getText().toString().trim() + "|";
        }
        return s;
    }

    static String numbers(ListView list) {
        String s = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Field 0 is the number such as "#2"; the trim drops the last space, and an empty list
            // gives "".
            s += row(list, i).split("\\|")[0] + " ";
        }
        return s.trim();
    }

    @Test
    public void listSearchOpenNewAndDelete() throws Exception {
        add(db, 1, "Ann", "10", "100", "");
        add(db, 2, "Bob", "10", "120", "40");
        // Invoice 2 gets a line in the helper table, which addRealTableData copies to the saved
        // items before the helper table is cleared. The delete below can then be checked to remove
        // the lines too.
        db.invoiceADDHELPER(2, "Pen", "2", "60", "120");
        db.addRealTableData();
        db.removeinvoiceHepler();
        assertTrue(db.InvoicegetALLItemOFTable("2").moveToNext());
        Invoiceworking w = Robolectric.buildActivity(Invoiceworking.class).setup().get();
        ListView list = w.findViewById(R.id.LisviewOFMAININVOICE);
        // No company currency is stored here, so amounts have no "$ " prefix, unlike on the
        // dashboard.
        assertEquals("#2|Bob|80.00|Partial|", row(list, 0));
        assertEquals("#1|Ann|100.00|Unpaid|", row(list, 1));

        ((SearchView) w.findViewById(R.id.Search_Work)).setQuery("Bo", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("#2|Bob|80.00|Partial|", row(list, 0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = started(w);
        assertEquals(RealInvoice1.class.getName(), open.getComponent().getClassName());
        assertEquals("#2", open.getStringExtra("InvoiceID"));
        // The "Loading..." dialog of the row tap is dismissed once the invoice is open.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dismissal is posted to the main thread, so the looper is idled every 50 ms, for at
        // most 100 rounds, about 5 seconds.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        w.findViewById(R.id.header1).findViewById(R.id.adduser).performClick();
        assertEquals(RealInvoice.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        // Row 0 is still invoice #2. Calling the listener directly and then confirming the dialog
        // runs the delete path.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        confirm();
        assertTrue(db.InvoiceData("1").moveToNext());
        assertFalse(db.InvoiceData("2").moveToNext());
        assertFalse(db.InvoicegetALLItemOFTable("2").moveToNext());
        assertFalse(db.getPaymentDate("2").moveToNext());
        // The delete restarts Invoiceworking. Building that intent shows the fresh list without
        // the search filter, and only #1 remains.
        Invoiceworking again = Robolectric.buildActivity(Invoiceworking.class, shadowOf(w).getNextStartedActivity()).setup().get();
        assertEquals("#1", numbers((ListView) again.findViewById(R.id.LisviewOFMAININVOICE)));
    }

    /** Paid, Partial, Unpaid by what is paid; Due Date = past due and not fully paid; All. */
    @Test
    public void filterNarrowsByStatusAndDueDate() {
        // Due in 10 days is still open and -5 is past due. Status comes from the paid amount: #4
        // is Paid, #3 and #5 are Partial, #1 and #2 are Unpaid.
        add(db, 1, "Ann", "10", "100", "");
        add(db, 2, "Bob", "-5", "100", "");
        add(db, 3, "Cy", "-5", "100", "50");
        add(db, 4, "Dee", "-5", "100", "100");
        add(db, 5, "Eve", "10", "100", "40");
        Invoiceworking w = Robolectric.buildActivity(Invoiceworking.class).setup().get();
        ListView list = w.findViewById(R.id.LisviewOFMAININVOICE);
        // Due Date holds #3 and #2 but not #4, which is past due but fully paid. Each filter is
        // applied to the whole list, not to the last result, as Partial after Paid shows.
        String[][] expected = {{"Paid", "#4"}, {"Partial", "#5 #3"}, {"Unpaid", "#2 #1"},
                {"Due Date", "#3 #2"}, {"All", "#5 #4 #3 #2 #1"}};
        for (String[] e : expected) {
            w.findViewById(R.id.drop).performClick();
            // The drop label starts the dilogforinvoice activity, which is built from the started
            // intent so that it gets its extras.
            dilogforinvoice d = Robolectric.buildActivity(dilogforinvoice.class, shadowOf(w).getNextStartedActivity()).setup().get();
            ListView choices = d.findViewById(R.id.dilogList);
            // The position is the option's index in the dialog's own order, which differs from the
            // order tested.
            int choice = Arrays.asList("All", "Paid", "Partial", "Unpaid", "Due Date").indexOf(e[0]);
            choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, 0);
            // Choosing an option finishes the dialog, and the list screen shows the choice on the
            // drop label.
            assertTrue(d.isFinishing());
            assertEquals(e[0], ((TextView) w.findViewById(R.id.drop)).getText().toString().trim());
            assertEquals(e[0], e[1], numbers(list));
        }
    }

    @Test
    public void draftIconOpensTheInvoice() {
        db.addCustomer("Acme", "a@x.com", "555", "Main St");
        add(db, 7, "Acme", "10", "100", "");
        // This draft entry is what StartingInvoice lists, with the customer shown as bill-to.
        db.InsertInvoiceWork("7", "2024-01-01", "Net 30", "2024-01-31", "Acme");
        StartingInvoice s = Robolectric.buildActivity(StartingInvoice.class).setup().get();
        ListView list = s.findViewById(R.id.Listviewofinvoice);
        View v = list.getAdapter().getView(0, null, list);
        assertEquals("Acme", ((TextView) v.findViewById(R.id.billtoinv)).getText().toString());
        // The view with id delete opens the invoice rather than deleting it, passing the plain id
        // "7" without the "#".
        v.findViewById(R.id.delete).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(RealInvoice1.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("InvoiceID"));
        RealInvoice1 r = Robolectric.buildActivity(RealInvoice1.class, open).setup().get();
        // The total shown on RealInvoice1 is the 100 stored by add.
        assertEquals("100.00", ((TextView) r.findViewById(R.id.tootal1)).getText().toString());
    }
}
