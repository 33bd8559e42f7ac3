/*
 * Drives the payment flow from an invoice screen through PaymentWorking and PaymentPage and back,
 * then checks the paid amount, the balance due and the stored status. On the invoice total of
 * 223.02, paying 100 leaves 123.02 due with status Partial; paying the rest in full gives 223.02
 * paid, 0.00 due, status Paid and two rows in the payment list. The last steps check when
 * PaymentPage's submit control is enabled.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static com.calsato.u.CPP.NewInvoiceTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part and full payments through PaymentWorking and PaymentPage. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * A null amount taps the fully-paid control instead of typing, so one helper covers part and
     * full payments. Callers pass the pay control id and the screen expected after submit, because
     * the new-invoice and saved-invoice screens use different ids.
     */
    static <T extends Activity> T pay(Activity from, int payId, String amount, Class<T> back) {
        click(from, payId);
        PaymentWorking w = next(from, PaymentWorking.class);
        click(w, R.id.paymentpages);
        PaymentPage p = next(w, PaymentPage.class);
        if (amount == null) click(p, R.id.fullypaid);
        else type(p, R.id.AmountPaid, amount);
        click(p, R.id.paymentpages);
        return next(p, back);
    }

    @Test
    public void partPaymentMakesPartialAndFullPaymentMakesPaid() {
        RealInvoice r = pay(savedInvoice(), R.id.payment, "100", RealInvoice.class);
        assertEquals("100.00", text(r, R.id.paid));
        assertEquals("123.02", text(r, R.id.TOTALSHOW));
        assertEquals("Partial", db().checkDue("#1"));

        header(r, R.id.header2, R.id.backarrow);
        RealInvoice1 s = open(RealInvoice1.class, new Intent().putExtra("InvoiceID", "#1"));
        assertEquals("100.00", text(s, R.id.paid1));
        assertEquals("123.02", text(s, R.id.TOTALSHOW1));

        s = pay(s, R.id.paymentwork, null, RealInvoice1.class);
        assertEquals("223.02", text(s, R.id.paid1));
        assertEquals("0.00", text(s, R.id.TOTALSHOW1));
        assertEquals("Paid", db().checkDue("#1"));
        // PaymentWorking takes the invoice number without the # and under the extra InvoiceIDD,
        // unlike the InvoiceID extra used above.
        PaymentWorking w = open(PaymentWorking.class, new Intent().putExtra("InvoiceIDD", "1"));
        assertEquals(2, ((ListView) w.findViewById(R.id.LisviewOfpayment)).getAdapter().getCount());

        // An amount typed and then deleted, or a lone ".", is no amount: submit stays off.
        click(w, R.id.paymentpages);
        PaymentPage p = next(w, PaymentPage.class);
        type(p, R.id.AmountPaid, "5");
        type(p, R.id.AmountPaid, "");
        assertFalse(p.findViewById(R.id.paymentpages).isEnabled());
        type(p, R.id.AmountPaid, ".");
        assertFalse(p.findViewById(R.id.paymentpages).isEnabled());
        click(p, R.id.fullypaid);
        assertTrue(p.findViewById(R.id.paymentpages).isEnabled());
    }
}
