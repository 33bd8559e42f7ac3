/*
 * Builds the dashboard screen: it reads the currency and the recent invoice rows from DBHelper,
 * turns each row into display strings held in four parallel lists, and shows them through the
 * inner Adabter list adapter. onCreate must run loadRecentInvoices() before the adapter is
 * attached, because Adabter only reads the lists. Tapping a row passes that row's visible invoice
 * text, leading '#' included, to RealInvoice1. The other tiles open the client, project, profile,
 * invoice, item and tax screens. The header shows a greeting chosen from the hour of day and
 * today's date as rendered by getdate().
 */
package com.calsato.u.CPP;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /**
     * These four lists are parallel. Index i in each describes the same invoice;
     * loadRecentInvoices() fills them together and Adabter reads them with the same index.
     */
    ArrayList<String> invoiceNumber=new ArrayList<>();
    ArrayList<String> CustomerName=new ArrayList<>();
    ArrayList<String> REalDate=new ArrayList<>();
    ArrayList<String> TotalAMount=new ArrayList<>();
    TextView client,project,profile,Invoice;
    ListView listviewmain;
    LinearLayout ItemToAdd;
    TextView first,second,third,forth,viewedittax;
    TextView ItemADD,AddItemedit;
    TextView TAXNAME;
    LinearLayout TAXOfMain;
    /**
     * Database helper used by loadRecentInvoices(); the row-click handler closes it before leaving
     * for the invoice screen.
     */
    DBHelper real;
    LinearLayout clientsclick,profileclick,invoiceclick,projectclick;
    TextView id;
    float[] size = new float[]{20, 20};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);





        getSupportActionBar().hide();

        // The currency is stored in Global.currency before loadRecentInvoices() runs, because
        // loadRecentInvoices() prefixes every total with it.
        String cur=new DBHelper(getApplicationContext()).getCurrency();
        real=new DBHelper(this);
        Global.currency=cur;
        TAXOfMain=(LinearLayout)findViewById(R.id.TAXOfMain);
        TAXOfMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this.getApplicationContext(),taxActivity.class);
                MainActivity.this.startActivity(intent);


            }
        });

        first=(TextView)findViewById(R.id.firstt);
        second=(TextView)findViewById(R.id.secondd);
        third=(TextView)findViewById(R.id.thirdd);
        forth=(TextView)findViewById(R.id.forth);
        viewedittax=(TextView)findViewById(R.id.viewedittax);
        // Three weights of one font family are loaded from the assets folder: Regular for labels
        // and ExtraLight for tile titles and edit links, while the Light face is loaded but not
        // applied here.
        Typeface FONT=Typeface.createFromAsset(getAssets(),"fonts/SourceSansPro-Regular.ttf");
        first.setTypeface(FONT);
        second.setTypeface(FONT);
        third.setTypeface(FONT);
        forth.setTypeface(FONT);
        AddItemedit=(TextView)findViewById(R.id.AddItemedit);
        listviewmain=(ListView)findViewById(R.id.listviewmain);
        Typeface typeface_light=Typeface.createFromAsset(getAssets(),"fonts/SourceSansPro-Light.ttf");
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/SourceSansPro-ExtraLight.ttf");

        client=(TextView)findViewById(R.id.client);
        project=(TextView)findViewById(R.id.projectt);
        profile=(TextView)findViewById(R.id.Profilee);
        Invoice=(TextView)findViewById(R.id.Invoice);
        client.setTypeface(typeface);
        project.setTypeface(typeface);
        profile.setTypeface(typeface);
        Invoice.setTypeface(typeface);
        AddItemedit.setTypeface(typeface);
        viewedittax.setTypeface(typeface);
        ItemToAdd=(LinearLayout)findViewById(R.id.ItemToAdd);
        ItemADD=(TextView)findViewById(R.id.ItemADD);
        ItemADD.setTypeface(FONT);
        TAXNAME=(TextView)findViewById(R.id.TAXNAME);
        TAXNAME.setTypeface(FONT);
        listviewmain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The invoice id is taken from the clicked row's visible text, for example "#12",
                // not from the position i, so the '#' stays in the extra that RealInvoice1
                // receives.
                final TextView textView=(TextView)view.findViewById(R.id.invoiceOFReal);

                // The dialog is shown on the UI thread before doInBackground and dismissed after
                // it returns; the background step only reads the row text, closes the helper and
                // starts RealInvoice1.
                new AsyncTask<Void, Void, String>() {
                    ProgressDialog pdia;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pdia = new ProgressDialog(MainActivity.this);
                        pdia.setMessage("Loading...");
                        pdia.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {

                        String s=textView.getText().toString();
                        Intent i=new Intent(getApplicationContext(),RealInvoice1.class);
                        real.close();
                        i.putExtra("InvoiceID",s);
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
        ItemToAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),ItemAdd.class);
                startActivity(intent);
            }
        });
        // Only the HH field of c is read, and Calendar.add on DATE leaves the hour of day as it
        // was, so the greeting follows the current hour.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH");
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, 5);
        int time = Integer.parseInt(sdf.format(c.getTime()));
        View header = findViewById(R.id.header);
        final TextView day = header.findViewById(R.id.goodevening);
        // Branches are tested in order, so hour 17 matches Good Afternoon before the evening test
        // is reached and only hours 18 to 23 give Good Evening; for example hour 12 fails the
        // first test and shows Good Afternoon.
        if(time >= 0 && time < 12)
            day.setText("Good Morning");
        else if(time >= 12 && time <= 17)
            day.setText("Good Afternoon");
        else if(time >= 17 && time <= 24)
            day.setText("Good Evening");

        // The permissions are requested with request code 1 only when the system says no rationale
        // is needed; when a rationale should be shown the empty branch does nothing.
        if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){

        }else {
            ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.SYSTEM_ALERT_WINDOW
            }, 1);
        }


        // The date is formatted as yyyy-MM-dd because getdate() splits on '-' and expects year,
        // month and day in that order.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

