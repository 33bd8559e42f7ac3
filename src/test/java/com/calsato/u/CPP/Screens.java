package com.calsato.u.CPP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user: open a screen, type, tap, follow to the next screen, read alerts. */
class Screens {

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Opens the screen the activity started last, checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** The next screen the activity started; SettingAdd starts it from its save thread, so wait. */
    static Intent started(Activity a) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(a).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A control in the screen's title header (header, header1 or header2). */
    static void header(Activity a, int header, int id) {
        click(a.findViewById(header).findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers Yes on the alert that is showing. */
    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }
}
