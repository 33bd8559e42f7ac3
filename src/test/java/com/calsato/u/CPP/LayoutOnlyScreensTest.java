/*
 * Builds each listed activity through create, start and resume, and checks that its content frame
 * holds at least one child view, which shows that a layout was set. The screen's simple name is
 * the failure message, so a failing entry names itself.
 */
package com.calsato.u.CPP;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that only show a layout open with their content. */
@RunWith(RobolectricTestRunner.class)
public class LayoutOnlyScreensTest {
    @Test
    public void eachScreenShowsItsLayout() {
        Class<?>[] screens = {Addd.class, Authontication.class, Deshboard.class, HeaderOfInvoice.class,
                INVOICEWORKINGFIRST.class, NavigationUpdated.class, ProjectShowofUser.class,
                STartingInvoiceList.class, taximage.class, AddprojectslistviewitemsActivity.class,
                AddstatuslistviewitemsActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass throws if a listed class is not an Activity, so only activities belong in
            // the array.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(screen.getSimpleName(), content);
            assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        }
    }
}
