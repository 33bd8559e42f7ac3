/*
 * Saves a company setting through DBHelper.AddSeeting, then opens the profile screen and checks
 * that it shows the stored name, email, currency symbol and GST number, and that the header's edit
 * control starts SettingAdd.
 */
package com.calsato.u.CPP;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen shows the saved company and its edit control opens SettingAdd. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsSavedCompanyAndEditOpensSettings() {
        new DBHelper(RuntimeEnvironment.getApplication())
                .AddSeeting("Acme", "1 Main St", "info@acme.com", "555", "$", "acme.com", "", "GST1");
        // The screen is built after the setting is saved, so its fields can show that row.
        material_design_profile_screen_xml_ui_design p =
                Robolectric.buildActivity(material_design_profile_screen_xml_ui_design.class).setup().get();
        assertEquals("Acme", ((TextView) p.findViewById(R.id.profilecompanyname)).getText().toString());
        assertEquals("info@acme.com", ((TextView) p.findViewById(R.id.profileemail)).getText().toString());
        assertEquals("$", ((TextView) p.findViewById(R.id.profilecurrency)).getText().toString());
        assertEquals("GST1", ((TextView) p.findViewById(R.id.profilegstnumber)).getText().toString());
        p.findViewById(R.id.header).findViewById(R.id.edit).performClick();
        // Only the started intent is checked; SettingAdd itself is never created.
        assertEquals(SettingAdd.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
