/*
 * Seeds a company currency and three invoices through DBHelper, then builds MainActivity in
 * Robolectric and checks the dashboard. It checks the greeting and today's date in the header, the
 * recent-invoice list with its amounts due and status badges, and the screen that each tile and a
 * list row starts. The invoices are Ann unpaid, Bob with 40 of 100 paid, and Cy fully paid.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void showsGreetingDateLastInvoicesAndOpensEachScreen() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The fifth argument is the currency symbol that prefixes list amounts, giving "$ 60.00"
        // below.
        db.AddSeeting("Shop", "", "", "", "$", "", "", "");
        InvoiceListTest.add(db, 1, "Ann", "10", "100", "");
        InvoiceListTest.add(db, 2, "Bob", "10", "100", "40");
        InvoiceListTest.add(db, 3, "Cy", "10", "100", "100");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity first starts a permission request; popping it here lets the tile checks
        // below read their own intents.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(m).getNextStartedActivity().getAction());
        View header = m.findViewById(R.id.header);
        // The greeting depends on the time of day, so any of the three forms is accepted.
        assertTrue(((TextView) header.findViewById(R.id.goodevening)).getText().toString().matches("Good (Morning|Afternoon|Evening)"));
        assertEquals(new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(new Date()),
                ((TextView) header.findViewById(R.id.datework)).getText().toString());
        ListView list = m.findViewById(R.id.listviewmain);
        // Rows run newest number first, and each amount is total minus paid, for example Bob's 100
        // - 40 = 60.00.
        assertEquals("#3|Cy|$ 0.00|Paid|", InvoiceListTest.row(list, 0));
        assertEquals("#2|Bob|$ 60.00|Partial|", InvoiceListTest.row(list, 1));
        assertEquals("#1|Ann|$ 100.00|Unpaid|", InvoiceListTest.row(list, 2));

        // tiles and screens are parallel arrays: the tile at index i must start the screen at
        // index i.
        int[] tiles = {R.id.clientclickwork, R.id.projectclickwork, R.id.profileclickwork,
                R.id.invoiceclickwork, R.id.ItemToAdd, R.id.TAXOfMain};
        Class<?>[] screens = {Users.class, Projects.class, material_design_profile_screen_xml_ui_design.class,
                Invoiceworking.class, ItemAdd.class, taxActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            m.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start only.
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }

        // Row 1 is Bob's invoice, and its id travels with the leading "#".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent open = started(m);
        assertEquals(RealInvoice1.class.getName(), open.getComponent().getClassName());
        assertEquals("#2", open.getStringExtra("InvoiceID"));
    }
}
