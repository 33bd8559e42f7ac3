/*
 * Tests Send on RealInvoice and RealInvoice1 against a mail service run as a separate process from
 * stubs/mail/MailService.java. That service writes each mail it receives as a file in a temporary
 * directory. Class setup starts the process on a free port and puts its address in the system
 * property cpp.mail.url, which the sending code reads. Each check pairs the toast from the
 * background send with the files in the directory. Both tests share that directory, so the second
 * counts relative to what is already there.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Send on RealInvoice and RealInvoice1 through the mail service stand-in (stubs/mail). */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
    /**
     * Both fields are shared by the class-level setup, the teardown and both tests.
     */
    static Process service;
    static File mails;

    @BeforeClass
    public static void startMailService() throws Exception {
        mails = Files.createTempDirectory("mails").toFile();
        // The process output goes to a log beside the directory, and readiness is detected from
        // it.
        File log = new File(mails.getPath() + ".log");
        int port;
        // Binding port 0 picks a free port; the socket is closed so that the service can bind that
        // port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The java launcher runs a single .java source file directly, passing the port and the
        // mail directory.
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/mail/MailService.java", "" + port, mails.getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        // Polls the log every 50 ms for "listening", for at most 600 rounds, about 30 seconds.
        for (int i = 0; i < 600 && !new String(Files.readAllBytes(log.toPath())).contains("listening"); i++) {
            Thread.sleep(50);
        }
        System.setProperty("cpp.mail.url", "http://127.0.0.1:" + port + "/cpp/index.php?user=flogin");
    }

    @AfterClass
    public static void stopMailService() {
        // Clearing the property keeps later test classes from seeing this address.
        service.destroy();
        System.clearProperty("cpp.mail.url");
    }

    /** The company profile, then a new invoice made on the screens: customer, one item, save. */
    static RealInvoice savedInvoice() {
        db().AddSeeting("Acme Shop", "1 Main St", "shop@acme.com", "555", "$", "", "", "");
        RealInvoice r = open(RealInvoice.class, null);
        click(r, R.id.ADDCUSTOMER);
        Invoice c = next(r, Invoice.class);
        // On the customer screen the fields with ids Date, Paymentterms and BillTo take the name,
        // email and phone; the email becomes the To address.
        type(c, R.id.Date, "Ann Client");
        type(c, R.id.Paymentterms, "ann@client.com");
        type(c, R.id.BillTo, "5551234");
        header(c, R.id.header, R.id.adduser);
        // 12.5 x 4 = 50, the "50.00" that assertMail expects in the body.
        r = NewInvoiceTest.addItem(next(c, RealInvoice.class), R.id.ADDITEM, "Blue pen", "12.5", "4", RealInvoice.class);
        header(r, R.id.header2, R.id.adduser);
        return r;
    }

    /** Clicks and runs the main looper until the background task has shown a toast. */
    static String toastAfterClick(View button) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        // The send reports by toast from a background task, so the looper is idled every 50 ms
        // until the toast count rises, for at most 400 rounds, about 20 seconds.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static List<File> mails() {
        File[] files = mails.listFiles();
        // Sorting by modification time makes list index follow send order.
        Arrays.sort(files, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        return Arrays.asList(files);
    }

    static void assertMail(File mail) throws Exception {
        String text = new String(Files.readAllBytes(mail.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("From: "));
        assertTrue(text, text.contains("<shop@acme.com>\nTo: ann@client.com\nSubject: Invoice #1001\n"));
        assertTrue(text, text.contains("Blue pen"));
        assertTrue(text, text.contains("50.00"));
    }

    @Test
    public void sendMailsTheSavedInvoiceToTheCustomerFromBothScreens() throws Exception {
        RealInvoice r = savedInvoice();
        assertEquals("Mail Sent", toastAfterClick(r.findViewById(R.id.Send)));
        assertEquals(1, mails().size());
        assertMail(mails().get(0));
        // A second Send mails the invoice once again, not twice in one mail.
        assertEquals("Mail Sent", toastAfterClick(r.findViewById(R.id.Send)));
        assertEquals(2, mails().size());
        String second = new String(Files.readAllBytes(mails().get(1).toPath()), "UTF-8");
        // split with -1 keeps trailing empty parts, so length - 1 counts the "<html>" occurrences
        // exactly.
        assertEquals(1, second.split("<html>", -1).length - 1);
        // Leaving the screen empties the draft lines, as the way to the invoice list does.
        r.findViewById(R.id.header2).findViewById(R.id.backarrow).performClick();

        // RealInvoice1 opens the saved invoice 1 by its InvoiceID extra and sends it on its own.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RealInvoice1.class).putExtra("InvoiceID", "1");
        RealInvoice1 r1 = Robolectric.buildActivity(RealInvoice1.class, i).setup().get();
        assertEquals("Mail Sent", toastAfterClick(r1.findViewById(R.id.Send1)));
        assertEquals(3, mails().size());
        assertMail(mails().get(2));

        // With the service gone, neither screen takes the last reply for this one.
        String url = System.getProperty("cpp.mail.url");
        // The port was free and is closed again, so sends there fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("cpp.mail.url", "http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        try {
            assertEquals("Mail Not Sent", toastAfterClick(r1.findViewById(R.id.Send1)));
            assertEquals("Mail Not Sent", toastAfterClick(r.findViewById(R.id.Send)));
        } finally {
            // Restoring in finally keeps the service reachable for the other test.
            System.setProperty("cpp.mail.url", url);
        }
        // The two failed sends added no file.
        assertEquals(3, mails().size());
    }

    @Test
    public void mailWithoutTheCustomerAddressIsNotSent() throws Exception {
        int before = mails().size();
        RealInvoice r = savedInvoice();
        // The back arrow clears the screen's preferences, the customer's address with them.
        r.findViewById(R.id.header2).findViewById(R.id.backarrow).performClick();
        // Reopening invoice 1 by InvoiceIDforpay loads it, but the customer address is no longer
        // there to send to.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RealInvoice.class).putExtra("InvoiceIDforpay", "1");
        r = Robolectric.buildActivity(RealInvoice.class, i).setup().get();
        assertEquals("Mail Not Sent", toastAfterClick(r.findViewById(R.id.Send)));
        assertEquals(before, mails().size());
    }
}
