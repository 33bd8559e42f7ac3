/*
 * Follows an invoice after it is saved: openSaved() leaves RealInvoice and reopens the invoice in
 * RealInvoice1, where the tests change its lines, customer and tax and check the shown totals and
 * the stored row read by stored(). The base figures are subtotal 200, discount 20 and shipping 9,
 * so the taxed amount is 200 − 20 + 9 = 189, and 34.02 is 18 % of it, giving 223.02.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static com.calsato.u.CPP.NewInvoiceTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** A saved invoice in RealInvoice1 with InvoiceItemadd, InvoiceDublicate and Tax. */
@RunWith(RobolectricTestRunner.class)
public class SavedInvoiceTest {

    /** Leaves the new-invoice screen and opens invoice 1 as a list row does. */
    static RealInvoice1 openSaved(RealInvoice r) {
        header(r, R.id.header2, R.id.backarrow);
        return open(RealInvoice1.class, new Intent().putExtra("InvoiceID", "#1"));
    }

    /**
     * Reads one column of the first row for invoice 1; the asserts use 1 for the customer name, 7
     * for the total and 9 for the tax percent. The result of moveToFirst is not checked, so the
     * invoice must exist.
     */
    static String stored(int column) {
        Cursor c = db().getALLInvoiceItem("1");
        c.moveToFirst();
        return c.getString(column);
    }

    @Test
    public void savedInvoiceShowsTotalsAndTakesItemsCustomerAndTaxChanges() {
        RealInvoice1 s = openSaved(savedInvoice());
        assertEquals("Acme Ltd", text(s, R.id.customername1));
        assertEquals("200.00", text(s, R.id.subtotal1));
        assertEquals("20.00", text(s, R.id.Discout1));
        assertEquals("9.00", text(s, R.id.Shippingcharge1));
        assertEquals("34.02", text(s, R.id.texvalue1));
        assertEquals("223.02", text(s, R.id.tootal1));
        assertEquals("223.02", text(s, R.id.TOTALSHOW1));

        // Ink at 5 × 2 adds 10 to the subtotal and a third line to invoice 1.
        s = addItem(s, R.id.ADDITEM1, "Ink", "5", "2", RealInvoice1.class);
        assertEquals("210.00", text(s, R.id.subtotal1));
        assertEquals("234.17", text(s, R.id.tootal1));
        assertEquals(3, db().InvoicegetALLItemOFTable("1").getCount());

        deleteRow(s, R.id.ListviewOFInvoiceWork1, 2);
        s = next(s, RealInvoice1.class);
        assertEquals("200.00", text(s, R.id.subtotal1));
        assertEquals("223.02", text(s, R.id.tootal1));
        assertEquals(2, db().InvoicegetALLItemOFTable("1").getCount());

        click(s, R.id.ADDCUSTOMER1);
        // In InvoiceDublicate, Paymentterms1 shows the customer's email and Date1 holds the name.
        InvoiceDublicate d = next(s, InvoiceDublicate.class);
        assertEquals("buyer@acme.com", text(d, R.id.Paymentterms1));
        type(d, R.id.Date1, "Acme Corp");
        header(d, R.id.header, R.id.adduser);
        s = next(d, RealInvoice1.class);
        assertEquals("Acme Corp", text(s, R.id.customername1));
        assertEquals("Acme Corp", stored(1));

        // only the tax changes: 5 % of 189 = 9.45; discount and shipping stay as stored
        s = setTax(s, R.id.setTax1, "5", "", "", RealInvoice1.class);
        assertEquals("9.45", text(s, R.id.texvalue1));
        assertEquals("198.45", text(s, R.id.tootal1));
        assertEquals("198.45", stored(7));
        assertEquals("5", stored(9));
    }

    @Test
    public void aCommaLocaleKeepsTotalsThatReadBack() {
        // The default locale is saved here and restored in finally, so later tests do not run
        // under German number formats.
        Locale was = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            RealInvoice r = savedInvoice();
            // Under a comma-decimal locale the stored total is still written with a dot.
            assertEquals("223.02", stored(7));
            RealInvoice1 s = openSaved(r);
            deleteRow(s, R.id.ListviewOFInvoiceWork1, 1);
            s = next(s, RealInvoice1.class);
            assertEquals("100.00", text(s, R.id.subtotal1));
        } finally {
            Locale.setDefault(was);
        }
    }

    @Test
    public void deletingALineLeavesTheSameLineOfAnotherInvoice() {
        RealInvoice1 s = openSaved(savedInvoice());
        header(s, R.id.header1, R.id.backarrow);
        // A second invoice gets one Pen line at 50 × 2 and is saved through the header's adduser
        // control.
        RealInvoice r = addItem(withCustomer(), R.id.ADDITEM, "Pen", "50", "2", RealInvoice.class);
        header(r, R.id.header2, R.id.adduser);
        header(r, R.id.header2, R.id.backarrow);

        s = open(RealInvoice1.class, new Intent().putExtra("InvoiceID", "#2"));
        deleteRow(s, R.id.ListviewOFInvoiceWork1, 0);
        assertEquals(0, db().InvoicegetALLItemOFTable("2").getCount());
        s = open(RealInvoice1.class, new Intent().putExtra("InvoiceID", "#1"));
        assertEquals(2, db().InvoicegetALLItemOFTable("1").getCount());
        assertEquals("200.00", text(s, R.id.subtotal1));
    }
}
