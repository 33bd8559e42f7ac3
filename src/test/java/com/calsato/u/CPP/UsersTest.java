/*
 * Tests the client screen Users. save() fills its six form fields in order and taps save, then
 * returns the next Users screen if one was started, or the same screen if the save was refused, so
 * refusals can be checked with assertSame. The first test follows two clients into the invoice
 * customer field, the project client spinner, editing, search, the per-client project list and
 * deletion; the second covers each refused input. db reads stored rows directly.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /** Fills the form, taps the header's save control and returns the screen shown next. */
    static Users save(Users u, String... v) {
        // Values in v map to these fields by position, so a call needs at least six values; a
        // shorter call throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.firstname, R.id.lastname, R.id.emailuser, R.id.companyuser, R.id.phoneuser, R.id.addressuser};
        for (int k = 0; k < ids.length; k++) ((EditText) u.findViewById(ids[k])).setText(v[k]);
        u.findViewById(R.id.header1).findViewById(R.id.adduser).performClick();
        // Idles the main looper so anything the save posted has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(u).getNextStartedActivity();
        // A null intent means nothing was started, as when a save is refused.
        return next == null ? u : open(Users.class, next);
    }

    static ListView list(Users u) { return (ListView) u.findViewById(R.id.listviewofusers); }

    static View row(Users u, int i) { return list(u).getAdapter().getView(i, null, list(u)); }

    static String rowText(Users u, int i) {
        View r = row(u, i);
        return ((TextView) r.findViewById(R.id.usernameshow)).getText() + "|" + ((TextView) r.findViewById(R.id.usercompanyshow)).getText()
                + "|" + ((TextView) r.findViewById(R.id.userprojectcount)).getText();
    }

    @Test
    public void clientsAreAddedListedEditedSearchedOpenedAndDeleted() {
        Users u = open(Users.class, new Intent());
        u = save(u, "Ann", "Lee", "ann@shop.com", "Acme", "555", "1 Main St");
        u = save(u, "Bob", "Ray", "bob@shop.com", "Bolt", "666", "2 High St");
        assertEquals(2, list(u).getCount());
        assertEquals("Ann Lee|Acme|0 projects", rowText(u, 0));
        assertEquals("Bob Ray|Bolt|0 projects", rowText(u, 1));

        // The invoice customer field offers company names, not client names, in the order the
        // clients were added.
        AutoCompleteTextView customer = (AutoCompleteTextView) open(Invoice.class, new Intent()).findViewById(R.id.Date);
        assertEquals(2, customer.getAdapter().getCount());
        assertEquals("Acme", customer.getAdapter().getItem(0));
        assertEquals("Bolt", customer.getAdapter().getItem(1));

        // Site belongs to Ann Lee, client 1, so her project count becomes 1, and deleting her
        // below must remove the project too.
        assertTrue(db.AddProject("Site", "In Process", "d", "100", "1/1/2030", "Ann Lee", "1"));
        // The spinner lists full client names.
        Spinner clients = (Spinner) open(ProjectInfoActivity.class, new Intent().putExtra("id", "1")).findViewById(R.id.userspinner2);
        assertEquals("Ann Lee", clients.getAdapter().getItem(0));
        assertEquals("Bob Ray", clients.getAdapter().getItem(1));

        // Edit: a tapped row fills the form with the stored client, saving writes it back.
        u = open(Users.class, new Intent());
        list(u).performItemClick(row(u, 0), 0, 0);
        assertEquals("ann@shop.com", ((EditText) u.findViewById(R.id.emailuser)).getText().toString());
        assertEquals("1 Main St", ((EditText) u.findViewById(R.id.addressuser)).getText().toString());
        // Tapping row 0 opened Ann for editing, so saving her own email again changes her company
        // without the duplicate-email refusal.
        u = save(u, "Ann", "Lee", "ann@shop.com", "Acme Ltd", "555", "1 Main St");
        assertEquals("Ann Lee|Acme Ltd|1 projects", rowText(u, 0));

        ((SearchView) u.findViewById(R.id.SearchUser)).setQuery("Bo", false);
        // "Bo" matches only Bob Ray; the empty query below brings both rows back.
        assertEquals(1, list(u).getCount());
        assertTrue(rowText(u, 0).startsWith("Bob Ray"));
        ((SearchView) u.findViewById(R.id.SearchUser)).setQuery("", false);
        assertEquals(2, list(u).getCount());

        // openprojects in Ann's row starts ProjectShow with her id as a string extra.
        row(u, 0).findViewById(R.id.openprojects).performClick();
        Intent show = shadowOf(u).getNextStartedActivity();
        assertEquals("1", show.getStringExtra("id"));
        ListView projects = (ListView) open(ProjectShow.class, show).findViewById(R.id.projectSHow);
        assertEquals(1, projects.getCount());
        View p = projects.getAdapter().getView(0, null, projects);
        assertEquals("Site", ((TextView) p.findViewById(R.id.ProjectName)).getText().toString());

        // Deleting Ann after confirm restarts Users, and her project row is gone as well.
        list(u).getOnItemLongClickListener().onItemLongClick(list(u), row(u, 0), 0, 0);
        assertEquals("Do you want to delete this client ?", alertMessage());
        confirm();
        u = open(Users.class, shadowOf(u).getNextStartedActivity());
        assertEquals(1, list(u).getCount());
        assertTrue(rowText(u, 0).startsWith("Bob Ray"));
        assertFalse(db.getuserProject(1).moveToNext());
    }

    @Test
    public void duplicateEmailEmptyFieldAndInvalidEmailAreRefused() {
        Users u = save(open(Users.class, new Intent()), "Ann", "Lee", "ann@shop.com", "Acme", "555", "1 Main St");
        assertSame(u, save(u, "Al", "Ng", "ann@shop.com", "Other", "7", "x"));
        assertEquals("Email is already available", alertMessage());
        assertSame(u, save(u, "Al", "Ng", "al@shop.com", "Other", "", "x"));
        assertEquals("Please fill all field", alertMessage());
        assertSame(u, save(u, "Al", "Ng", "al@shop", "Other", "7", "x"));
        assertEquals("Email is invalid", alertMessage());
        // An edit to another client's email is refused too.
        save(u, "Al", "Ng", "al@shop.com", "Other", "7", "x");
        // Al was stored by the save above and appears as row 1, after Ann.
        u = open(Users.class, new Intent());
        list(u).performItemClick(row(u, 1), 1, 0);
        assertSame(u, save(u, "Al", "Ng", "ann@shop.com", "Other", "7", "x"));
        assertEquals("Email is already available", alertMessage());
        android.database.Cursor al = db.retriveclient("Al");
        assertTrue(al.moveToNext());
        assertEquals("al@shop.com", al.getString(3));
    }
}
