/*
 * Lets the user edit the company profile: name, address, email, phone, website, currency symbol,
 * GST number and a logo image. onCreate fills the fields from the last row of
 * DBHelper.getCompanyData and shows the stored logo from the appkeeaaaaaa folder on external
 * storage. Tapping the logo starts a gallery pick, and onActivityResult stores the picked image's
 * uri in a field. Save checks the fields on the UI thread. A background thread then copies the
 * picked image, if any, into that folder as a resized PNG, writes the settings through AddSeeting
 * and opens the next screen; the uri and path fields carry the pick and the stored logo name
 * between these steps.
 */
package com.calsato.u.CPP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.scrounger.countrycurrencypicker.library.CountryCurrencyPicker;
import com.scrounger.countrycurrencypicker.library.Currency;
import com.scrounger.countrycurrencypicker.library.Listener.CountryCurrencyPickerListener;
import com.scrounger.countrycurrencypicker.library.PickerType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingAdd extends AppCompatActivity {
    EditText email, companyname, phone, address, CompanyWebsite, currency ,GSTNumber;
    Button save;
    CircleImageView imageButton;
    DBHelper real;
    ProgressDialog progressDialog;
    Spinner spinner, state;
    /**
     * logoName is the file name written with a new logo; path holds the logo file name read from
     * the database and is saved back unchanged when no new image was picked.
     */
    String logoName = "",path = "";
    File file;
    Uri uri;
    /**
     * A one-element final array lets the click listener record the pick intent, and the save
     * thread later checks that a pick was started.
     */
    final Intent[] pickIntent = {null};
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_add);
        getSupportActionBar().hide();


        real = new DBHelper(this);


        View header = findViewById(R.id.header);
        TextView name = (TextView) header.findViewById(R.id.ChangeName1);
        name.setText("Change Settings");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        // When the Login1 extra is present the back arrow is hidden, and after a save the screen
        // opens MainActivity rather than the profile screen.
        if (getIntent().getStringExtra("Login1") != null) {
            back.setVisibility(View.INVISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(getApplicationContext(), MainActivity.class);

                real.close();
                startActivity(s);
                finish();
            }
        });
        final TextView add = (TextView) header.findViewById(R.id.edit);
        add.setVisibility(View.INVISIBLE);
        email = (EditText) findViewById(R.id.EmailIDofSetting);
        companyname = (EditText) findViewById(R.id.companyNameOfSetting);
        phone = (EditText) findViewById(R.id.phonenumberofSetting);
        address = (EditText) findViewById(R.id.AddressofSetting);

        imageButton = (CircleImageView) findViewById(R.id.user_profile_photo);
        save = (Button) findViewById(R.id.buttonadduser);
        CompanyWebsite = (EditText) findViewById(R.id.companywebsideofSetting);
        currency = (EditText) findViewById(R.id.CurrencyofSetting);

        // This final copy of the field lets the picker callback write to the EditText, because
        // that callback's parameter shadows the name currency.
        final EditText curency1 = currency;
        currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryCurrencyPicker picker = CountryCurrencyPicker.newInstance(PickerType.CURRENCY, new CountryCurrencyPickerListener() {
                    @Override
                    public void onSelectCountry(com.scrounger.countrycurrencypicker.library.Country country) {

                    }

                    @Override
                    public void onSelectCurrency(Currency currency) {
                        // Both branches store only the symbol, whether or not the chosen currency
                        // lists countries.
                        if (currency.getCountries() == null) {
                            curency1.setText(currency.getSymbol());
                        } else {
                            curency1.setText(currency.getSymbol());

                        }
                    }
                });
                picker.show(getSupportFragmentManager(), CountryCurrencyPicker.DIALOG_NAME);
            }
        });
        GSTNumber = (EditText) findViewById(R.id.companygisnofSetting);
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        // Columns are read by position (1 name, 2 address, 3 email, 4 phone, 5 currency, 6
        // website, 7 logo file name, 8 GST number), so a change to the column order of
        // getCompanyData's result must be matched here.
        Cursor cursor = dbHelper.getCompanyData();
        // moveToLast with break reads only the last row, and only once. An empty result skips the
        // loop, leaving the fields blank and path as the empty string.
        while (cursor.moveToLast()) {
            companyname.setText(cursor.getString(1));
            email.setText(cursor.getString(3));
            phone.setText(cursor.getString(4));
            address.setText(cursor.getString(2));
            CompanyWebsite.setText(cursor.getString(6));
            currency.setText((cursor.getString(5)));
            GSTNumber.setText((cursor.getString(8)));
            path=(   cursor.getString(7));
            break;
        }
        cursor.close();
        dbHelper.close();
        // A null or empty logo name shows the nologo drawable. Otherwise the name is resolved
        // under the appkeeaaaaaa folder, and decodeFile returns null if that file is missing or
        // can't be decoded.
        if (path == null || path.equals("") || path.isEmpty()){
            imageButton.setImageResource(R.drawable.nologo);
        }else{
            File imgFile = new  File( Environment.getExternalStorageDirectory() +"/appkeeaaaaaa",path);

            Bitmap   myBitmap = BitmapFactory.decodeFile(imgFile.getPath());

            imageButton.setImageBitmap(myBitmap);
        }
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the code onActivityResult checks before taking the picked
                // image.
                pickIntent[0] = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent[0], 1);

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Company name and email must be non-blank after trimming. The address is not
                // trimmed, so an address of only spaces passes.
                if (!companyname.getText().toString().trim().equals("") && !email.getText().toString().trim().equals("")
                        && !address.getText().toString().equals("")) {

                    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+";


                    if (email.getText().toString().matches(emailPattern)) {

                        progressDialog = new ProgressDialog(SettingAdd.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        // The image copy and the database write run off the UI thread. The
                        // progress dialog is dismissed at the end of this runnable, after the next
                        // screen has been started.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // uri is set only by an accepted pick in onActivityResult, which
                                // clears it when the image can't be read. So null here means the
                                // stored logo name in path is kept.
                                if (uri != null) {


                                    // If the uri has no path, neither branch writes settings, but
                                    // the code after this block still opens the next screen.
                                    if (pickIntent[0] != null && uri.getPath() != null) {
                                        file = new File(uri.getPath());
                                        file.getName();

                                        try {
                                            // The target takes the last segment of the uri path as
                                            // its name, so a path ending in /media/42 gives
                                            // appkeeaaaaaa/42. Missing parent folders are created
                                            // first.
                                            File file1 = new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", file.getName());
                                            Global.i++;
                                            if (!file1.getParentFile().exists()) {
                                                file1.getParentFile().mkdirs();
                                            }
                                            if (!file1.exists()) {
                                                try {
                                                    file1.createNewFile();


                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Global.i++;
                                                logoName = file.getName();
                                                logoName = logoName + Global.i;
                                            }


                                            // loading the picked image as a bitmap
                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(SettingAdd.this.getContentResolver(), uri);
                                            FileOutputStream out = null;
                                            try {
                                                out = new FileOutputStream(file1);
                                                // The image is scaled so its longer side is 300
                                                // pixels, then written as PNG into file1; the output
                                                // stream replaces any earlier content of that file.
                                                bitmap = getResizedBitmap(bitmap, 300);
                                                // PNG is a lossless format, the quality factor is ignored
                                                Bitmap resized = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                                resized.compress(Bitmap.CompressFormat.PNG, 40, out);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                // out is closed in finally, so the file handle is
                                                // released even when decoding or compressing throws.
                                                try {
                                                    if (out != null) {
                                                        out.close();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (IOException ex) {
                                        }

                                        // On this path pickIntent[0] was already checked non-null,
                                        // so the saved logo name is the picked file's name.
                                        if (pickIntent[0] != null) {
                                            logoName = file.getName();
                                        } else {
                                            logoName = "";
                                        }
                                        // saving settings in sqlite database
                                        real.AddSeeting(companyname.getText().toString(), address.getText().toString(), email.getText().toString(),
                                                phone.getText().toString(), currency.getText().toString(), "" + CompanyWebsite.getText(), logoName, "" + GSTNumber.getText());
                                        real.close();
                                    }
                                } else {
                                    // if user did not select any new one

                                    real.AddSeeting(companyname.getText().toString(), address.getText().toString(), email.getText().toString(),
                                            phone.getText().toString(), currency.getText().toString(), "" + CompanyWebsite.getText(), path, "" + GSTNumber.getText());
                                    real.close();
                                }
                                // Both save paths end here. Starting the next activity and
                                // finishing this one happen on the background thread, before the
                                // dialog is dismissed.
                                if (getIntent().getStringExtra("Login1") != null) {
                                    Intent login = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(login);
                                } else {
                                    Intent login = new Intent(getApplicationContext(), material_design_profile_screen_xml_ui_design.class);
                                    startActivity(login);
                                }
                                progressDialog.dismiss();
                                finish();
                            }
                        }).start();
                    } else {
                        // if email is not correct

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(SettingAdd.this);

                        builder1.setMessage("Email is invalid");
                        builder1.setCancelable(false);


                        // An invalid email only shows this dialog; the fields keep what was typed
                        // so it can be corrected.
                        builder1.setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();

                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.setTitle("Email");
                        alert11.show();

                    }
                } else {
                    // A blank required field shows this warning instead, and nothing is saved.
                    android.app.AlertDialog.Builder alert1 = new android.app.AlertDialog.Builder(SettingAdd.this);
                    alert1.setMessage("Please fill all field")
                            .setCancelable(false)
                            .setPositiveButton("close", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });


                    android.app.AlertDialog alert = alert1.create();
                    alert.setTitle("Warning alert");
                    alert.show();
                }
            }
        });


    }

    /**
     * Scales the bitmap so its longer side equals maxSize, keeping the aspect ratio; smaller
     * images are enlarged too. 1200x800 has ratio 1.5 and becomes 300x200. 600x900 has ratio about
     * 0.667, so height is 300 and width (int)(300*0.667) is 200. A square gives 300x300, because a
     * ratio of exactly 1 takes the else branch.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request code 1 is handled; a cancelled pick leaves uri as it
        // was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Each accepted pick also switches the ringer to normal mode.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            try {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } catch (SecurityException e) {
                // Do Not Disturb is on and the app has no policy access: the ringer stays as it is.
            }

            // The uri is kept in a field so the save thread can reload the full image from it
            // later.
            uri = data.getData();
            Bitmap bitmap = null;

            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);


                Log.e("Bitmap is null or not", bitmap.toString() + " " + uri.toString());


            } catch (IOException e) {
                // An image that can't be read is not taken: the preview and the stored logo stay.
                uri = null;
            }

            // The preview is squeezed to 200x200 without filtering, so its aspect ratio is not
            // kept. The saved file is resized separately when saving.
            if (bitmap != null)
                imageButton.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Any menu item opens the profile screen; this activity is not finished here.
        Intent i = new Intent(getApplicationContext(), material_design_profile_screen_xml_ui_design.class);
        startActivity(i);
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. MainActivity is then started explicitly,
        // after the database helper is closed.
        super.onBackPressed();
        Intent s = new Intent(getApplicationContext(), MainActivity.class);
        real.close();
        startActivity(s);
        finish();
    }


}
