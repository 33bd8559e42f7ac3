/*
 * Shows the payments recorded against one invoice and links to a screen for adding a payment and
 * back to the invoice screen it came from. onCreate takes the invoice id and a page tag from
 * whichever of two intent extras is present. The tag later picks which invoice activity the back
 * arrow and back key open, and it is forwarded to PaymentPage. loadPayments fills two parallel
 * lists, amounts and paid dates, which the inner adapter reads at the same index, so both lists
 * must stay equal in length.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PaymentWorking extends AppCompatActivity {
    /**
     * amount and paiddate below are parallel lists: entry i of each comes from the same cursor
     * row.
     */
    ListView LisviewOfpayment;
    ArrayList<String> amount=new ArrayList<>();
    ArrayList<String> paiddate=new ArrayList<>();
    String invoiceid;
    String page="";
    Button button;
    DBHelper real;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        real=new DBHelper(this);
        // "InvoiceID" is checked first, so if both extras are present it wins and page becomes
        // "realinvoice". With neither extra, page stays empty, and the back handlers open no
        // invoice screen.
        if(getIntent().getStringExtra("InvoiceID")!=null){
            invoiceid=getIntent().getStringExtra("InvoiceID");
            page="realinvoice";
        }
        else if(getIntent().getStringExtra("InvoiceIDD")!=null){
            invoiceid=getIntent().getStringExtra("InvoiceIDD");
            page="realinvoice1";
        }

        setContentView(R.layout.activity_payment_working);
        android.support.v7.app.ActionBar actionBar=getSupportActionBar();
        actionBar.hide();
        View view = findViewById(R.id.header1);
        LisviewOfpayment=(ListView)findViewById(R.id.LisviewOfpayment);
        final ImageView add = (ImageView) view.findViewById(R.id.adduser);
        add.setVisibility(View.INVISIBLE);
        ImageView arrow=(ImageView)view.findViewById(R.id.backarrow);
        Log.e("Invoiceidofpayment",invoiceid);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The helper is closed before leaving. RealInvoice gets the id under
               // "InvoiceIDforpay" with a marker extra, while RealInvoice1 gets it under
               // "InvoiceID" with a "#" prefix.
               if(page.equals("realinvoice")){
                   Intent intent=new Intent(getApplicationContext(),RealInvoice.class);
                   real.close();
                   intent.putExtra("InvoiceIDforpay",invoiceid);
                   intent.putExtra("paymentpageworking","bhai");
                   startActivity(intent);
               }
               else if(page.equals("realinvoice1")){
                   Intent intent=new Intent(getApplicationContext(),RealInvoice1.class);
                   real.close();
                   intent.putExtra("InvoiceID","#"+invoiceid);
                   startActivity(intent);
               }
            }
        });
        TextView tittle = (TextView) view.findViewById(R.id.ChangeName);
        tittle.setText("Payment");
        button=(Button)findViewById(R.id.paymentpages) ;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),PaymentPage.class);
                intent.putExtra("InvoiceID12",invoiceid);
                // The page tag travels on so PaymentPage knows which invoice screen this list was
                // opened from.
                intent.putExtra("page",page);
                startActivity(intent);

            }
        });
        // Loading must finish before the adapter is attached, because getCount reads the list
        // sizes.
        loadPayments();
        LisviewOfpayment.setAdapter(new Adabter());
    }
    /**
     * Column 1 of each payment row is the amount and column 2 the paid date. The lists are never
     * cleared, so a second call would append duplicate rows.
     */
    void loadPayments() {
        Cursor c = real.getPaymentDate(invoiceid);
        while (c.moveToNext()) {
            amount.add(c.getString(1));
            paiddate.add(c.getString(2));
        }
        c.close();
    }
    /**
     * Expects year-month-day text split by "-", so at least two dashes are needed. For example,
     * "YYYY-03-07" becomes "07 Mar,YYYY". A month outside "01" to "12" is kept as its raw digits.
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
        return date + " " + month + "," + year;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and then the same invoice screen as the back
        // arrow is started.
        super.onBackPressed();
        if(page.equals("realinvoice")){
            Intent intent=new Intent(getApplicationContext(),RealInvoice.class);
            real.close();
            intent.putExtra("InvoiceIDforpay",invoiceid);
            intent.putExtra("paymentpageworking","bhai");
            startActivity(intent);

        }
        else if(page.equals("realinvoice1")){
            Intent intent=new Intent(getApplicationContext(),RealInvoice1.class);
            real.close();
            intent.putExtra("InvoiceID","#"+invoiceid);
            startActivity(intent);
        }
    }
    /**
     * Each row inflates a fresh view rather than reusing the recycled one, and binds the amount
     * and formatted date at index i.
     */
    class Adabter extends BaseAdapter {

        @Override
        public int getCount() {
            return amount.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.activity_duelayout, null);
            TextView paid = (TextView) view.findViewById(R.id.amountofDuelayout);
            // The stored amount must be numeric text: "12.5" parses and is shown as "12.50".
            float v = Float.parseFloat(amount.get(i));
            paid.setText(String.format("%.02f", v));
            TextView date = (TextView) view.findViewById(R.id.DateOFDuelayout);
            date.setText(getdate(paiddate.get(i)));
            return view;
        }
    }
}
