/*
 * Lists stored invoices: loadInvoiceData reads DBHelper.getAllInvoiceDAta into parallel lists, and
 * the inner adapter shows each row's invoice number and bill-to name. The icon on a row opens
 * RealInvoice1 for that invoice, the header's add icon opens the Invoice screen, and back returns
 * to MainActivity. The lists are filled once in onCreate before the adapter is attached. getCount
 * reads only invoicenumber's size while getView also indexes billto, so the lists must stay the
 * same length.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class StartingInvoice extends AppCompatActivity {
    DBHelper real;
    ListView listView;
    /**
     * These are parallel lists, where index i in each holds the same invoice row; the adapter
     * shows only invoicenumber and billto.
     */
    ArrayList<String> invoicenumber = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> paymentterms = new ArrayList<String>();
    ArrayList<String> duedate = new ArrayList<String>();
    ArrayList<String> billto = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_invoice);
        getSupportActionBar().hide();
        real = new DBHelper(this);
        listView = (ListView) findViewById(R.id.Listviewofinvoice);
        View header = findViewById(R.id.header1);


        final ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        loadInvoiceData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(getApplicationContext(), MainActivity.class);

                real.close();
                startActivity(s);
                finish();
            }
        });
        ImageView add = (ImageView) header.findViewById(R.id.adduser);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(getApplicationContext(), Invoice.class);

                startActivity(s);
                // finish removes this list from the back stack; it is rebuilt from the database
                // the next time it starts.
                finish();
            }
        });
        TextView name = (TextView) header.findViewById(R.id.ChangeName);
        name.setText("Invoice");

        listView = (ListView) findViewById(R.id.Listviewofinvoice);
        Adabter adabter = new Adabter();
        listView.setAdapter(adabter);
    }

    /**
     * The adapter works over the parallel lists. getItem and getItemId return fixed placeholders,
     * so a row is identified only by the text in its own views.
     */
    class Adabter extends BaseAdapter {


        int idref;

        @Override
        public int getCount() {
            return invoicenumber.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            idref = i;

            // A new row is inflated on each call; the view passed in for reuse is ignored.
            final View view1 = getLayoutInflater().inflate(R.layout.activity_invoice_layout, null);

            TextView inv = (TextView) view1.findViewById(R.id.invoiceid);

            inv.setText(invoicenumber.get(i));
            TextView bill = (TextView) view1.findViewById(R.id.billtoinv);
            bill.setText(billto.get(i));
            ImageView open = (ImageView) view1.findViewById(R.id.delete);

            // Tapping the row's icon opens RealInvoice1, the screen that shows a stored invoice,
            // with this row's invoice number as the "InvoiceID" extra. The number is read from the
            // row's own TextView, so it matches the tapped row.
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    TextView idl = (TextView) view1.findViewById(R.id.invoiceid);


                    Intent inn = new Intent(getApplicationContext(), RealInvoice1.class);

                    inn.putExtra("InvoiceID", idl.getText().toString());

                    startActivity(inn);

                }
            });
            return view1;
        }

    }

    void loadInvoiceData() {
        // Column 0 is read as an int and stored as text, so 7 becomes "7". Columns 1, 2, 3 and 5
        // fill the other lists, and column 4 is not read.
        Cursor UserData = real.getAllInvoiceDAta();
        while (UserData.moveToNext()) {
            invoicenumber.add("" + UserData.getInt(0));
            date.add(UserData.getString(1));
            paymentterms.add(UserData.getString(2));
            duedate.add(UserData.getString(3));
            billto.add(UserData.getString(5));
        }
        UserData.close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. The helper is closed and MainActivity started
        // explicitly.
        super.onBackPressed();
        Intent s = new Intent(getApplicationContext(), MainActivity.class);

        real.close();

        startActivity(s);
        finish();
    }
}
