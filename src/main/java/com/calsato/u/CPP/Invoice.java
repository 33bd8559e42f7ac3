/*
 * Collects a client's name, email, phone and address for an invoice and then opens RealInvoice.
 * Clients loaded from DBHelper feed the name field's autocomplete, and choosing one fills the
 * other fields from that client's row. Intent extras can also prefill the fields. The add icon
 * validates the form, saves the client through addCustomer and stores the values in default
 * SharedPreferences before opening RealInvoice.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Invoice extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    Calendar myCalendar;
    /**
     * Maps each client name (cursor column 4) to its id as a string; it is filled in onCreate and
     * read when a suggestion is picked.
     */
    HashMap<String,String> iddata = new HashMap<>();
    AutoCompleteTextView Nameofclient;
    /**
     * Holds client names in cursor order and backs the autocomplete; it may hold duplicates even
     * though iddata keeps one id per name.
     */
    ArrayList<String> data = new ArrayList<>();
    Button button;
    EditText Phoneofclient,Addressofclient,Emailofclient;

    DBHelper real;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences  = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.activity_invoice);
        Addressofclient = (EditText)findViewById(R.id.Addressofclient);
        getSupportActionBar().hide();
        View header = findViewById(R.id.header);
        ((TextView) header .findViewById(R.id.ChangeName)).setText("Invoice");
        myCalendar = Calendar.getInstance();
        ImageView imageView = (ImageView) header .findViewById(R.id.adduser);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // This listener is set before Nameofclient, Emailofclient and Phoneofclient are
               // assigned further down. That works because it runs only on a click, after onCreate
               // has returned. Name and email must be non-blank after trimming; phone and address
               // may be empty.
               if (!Nameofclient.getText().toString().trim().equals("") && !Emailofclient.getText().toString().trim().equals("")){
                   String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                   if (Emailofclient.getText().toString().matches(emailPattern)){
                       // The boolean result is only logged; the flow continues to RealInvoice
                       // whether or not addCustomer reported success.
                       boolean b =real.addCustomer(Nameofclient.getText().toString(),Emailofclient.getText().toString(),Phoneofclient.getText().toString(),Addressofclient.getText().toString());
                       SharedPreferences.Editor editor = sharedPreferences.edit();
                       editor.putString("BillTo", Nameofclient.getText().toString());
                       editor.putString("email", Emailofclient.getText().toString());
                       editor.putString("phonenumber", Phoneofclient.getText().toString());
                       editor.putString("Addressofcilent", Addressofclient.getText().toString());
                       // commit writes synchronously, so all four keys are stored before
                       // RealInvoice starts.
                       editor.commit();

                       Log.e("kali ki maki",b+"dekhte he");
                       Intent intent = new Intent(getApplicationContext(),RealInvoice.class);
                       // This activity is not finished here, so it stays on the back stack beneath
                       // RealInvoice.
                       startActivity(intent);

                   }
                   else {
                       AlertDialog.Builder builder = new AlertDialog.Builder(Invoice.this);
                       builder.setMessage("Email is invalid")
                               .setCancelable(false)
                               .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                       dialog.cancel();

                                   }
                               });
                       AlertDialog alert = builder.create();
                       alert.setTitle("Email");
                       alert.show();
                   }
               }
               else {
                   android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Invoice.this);
                   builder.setMessage("Please fill all field")
                           .setCancelable(false)
                           .setPositiveButton("close", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int id) {
                                   dialog.cancel();
                               }
                           });
                   android.app.AlertDialog alert = builder.create();
                   alert.setTitle("Warning alert");
                   alert.show();
               }

            }
        });
        Nameofclient = (AutoCompleteTextView) findViewById(R.id.Date);
        real = new DBHelper(getApplicationContext());

        // Loads every client once at start, with column 0 as the id and column 4 as the name. If
        // two clients share a name, both appear in data but iddata keeps the later id, so either
        // suggestion resolves to that one client.
        Cursor c =real.getAllClinet();
        while (c.moveToNext()){
            iddata.put(c.getString(4), c.getInt(0)+"");
            data.add(c.getString(4));

        }
        c.close();
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
        Nameofclient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("userName",Nameofclient.getText().toString());
                // The text now equals the chosen suggestion, which the loop above put into iddata
                // as a key, so the lookup yields that client's id string for parseInt.
                String s =  iddata.get(Nameofclient.getText().toString());
                Log.e("IDDD", s);
                int k = Integer.parseInt(s);
                Cursor ca = real.getUserbaseId(k);
                // In this row, column 4 is the name, 3 the email, 7 the phone and 8 the address;
                // if no row comes back, the fields are left unchanged.
                if (ca.moveToNext()){
                    Nameofclient.setText(ca.getString(4));
                    Emailofclient.setText(ca.getString(3));
                    Phoneofclient.setText(ca.getString(7));
                    Addressofclient.setText(ca.getString(8));
                }
                ca.close();
            }
        });
        Nameofclient.setAdapter(stringArrayAdapter);
        Emailofclient = (EditText)findViewById(R.id.Paymentterms);
        Phoneofclient = (EditText)findViewById(R.id.BillTo);
        Emailofclient.requestFocus();
        // The extras are applied after the database setup and override only the fields they carry;
        // a missing extra leaves its field untouched.
        String CustomerName = getIntent().getStringExtra("CustomerName");
        if (CustomerName!=null){
            Nameofclient.setText(CustomerName);
        }
        String Email = getIntent().getStringExtra("Email");
        if (Email!=null){
            Emailofclient.setText(Email);
        }
        String Phone = getIntent().getStringExtra("Phone");
        if (Phone!=null){
            Phoneofclient.setText(Phone);
        }
        String Address = getIntent().getStringExtra("Address");
        if (Address!=null){
            Addressofclient.setText(Address);
        }
        ImageView back = (ImageView) header .findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the helper before leaving, then finishes so that this form leaves the
                // back stack.
                Intent intent = new Intent(getApplicationContext(),RealInvoice.class);
                real.close();
                startActivity(intent);
                finish();


            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already ends this activity. The lines after it also close the helper
        // and open RealInvoice, so Back leads to RealInvoice.
        Intent intent = new Intent(getApplicationContext(),RealInvoice.class);
        real.close();
        startActivity(intent);
        finish();


    }
}
