/*
 * Reads the last row of the company settings table once in onCreate and fills seven text fields
 * and the logo from its columns. When the row has no logo path, or there is no row, a bundled
 * placeholder image is shown. Otherwise the image is decoded from the named file in a folder under
 * external storage. Both header controls finish this screen when they leave, so coming back later
 * builds it again from the database.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * Shows the stored company profile. The header's edit control opens SettingAdd, the back arrow
 * MainActivity.
 */
public class material_design_profile_screen_xml_ui_design extends AppCompatActivity {
    TextView companyname, address, email, phone, currency, website, gstnumber;
    CircleImageView logo;
    DBHelper real;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_design_profile_screen_xml_ui_design);
        getSupportActionBar().hide();
        real = new DBHelper(this);

        View header = findViewById(R.id.header);
        TextView name = (TextView) header.findViewById(R.id.ChangeName1);
        name.setText("Profile");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(getApplicationContext(), MainActivity.class);
                real.close();
                startActivity(s);
                finish();
            }
        });
        TextView edit = (TextView) header.findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here keeps this profile screen out of the back stack behind
                // SettingAdd.
                startActivity(new Intent(getApplicationContext(), SettingAdd.class));
                finish();
            }
        });

        companyname = (TextView) findViewById(R.id.profilecompanyname);
        address = (TextView) findViewById(R.id.profileaddress);
        email = (TextView) findViewById(R.id.profileemail);
        phone = (TextView) findViewById(R.id.profilephone);
        currency = (TextView) findViewById(R.id.profilecurrency);
        website = (TextView) findViewById(R.id.profilewebsite);
        gstnumber = (TextView) findViewById(R.id.profilegstnumber);
        logo = (CircleImageView) findViewById(R.id.profilelogo);

        // Same columns as SettingAdd reads: the newest profile row, once.
        String path = "";
        Cursor cursor = real.getSettingdate();
        // With no rows nothing is set and path stays empty, so the fields keep their layout text
        // and the placeholder logo shows.
        if (cursor.moveToLast()) {
            companyname.setText(cursor.getString(1));
            address.setText(cursor.getString(2));
            email.setText(cursor.getString(3));
            phone.setText(cursor.getString(4));
            currency.setText(cursor.getString(5));
            website.setText(cursor.getString(6));
            // Column 7 is a file name inside the logo folder, not a full path; it is joined to the
            // folder below.
            path = cursor.getString(7);
            gstnumber.setText(cursor.getString(8));
        }
        cursor.close();
        // getString returns null for a NULL column, so both null and empty text fall back to the
        // placeholder.
        if (path == null || path.equals("")) {
            logo.setImageResource(R.drawable.nologo);
        } else {
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", path);
            // decodeFile returns null when the file can't be read or decoded, which leaves the
            // view with no image.
            logo.setImageBitmap(BitmapFactory.decodeFile(imgFile.getPath()));
        }
    }
}
