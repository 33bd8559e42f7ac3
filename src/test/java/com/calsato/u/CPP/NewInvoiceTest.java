/*
 * Tests making an invoice across the screens RealInvoice, Invoice, InvoiceItemadd and Tax.
 * RealInvoice holds the draft, Invoice the customer, InvoiceItemadd the lines, and Tax the tax,
 * discount, shipping and due days. The helpers walk those screens and return the screen the flow
 * comes back to; MailTest reuses addItem. The tests check the totals arithmetic, the columns
 * stored on save, that a draft outlives activity recreation, and that a lone "." is not read as a
 * number.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A new invoice through RealInvoice, Invoice, InvoiceItemadd and Tax. */
@RunWith(RobolectricTestRunner.class)
public class NewInvoiceTest {

    /**
     * The addId control starts InvoiceItemadd; its header add returns to the back class, which is
     * returned.
     */
    static <T extends Activity> T addItem(Activity from, int addId, String item, String rate, String qty, Class<T> back) {
        click(from, addId);
        InvoiceItemadd add = next(from, InvoiceItemadd.class);
        type(add, R.id.DescriptionWork, item);
        type(add, R.id.rateee, rate);
        type(add, R.id.quality, qty);
        header(add, R.id.header, R.id.adduser);
        return next(add, back);
    }

    static <T extends Activity> T setTax(Activity from, int tapId, String pct, String dis, String ship, Class<T> back) {
        click(from, tapId);
        Tax tax = next(from, Tax.class);
        type(tax, R.id.Vatpercentage, pct);
        type(tax, R.id.discount, dis);
        type(tax, R.id.SHipping, ship);
        // DueIn is always 30, so a saved invoice falls due 30 days from today.
        type(tax, R.id.DueIn, "30");
        header(tax, R.id.header, R.id.adduser);
        return next(tax, back);
    }

    /** Long-presses a row of the item list and answers Yes. */
    static void deleteRow(Activity a, int listId, int row) {
        ListView list = (ListView) a.findViewById(listId);
        View v = list.getAdapter().getView(row, null, list);
        // The row index serves as both position and id for the listener.
        list.getOnItemLongClickListener().onItemLongClick(list, v, row, row);
        confirm();
    }

    static RealInvoice withCustomer() {
        RealInvoice r = open(RealInvoice.class, null);
        assertEquals("Add Customer", text(r, R.id.customername));
        click(r, R.id.ADDCUSTOMER);
        Invoice c = next(r, Invoice.class);
        // The fields with ids Date, Paymentterms, BillTo and Addressofclient take the name, email,
        // phone and address.
        type(c, R.id.Date, "Acme Ltd");
        type(c, R.id.Paymentterms, "buyer@acme.com");
        type(c, R.id.BillTo, "555");
        type(c, R.id.Addressofclient, "1 Main St");
        header(c, R.id.header, R.id.adduser);
        return next(c, RealInvoice.class);
    }

    /** Invoice 1 for Acme Ltd: 2 x 50 + 4 x 25, tax 18 %, discount 10 %, shipping 5 %; saved. */
    static RealInvoice savedInvoice() {
        RealInvoice r = withCustomer();
        r = addItem(r, R.id.ADDITEM, "Pen", "50", "2", RealInvoice.class);
        r = addItem(r, R.id.ADDITEM, "Book", "25", "4", RealInvoice.class);
        r = setTax(r, R.id.setTax, "18", "10", "5", RealInvoice.class);
        header(r, R.id.header2, R.id.adduser);
        return r;
    }

