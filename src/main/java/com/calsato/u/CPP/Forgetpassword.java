/*
 * Resets a stored password by phone number. The button handler reads both fields and asks DBHelper
 * whether the phone exists. If it does, it writes the new password and moves to Login; otherwise
 * it shows an alert naming the check that failed.
 */
package com.calsato.u.CPP;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Forgetpassword extends AppCompatActivity {
    Button button;
    EditText Phone,Password;
    DBHelper real;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        // Created once per activity; the click handler reuses it for both the lookup and the
        // update.
        real = new DBHelper(this);
        getSupportActionBar().hide();
        button = (Button)findViewById(R.id.forgetButton);
        Phone = (EditText)findViewById(R.id.forgetphone);
        Password =(EditText)findViewById(R.id.forgetpass);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s =Phone.getText().toString();
                // Only an exactly empty string counts as missing. The text is not trimmed, so a
                // phone of a single space passes this check and reaches checkPhone.
                if (!s.equals("") && !Password.getText().toString().equals("")){
                    boolean  b = real.checkPhone(s);
                    if (b){
                        // Runs only after checkPhone matched, so the update targets an existing
                        // phone; the fields are read again here and give the same text as s.
                        real.updatePassword(Phone.getText().toString(),Password.getText().toString());
                        Intent intent = new Intent(getApplicationContext(),Login.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from Login
                        // does not return to the reset form.
                        finish();

                    }
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Forgetpassword.this);
                        // The alert is non-cancelable, so it closes only through its close button,
                        // which leaves the typed values in place for another try.
                        builder.setMessage("Invalid phone number")
                                .setCancelable(false)
                                .setPositiveButton("close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Login alert");
                        alert.show();
                    }
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Forgetpassword.this);
                    builder.setMessage("Fill all field")
                            .setCancelable(false)
                            .setPositiveButton("close", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Login alert");
                    alert.show();
                }
            }
        });
    }
}
