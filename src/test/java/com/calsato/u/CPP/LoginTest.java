/*
 * Tests the Login screen and the screens around it. With no stored password, the phone and
 * password typed create one and lead to SettingAdd, then to MainActivity. With a stored password,
 * wrong and empty entries are refused, and Forgetpassword resets the password only for the stored
 * phone. The company settings form is filled from the stored row, rejects a malformed email and
 * saves over that row. withPassword stores phone 5551234 before opening Login, which switches
 * Login into the stored-password mode.
 */
package com.calsato.u.CPP;

import static com.calsato.u.CPP.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scrounger.countrycurrencypicker.library.CountryCurrencyPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First run, log in, forgot password, company settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static Login withPassword(String password) {
        new DBHelper(RuntimeEnvironment.getApplication()).setPassword("5551234", password);
        return open(Login.class, null);
    }

    @Test
    public void firstRunSetsPasswordThenSettingsThenDashboard() throws Exception {
        Login login = open(Login.class, null);
        type(login, R.id.loginphone, "5551234");
        type(login, R.id.loginpassword, "secret");
        // With no password stored, this login saves the typed one and opens company settings
        // instead of the dashboard.
        click(login, R.id.loginbutton);
        Intent settings = started(login);
        assertEquals(SettingAdd.class.getName(), screen(settings));

        SettingAdd s = open(SettingAdd.class, settings);
        type(s, R.id.companyNameOfSetting, "Acme");
        type(s, R.id.EmailIDofSetting, "info@acme.com");
        type(s, R.id.AddressofSetting, "1 Main St");
        click(s, R.id.CurrencyofSetting);
        // The currency picker is a library DialogFragment found by the library's own tag.
        DialogFragment picker = (DialogFragment) s.getSupportFragmentManager()
                .findFragmentByTag(CountryCurrencyPicker.DIALOG_NAME);
        ListView list = (ListView) picker.getView();
        int eur = 0;
        while (!list.getItemAtPosition(eur).toString().startsWith("EUR")) eur++;
        // No row view is needed; the position is passed as the id too.
        list.performItemClick(null, eur, eur);
        // The expected symbol comes from java.util.Currency in the test's locale rather than a
        // fixed string.
        String euro = java.util.Currency.getInstance("EUR").getSymbol();
        assertEquals(euro, ((TextView) s.findViewById(R.id.CurrencyofSetting)).getText().toString());
        click(s, R.id.buttonadduser);
        assertEquals(MainActivity.class.getName(), screen(started(s)));

        Cursor c = new DBHelper(s).getCompanyData();
        c.moveToLast();
        // Column 1 holds the company name and column 5 the currency symbol that was picked.
        assertEquals("Acme", c.getString(1));
        assertEquals(euro, c.getString(5));
        assertEquals("secret", new DBHelper(s).getPassword());
    }

    @Test
    public void storedPasswordOpensDashboard() throws Exception {
        Login login = withPassword("secret");
        // Once a password exists, Login hides the phone field and asks only for the password.
        assertEquals(View.GONE, login.findViewById(R.id.loginphone).getVisibility());
        type(login, R.id.loginpassword, "secret");
        click(login, R.id.loginbutton);
        assertEquals(MainActivity.class.getName(), screen(started(login)));
    }

    @Test
    public void wrongOrEmptyPasswordIsRefused() throws Exception {
        Login login = withPassword("secret");
        type(login, R.id.loginpassword, "guess");
        click(login, R.id.loginbutton);
        assertEquals("Wrong password", alertMessage());
        type(login, R.id.loginpassword, "");
        click(login, R.id.loginbutton);
        assertEquals("Please fill all field", alertMessage());
        // Neither refused attempt started any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordChangesItForKnownPhoneOnly() throws Exception {
        Login login = withPassword("secret");
        click(login, R.id.forgetpasswordlink);
        Forgetpassword f = open(Forgetpassword.class, started(login));
        type(f, R.id.forgetphone, "999");
        type(f, R.id.forgetpass, "newone");
        click(f, R.id.forgetButton);
        assertEquals("Invalid phone number", alertMessage());
        type(f, R.id.forgetphone, "5551234");
        // With the stored phone the new password is saved and Login starts again, where that
        // password now opens the dashboard.
        click(f, R.id.forgetButton);

        Login again = open(Login.class, started(f));
        type(again, R.id.loginpassword, "newone");
        click(again, R.id.loginbutton);
        assertEquals(MainActivity.class.getName(), screen(started(again)));
    }

    @Test
    public void settingsFormShowsProfileRefusesBadEmailAndSavesToProfile() throws Exception {
        // The stored row fills the form: the name and the last argument "GST1" appear in their
        // fields.
        new DBHelper(RuntimeEnvironment.getApplication())
                .AddSeeting("Acme", "1 Main St", "info@acme.com", "555", "$", "acme.com", "", "GST1");
        SettingAdd s = open(SettingAdd.class, null);
        assertEquals("Acme", ((TextView) s.findViewById(R.id.companyNameOfSetting)).getText().toString());
        assertEquals("GST1", ((TextView) s.findViewById(R.id.companygisnofSetting)).getText().toString());
        type(s, R.id.EmailIDofSetting, "not-an-email");
        click(s, R.id.buttonadduser);
        assertEquals("Email is invalid", alertMessage());
        assertNull(shadowOf(s).getNextStartedActivity());

        // A domain with capitals, digits, a hyphen and a subdomain is a valid address.
        type(s, R.id.EmailIDofSetting, "sales@Mail.acme-2.com");
        click(s, R.id.buttonadduser);
        // When a company row already exists, saving goes to the profile screen rather than to
        // MainActivity as on first run.
        assertEquals(material_design_profile_screen_xml_ui_design.class.getName(), screen(started(s)));
        Cursor c = new DBHelper(s).getCompanyData();
        // One row after saving means the existing settings were updated, not added to; column 3
        // holds the email.
        assertEquals(1, c.getCount());
        c.moveToLast();
        assertEquals("sales@Mail.acme-2.com", c.getString(3));
    }
}
