/*
 * Edits an existing customer for an invoice. The CustomerID extra selects the row whose name,
 * email, phone and address prefill the form. The add icon validates the fields, writes them back
 * with updateCustomer, stores three values in default SharedPreferences and opens RealInvoice1
 * with the invoice id. The back arrow opens RealInvoice1 without saving.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class InvoiceDublicate extends AppCompatActivity {
    EditText Nameofdub,Emailofdub,Phoneofdub,Addressofdub;
    /**
     * Comes from the CustomerID extra; when it is null, prefill is skipped and updateCustomer
     * receives null as the row id.
     */
    String id ;
    String invoiceID;
    DBHelper real;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_dublicate);
        getSupportActionBar().hide();
        real = new DBHelper(this);
        Addressofdub = (EditText)findViewById(R.id.Addressofdub);
        View view = findViewById(R.id.header);
        id = getIntent().getStringExtra("CustomerID");
        Nameofdub = (EditText)findViewById(R.id.Date1);
        Emailofdub  = (EditText)findViewById(R.id.Paymentterms1);
        Emailofdub.requestFocus();
        Phoneofdub = (EditText)findViewById(R.id.BillTo1);
        invoiceID = getIntent().getStringExtra("invoiceID");
        ImageView imageView = (ImageView)view.findViewById(R.id.backarrow);
        ((TextView) view.findViewById(R.id.ChangeName)).setText("Invoice");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),RealInvoice1.class);
                // The invoice id is passed on prefixed with a hash: 12 becomes #12, and a missing
                // extra becomes the text #null through string concatenation.
                intent.putExtra("InvoiceID","#"+invoiceID);
                // Nothing is saved and this activity is not finished, so it remains on the back
                // stack.
                startActivity(intent);
            }
        });
        ImageView imageView1 = (ImageView)view.findViewById(R.id.adduser);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the invoice form: name and email must be non-blank after trimming,
                // and the email must match the pattern below. Phone and address may be empty.
                if (!Nameofdub.getText().toString().trim().equals("") && !Emailofdub.getText().toString().trim().equals("")){
                    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                    if (Emailofdub.getText().toString().matches(emailPattern)){
                        // Overwrites the customer selected by id with the four field values.
                        real.updateCustomer(Nameofdub.getText().toString(),Emailofdub.getText().toString(),
                                Phoneofdub.getText().toString(),Addressofdub.getText().toString(),id);
                        Intent intent = new Intent(getApplicationContext(),RealInvoice1.class);
                        intent.putExtra("InvoiceID","#"+invoiceID);
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("emaildub", Emailofdub.getText().toString());
                        // The phone field's text is stored under the key companynamedub; the name
                        // is not stored here.
                        editor.putString("companynamedub",Phoneofdub.getText().toString());
                        editor.putString("Addressofdub",Addressofdub.getText().toString());
                        editor.commit();

                        startActivity(intent);



                    }
                    else {
                        // The alert is non-cancelable; its Ok button only dismisses it and keeps
                        // the entered text for correction.
                        AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceDublicate.this);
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
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(InvoiceDublicate.this);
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
       // Prefill runs only with a CustomerID. Cursor columns 1 to 4 hold the name, email, phone
       // and address, and with no matching row the fields stay as the layout left them.
       if (id!=null){
           Cursor cursor = real.getCustomerDate(id);
           if (cursor.moveToNext()){
               Nameofdub.setText(cursor.getString(1));
               Emailofdub.setText(cursor.getString(2).toString());
               Phoneofdub.setText(cursor.getString(3).toString());
               Addressofdub.setText(cursor.getString(4).toString());
           }
       }

    }
}