    @Test
    public void newInvoiceShowsTotalsDeletesAnItemAndSaves() {
        RealInvoice r = withCustomer();
        assertEquals("Acme Ltd", text(r, R.id.customername));
        r = addItem(r, R.id.ADDITEM, "Pen", "50", "2", RealInvoice.class);
        r = addItem(r, R.id.ADDITEM, "Book", "25", "4", RealInvoice.class);
        r = addItem(r, R.id.ADDITEM, "Ink", "5", "1", RealInvoice.class);
        // 2 x 50 + 4 x 25 + 1 x 5 = 205. The subtotal shows one decimal and the total two.
        assertEquals("205.0", text(r, R.id.subtotal));
        assertEquals("205.00", text(r, R.id.TOTALSHOW));

        // Row 2 is Ink, so the subtotal drops by 5 to 200.
        deleteRow(r, R.id.ListviewOFInvoiceWork, 2);
        r = next(r, RealInvoice.class);
        assertEquals(2, ((ListView) r.findViewById(R.id.ListviewOFInvoiceWork)).getAdapter().getCount());
        assertEquals("200.0", text(r, R.id.subtotal));

        // discount 10 % of 200 = 20; shipping 5 % of 180 = 9; tax 18 % of 189 = 34.02
        r = setTax(r, R.id.setTax, "18", "10", "5", RealInvoice.class);
        assertEquals("20.00", text(r, R.id.Discout));
        assertEquals("9.00", text(r, R.id.Shippingcharge));
        assertEquals("34.02", text(r, R.id.texvalue));
        // 200 - 20 + 9 + 34.02 = 223.02.
        assertEquals("223.02", text(r, R.id.tootal));
        assertEquals("223.02", text(r, R.id.TOTALSHOW));
        assertEquals("0.00", text(r, R.id.paid));

        header(r, R.id.header2, R.id.adduser);
        // Saving shows the bottom panel that holds the payment control.
        assertEquals(View.VISIBLE, r.findViewById(R.id.bottom_panel123).getVisibility());
        Cursor c = db().getALLInvoiceItem("1");
        c.moveToFirst();
        assertEquals("Acme Ltd", c.getString(1));
        // Stored columns: 1 customer, 5 subtotal, 7 and 8 the total, both 223.02 while nothing is
        // paid. Then 9 tax, 10 shipping and 11 discount percent, in a different order from the Tax
        // form.
        assertEquals("200.0", c.getString(5));
        assertEquals("223.02", c.getString(7));
        assertEquals("223.02", c.getString(8));
        assertEquals("18", c.getString(9));
        assertEquals("5", c.getString(10));
        assertEquals("10", c.getString(11));
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 30);
        // The due date is stored as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()), c.getString(4));
        assertEquals(2, db().InvoicegetALLItemOFTable("1").getCount());
        // checkDue takes the number with its "#".
        assertEquals("Unpaid", db().checkDue("#1"));

        // Deleting a line of the saved invoice brings back invoice 1, not a new one.
        deleteRow(r, R.id.ListviewOFInvoiceWork, 1);
        r = next(r, RealInvoice.class);
        assertEquals(View.VISIBLE, r.findViewById(R.id.bottom_panel123).getVisibility());
        click(r, R.id.payment);
        // The payment screen gets id 1, which shows that the edit kept invoice 1.
        assertEquals("1", shadowOf(r).getNextStartedActivity().getStringExtra("InvoiceID"));
    }

    @Test
    public void turningThePhoneKeepsTheDraftAndTheScreen() {
        addItem(withCustomer(), R.id.ADDITEM, "Pen", "50", "2", RealInvoice.class);
        // A new RealInvoice with no intent shows the same one-line draft, and recreate, as on
        // rotation, keeps it and starts no other screen.
        ActivityController<RealInvoice> turned = Robolectric.buildActivity(RealInvoice.class).setup();
        turned.recreate();
        assertEquals(1, ((ListView) turned.get().findViewById(R.id.ListviewOFInvoiceWork)).getAdapter().getCount());
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }

    /** A lone "." in the rate or the quantity makes no amount and is not saved. */
    @Test
    public void aLoneDotIsNoNumber() {
        RealInvoice r = open(RealInvoice.class, null);
        click(r, R.id.ADDITEM);
        InvoiceItemadd add = next(r, InvoiceItemadd.class);
        type(add, R.id.DescriptionWork, "Pen");
        type(add, R.id.rateee, "5");
        // A lone "." in quantity and then in rate leaves Amount empty, and saving is refused.
        type(add, R.id.quality, ".");
        type(add, R.id.rateee, ".");
        assertEquals("", text(add, R.id.Amount));
        header(add, R.id.header, R.id.adduser);
        assertEquals("All field are required ?", alertMessage());
        type(add, R.id.rateee, "5");
        // ".5" parses as 0.5, so 5 x 0.5 = 2.5.
        type(add, R.id.quality, ".5");
        assertEquals("2.5", text(add, R.id.Amount));
    }
}
