/*
 * Checks printing under Robolectric. A shadow of PrintManager records each print job's name, and
 * preview() clicks a screen's Preview control, waits for its WebView, finishes the page load by
 * hand and returns the HTML loaded into it. The test previews from RealInvoice and then
 * RealInvoice1, expects one job per preview, and expects testpdf.pdf in external storage
 * afterwards.
 */
package com.calsato.u.CPP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Preview hands the invoice to the print system; RealInvoice1 also writes the PDF copy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintTest.RecordingPrintManager.class)
public class PrintTest {

    /** Robolectric has no print service: this records the jobs handed to PrintManager.print. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * The list is static, so it outlives each test; the test clears it first so job indexes
         * start at 0.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Returns null instead of a PrintJob, so nothing is printed and only the job name is
            // kept.
            jobs.add(name);
            return null;
        }
    }

    /** Clicks Preview and lets the WebView the screen loaded finish its page. */
    static String preview(Activity screen, int button) throws InterruptedException {
        screen.findViewById(button).performClick();
        WebView page = null;
        // Polls up to 400 times at 50 ms, about 20 seconds, idling the main looper each round so
        // posted work runs, until the screen's private myWebView field is set.
        for (int i = 0; i < 400 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = ReflectionHelpers.getField(screen, "myWebView");
        }
        // The page load is completed here by calling onPageFinished before the loaded HTML is
        // read.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void previewPrintsTheInvoiceAndSavesItsPdf() throws Exception {
        RecordingPrintManager.jobs.clear();
        RealInvoice r = MailTest.savedInvoice();
        assertTrue(preview(r, R.id.Preview).contains("Blue pen"));
        assertEquals(1, RecordingPrintManager.jobs.size());
        r.findViewById(R.id.header2).findViewById(R.id.backarrow).performClick();

        Intent i = new Intent(RuntimeEnvironment.getApplication(), RealInvoice1.class).putExtra("InvoiceID", "1");
        RealInvoice1 r1 = Robolectric.buildActivity(RealInvoice1.class, i).setup().get();
        assertTrue(preview(r1, R.id.Preview1).contains("Blue pen"));
        // Index 1 is the job from RealInvoice1, recorded after the one from RealInvoice.
        assertEquals("CPP Print Test", RecordingPrintManager.jobs.get(1));
        File pdf = new File(Environment.getExternalStorageDirectory(), "testpdf.pdf");
        assertTrue(pdf.exists());
        // ISO-8859-1 maps each byte to one char, so these four chars are the file's first four
        // bytes, the PDF signature.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").substring(0, 4));
    }
}
