/*
 * Lets the user list, add, edit and delete tax entries, each a name and a percentage, stored
 * through DBHelper. onCreate loads every row from getTaxData into three index-aligned lists, and
 * the inner adapter shows one list row per entry. Tapping a row copies its id, name and percentage
 * into the form, so the header's add button then updates that id. Long-pressing a row asks before
 * deleting it. After any successful write the activity restarts itself with its own intent,
 * because the lists are filled only once per instance.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class taxActivity extends AppCompatActivity {
EditText TaxName,percentage;
    View header;
    ListView listView;
    DBHelper real;
    /**
     * Index-aligned with TaxPercentageforshow and idof: position i in all three comes from the
     * same cursor row, and the adapter relies on that pairing.
     */
    ArrayList<String> TaxNameforshow = new ArrayList<>();
    ArrayList<String> TaxPercentageforshow = new ArrayList<>();
    ArrayList<String> idof=new ArrayList<>();
    /**
     * Empty means the add button inserts a new tax. A row tap sets it to that row's id, and the
     * button then updates that row instead. It is cleared only by the restart after a successful
     * save or delete.
     */
    String update="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax2);
        // Opened once per instance; both back paths close it before finishing.
        real=new DBHelper(this);

        getSupportActionBar().hide();

        TaxName=(EditText)findViewById(R.id.TaXNAMEE);
        percentage=(EditText)findViewById(R.id.TAXPERCENTAGE);
        listView=(ListView)findViewById(R.id.listviewoftax);
        header=findViewById(R.id.header1);

        TextView t=(TextView)header.findViewById(R.id.ChangeName);
        t.setText("Add Tax");
        ImageView back=(ImageView)header.findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                real.close();
                // Opened from an invoice's Tax screen, which is still below, back returns there.
                if (!getIntent().getBooleanExtra("fromTax", false)) startActivity(intent);
                finish();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                    // The id is read back from the tapped row's text view, not from idof, so the
                    // text getView wrote into idoftaxssshow is what later update calls use.
                    TextView idtext = (TextView) view.findViewById(R.id.idoftaxssshow);
                    update = idtext.getText().toString();
                    TextView name = (TextView) view.findViewById(R.id.taxnamework);
                    TaxName.setText(name.getText().toString());
                    TextView desc = (TextView) view.findViewById(R.id.taxpercentagework);
                    percentage.setText(desc.getText().toString());

                }

        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(taxActivity.this);
                builder.setMessage("Do you want to delete this tax ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The long-pressed row is captured through the final view
                                // parameter, so this later dialog callback still deletes the row
                                // that was pressed, whatever the user tapped since.
                                TextView idText=(TextView)view.findViewById(R.id.idoftaxssshow);
                                boolean b=real.deleteTaxData(idText.getText().toString());
                                if(b) {
                                    // The lists are filled only in onCreate, so a new instance is
                                    // started to show the list reloaded from the database. It takes
                                    // this one's intent, so back still leads where this one's would.
                                    Intent intent = getIntent();

                                    startActivity(intent);
                                    finish();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.cancel();

                            }
                        });
                //Creating dialog box
                AlertDialog alert = builder.create();
                //Setting the title manually
                alert.setTitle("Delete tax");
                alert.show();

                // Returning true consumes the long press, so the item click listener does not also
                // fire and fill the form for the row being deleted.
                return true;
            }
        });

        ImageView Add=(ImageView)header.findViewById(R.id.adduser);
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only exact empty strings are rejected, so a field holding just spaces passes.
                // Example: name "VAT" with an empty percentage shows the "All field are required"
                // dialog and writes nothing.
                if (!(TaxName.getText().toString().equals("")||percentage.getText().toString().equals(""))) {


                    // An empty update means no row was tapped since this instance started, so the
                    // entry is inserted. Otherwise the tapped id is updated.
                    if (update.equals("")) {

                        String x = real.addTaxData(TaxName.getText().toString(), percentage.getText().toString());

                        // addTaxData signals an existing entry by returning "0". Any other value
                        // counts as success and restarts the screen.
                        if (x.equals("0")) {


                            AlertDialog.Builder builder = new AlertDialog.Builder(taxActivity.this);
                            builder.setMessage("Item is all ready available?")
                                    .setCancelable(false)

                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setTitle("Add tax");
                            alert.show();

                        } else {
                            // The new instance gets the same extras, so fromTax keeps working. It
                            // starts with update empty and lists freshly loaded.
                            Intent intent = getIntent();

                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {

                        // On a false result the form keeps its text and update keeps the id, so
                        // the user can edit and press add again to retry the same row.
                        boolean b=real.updateTaxdata(update,TaxName.getText().toString(),percentage.getText().toString());
                        if(b)
                        {
                            Intent intent = getIntent();
                            startActivity(intent);
                            finish();

                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(taxActivity.this);
                            builder.setMessage("Data is already available ")
                                    .setCancelable(false)

                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Add tax");
                            alert.show();
                        }


                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(taxActivity.this);
                    builder.setMessage("All field are required ")
                            .setCancelable(false)

                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Add tax");
                    alert.show();
                }
                }


            });
        // Must run before setAdapter. The adapter is never notified of changes, so the count it
        // shows comes from the lists as filled here.
        loadTaxData();
        listView.setAdapter(new Ababtor());
    }
    /**
     * Appends each cursor row to the three lists in cursor order. The integer id in column 0
     * becomes text, for example 7 becomes "7", and columns 1 and 2 are read as strings. It never
     * clears the lists, so it is called once per instance.
     */
    void loadTaxData() {
        Cursor c = real.getTaxData();
        while (c.moveToNext()) {

            idof.add(c.getInt(0)+"");
            TaxNameforshow.add(c.getString(1));
            TaxPercentageforshow.add(c.getString(2));
        }
        c.close();

    }

    /**
     * Serves the three lists by position. getCount uses only the name list, so idof and the
     * percentage list must hold at least as many entries.
     */
    public class Ababtor extends BaseAdapter {
        int idref;

        @Override
        public int getCount() {
            return TaxNameforshow.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            idref = position;
            // A fresh row layout is inflated on every call. Its three text views are then set from
            // the lists at the same position, which is where the click handlers later read them.
            View view1 = getLayoutInflater().inflate(R.layout.activity_taximage, null);
            TextView id=(TextView)view1.findViewById(R.id.idoftaxssshow);
            id.setText(idof.get(position));
            TextView itemname=(TextView)view1.findViewById(R.id.taxnamework);
            itemname.setText(TaxNameforshow.get(position));
            TextView price=(TextView)view1.findViewById(R.id.taxpercentagework);
            price.setText(TaxPercentageforshow.get(position));


            return view1;
        }
    }public void onBackPressed() {


        // The default back handling runs first, then the DB helper is closed and MainActivity is
        // started explicitly, unless an invoice's Tax screen opened this one: back returns there.
        super.onBackPressed();

        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        real.close();
        if (!getIntent().getBooleanExtra("fromTax", false)) startActivity(intent);
        finish();

    }
}
