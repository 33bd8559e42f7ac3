/*
 * Shows the saved invoices from DBHelper in a ListView. Each row shows the "#"-prefixed id, the
 * customer, a formatted date and the amount left to pay (column 7 minus column 6, after
 * Global.currency). Four parallel lists hold the rows, and the Adabter reads them by position.
 * loadAllInvoices, SrachWork and changeListview refill all four lists together before a new
 * adapter is set. A tap opens RealInvoice1 for that invoice, and a long press deletes the invoice
 * after a confirmation dialog. The status label opens dilogforinvoice.
 */
package com.calsato.u.CPP;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Invoiceworking extends AppCompatActivity {
    ListView LisviewOFMAININVOICE;
    SearchView searchView;
    /**
     * The four lists are parallel: index i in invoiceNumber, CustomerName, REalDate and
     * TotalAMount describes the same row. Every method that fills them adds to all four in the
     * same order, so they must stay the same length.
     */
    ArrayList<String> invoiceNumber = new ArrayList<String>();
    ArrayList<String> CustomerName = new ArrayList<String>();
    ArrayList<String> REalDate = new ArrayList<String>();
    ArrayList<String> TotalAMount = new ArrayList<String>();
    TextView drop;
    TextView textView1;
    /**
     * The helper is created in onCreate. It is closed before the back arrow, a row tap or
     * onBackPressed starts the next activity.
     */
    DBHelper real;

    /**
     * Set to the current instance in onCreate, so it holds whichever instance was created last,
     * and stays null until the first onCreate runs.
     */
    public static Invoiceworking invoiceworking ;
    public static Invoiceworking getObject(){
        return invoiceworking;
    }
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoiceworkinf);
        // The helper must exist before getCurrency on the next lines and before the list is
        // loaded.
        real = new DBHelper(this);
        getSupportActionBar().hide();
        View header1 = findViewById(R.id.header1);
        invoiceworking = this;
        String currency = real.getCurrency();
        textView1 = (TextView) findViewById(R.id.empty);
        // This must be set before loadAllInvoices() runs, because loadAllInvoices() puts the
        // currency in front of each amount.
        Global.currency = currency;
        ImageView adduser = (ImageView) header1.findViewById(R.id.adduser);
        adduser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), RealInvoice.class);
                startActivity(i);
            }
        });

        ImageView backarrow = (ImageView) header1.findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                real.close();
                startActivity(i);
            }
        });

        drop = (TextView) findViewById(R.id.drop);
        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(Invoiceworking.this, dilogforinvoice.class);
                startActivity(i);


            }
        });

        TextView ChangeName = (TextView) header1.findViewById(R.id.ChangeName);
        ChangeName.setText("Invoice");
        searchView = (SearchView) findViewById(R.id.Search_Work);
        LisviewOFMAININVOICE = (ListView) findViewById(R.id.LisviewOFMAININVOICE);
        LisviewOFMAININVOICE.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label of the tapped row has the form "#12". It is captured as final so the
                // background task below can read it.
                final TextView textView = (TextView) view.findViewById(R.id.invoiceOFReal);

                        // Shows a "Loading..." dialog while the task starts RealInvoice1. The
                        // "InvoiceID" extra gets the whole label text, for example "#12",
                        // including the "#".
                        new AsyncTask<Void, Void, String>() {
                            ProgressDialog pdia;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                pdia = new ProgressDialog(Invoiceworking.this);
                                pdia.setMessage("Loading...");
                                pdia.show();
                            }

                            @Override
                            protected String doInBackground(Void... arg0) {

                                String s = textView.getText().toString();

                                Intent i = new Intent(getApplicationContext(), RealInvoice1.class);
                                real.close();
                                i.putExtra("InvoiceID", s);
                                startActivity(i);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                super.onPostExecute(result);
                                pdia.dismiss();
                            }
                        }.execute();

                    }



        });
        LisviewOFMAININVOICE.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, final View v, int index, long arg3) {
                // The confirmation dialog cannot be dismissed by tapping outside it, so the user
                // must choose Yes or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(Invoiceworking.this);
                builder.setMessage("Do you want to delete this invoice ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                TextView invoiceID = (TextView) v.findViewById(R.id.invoiceOFReal);
                                // The label "#12" splits on "#" into "" and "12", so del[1] is the
                                // bare id used by the three delete calls.
                                String del[] = invoiceID.getText().toString().split("#");
                                Log.d("mmmmm", del[1]);
                                real.deleteInvoice(del[1]);
                                real.deleteRealtabledata(del[1]);
                                real.deletepaymentdata(del[1]);

                                // Finishing and restarting with the same intent runs onCreate
                                // again, which reloads the lists without the deleted invoice.
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Delete invoice");
                alert.show();

                // Returning true consumes the long press, so the row's normal click handler does
                // not also open the invoice.
                return true;
            }
        });

        // The list is filtered again on every change of the query text. Submitting does nothing
        // extra, since onQueryTextSubmit returns false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                SrachWork(s);
                return false;
            }
        });


        // The lists are still empty here, so loadAllInvoices fills them from scratch. With no
        // rows, the search box is hidden and the empty view is shown in place of an adapter.
        loadAllInvoices();
        if (invoiceNumber.size() == 0) {
            View emptyElement = findViewById(R.id.empty);
            searchView.setVisibility(View.INVISIBLE);
            LisviewOFMAININVOICE.setEmptyView(emptyElement);
            textView1.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.VISIBLE);

        } else {
            LisviewOFMAININVOICE.setAdapter(new Adabter());
            searchView.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Compares a "yyyy-MM-dd" date with today at day level. Today is formatted and parsed again
     * with the same pattern, which drops the time of day. The result is 1 if the date is after
     * today, 0 if before, and 2 if it is today. For example, a due date one day in the past
     * returns 0.
     */
    public int getdiffrencebetweendate(String databasedate) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A string that does not start with the yyyy-MM-dd pattern throws ParseException to the
        // caller.
        Date strDate = sdf.parse(databasedate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        String systemdate = sdf.format(cal.getTime());
        Date d = sdf.parse(systemdate);
        Log.e(databasedate, systemdate);
        if (strDate.compareTo(d) > 0) {
            return 1;
        } else if (strDate.compareTo(d) < 0) {
            return 0;
        } else if (strDate.compareTo(d) == 0) {
            return 2;
        }

        return 3;
    }

    /**
     * Appends every invoice from getALLInvoiceItem without clearing first, so callers that reuse
     * the lists must clear them before calling. It reads column 0 (id), 1 (customer), 3 (date), 6
     * (paid) and 7 (total). For example, total "150" with paid "40.5" is stored as the currency, a
     * space, then "109.50".
     */
    void loadAllInvoices() {
        Cursor cursor = real.getALLInvoiceItem();
        while (cursor.moveToNext()) {
            this.invoiceNumber.add("#" + cursor.getInt(0));
            this.CustomerName.add(cursor.getString(1));
            this.REalDate.add(getdate(cursor.getString(3)));
            Log.e("hhhh", cursor.getString(7));
            float f = Float.parseFloat(cursor.getString(7));
            // An empty string or the literal text "null" in column 6 counts as no payment, so the
            // full total is shown. Any other non-numeric value makes Float.parseFloat throw.
            if (!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
            {
                float f1 = Float.parseFloat(cursor.getString(6));
                f -= f1;
            }
            // "%.02f" rounds to two decimals, and the default locale decides the decimal
            // separator.
            String s = String.format("%.02f", f);
            this.TotalAMount.add(Global.currency + " " + s);
        }
        cursor.close();
    }

    /**
     * An empty query restores the full list through loadAllInvoices(). Any other query uses
     * retrive's rows, showing the same amount as loadAllInvoices(): column 7 minus column 6.
     */
    public void SrachWork(String Serach) {
        // Clearing first keeps rows from the previous query from staying in the list.
        invoiceNumber.clear();
        CustomerName.clear();
        REalDate.clear();
        TotalAMount.clear();
        if(!(Serach.equals(""))){


        // retrive's cursor is read with the same column indexes as getALLInvoiceItem, so both
        // queries must return columns in the same layout.
        Cursor c = real.retrive(Serach);
        while (c.moveToNext()) {
            invoiceNumber.add("#" + c.getInt(0));
            CustomerName.add(c.getString(1));
            REalDate.add(getdate(c.getString(3)));
            // For example, total "200" with an empty paid column gives 200 minus 0, shown as
            // "200.00".
            float f = Float.parseFloat(c.getString(7)) - (c.getString(6).equals("") || c.getString(6).equals("null") ? 0 : Float.parseFloat(c.getString(6)));
            String s = String.format("%.02f", f);
            TotalAMount.add(Global.currency + " " + s);
        }
        c.close();
        }
        else{
            loadAllInvoices();
        }
        // A new adapter makes the ListView read the refilled lists again. Unlike onCreate, this
        // does not hide the search box when nothing matches, so the user can keep editing the
        // query.
        LisviewOFMAININVOICE.setAdapter(new Adabter());
    }

    /**
     * Expects one of "All", "Paid", "Partial", "Unpaid" or "Due Date". It first sets the drop
     * label text and background: shape2 for "Due Date", shape for "All", shape1 otherwise. Then it
     * re-reads every invoice and keeps the rows that pass the matching filter. With any other
     * name, the label is left as it was, no case matches, and the list ends up empty.
     */
    public void changeListview(String name) {
        if (name.equals("Paid")) {
            drop.setText("  " + name + "  ");
            Log.e("Jaaa", "jiiii");
            drop.setBackgroundResource(R.drawable.shape1);

        } else if (name.equals("Partial")) {
            drop.setText("  " + name + "  ");
            Log.e("Jaaa", "jiiii");
            drop.setBackgroundResource(R.drawable.shape1);
        } else if (name.equals("Unpaid")) {
            drop.setText("  " + name + "  ");
            Log.e("Jaaa", "jiiii");
            drop.setBackgroundResource(R.drawable.shape1);
        } else if (name.equals("Due Date")) {
            drop.setText("  " + name + "  ");
            Log.e("Jaaa", "jiiii");

            drop.setBackgroundResource(R.drawable.shape2);
        } else if (name.equals("All")) {
            drop.setText("  " + name + "  ");
            Log.e("Jaaa", "jiiii");
            drop.setBackgroundResource(R.drawable.shape );
        }

        Cursor cursor = real.getALLInvoiceItem();
        this.invoiceNumber.clear();
        CustomerName.clear();
        REalDate.clear();
        TotalAMount.clear();
        Log.e("Name of String is",name.trim());
        // These two values are shared across rows. Each case resets paidAmount before reading
        // column 6, so a previous row's payment does not carry over.
        float paidAmount,TotalM = 0.0f;
        while (cursor.moveToNext()) {

            switch (name.trim())
            {

                case "All":

                    this.invoiceNumber.add("#" + cursor.getInt(0));
                    this.CustomerName.add(cursor.getString(1));
                    this.REalDate.add(getdate(cursor.getString(3)));
                    Log.e("hhhh", cursor.getString(7));
                    float f = Float.parseFloat(cursor.getString(7));
                    if (!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
                    {
                        float f1 = Float.parseFloat(cursor.getString(6));
                        f -= f1;
                    }
                    String s = String.format("%.02f", f);
                    this.TotalAMount.add(Global.currency + " " + s);
                    break;
                // "Paid" keeps rows whose total (column 7) less the paid amount (column 6) is
                // exactly 0; the stored balance (column 8) is not refreshed by a payment.
                case "Paid":
                    paidAmount=0;

                    if(!cursor.getString(6).equals("") && !cursor.getString(6).equals("null")){
                        paidAmount=Float.parseFloat(cursor.getString(6));
                    }

                    TotalM=Float.parseFloat(cursor.getString(7))-paidAmount;
                    // This is an exact float comparison. Total "100" with paid "100" is kept,
                    // while paid "99.99" leaves 0.01 and the row is dropped.
                    if(TotalM==0) {
                        this.invoiceNumber.add("#" + cursor.getInt(0));
                        this.CustomerName.add(cursor.getString(1));
                        this.REalDate.add(getdate(cursor.getString(3)));
                        Log.e("hhhh", cursor.getString(7));
                        float f2 = Float.parseFloat(cursor.getString(7));
                        if (!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
                        {
                            float f1 = Float.parseFloat(cursor.getString(6));
                            f2 -= f1;
                        }

                        String s1 = String.format("%.02f", f2);
                        this.TotalAMount.add(Global.currency + " " + s1);
                    }
                    break;
                // "Partial" keeps rows whose total less the paid amount is neither 0 nor the total.
                case "Partial":
                    paidAmount=0;

                    if(!cursor.getString(6).equals("") && !cursor.getString(6).equals("null")){
                        paidAmount=Float.parseFloat(cursor.getString(6));
                    }
                    float f1 = Float.parseFloat(cursor.getString(7));
                    TotalM=f1-paidAmount;
                    // For a total of 100: paid 0 gives a remainder equal to the total and is
                    // skipped, and paid 100 gives 0 and is skipped. Paid 30 leaves 70, which is
                    // kept and shown as "70.00".
                    if(TotalM==0||TotalM==f1)
                    {

                    }
                    else{
                        this.invoiceNumber.add("#" + cursor.getInt(0));
                        this.CustomerName.add(cursor.getString(1));
                        this.REalDate.add(getdate(cursor.getString(3)));
                        Log.e("hhhh", cursor.getString(7));
                        float f2 = Float.parseFloat(cursor.getString(7));
                        if (!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
                        {
                            float ft1 = Float.parseFloat(cursor.getString(6));
                            f2 -= ft1;
                        }

                        String s6 = String.format("%.02f", f2);
                        this.TotalAMount.add(Global.currency + " " + s6);
                    }
                    break;
                // "Unpaid" keeps rows whose column 6 is empty, "null" or parses to 0.
                case "Unpaid":
                    paidAmount=0;

                    if(!cursor.getString(6).equals("") && !cursor.getString(6).equals("null")){
                        paidAmount=Float.parseFloat(cursor.getString(6));
                    }
                    TotalM=Float.parseFloat(cursor.getString(8));
                    int k1=(int)(TotalM-paidAmount);
                    // Only paidAmount decides here. A row is kept when column 6 is empty, "null"
                    // or a number equal to 0, such as "0.00".
                    if(paidAmount==0)
                    {

                            this.invoiceNumber.add("#" + cursor.getInt(0));
                            this.CustomerName.add(cursor.getString(1));
                            this.REalDate.add(getdate(cursor.getString(3)));
                            Log.e("hhhh", cursor.getString(7));
                        float f2 = Float.parseFloat(cursor.getString(7));
                        if(!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
                        {
                            float ft = Float.parseFloat(cursor.getString(6));
                            f2=f2-ft;
                        }
                        String s6 = String.format("%.02f", f2);
                            this.TotalAMount.add(Global.currency + " " + s6);


                    }
                    break;
                case "Due Date":

                    // The "Due Date" filter reads column 4 as a yyyy-MM-dd string and compares it
                    // with today.
                    String databasedate = cursor.getString(4);
                    Log.e("Date is ", databasedate);
                    try {
                        int grater = getdiffrencebetweendate(databasedate);
                        Log.e("Result ", grater + "");
                        paidAmount=0;

                        // Only a result of 0, meaning the date is before today, is considered.
                        // Dates of today or later are left out.
                        if(grater==0)
                        {
                            if(!cursor.getString(6).equals("") && !cursor.getString(6).equals("null")){
                                paidAmount=Float.parseFloat(cursor.getString(6));
                            }
                            // The remainder is the total (column 7) minus the paid amount; column
                            // 8 already has the payments taken off.
                            TotalM=Float.parseFloat(cursor.getString(7));
                            // The remainder is truncated to an int before the check. A total of
                            // 100 with 99.5 paid leaves 0.5, which becomes 0, so that invoice is
                            // not listed.
                            int k=(int)(TotalM-paidAmount);
                            if(k!=0)
                            {
                                this.invoiceNumber.add("#" + cursor.getInt(0));
                                this.CustomerName.add(cursor.getString(1));
                                this.REalDate.add(getdate(cursor.getString(3)));
                                Log.e("hhhh", cursor.getString(7));
                                float f2 = Float.parseFloat(cursor.getString(7));
                                if (!cursor.getString(6).equals("") &&  cursor != null && !cursor.getString(6).equals("null"))
                                {
                                    float f3 = Float.parseFloat(cursor.getString(6));
                                    f2 -= f3;
                                }

                                String s2 = String.format("%.02f", f2);
                                this.TotalAMount.add(Global.currency + " " + s2);
                            }

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    break;
            }

        }
        // The cursor is closed once every row has been filtered.
        cursor.close();
        LisviewOFMAININVOICE.setAdapter(new  Adabter());

        // As in onCreate, an empty result hides the search box and shows the empty view. Otherwise
        // the search box and list are shown.
        if (invoiceNumber.size() == 0) {
            View emptyElement = findViewById(R.id.empty);
            searchView.setVisibility(View.INVISIBLE);
            LisviewOFMAININVOICE.setEmptyView(emptyElement);
            textView1.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.VISIBLE);

        } else {
            LisviewOFMAININVOICE.setAdapter(new Adabter());
            searchView.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Turns "yyyy-MM-dd" into "dd Mon,yyyy", so "yyyy-03-07" becomes "07 Mar,yyyy". The day keeps
     * its leading zero. A month value outside "01" to "12" passes through unchanged. A string with
     * fewer than three "-" parts throws ArrayIndexOutOfBoundsException.
     */
    public String getdate(String due_date) {
        String date = due_date.split("-")[2];
        String month = due_date.split("-")[1];
        switch (month) {
            case "01":
                month = "Jan";
                break;
            case "02":
                month = "Feb";
                break;
            case "03":
                month = "Mar";
                break;
            case "04":
                month = "Apr";
                break;
            case "05":
                month = "May";
                break;
            case "06":
                month = "Jun";
                break;
            case "07":
                month = "Jul";
                break;
            case "08":
                month = "Aug";
                break;
            case "09":
                month = "Sep";
                break;
            case "10":
                month = "Oct";
                break;
            case "11":
                month = "Nov";
                break;
            case "12":
                month = "Dec";
                break;
        }
        String year = due_date.split("-")[0];
        due_date = date + " " + month + "," + year;
        return due_date;

    }


    @Override
    public void onBackPressed() {
         // The default back handling finishes this activity. After that, the database is closed
         // and MainActivity is started explicitly.
         super.onBackPressed();
        Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
        real.close();
        startActivity(i1);
        }

    /**
     * Builds list rows from the four parallel lists, taking the row count from invoiceNumber.
     * getItem returns null and getItemId returns 0, so the click handlers read the id from the
     * row's own TextView.
     */
    class Adabter extends BaseAdapter {
        int idref;
        @Override
        public int getCount() {
            return Invoiceworking.this.invoiceNumber.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Holds the position of the row drawn most recently, and is overwritten on each call.
            idref = i;
            // A new row view is inflated on every call, and the recycled view passed in is not
            // reused.
            View view1 = Invoiceworking.this.getLayoutInflater().inflate(R.layout.activity_invoiceworkingfirst, null);
            TextView invoice = (TextView)view1.findViewById(R.id.invoiceOFReal );
            invoice.setText(invoiceNumber.get(i));
            TextView customer = (TextView)view1.findViewById(R.id.NAmeOFUSER );
            customer.setText(CustomerName.get(i));
            TextView IDate = (TextView)view1.findViewById(R.id.INVOICEDATE );
            TextView total = (TextView)view1.findViewById(R.id.AmountOFINVOICE );

            total.setText(TotalAMount.get(i));
            IDate.setText(REalDate.get(i));

            // Each row opens its own DBHelper and asks checkDue for the "#"-prefixed label. "Due
            // Date" gets the shape2 badge and the other three known states get shape1. Any other
            // returned value leaves the badge as inflated.
            DBHelper real = new DBHelper(getApplicationContext());
            String stats = real.checkDue(invoiceNumber.get(i));

            TextView paid = (TextView) view1.findViewById(R.id.paidunpaid);

            Log.e( "Color" , stats);
            if (stats.equals("Paid")) {
                paid.setText(" " +  stats + " ");
                Log.e("Jaaa", "jiiii");
                paid.setBackgroundResource(R.drawable.shape1);
            } else if (stats.equals("Partial")) {
                paid.setText(" " + stats + " ");
                Log.e("Jaaa", "jiiii");
                paid.setBackgroundResource(R.drawable.shape1);
            } else if (stats.equals("Unpaid")) {
                paid.setBackgroundResource(R.drawable.shape1);
                paid.setText(" " + stats + " ");
            } else if (stats.equals("Due Date")) {
                paid.setText(" " + stats + " ");
                Log.e("Jaaa", "jiiii");
                paid.setBackgroundResource(R.drawable.shape2);
            }
            return view1;
        }
    }

}
