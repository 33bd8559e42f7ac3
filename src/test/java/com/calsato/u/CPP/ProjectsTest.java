/*
 * Exercises the project screens: AddProjects creates, Projects lists, filters, searches and
 * deletes on long press, ProjectInfoActivity edits, and dilogforproject picks the status filter.
 * Before each test one client, Ann Lee, is stored. add() fills and submits the form and returns
 * the activity, so the caller can check what it started or which alert it showed. Stored values
 * are read straight from DBHelper.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    DBHelper db;

    @Before
    public void client() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.AddUser("Ann", "Lee", "ann@x.com", "", "", "", "", "555", "", "", "", "", "", "User", "", "");
    }

    /** Fills AddProjects, picks the due date days from today in the date picker, and submits. */
    AddProjects add(String name, int days) {
        AddProjects a = Robolectric.buildActivity(AddProjects.class).setup().get();
        ((EditText) a.findViewById(R.id.txtprojects)).setText(name);
        ((EditText) a.findViewById(R.id.price)).setText("100");
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(2);
        // The due date is today plus days; a negative value gives a past date, which AddProjects
        // refuses.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        a.findViewById(R.id.duedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePickerDialog both count months from zero, so the month passes through
        // unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the OK button posted has run before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit).performClick();
        return a;
    }

    static String name(ListView list, int row) {
        // Builds a fresh row view with no recycled view, so it shows the adapter's current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textView)).getText().toString();
    }

    /**
     * Taps drop1, builds dilogforproject from the intent Projects started, taps the given row and
     * expects the picker to finish; the test then reads Projects' own list to see the filter
     * applied.
     */
    void filter(Projects p, int choice) {
        p.findViewById(R.id.drop1).performClick();
        Intent i = shadowOf(p).getNextStartedActivity();
        dilogforproject d = Robolectric.buildActivity(dilogforproject.class, i).setup().get();
        ListView choices = d.findViewById(R.id.dilogList);
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, 0);
        assertTrue(d.isFinishing());
    }

    @Test
    public void addFilterEditSearchAndDeleteProjects() {
        // Alpha is due in 3 days, so it is accepted and AddProjects starts Projects.
        Intent back = shadowOf(add("Alpha", 3)).getNextStartedActivity();
        assertEquals(Projects.class.getName(), back.getComponent().getClassName());
        Cursor row = db.ProjectDate();
        assertTrue(row.moveToNext());
        assertEquals("In Process", row.getString(2));
        assertEquals("Ann Lee", row.getString(6));
        assertEquals("1", row.getString(7));
        // Beta is written straight to the database with status Complete, so the All and Complete
        // filters give different counts.
        db.AddProject("Beta", "Complete", "", "50", "1/1/2030", "Ann Lee", "1");

        Projects p = Robolectric.buildActivity(Projects.class, back).setup().get();
        ListView list = p.findViewById(R.id.Listview);
        assertEquals(2, list.getAdapter().getCount());
        filter(p, 1); // Complete
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beta", name(list, 0));
        filter(p, 0); // All
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 is Alpha; tapping it starts ProjectInfoActivity for that project.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ProjectInfoActivity info = Robolectric.buildActivity(ProjectInfoActivity.class,
                shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals("Alpha", ((EditText) info.findViewById(R.id.txtprojects)).getText().toString());
        // The edit control is tapped before the name changes, and submit then writes the rename to
        // project 1.
        info.findViewById(R.id.header).findViewById(R.id.edit).performClick();
        ((EditText) info.findViewById(R.id.txtprojects)).setText("Alpha2");
        info.findViewById(R.id.submit).performClick();
        Cursor edited = db.getprojectId(1);
        assertTrue(edited.moveToNext());
        assertEquals("Alpha2", edited.getString(1));

        ((SearchView) p.findViewById(R.id.SerachProject)).setQuery("Bet", false);
        // The query narrows the list to Beta, so the long press on row 0 targets Beta and
        // confirm() deletes it, leaving only Alpha2.
        assertEquals(1, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        confirm();
        Cursor left = db.ProjectDate();
        assertTrue(left.moveToNext());
        assertEquals("Alpha2", left.getString(1));
        assertFalse(left.moveToNext());
    }

    @Test
    public void emptyFieldAndPastDueDateAreRefused() {
        AddProjects a = add("", 3);
        assertEquals("Please fill all field", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = add("Gamma", -1);
        assertEquals("Due date can not less then current date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Neither refused attempt stored a row.
        assertFalse(db.ProjectDate().moveToNext());

        // A stored due date that is not day/month/year is refused on save too.
        db.AddProject("Beta", "Complete", "", "50", "2030-01-01", "Ann Lee", "1");
        // The table is empty before this insert, so Beta gets id 1.
        ProjectInfoActivity info = open(ProjectInfoActivity.class, new Intent().putExtra("id", "1"));
        header(info, R.id.header, R.id.edit);
        click(info, R.id.submit);
        assertEquals("Due date can not less then current date", alertMessage());
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