//Date and time
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        String output1 = sdf1.format(c1.getTime());
        String date=getdate(output1);
        final TextView datework =header.findViewById(R.id.datework);
        datework.setText(date);
        loadRecentInvoices();
        // The empty view is attached only when loadRecentInvoices() found no rows.
        if (invoiceNumber.size() == 0)
        {

            View empty = MainActivity.this.findViewById(R.id.empty);
            listviewmain.setEmptyView(empty);
        }
        // Adabter reads the lists directly, so loadRecentInvoices() must have filled them before
        // the adapter is set.
        listviewmain.setAdapter(new Adabter());


        MainActivity.this.setTitle("Dashboard");

        clientsclick=(LinearLayout)findViewById(R.id.clientclickwork);
        profileclick=(LinearLayout)findViewById(R.id.profileclickwork);
        invoiceclick=(LinearLayout)findViewById(R.id.invoiceclickwork);
        projectclick=(LinearLayout)findViewById(R.id.projectclickwork);
        // Each tile opens its own screen with a plain intent and no extras.
        invoiceclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Invoiceworking.class);
                startActivity(i);
            }
        });
        clientsclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Users.class);
                startActivity(intent);
            }
        });
        projectclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Projects.class);
                startActivity(intent);
            }
        });
        profileclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),material_design_profile_screen_xml_ui_design.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        moveTaskToBack(true);
    }




    /**
     * Appends one entry per cursor row to each of the four lists and does not clear them first, so
     * a second call would add the same rows again. Columns read: 0 the numeric id, 1 the customer
     * name, 3 a yyyy-MM-dd date for getdate(), 7 an amount and 6 an amount subtracted from it.
     */
    void loadRecentInvoices() {

        Cursor cursor = real.get10InvoiceItem();
        while (cursor.moveToNext()) {
            invoiceNumber.add( "#"+cursor.getInt(0));
            CustomerName.add(cursor.getString(1));
            REalDate.add(getdate(cursor.getString(3)));
            // Example: column 7 "100" and column 6 "15.5" give f = 84.5, stored as the currency, a
            // space and "84.50"; column 6 is not subtracted when it is empty or the text "null".
            float f=Float.parseFloat(cursor.getString(7));
            if(!cursor.getString(6).equals(""))
            {
                if(cursor!=null&&!cursor.getString(6).equals("null")){
                    float f1=Float.parseFloat(cursor.getString(6));
                    f-=f1;
                }
            }
            TotalAMount.add(Global.currency+" "+String.format("%.02f",f));
        }
        cursor.close();
    }



        /**
         * Turns "yyyy-MM-dd" into "dd Mon,yyyy" by splitting on '-': for example "YYYY-05-09"
         * gives "09 May,YYYY". A month outside 01 to 12 is kept as its digits, and input with
         * fewer than three parts throws ArrayIndexOutOfBoundsException.
         */
        public String getdate(String due_date)
    {
        String date=due_date.split("-")[2];
        String month=due_date.split("-")[1];
        switch (month)
        {
            case "01":
                month="Jan";
                break;
            case "02":
                month="Feb";
                break;
            case "03":
                month="Mar";
                break;
            case "04":
                month="Apr";
                break;
            case "05":
                month="May";
                break;
            case "06":
                month="Jun";
                break;
            case "07":
                month="Jul";
                break;
            case "08":
                month="Aug";
                break;
            case "09":
                month="Sep";
                break;
            case "10":
                month="Oct";
                break;
            case "11":
                month="Nov";
                break;
            case "12":
                month="Dec";
                break;
        }
        String year=due_date.split("-")[0];
        due_date=date+" "+month+","+year;
        return due_date;
    }


    /**
     * Adapter over the four parallel lists; its row count is the size of invoiceNumber, so the
     * other three lists must be at least as long.
     */
    class  Adabter extends BaseAdapter{
        int idref;

        @Override
        public int getCount() {
            return invoiceNumber.size();
        }

        @Override
        public Object getItem(int i) {
            // No item object or stable id is provided; the click handler reads the row's TextView
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            idref = i;
            // A new row is inflated on every call and the recycled view argument is not reused, so
            // each row drawn also opens a new DBHelper for its status lookup.
            View view1 = getLayoutInflater().inflate(R.layout.activity_invoiceworkingfirst, null);
            TextView invoice = view1.findViewById(R.id.invoiceOFReal);
            invoice.setText(invoiceNumber.get(i));
            TextView customer = view1.findViewById(R.id.NAmeOFUSER);
            customer.setText(CustomerName.get(i));
            TextView IDate = view1.findViewById(R.id.INVOICEDATE);

            TextView total = view1.findViewById(R.id.AmountOFINVOICE);
            total.setText(TotalAMount.get(i));


            IDate.setText(REalDate.get(i));
            // checkDue receives the displayed id, '#' prefix included.
            String s=new DBHelper(getApplicationContext()).checkDue(invoiceNumber.get(i));

            TextView paid=(TextView)view1.findViewById(R.id.paidunpaid);
            // Paid, Partial and Unpaid share the shape1 background and only Due Date uses shape2;
            // any other status leaves the badge as inflated. Matched statuses are padded with one
            // space on each side.
            if(s.equals("Paid"))
            {
                paid.setText(" "+s+" ");
                Log.e("Jaaa","jiiii");
                paid.setBackgroundResource(R.drawable.shape1);
            }
            else if(s.equals("Partial"))
            {
                paid.setText(" "+s+" ");
                Log.e("Jaaa","jiiii");
                paid.setBackgroundResource(R.drawable.shape1);
            }

            else if(s.equals("Unpaid"))
            {
                paid.setBackgroundResource(R.drawable.shape1);
                paid.setText(" "+s+" ");
            }
            else if(s.equals("Due Date"))
            {
                paid.setText(" "+s+" ");
                Log.e("Jaaa","jiiii");
                paid.setBackgroundResource(R.drawable.shape2);
            }
            return view1;
        }
    }



}
