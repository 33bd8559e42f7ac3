/*
 * Decides at start-up whether a password exists and shapes one screen for two uses. firstRun, set
 * once from DBHelper.checkPassword, controls which fields show, the button text and which branch
 * the button's handler takes. In set-up mode the trimmed phone and the password are saved together
 * through setPassword. In login mode the typed password is compared with getPassword by string
 * equality.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The launcher. With no password stored it asks for phone and password, stores them and opens
 * SettingAdd with the "Login1" extra (the first-run flow). With one stored it asks for the password
 * only (the phone field is hidden) and opens MainActivity when it matches.
 */
public class Login extends AppCompatActivity {
    EditText phone, password;
    Button button;
    TextView forget;
    DBHelper real;
    /**
     * True when no password is stored. It is set only in onCreate, so saving a password does not
     * switch this instance into login mode.
     */
    boolean firstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        real = new DBHelper(this);
        phone = (EditText) findViewById(R.id.loginphone);
        password = (EditText) findViewById(R.id.loginpassword);
        button = (Button) findViewById(R.id.loginbutton);
        forget = (TextView) findViewById(R.id.forgetpasswordlink);
        firstRun = !real.checkPassword();
        if (!firstRun) {
            phone.setVisibility(View.GONE);
            forget.setVisibility(View.VISIBLE);
            button.setText("Login");
        } else {
            forget.setVisibility(View.GONE);
            button.setText("Set password");
        }
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgetpassword is opened on top, and this screen is not finished, so it comes
                // back when the user returns.
                startActivity(new Intent(getApplicationContext(), Forgetpassword.class));
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p = password.getText().toString();
                // The phone is required only on first run, where it is visible. The password is
                // not trimmed, so spaces count as characters both when saving and when comparing.
                if (p.equals("") || (firstRun && phone.getText().toString().trim().equals(""))) {
                    alert("Please fill all field", "Warning alert");
                } else if (firstRun) {
                    real.setPassword(phone.getText().toString().trim(), p);
                    Intent intent = new Intent(getApplicationContext(), SettingAdd.class);
                    intent.putExtra("Login1", "Login1");
                    // finish removes Login, so going back from SettingAdd does not return to this
                    // form.
                    startActivity(intent);
                    finish();
                } else if (p.equals(real.getPassword())) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    alert("Wrong password", "Login alert");
                }
            }
        });
    }

    /**
     * Takes the message first and the title second, the reverse order of Users.alert.
     */
    void alert(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }
}
