/*
 * Edits the tax, discount, shipping and due-in values for an invoice and passes them on through
 * the default SharedPreferences. The spinner lists stored taxes after a "Select Tax" placeholder;
 * choosing a tax looks up its id and fills the percentage from the database. The extra received
 * decides which invoice screen follows. InvoiceID leads back to RealInvoice with the same id, and
 * InvoiceIDD to RealInvoice1 with a # prefix. The save icon, the back arrow and the back key all
 * follow that choice.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Tax extends AppCompatActivity {
    EditText VatPercentage, Discount, Shipping;
    EditText Duein;
    ImageView AddTax;
    Spinner VatName;
    DBHelper real;
    String page = "";
    /**
     * Maps each tax name to its id as text. If two taxes share a name, the later row's id wins, so
     * both spinner entries resolve to it.
     */
    HashMap<String, String> iddata = new HashMap<>();
    ArrayList<String> data = new ArrayList<>();
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String InvoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax);
        getSupportActionBar().hide();
        real = new DBHelper(this);
        View header = findViewById(R.id.header);
        VatName = (Spinner) findViewById(R.id.VatName);
        VatPercentage = (EditText) findViewById(R.id.Vatpercentage);
        Discount = (EditText) findViewById(R.id.discount);
        Shipping = (EditText) findViewById(R.id.SHipping);
        Duein = (EditText) findViewById(R.id.DueIn);
        AddTax = (ImageView) findViewById(R.id.AddTax);
        AddTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent n = new Intent(getApplicationContext(), taxActivity.class);
                n.putExtra("fromTax", true);
                startActivity(n);
            }
        });
        real = new DBHelper(getApplicationContext());
        Cursor c = real.getTaxData();
        // The placeholder sits at position 0 and has no map entry, which is how both listeners
        // tell it apart from a real tax.
        data.add("Select Tax");
        while (c.moveToNext()) {
            iddata.put(c.getString(1), c.getInt(0) + "");
            data.add(c.getString(1));

        }
        c.close();
        ArrayAdapter<String> ab = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        VatName.setAdapter(ab);
        VatName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Looks up the shown name: the placeholder yields null, which sets the percentage
                // to 0. For a real tax, the percentage comes from column 2 of its first row.
                String s = iddata.get(VatName.getSelectedItem().toString());
                if (s != null) {
                    int k = Integer.parseInt(s);
                    Cursor ca = real.getTaxDatabaseID(k);
                    while (ca.moveToNext()) {
                        VatPercentage.setText(ca.getString(2));
                        break;
                    }
                    ca.close();
                } else {
                    VatPercentage.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // InvoiceID takes precedence and InvoiceIDD is the fallback. With neither extra, InvoiceId
        // is null and the RealInvoice1 branch later sends "#null".
        if (getIntent().getStringExtra("InvoiceID") != null) {

            InvoiceId = getIntent().getStringExtra("InvoiceID");
            page = "RealInvoice";
        } else {
            InvoiceId = getIntent().getStringExtra("InvoiceIDD");
            page = "RealInvoice1";
        }
        ImageView Adduser = (ImageView) header.findViewById(R.id.adduser);
        TextView name = (TextView) header.findViewById(R.id.ChangeName);
        name.setText("Tax");
        ImageView Back = (ImageView) header.findViewById(R.id.backarrow);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previous;
                if (page.equals("RealInvoice")) {
                    previous = new Intent(getApplicationContext(), RealInvoice.class);
                    previous.putExtra("InvoiceID", InvoiceId);
                } else {
                    previous = new Intent(getApplicationContext(), RealInvoice1.class);
                    // RealInvoice1 gets the id with a # prefix, so 12 becomes #12; RealInvoice
                    // gets it unchanged.
                    previous.putExtra("InvoiceID", "#" + InvoiceId);
                }
                real.close();

                startActivity(previous);

            }
        });
        Adduser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String TaxName = "";
                String TaxPercentage = "";
                String dis = "";
                String ship = "";
                // The placeholder is saved under the name Tax. A percentage of exactly "0" is
                // saved as empty text, while other forms such as 0.0 stay as typed.
                TaxName = VatName.getSelectedItem().toString();
                if (TaxName.equals("Select Tax")) {
                    TaxName = "Tax";
                }
                TaxPercentage = VatPercentage.getText().toString();
                if (TaxPercentage.equals("0")) {
                    TaxPercentage = "";
                }
                dis = Discount.getText().toString();
                ship = Shipping.getText().toString();
                // The keys TaxName, TaxPercentage, discount, shipping and Duein are how this
                // screen passes its values on, so any reader must use the same names.
                sharedpreferences = PreferenceManager.getDefaultSharedPreferences(Tax.this);
                editor = sharedpreferences.edit();
                editor.putString("TaxName", TaxName);
                editor.putString("TaxPercentage", TaxPercentage);
                editor.putString("discount", dis);
                editor.putString("shipping", ship);
                editor.putString("Duein", Duein.getText().toString());
                // A save with a listed tax chosen also adds its name and percentage pair to the tax
                // list, unless the pair is there already; the placeholder adds no tax.
                if (VatName.getSelectedItemPosition() != 0) real.addTaxData(TaxName, TaxPercentage);
                // commit writes synchronously, so the values are stored before the invoice screen
                // is started below.
                editor.commit();

                Intent Add;
                if (page.equals("RealInvoice")) {
                    Add = new Intent(getApplicationContext(), RealInvoice.class);
                    Add.putExtra("InvoiceID", InvoiceId);
                } else {
                    Add = new Intent(getApplicationContext(), RealInvoice1.class);
                    Add.putExtra("InvoiceID", "#" + InvoiceId);
                }
                // This activity is not finished here, so it stays on the back stack under the
                // invoice screen.
                startActivity(Add);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. Then the matching invoice screen starts, using
        // the same id rules as the back arrow.
        super.onBackPressed();

        Intent previous;
        if (page.equals("RealInvoice")) {
            previous = new Intent(getApplicationContext(), RealInvoice.class);
            previous.putExtra("InvoiceID", InvoiceId);
        } else {
            previous = new Intent(getApplicationContext(), RealInvoice1.class);
            previous.putExtra("InvoiceID", "#" + InvoiceId);
        }
        real.close();
        startActivity(previous);
    }
}
