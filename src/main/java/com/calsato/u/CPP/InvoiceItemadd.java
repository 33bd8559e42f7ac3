/*
 * Collects one line item (description, quantity, rate) for an invoice, saves it through DBHelper,
 * then opens an invoice screen. onCreate reads the invoice id from one of two intent extras, and
 * which one was present sets working, which picks RealInvoice or RealInvoice1 as the screen to
 * return to. Saved items from getItemData feed both the autocomplete list and iddata, so picking a
 * suggestion can fill in its stored rate. Two text watchers keep the disabled Amount field equal
 * to rate times quantity.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.HashMap;

public class InvoiceItemadd extends AppCompatActivity {

    /**
     * Created in onCreate; the back arrow and back key close it before leaving, the save path does
     * not.
     */
    DBHelper real;
    int invoiceid;
    AutoCompleteTextView Description;
    EditText Quality, Amount, Rate;
    Button Next;
    /**
     * 0 when opened with "invoiceiddd", 1 when opened with "invoiceiddddublicate"; it chooses both
     * the return screen and the extra that screen receives.
     */
    int working = 0;
    // Maps item description to its database id
    HashMap<String, String> iddata = new HashMap<>();
    /**
     * Column 1 of each stored item row, in cursor order; this is the suggestion list shown by
     * Description.
     */
    ArrayList<String> itemNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        Intent in = getIntent();
        real = new DBHelper(this);
        String data = in.getStringExtra("invoiceiddd");
        String data1 = in.getStringExtra("invoiceiddddublicate");

        if (data != null) {
            working = 0;
        }
        // Checked second, so if both extras are present the "invoiceiddddublicate" value wins and
        // working ends as 1.
        if (data1 != null) {
            working = 1;
            data = data1;
        }

        // One of the two extras must hold a decimal integer string; if both are null or the text
        // is not numeric, parseInt throws NumberFormatException.
        invoiceid = Integer.parseInt(data);

        setContentView(R.layout.activity_invoice_itemadd);
        Description = (AutoCompleteTextView) findViewById(R.id.DescriptionWork);
        Rate = (EditText) findViewById(R.id.rateee);
        Quality = (EditText) findViewById(R.id.quality);
        Amount = (EditText) findViewById(R.id.Amount);
        // Amount is only ever written by the watchers below, so the user cannot type a value that
        // disagrees with rate times quantity.
        Amount.setEnabled(false);

        Cursor cursor = real.getItemData();

        // Column 0 is the id and column 1 the description. A description stored twice appears
        // twice in itemNames, but iddata keeps only the last id seen for it.
        while (cursor.moveToNext()) {
            itemNames.add(cursor.getString(1));
            iddata.put("" + cursor.getString(1), "" + cursor.getInt(0));
        }
        cursor.close();

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, itemNames);
        View header = findViewById(R.id.header);
        ImageView imageView = (ImageView) header.findViewById(R.id.backarrow);
        // RealInvoice receives the id as an int under "InvoiceItemAdd"; RealInvoice1 receives a
        // string such as "#7" under "InvoiceID".
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (working == 0) {
                    Intent intent = new Intent(getApplicationContext(), RealInvoice.class);
                    real.close();
                    intent.putExtra("InvoiceItemAdd", invoiceid);
                    startActivity(intent);
                } else if (working == 1) {
                    Intent intent = new Intent(getApplicationContext(), RealInvoice1.class);
                    real.close();
                    intent.putExtra("InvoiceID", "#" + invoiceid);
                    startActivity(intent);
                }
            }
        });
        TextView name = (TextView) header.findViewById(R.id.ChangeName);

        Description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // By the time this runs the chosen suggestion is in the field, so its exact text
                // is the iddata key. The id found there reads the item row, whose columns 1 and 2
                // fill Description and Rate. Setting Rate fires its watcher, which refills Amount
                // if a quantity is already entered.
                String s = iddata.get(Description.getText().toString());
                Log.e("IDDD", s);
                int k = Integer.parseInt(s);
                Cursor c = real.getItemDatabaseid(k);
                if (c.moveToNext()) {
                    Description.setText(c.getString(1));
                    Rate.setText(c.getString(2));
                }
                c.close();


            }
        });


        Description.setAdapter(adapter);
        Rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String rate = Rate.getText().toString();
                String Quantity = Quality.getText().toString();
                // While either field is empty or a lone "." Amount keeps its previous value.
                // Example: rate "12.5" and quantity "4" give "50.0".
                if (rate.equals("") || Quantity.equals("") || rate.equals(".") || Quantity.equals(".")) {

                } else {
                    float r = Float.parseFloat(rate);
                    float q = Float.parseFloat(Quantity);
                    float l = r * q;
                    Amount.setText("" + l);
                }

            }
        });
        // Does the same calculation as the Rate watcher, but in onTextChanged, so editing either
        // field refreshes Amount.
        Quality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String rate = Rate.getText().toString();
                String Quantity = Quality.getText().toString();
                if (rate.equals("") || Quantity.equals("") || rate.equals(".") || Quantity.equals(".")) {

                } else {
                    float r = Float.parseFloat(rate);
                    float q = Float.parseFloat(Quantity);
                    float l = r * q;
                    Amount.setText("" + l);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ImageView imageView1 = (ImageView) header.findViewById(R.id.adduser);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount is not checked because it is derived. A field holding only "." is treated
                // as empty, the same test the watchers use.
                if (Description.getText().toString().equals("") || Quality.getText().toString().equals("") || Rate.getText().toString().equals("") || Quality.getText().toString().equals(".") || Rate.getText().toString().equals(".")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceItemadd.this);
                    builder.setMessage("All field are required ?")
                            .setCancelable(false)

                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Add item");
                    alert.show();

                } else {
                    // All three writes get the same four texts. addItemData stores the description
                    // and rate, so the item is offered as a suggestion the next time this screen
                    // opens.
                    real.invoicedescription(invoiceid, Description.getText().toString(), Quality.getText().toString(), Rate.getText().toString(), Amount.getText().toString());

                    real.invoiceADDHELPER(invoiceid, Description.getText().toString(), Quality.getText().toString(), Rate.getText().toString(), Amount.getText().toString());
                    real.addItemData(Description.getText().toString(), Rate.getText().toString());
                    if (working == 0) {
                        Intent intent = new Intent(getApplicationContext(), RealInvoice.class);
                        // Here the id is passed as a String under "InvoiceItemAdd", while the back
                        // paths put an int under the same key.
                        intent.putExtra("InvoiceItemAdd", "" + invoiceid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), RealInvoice1.class);
                        Log.e("KKKKKKKKK", "" + invoiceid);
                        // Uses the same "#"+id form as the back paths, so RealInvoice1 gets the
                        // same format from every path.
                        intent.putExtra("InvoiceID", "#" + invoiceid);
                        startActivity(intent);
                    }

                }
            }
        });

        name.setText("Invoice");

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity first, and then the chosen invoice screen is
        // started, with the same extras as the back arrow.
        super.onBackPressed();
        if (working == 0) {
            Intent intent = new Intent(getApplicationContext(), RealInvoice.class);
            real.close();
            intent.putExtra("InvoiceItemAdd", invoiceid);
            startActivity(intent);
        } else if (working == 1) {
            Intent intent = new Intent(getApplicationContext(), RealInvoice1.class);
            real.close();
            intent.putExtra("InvoiceID", "#" + invoiceid);
            startActivity(intent);
        }
    }
}
