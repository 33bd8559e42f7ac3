/*
 * Drives one invoice from draft to saved record and then out to mail or print. onCreate picks the
 * invoice number from intent extras or as the next free number, and locks editing for invoices
 * that are saved or opened for payment. It then works the stored subtotal through the discount,
 * shipping and tax percentages from the default preferences into on-screen text fields, which the
 * save handler later reads back and hands to DBHelper. The Send and Preview buttons run AsyncTasks
 * that build HTML from the database and preferences off the UI thread: into str1 for a JSON post
 * through makeRequest, and into str for a WebView print job. The back arrow, onBackPressed and
 * finish clear the helper data and return to Invoiceworking, and onDestroy does the same when the
 * screen is destroyed without finishing or rotating; only the first two also wipe the preferences.
 */
package com.calsato.u.CPP;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invoice screen for a single invoice. It loads the invoice's items, works out discount, shipping,
 * tax, total and due from percentages stored in the default shared preferences, and saves the
 * invoice through DBHelper. It can also mail an HTML copy (buildMailHtml into str1) or print one
 * (buildPrintHtml into str).
 */
public class RealInvoice extends AppCompatActivity {

    FloatingActionButton projects;
    /**
     * Subtotal and Total are more than display: the save handler reads their text and stores it,
     * so the formats onCreate chooses for them are also the stored formats.
     */
    TextView Subtotal, Discout, Total, paid;
    ListView listView;
    /**
     * One DBHelper for the whole screen, used by onCreate, the click handlers, the background HTML
     * builders and the lifecycle methods; several of them call close() on it when done.
     */
    DBHelper real;
    Button Send, Preview, payment;
    SharedPreferences.Editor editor;
    FloatingActionButton layers;
    /**
     * TOTALSHOW shows the amount still due (total minus paid), and its text is what the save
     * handler stores as the due figure.
     */
    TextView TOTALSHOW, rs;
    TextView customername;
    SharedPreferences sharedpreferences;
    /**
     * Days until due, 7 by default; a non-empty Duein preference replaces it, and it is passed
     * as-is to UpdateInvoice or invoiceadd.
     */
    String DueDay = "7";
    TextView taxvalue;
    int value = 0;
    /**
     * item, id, quality1, rate and amount are parallel lists that loadItemsFromInvoice() fills row
     * by row, so index i in each belongs to the same invoice item; Adabter reads them by that
     * index, and the save check uses id.size() to require at least one item.
     */
    ArrayList<String> item = new ArrayList<>();
    ArrayList<Integer> id = new ArrayList<>();
    ArrayList<String> Description = new ArrayList<>();
    ArrayList<String> rate = new ArrayList<>();
    ArrayList<String> quality1 = new ArrayList<>();
    ArrayList<String> amount = new ArrayList<>();
    /**
     * Fallbacks for the tax name and for the discount, shipping and tax percentages. They are kept
     * as text because onCreate parses them with Float.parseFloat after the preferences may have
     * replaced them.
     */
    String Vatname = "GST";
    String Dis = "0";
    String ship = "0";
    String vatpercetage = "0";
    LinearLayout listviewincrese;
    TextView Shippingcharge;
    TextView taxname;
    ImageView tax, AddImageView;
    TextView setTax;
    /**
     * Raw percentage strings that go to DBHelper on save. Each is assigned only when its
     * preference is non-empty, so otherwise it stays null instead of taking the "0" fallback that
     * the local copies use.
     */
    String TAXXX, DISCOUNTT, SHIPPING;
    View header;
    ProgressDialog progressDialog;
    /**
     * Mail HTML filled by buildMailHtml() and sent as html_content by the Send task; it is
     * reassigned on each build, not appended to.
     */
    String str1 = "";
    String htmlDocument;
    View chagecolor = null;
    static int totalHeight = 0;
    /**
     * Keeps the print WebView referenced from the moment it starts loading until onPageFinished
     * has started the print job and drops it.
     */
    private WebView myWebView;
    /**
     * Running amount in onCreate: it starts at DBHelper.getTotal(), loses the discount, gains
     * shipping, and is then the base the tax percentage is taken from.
     */
    float total1;
    /**
     * Invoice number as text, settled at the top of onCreate. It goes to other screens as an extra
     * and to DBHelper either as text or parsed to an int.
     */
    String invoiceid;
    ImageView add;
    LinearLayout ADDITEM,bottom_panel;
    LinearLayout CustomerAdd;
    static String KEY_ANIM = "TARGET_ANIM";
    static String Target_Translate = "Translate";
    static String Target_Alpha = "Alpha";
    static String Target_Scale = "Scale";
    static String Target_Rotate = "Rotate";
    String target_op;
    /**
     * Print HTML filled by buildPrintHtml(); the Preview task loads it into a WebView, and
     * saveHtmlFile() writes it to a file.
     */
    String str;
    TextView first, second, third, forth, fifth, sexth;
    ImageView showcustomer;
    /**
     * Static because the static makeRequest() writes the server reply here; the Send task reads it
     * straight after the call returns.
     */
    static String result = null;
    Button button;
    TextView idUser;



    /**
     * Order matters in onCreate. invoiceid must be settled before checkID and before any handler
     * that uses it can be clicked. The total chain must run after getTotal().
     * loadItemsFromInvoice() must fill the lists before setAdapter, because Adabter reads their
     * sizes and entries directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_invoice);
        getSupportActionBar().hide();
        header = findViewById(R.id.header2);
        real = new DBHelper(this);
        // str has no initializer of its own, so this is where it first becomes non-null; str1 is
        // reset too, leaving both HTML buffers empty until a builder runs.
        str1 = "";
        str = "";
        // Only the translate animation is kept in a variable; the payment button plays it on
        // click.
        final Animation animTranslate = AnimationUtils
                .loadAnimation(RealInvoice.this, R.anim.anim_translate);

        AnimationUtils.loadAnimation(RealInvoice.this,
                R.anim.anim_alpha);
        AnimationUtils.loadAnimation(RealInvoice.this,
                R.anim.anim_scale);
        AnimationUtils.loadAnimation(RealInvoice.this,
                R.anim.anim_rotate);
        target_op = Target_Translate;
        bottom_panel=(LinearLayout)findViewById(R.id.bottom_panel123);
        customername = (TextView) findViewById(R.id.customername);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Subtotal = (TextView) findViewById(R.id.subtotal);
        Total = (TextView) findViewById(R.id.tootal);
        paid = (TextView) findViewById(R.id.paid);
        Discout = (TextView) findViewById(R.id.Discout);
        AddImageView = (ImageView) findViewById(R.id.imageView4);
        showcustomer = (ImageView) findViewById(R.id.showcustomer);
        ADDITEM = (LinearLayout) findViewById(R.id.ADDITEM);
        TOTALSHOW = (TextView) findViewById(R.id.TOTALSHOW);
        CustomerAdd = (LinearLayout) findViewById(R.id.ADDCUSTOMER);
        Send = (Button) findViewById(R.id.Send);
        taxname = (TextView) findViewById(R.id.texname);
        // Starts as GST and is replaced further down by a non-empty TaxName preference; the update
        // branch of the save handler stores this label as shown.
        taxname.setText("GST");
        taxvalue = (TextView) findViewById(R.id.texvalue);
        Shippingcharge = (TextView) findViewById(R.id.Shippingcharge);
        first = (TextView) findViewById(R.id.rs1);
        second = (TextView) findViewById(R.id.rs2);
        third = (TextView) findViewById(R.id.rs3);
        forth = (TextView) findViewById(R.id.rs4);
        fifth = (TextView) findViewById(R.id.rs5);
        rs = (TextView) findViewById(R.id.rs);
        TextView six = (TextView) findViewById(R.id.rs6);

        // All seven currency labels show Global.currency, the same prefix loadItemsFromInvoice()
        // puts on each item rate and the HTML builders put on amounts.
        first.setText(Global.currency);
        second.setText(Global.currency);
        third.setText(Global.currency);
        forth.setText(Global.currency);
        fifth.setText(Global.currency);
        six.setText(Global.currency);
        rs.setText(Global.currency);
        setTax = (TextView) findViewById(R.id.setTax);
        tax = (ImageView) findViewById(R.id.Tax);
        // The save icon sits in the header2 include, so it is found through header rather than the
        // activity root.
        add = (ImageView) header.findViewById(R.id.adduser);


        // With no InvoiceIDforpay extra this is a new draft. Its number is one more than
        // getInvoiceNumber() returns (41 gives "42"), and the bottom panel stays hidden until the
        // save handler shows it.
        if (getIntent().getStringExtra("InvoiceIDforpay") == null) {
            int i = real.getInvoiceNumber() + 1;
            invoiceid = i + "";
            bottom_panel.setVisibility(View.INVISIBLE);
        }else if(getIntent().getStringExtra("InvoiceIDforpay")!=null){
            Log.e("kali","else ke under");
            // An InvoiceIDforpay extra opens that existing invoice and shows the bottom panel from
            // the start.
            invoiceid = getIntent().getStringExtra("InvoiceIDforpay");
            bottom_panel.setVisibility(View.VISIBLE);

        }else {
            invoiceid = getIntent().getStringExtra("invoiceID");
        }

        // Any non-null paymentpageworking value opens the invoice read-only: adding items,
        // changing the customer and both tax controls are disabled, and the save icon is hidden.
        // The number comes from InvoiceIDforpay; the delete handler below always sends these two
        // extras together.
        if (getIntent().getStringExtra("paymentpageworking") != null) {
            Log.e("AAaaaaaaa","aaaaaaaaaa");
            invoiceid = getIntent().getStringExtra("InvoiceIDforpay");
            ADDITEM.setEnabled(false);
            CustomerAdd.setEnabled(false);
            tax.setEnabled(false);
            setTax.setClickable(false);
            add.setVisibility(View.INVISIBLE);
            bottom_panel.setVisibility(View.VISIBLE);
        }
        // invoiceid must parse as an int here and in loadItemsFromInvoice(), buildMailHtml() and
        // buildPrintHtml(); otherwise parseInt throws NumberFormatException. An id that already
        // exists in the database locks item and customer editing.
        if (real.checkID(Integer.parseInt(invoiceid))) {
            ADDITEM.setEnabled(false);
            CustomerAdd.setEnabled(false);
        }
        // setTax and the tax icon below both open the Tax screen with this invoice number. This
        // screen reads the tax settings from preferences only in onCreate and in the save handler.
        setTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Tax.class);
                intent.putExtra("InvoiceID", invoiceid);
                startActivity(intent);
            }
        });
        // Send posts the mail HTML to the mail service. The whole exchange runs in doInBackground:
        // network check, buildMailHtml(), JSON assembly, makeRequest(), then parsing the reply.
        // Each toast and dialog is pushed back with runOnUiThread because views cannot be touched
        // from the worker thread.
        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AsyncTask<Void,Void,String>() {

                    // Each click makes a new task with its own dialog, shown in onPreExecute on
                    // the UI thread before the worker starts.
                    ProgressDialog pdia;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pdia = new ProgressDialog(RealInvoice.this);
                        pdia.setMessage("Loading...");
                        pdia.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        // Only checks that an active network exists. If the post then fails inside
                        // makeRequest, result stays empty, parsing it throws, and the user sees
                        // "Mail Not Sent".
                        boolean netRechable = isNetworkConnected();
                        if(netRechable) {

                            // Must run before the JSON is built, since html_content is read from
                            // str1, which this call fills.
                            buildMailHtml();
                            JSONObject jsonObject = new JSONObject();

                            try {
                                // The email preference holds the client's address, the same key
                                // CustomerAdd passes on as Email, so it becomes to_email.
                                String email = sharedpreferences.getString("email", "");
                                DBHelper companyDb = new DBHelper(getApplicationContext());
                                Cursor cursor = companyDb.getCompanyData();


                                String companyname = "";
                                // Keeps the name from the last company row; with no rows it stays
                                // empty.
                                while (cursor.moveToNext()) {
                                    companyname = cursor.getString(1);
                                }
                                cursor.close();
                                companyDb.close();

                                jsonObject.put("name", companyname);

                                // The mailed label adds 1000 to the number: invoice 42 is sent as
                                // "Invoice #1042", while the HTML body shows the plain 42.
                                int i = Integer.parseInt(invoiceid);
                                int i1 = i + 1000;
                                jsonObject.put("invoice_id", "Invoice #" + i1);

                                // from_email is column 3 of the first row of getCompanyData().
                                // With no row, getString throws; the catch below prints it, and
                                // the request still goes out with whatever fields were put so far.
                                Cursor c = real.getCompanyData();
                                c.moveToNext();

                                jsonObject.put("from_email", c.getString(3));
                                c.close();
                                jsonObject.put("to_email", email);
                                jsonObject.put("html_content", str1);

                                Log.e("dataofworking", jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String json = jsonObject.toString();

                            try {
                                // makeRequest leaves the reply in the static result. It must be a
                                // JSON object with a boolean "status". A malformed or missing
                                // reply lands in the JSONException branch and shows "Mail Not Sent".
                                makeRequest("", json);

                                JSONObject jsonObject1 = new JSONObject(result);
                                boolean s1 = (Boolean) jsonObject1.get("status");

                                // A true status shows "Mail Sent" and false shows "Mail Not Sent";
                                // onPostExecute dismisses the dialog again in every case.
                                if (s1) {
                                    pdia.dismiss();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(RealInvoice.this, "Mail Sent", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(RealInvoice.this, "Mail Not Sent", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RealInvoice.this, "Mail Not Sent", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        }else {
                            pdia.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RealInvoice.this);
                                    builder.setMessage("Internet not available").setCancelable(
                                            false).setNegativeButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Email");
                                    alert.show();

                                }
                            });
                        }
                        // The task has no result; onPostExecute needs the callback only to dismiss
                        // the dialog.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        pdia.dismiss();
                    }
                }.execute();
        }
        });
        // Same target as setTax: the Tax screen for this invoice number.
        tax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Tax.class);
                intent.putExtra("InvoiceID", invoiceid);
                startActivity(intent);
            }
        });
        payment = (Button) findViewById(R.id.payment);
        // Plays the translate animation on the button and opens PaymentWorking for this invoice.
        // The paid amount shown here is read from the database only in onCreate.
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target_op = Target_Translate;
                v.startAnimation(animTranslate);
                Intent intent = new Intent(getApplicationContext(), PaymentWorking.class);
                intent.putExtra("InvoiceID", invoiceid);
                startActivity(intent);
            }
        });
        listviewincrese = (LinearLayout) findViewById(R.id.listviewincrese);
        Preview = (Button) findViewById(R.id.Preview);
        // Preview prints rather than shows. The worker builds the print HTML, a WebView on the UI
        // thread loads it, and when loading ends the page goes to the system print dialog.
        Preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new AsyncTask<Void,Void,String>() {

                    ProgressDialog pdia;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pdia = new ProgressDialog(RealInvoice.this);
                        pdia.setMessage("Loading...");
                        pdia.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {

                        // Fills str, which the runnable below reads, so it must finish before the
                        // runnable is posted.
                        buildPrintHtml();

                        // A WebView must be created and loaded on the UI thread, so only the HTML
                        // building (buildPrintHtml) stays in the background.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Created with the application context and never attached to a
                                // layout; it only renders the page for printing.
                                WebView webView = new WebView(getApplicationContext());
                                webView.setWebViewClient(new WebViewClient() {
                                    // Returning false keeps any navigation inside this WebView
                                    // instead of handing it to another app.
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        return false;
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        createWebPrintJob(view);
                                        myWebView = null;
                                    }
                                });
                                // No base URL is needed: the logo is inlined as a data URI and
                                // every style is inline.
                                webView.loadDataWithBaseURL(null, str, "text/HTML", "UTF-8", null);
                                myWebView = webView;
                            }
                        });
                        // Loading continues on the UI thread after this returns, so onPostExecute
                        // can dismiss the dialog before the print dialog appears.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        pdia.dismiss();
                    }
                }.execute();

            }
        });

        // Subtotal for this screen as computed by DBHelper.getTotal(); each amount below is
        // derived from it.
        total1 = real.getTotal();

        real.close();

        Log.e("Totalfor check", total1 + "");


        // The saved subtotal is read back from this TextView, so it is stored as Float.toString
        // output (e.g. "180.0"). Total and due are stored with two decimals and a point, whatever
        // the device's locale, so that they parse back.
        Subtotal.setText(total1 + "");


        editor = sharedpreferences.edit();
        // Each setting replaces its fallback only when the stored string is non-empty, so a
        // missing or empty key keeps GST, 0 or 7.
        if (!sharedpreferences.getString("TaxName", "").equals("")) {
            Vatname = sharedpreferences.getString("TaxName", "");
            taxname.setText(Vatname);
        }
        if (!sharedpreferences.getString("TaxPercentage", "").equals("")) {
            vatpercetage = sharedpreferences.getString("TaxPercentage", "");
            TAXXX = vatpercetage;
        }

        if (!sharedpreferences.getString("discount", "").equals("")) {
            Dis = sharedpreferences.getString("discount", "");
            DISCOUNTT = Dis;
        }


        if (!sharedpreferences.getString("shipping", "").equals("")) {
            ship = sharedpreferences.getString("shipping", "");
            SHIPPING = ship;
        }

        if (!sharedpreferences.getString("Duein", "").equals("")) {
            DueDay = sharedpreferences.getString("Duein", "");
        }

        // An unparsable discount counts as 0 percent; the placeholder text set in the catch is
        // overwritten a few lines down by the formatted amount.
        float d;
        try {
            d = Float.parseFloat(Dis);
        } catch (Exception a) {
            a.printStackTrace();
            d = 0;
            Discout.setText("0.0 ");
        }

        Log.e("Bhai dis he1", Dis);
        Log.e("Total is", total1 + "");
        // A percent of the subtotal: a subtotal of 200 with discount "10" gives 20.00 off, leaving
        // 180.
        d = (total1 * d) / 100;
        Log.e("Discount is ", d + "");
        // Discount, shipping, tax and paid are formatted in the device locale and may show a
        // comma; only Total and TOTALSHOW are pinned to Locale.US.
        Discout.setText(String.format("%.02f", d));
        total1 = total1 - d;
        Log.e("After Discount Subtotal", total1 + "");
        float sh;
        // Same rule as the discount: text that will not parse means 0 percent shipping.
        try {
            Log.e("Shiiping", ship + "");
            sh = Float.parseFloat(ship);

        } catch (Exception a) {
            a.printStackTrace();
            sh = 0;
            Shippingcharge.setText("0.0 ");
        }

        // Shipping is a percent of the amount after discount, not of the subtotal: 5 on 180 adds
        // 9.00, giving 189.
        sh = (total1 * sh) / 100;
        Shippingcharge.setText(String.format("%.02f", sh));
        total1 = total1 + sh;

        float t;
        try {
            // An unparsable tax percentage counts as 0.
            t = Float.parseFloat(vatpercetage);
        } catch (Exception a) {
            t = 0;
            taxvalue.setText("0.0 ");
        }
        try {
            // A label that is only "%" is shown as "GST %"; any other label is kept as it is.
            if (taxname.getText().toString().trim().equals("%")) {
                Log.e("JJJJJJ", taxname.getText().toString());


                taxname.setText("GST %");
            } else {
                Log.e("kkkkkk", taxname.getText().toString());

            }
        } catch (Exception a) {
            taxname.setText("GST %");
        }


        // Tax comes last, on the amount after discount and shipping: 18 on 189 gives 34.02.
        float realtotal = (total1 * t) / 100;

        taxvalue.setText(String.format("%.02f", realtotal));


        View header = findViewById(R.id.header2);
        TextView ChangeName = (TextView) findViewById(R.id.ChangeName);
        ChangeName.setText("Invoice");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        // The back arrow resets the draft: it wipes the preferences, clears the helper data
        // through removeinvoiceHepler(), closes real and starts Invoiceworking.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // clear() empties the whole default preferences file, so the client details, tax
                // name, percentages and due days all reset for the next invoice.
                editor.clear();
                editor.commit();
                real.removeinvoiceHepler();
                real.close();
                Intent intent = new Intent(getApplicationContext(), Invoiceworking.class);
                startActivity(intent);
            }
        });

        Log.e("RalInvoice", invoiceid + "");

        // Total is the taxed amount: 189 + 34.02 = 223.02, written with a point.
        realtotal = total1 + realtotal;
        Total.setText(String.format(Locale.US, "%.02f", realtotal));
        // Paid amount for this invoice from DBHelper.getPaidAmount(), looked up by the number as
        // text.
        float paidd = real.getPaidAmount(invoiceid);

        // Due is total minus paid: 223.02 - 100 gives 123.02. A paid amount above the total gives
        // a negative due.
        float due = realtotal - paidd;
        // The comparison is true for both zeros, and assigning 0 turns a negative zero into
        // positive zero, so the due prints as 0.00 rather than -0.00.
        if (due == -0.0) {
            due = 0;
        }

        TOTALSHOW.setText(String.format(Locale.US, "%.02f", due));
        paid.setText(String.format("%.02f", paidd));

        // Save: after the customer and item check it takes the customer cursor and either updates
        // the invoice row or inserts it, then shows the bottom panel, hides the save icon and
        // scrolls down. If the customer cursor is null or empty, nothing is saved and no message
        // appears.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Saving needs a customer, meaning the name is no longer the "Add Customer"
                // placeholder, and at least one item loaded by loadItemsFromInvoice().
                if (customername.getText().equals("Add Customer") || id.size() <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            RealInvoice.this);
                    builder.setMessage("Customer and at least one item must be added?").setCancelable(
                            false).setNegativeButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Invoice");
                    alert.show();

                } else {


                    // Columns 1 and 0 of the first row become the two customer arguments of both
                    // DBHelper calls.
                    Cursor dataofcustomer = real.getLastCustomerData();
                    int in = Integer.parseInt(invoiceid);
                    if (dataofcustomer != null && dataofcustomer.moveToFirst()) {


                        // Preferences are read again here, into locals that hide the same-named
                        // fields; TAXXX, DISCOUNTT, SHIPPING and DueDay are refreshed too, while
                        // the amounts passed below are the texts computed in onCreate.
                        String Vatname = "GST";
                        String vatpercetage = "0";
                        String discount = "0";
                        String shipping = "0";
                        if (!sharedpreferences.getString("TaxName", "").equals("")) {
                            Vatname = sharedpreferences.getString("TaxName", "");

                        }
                        if (!sharedpreferences.getString("TaxPercentage", "").equals("")) {
                            sharedpreferences.getString("TaxPercentage", "");
                            vatpercetage = sharedpreferences.getString("TaxPercentage", "");
                            TAXXX = vatpercetage;
                        }
                        if (!sharedpreferences.getString("discount", "").equals("")) {
                            discount = sharedpreferences.getString("discount", "");

                            DISCOUNTT = discount;
                        }
                        if (!sharedpreferences.getString("shipping", "").equals("")) {
                            shipping = sharedpreferences.getString("shipping", "");
                            SHIPPING = shipping;
                        }
                        if (!sharedpreferences.getString("Duein", "").equals("")) {
                            DueDay = sharedpreferences.getString("Duein", "");

                        }
                        Log.e("ALl valuyes", Vatname + "per" + vatpercetage + "dis" + discount + "sh" + shipping);

                        boolean b = real.checkID(in);
                        // A number checkID already knows updates its row; a new one is inserted.
                        // The update stores the on-screen tax label, while the insert stores
                        // Vatname from the preferences.
                        if (b) {
                            Log.e("Maa chod di ", "Gaaaliiii");
                            //update
                            real.UpdateInvoice(in + "", dataofcustomer.getString(1), dataofcustomer.getString(0), "", DueDay, Subtotal.getText().toString(), DISCOUNTT, SHIPPING, TAXXX, Total.getText().toString(), TOTALSHOW.getText().toString(), taxname.getText().toString(), "");
                        } else {
                            //insert data
                            ADDITEM.setEnabled(false);
                            // A first insert locks the same controls that onCreate locks for a
                            // known number, plus both tax controls.
                            CustomerAdd.setEnabled(false);
                            tax.setEnabled(false);
                            setTax.setClickable(false);
                            // invoiceadd takes the percentages in the order tax, shipping,
                            // discount, while UpdateInvoice above takes discount, shipping, tax,
                            // so the two argument lists cannot be swapped.
                            real.invoiceadd(in, dataofcustomer.getString(1), dataofcustomer.getString(0), "", DueDay, Subtotal.getText().toString() + "", "", Total.getText().toString() + "", TOTALSHOW.getText().toString() + "", TAXXX, SHIPPING, DISCOUNTT, Vatname);
                        }
                        real.addRealTableData();


// The saved invoice shows the bottom panel and loses the save icon, and the scroll view jumps to
// its end.
bottom_panel.setVisibility(View.VISIBLE);
                        add.setVisibility(View.INVISIBLE);
                        ScrollView mScrollView = (ScrollView) findViewById(R.id.scrolll);

                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);


                    }
                }
            }
        });
        // Opens InvoiceItemadd with the number under the key invoiceiddd, not InvoiceID.
        ADDITEM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), InvoiceItemadd.class);
                intent.putExtra("invoiceiddd", invoiceid);
                startActivity(intent);

            }
        });
        // A BillTo preference means a customer was chosen. Its name replaces the "Add Customer"
        // placeholder that the save check tests for, and the add icon gives way to the show icon.
        if (sharedpreferences.contains("BillTo")) {
            editor = sharedpreferences.edit();

            String Bill1 = sharedpreferences.getString("BillTo", "");

            customername.setText(Bill1);
            AddImageView.setVisibility(View.INVISIBLE);
            showcustomer.setVisibility(View.VISIBLE);
        } else {
            customername.setText("Add Customer");
            AddImageView.setVisibility(View.VISIBLE);
            showcustomer.setVisibility(View.INVISIBLE);

        }

        // Opens the Invoice screen. While showcustomer is enabled, the stored client name, email,
        // phone and address go along as extras; otherwise it opens with none.
        CustomerAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                editor = sharedpreferences.edit();
                String Bill = sharedpreferences.getString("BillTo", "");
                String email = sharedpreferences.getString("email", "");
                String phonenumber = sharedpreferences.getString("phonenumber", "");
                String address = sharedpreferences.getString("Addressofcilent", "");

                Intent i = new Intent(getApplicationContext(), Invoice.class);
                if (showcustomer.isEnabled()) {
                    i.putExtra("CustomerName", Bill);
                    i.putExtra("Email", email);
                    i.putExtra("Phone", phonenumber);
                    i.putExtra("Address", address);
                    startActivity(i);
                } else {

                    startActivity(i);
                }
            }
        });
        listView = (ListView) findViewById(R.id.ListviewOFInvoiceWork);
        // A long press deletes by matching the row's quantity, item and rate text, not its id.
        // Rate text includes the currency prefix that loadItemsFromInvoice() adds.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int index, long arg3) {
                final View v1 = v;
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        RealInvoice.this);
                builder.setMessage("Do you want to delete this Item ?").setCancelable(
                        false).setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Reads the long-pressed row's own views, captured as v1, so the
                                // texts are exactly what Adabter put there.
                                TextView quantity = (TextView) v1.findViewById(R.id.quantity);
                                TextView Item = (TextView) v1.findViewById(R.id.Item);
                                TextView Rate = (TextView) v1.findViewById(R.id.Rate);
                                real.deleteHelper(quantity.getText().toString(), Item.getText().toString(), Rate.getText().toString());
                                // A draft restarts on the new-invoice path in onCreate. A saved
                                // invoice comes back as itself, locked as its save left it.
                                Intent intent = new Intent(getApplicationContext(), RealInvoice.class);
                                if (real.checkID(Integer.parseInt(invoiceid))) {
                                    intent.putExtra("InvoiceIDforpay", invoiceid);
                                    intent.putExtra("paymentpageworking", "bhai");
                                }
                                startActivity(intent);
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Delete item");
                alert.show();
                return true;
            }
        });
        // Must come before setAdapter: the adapter holds no data of its own and reads the lists
        // filled here.
        loadItemsFromInvoice();
        Adabter adabter = new Adabter();
       listView.setAdapter(adabter);

    }

    /**
     * Appends the invoice's items to the parallel lists and sizes the list view to fit them. It
     * never clears the lists, so it relies on running once per screen, from onCreate. With a null
     * invoiceid it does nothing.
     */
    void loadItemsFromInvoice() {
        if (invoiceid != null) {
            int inv = Integer.parseInt(invoiceid);

            // For each row, columns 0 to 4 become id, item, quantity, rate and amount.
            Cursor UserData = real.getInvoiceItem(inv);
            while (UserData.moveToNext()) {
                id.add(UserData.getInt(0));
                item.add(UserData.getString(1));
                quality1.add(UserData.getString(2));
                // The rate is kept with the currency and a space in front (currency + " 50"), and
                // the long-press delete passes that text to deleteHelper unchanged.
                rate.add(Global.currency+" "+UserData.getString(3));
                amount.add(UserData.getString(4));
            }
            UserData.close();
            int sizework =id.size();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Fixes the list height at 60dp per row: three rows at a density of 2.0 give 3 × 120 =
            // 360 pixels, and zero rows give height 0.
            params.height = (int) (sizework * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Row adapter over the parallel lists. getCount follows item.size(), while getItem and
     * getItemId return null and 0, so code that needs a row's data reads its views, as the
     * long-press delete does.
     */
    class Adabter extends BaseAdapter {

        int idref;

        @Override
        public int getCount() {
            return item.size();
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
            idref = i;
            // A new row view is inflated on every call, and the recycled view argument is not
            // reused.
            View view1 = getLayoutInflater().inflate(R.layout.activity_invoice_add, null);

            TextView quantity = (TextView) view1.findViewById(R.id.quantity);
            quantity.setText(quality1.get(i));
            TextView ite = (TextView) view1.findViewById(R.id.Item);
            ite.setText(item.get(i));
            TextView rate1 = (TextView) view1.findViewById(R.id.Rate);
            // The database id goes into the idnew view, next to the quantity, item and rate texts.
            TextView id1 = (TextView) view1.findViewById(R.id.idnew);
            id1.setText((id.get(i)) + "");

            rate1.setText(rate.get(i));

            return view1;
        }
    }

    /**
     * Opens a mail chooser addressed to the email preference, with the number as the subject, a
     * signature holding the first company name, and the saved HTML file attached. Any exception in
     * the method is caught and ignored, so a failure shows nothing.
     */
    void sendMail() {
        try {

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/html");
            Cursor cursor = real.getCompanyData();
            String companyname = "";
            if (cursor.moveToNext()) {
                companyname = cursor.getString(1);
            }
            editor = sharedpreferences.edit();
            final String email = sharedpreferences.getString("email", "");

            String path12 = Environment.getExternalStorageDirectory().getPath();
            // Points at Invoice#<number>.html in the external storage root, the same name
            // saveHtmlFile() writes.
            Uri path = Uri.fromFile(new File(path12, "Invoice#" + invoiceid + ".html"));

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Invoice #" + invoiceid);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Thanks & Regards \n" + companyname);
            emailIntent.putExtra(Intent.EXTRA_STREAM, path);

            startActivity(Intent.createChooser(emailIntent, "Send email..."));

        } catch (Exception ex) {

        }


    }

    /**
     * An active network of any kind counts as connected; with none, getActiveNetworkInfo() returns
     * null.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Writes the print HTML in str, not the mail HTML, to Invoice#<number>.html in the external
     * storage root, replacing any earlier file. Failures to open or write are printed and
     * otherwise ignored.
     */
    private void saveHtmlFile() {
        String path = Environment.getExternalStorageDirectory().getPath();

        String fileName = "Invoice#" + invoiceid;
        fileName += ".html";

        File file = new File(path, fileName);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] data = str.getBytes();
            out.write(data);
            out.close();

            Log.e("babu", "File Save : " + file.getPath());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Posts the JSON body to the mail service and stores the response in result.
    public static String makeRequest(String uri, String json) throws JSONException {
        // Blocking POST, so it must run off the main thread, as the Send task does. It sends the
        // JSON as a UTF-8 body and reads the whole reply, which is stored in result and also
        // returned.
        Log.e("Json is", json);
        HttpURLConnection urlConnection = null;
        // A request that fails leaves this empty reply, not the last one; the caller then shows
        // "Mail Not Sent".
        result = "";

        try {

            // The mail service URL is the system property cpp.mail.url, this address by default.
            urlConnection = (HttpURLConnection) new URL(System.getProperty("cpp.mail.url", "https://billing.example/cpp/index.php?user=flogin")
            ).openConnection();

            // setDoOutput(true) is what lets the request carry a body.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();

            OutputStream outputStream = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(json);

            Log.e("Data ", "Write Data");
            // Closing the writer flushes the body; the reply is read only after that.
            writer.close();
            outputStream.close();

            // For an error HTTP status getInputStream() throws IOException, so result stays empty.
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream(),
                            "UTF-8"));

            String line = null;

            StringBuilder sb = new StringBuilder();

            // readLine drops line breaks, so a reply spread over several lines is joined into one;
            // JSON parses the same either way.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            bufferedReader.close();

            result = sb.toString();

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        Log.e("Result", result);

        return result;
    }


    /**
     * finish clears the invoice helper data and opens Invoiceworking after the superclass call.
     * Exceptions there are only printed.
     */
    @Override
    public void finish() {
        super.finish();
        try{

            // real is closed here. onDestroy skips its own cleanup when isFinishing() is true, so
            // this method alone cleans up a finished screen.
            real.removeinvoiceHepler();
            real.close();
            Intent intent = new Intent(getApplicationContext(), Invoiceworking.class);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns a dash-separated year-month-day string with a two-digit month into the day, a short
     * month name, a comma and the year; month 03 becomes Mar, and the year follows the comma with
     * no space. Fewer than three parts makes the indexing throw, and null throws as well.
     */
    public String getdate(String due_date) {

        String date=due_date.split("-")[2];
        String month=due_date.split("-")[1];
        // A month text outside 01 to 12 passes through unchanged.
        switch(month){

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

        String fulldate=date+" "+month+","+year;

        return fulldate;
    }

    // Builds the HTML invoice sent by e-mail into str1.
    public void buildMailHtml() {

        // Runs on the Send worker. It reads the invoice row, recomputes discount, shipping and tax
        // from the percentages stored in that row rather than from the preferences, takes the
        // client details from the preferences and the company details from getSettingdate(), then
        // concatenates the HTML with one table row per item.
        int invo = Integer.parseInt(invoiceid);

        Cursor c = real.getInfoData(invo);

        Cursor itemdata = real.getInvoiceItem(invo);

        Cursor companydata = real.getSettingdate();

        // Invoice row columns used below: 3 and 4 are the invoice and due dates given to
        // getdate(), 5 is the subtotal, 9, 10 and 11 are the tax, shipping and discount
        // percentages, and 6, 7 and 8 feed the paid and due figures.
        Cursor InvoiceDate = real.getALLInvoiceItem(invoiceid);
        String currentdate=null;
        String Duedate=null;
        float totalamount=0,totalamount1=0;
        float shipfull=0;
        float discountfull=0;
        float six=0;
        float eight=0;
        float taxtotal=0;
        // Only the first matching row is used; with none, both dates stay null and every amount
        // stays 0.
        if(InvoiceDate.moveToNext()){

            if(!InvoiceDate.getString(4).equals("") && InvoiceDate.getString(4)!=null){
                Duedate=InvoiceDate.getString(4);

            }
            currentdate=InvoiceDate.getString(3);
            Log.e("AA ggya marne",InvoiceDate.getString(5));
            if(InvoiceDate.getString(5)!=null){
                if(!InvoiceDate.getString(5).equals("")){
                    totalamount=Float.parseFloat(InvoiceDate.getString(5));
                    // Keeps the subtotal before any adjustment for the SubTotal cell; totalamount
                    // goes on to become the grand total.
                    totalamount1=totalamount;
                }else{
                    totalamount=0;
                    totalamount1=0;
                }
            }else{
                totalamount=0;
                totalamount1=0;
            }

            float discountper;
            if(InvoiceDate.getString(11) != null){
                if(!InvoiceDate.getString(11).equals("")){
                    discountper=Float.parseFloat(InvoiceDate.getString(11));

                }else{
                    discountper=0;
                }
            }else{
                discountper=0;
            }

            float shipper;

            if(InvoiceDate.getString(10) != null){
                if(!InvoiceDate.getString(10).equals("")){
                    shipper=Float.parseFloat(InvoiceDate.getString(10));

                }else{
                    shipper=0;
                }
            }else{
                shipper=0;
            }

            // For a stored subtotal of 200 with discount 10, shipping 5 and tax 18, this gives
            // discount 20.00, shipping 9.00, tax 34.02 and total 223.02, the same figures onCreate
            // shows for the same percentages.
            discountfull=(totalamount*discountper)/100;
            totalamount=totalamount-discountfull;
            shipfull=(totalamount*shipper)/100;
            totalamount=totalamount+shipfull;

            String seven=InvoiceDate.getString(7);
            String s1=InvoiceDate.getString(6);

            if(InvoiceDate.getString(9) != null){
                if(!InvoiceDate.getString(9).equals("")){
                    taxtotal=Float.parseFloat(InvoiceDate.getString(9));

                }else{
                    taxtotal=0;
                }
            }else{
                taxtotal=0;
            }

            taxtotal=(totalamount*taxtotal)/100;
            totalamount=totalamount+taxtotal;



            // With column 6 set, it is the paid figure and due is column 7 minus it (223.02 and
            // 100 give 123.02). With column 6 empty, paid shows 0 and due is column 8 as stored.
            if(!(s1.equals(""))){
                six=Float.parseFloat(InvoiceDate.getString(6));
                float f1=Float.parseFloat(seven);
                eight=f1-six;

            }else{
                eight=Float.parseFloat(InvoiceDate.getString(8));
                six=0;
            }
        }



        InvoiceDate.close();
        if (c.moveToNext()) {



        }
        c.close();


        String image=null;
        // The logo file name is column 7 of the first settings row, looked up in a folder under
        // external storage.
        if(companydata.moveToNext()){

            String path=companydata.getString(7);
            if(!path.equals("")&&!path.isEmpty()&& path!=null) {

                Bitmap myBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", path).getPath());

                // A logo file that is missing or unreadable decodes to null and is left out.
                if (myBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();         // Convert to byte array
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    // Base64.DEFAULT breaks the output into lines.
                    String imgageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    // The logo is embedded as a data URI so that the HTML carries its own image
                    // and needs no file access wherever it is opened.
                    image="data:image/png;base64," + imgageBase64;
                }
            }
        }


        // Reassigned, not appended, so each send starts from an empty document; the company name
        // is column 1 of the settings row.
        str1 = "<html>\n" +
                "<head></head>\n" +
                "<style>\n" +
                "    body{\n" +
                "\tfont-family: Helvetica Neue, Helvetica, Helvetica, Arial, sans-serif;\n" +
                "    font-size: 14px;\n" +
                "\tline-height: 18px;\n" +
                "    color: #555;\n" +
                "\t}\n" +
                "    \n" +
                "</style>\n" +
                "<body>\n" +
                "     <div> \n" +
                "\t\t <table  width=\"100%\" style=\"border-collapse: collapse;border-bottom: 0px\"> \n" +
                "\t\t\t<tr>\n" +
                "\t\t\t\t<td width=\"100%\" style=\"background: #000; border-radius: 1px; color: #FFF; padding: 8px 0;font: bold 100% sans-serif; letter-spacing: 8px; text-align: center; text-transform: uppercase;\">\n" +
                "           \t\t<h4>Invoice</h4>\n" +
                "            </td>\n" +
                "\t\t\t</tr>\n" +
                "        </table>\n" +
                "        <table width=\"100%\" style=\"border-top: 0px;border-bottom: 0px;border-collapse: collapse;margin-top:20px;\"> \n" +
                "    \t<tr>\n" +
                "    \t<td width=\"45%\" style=\"padding-left:5px;\" valign=\"top\">\n" +
                "    \t<table width=\"50%\">\n" +
                "         <tr>\n" +
                "         <td>\n"
                +"<p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Business/Company</b></p>\n" +
                "            <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+ companydata.getString(1) +"</p>\n"  ;

        // Client details come from the same four preference keys that CustomerAdd passes on, not
        // from the customer cursor.
        editor = sharedpreferences.edit();
        String Bill = sharedpreferences.getString("BillTo", "");
        String email = sharedpreferences.getString("email", "");
        String phonenumber = sharedpreferences.getString("phonenumber", "");
        String Addressofcilent = sharedpreferences.getString("Addressofcilent", "");

        // Columns 2 and 3 are written as a pair, and only when column 3 is non-empty; column 4
        // gets its own check below.
        if((companydata.getString(3) != null)&&!(companydata.getString(3).equals(""))){


            str1+="<p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+companydata.getString(2)+"</p>\n" +
                    "<p style=\"margin: 0 0 3px;word-wrap: break-word;\">" + companydata.getString(3) + "</p>\n" ;
        }

        if(companydata.getString(4) != null &&!(companydata.getString(4).equals(""))){
            str1+=  "<p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+ companydata.getString(4) +"</p>\n" ;

        }
        companydata.close();

        str1 +=  "         </td>\n" +
                "         </tr> \n" +
                "            </table>\n" +
                "         </td>\n" +
                "          <td width=\"20%\" valign=\"top\">\n" +
                "            \t&nbsp;\n" +
                "            </td>\n" +
                "           <td width=\"35%\" valign=\"top\">\n";


        String id = real.getCustomerID(invoiceid);
        real.getCustomerDate(id).moveToNext();
        // The logo goes into the right-hand header cell only when it decoded; otherwise the cell
        // stays empty.
        if(image!=null ){

            str1+= "            \t <img align=\"right\" style=\"width: 200px; height: 100px;float: right;\" alt=\"\" src=\""+image+"\">\n";
        }
        str1+=  "            </td> \n" +
                "          </tr>\n" +
                "         </table>\n" +
                "         \n" +
                "         <table width=\"100%\" style=\"border-top: 0px;border-bottom: 0px;border-collapse: collapse;margin-top:20px;\"> \n" +
                "    \t<tr>\n" +
                "    \t<td width=\"45%\" style=\"padding-left:5px;\" valign=\"top\">\n" +
                "    \t<table width=\"50%\">\n" +
                "         <tr>\n" +
                "         <td>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Client Details</b></p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+Bill+"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+email+"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+phonenumber+"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+Addressofcilent+"</p>\n" +
                "         </td>\n" +
                "         </tr> \n" +
                "            </table>\n" +
                "         </td>\n" +
                "          <td width=\"20%\" valign=\"top\">\n" +
                "            \t&nbsp;\n" +
                "            </td>\n" +
                "           <td width=\"35%\" valign=\"top\" style=\"float:right\">\n" +
                "            \t<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" >\n" +
                "                    \t\t    \t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px; position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice #</span></th>\n" +
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+invoiceid+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice Date</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+getdate(currentdate)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Date</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\"></span><span>"+getdate(Duedate)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "              </table>\n" +
                "            </td> \n" +
                "          </tr>\n" +
                "         </table>\n" +
                "         \n" +
                "       <table width=\"100%\" style=\"margin-top:20px;\">\n" +
                "        \t <tr>\n" +
                "\t\t\t     <th width=\"3%\" style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 4px; position: relative; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>No</span></th>\n" +
                "\t\t\t     <th width=\"52%\" style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 4px; position: relative; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Product</span></th>\n" +
                "\t\t\t     <th width=\"15%\" style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 4px; position: relative; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Qty</span></th>\n" +
                "\t\t\t     <th width=\"15%\" style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 4px; position: relative; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Rate</span></th>\n" +
                "\t\t\t     <th width=\"15%\" style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 4px; position: relative; border-radius: 2px; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>Amount</span></th>\n" +
                "\t\t\t </tr>\n" +
                "        \t\n" ;

        double total=0d;
        int i=1;

        // Rows are numbered from 1 in cursor order, with columns 1 to 4 as product, quantity, rate
        // and amount; only the amount cell carries the currency, and column 4 must parse as a
        // number.
        while (itemdata.moveToNext()) {
            total = total + Double.parseDouble(itemdata.getString(4));

            str1 +=
                    "        \t<tr>\n" +
                            "\t\t      \t<td width=\"3%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: left;  border-radius: 2px; border-style: solid;\"><span>" + i + "</span></td>\n" +
                            "\t\t         <td width=\"52%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: left;  border-radius: 2px; border-style: solid;word-wrap: break-word;\"><span>" + itemdata.getString(1) + "</span></td>\n" +
                            "\t\t        <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span data-prefix></span><span>" + itemdata.getString(2) + "</span></td>\n" +
                            "\t\t         <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span>" + itemdata.getString(3) + "</span></td>\n" +
                            "\t\t        <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span data-prefix>"+Global.currency+"</span><span>" + itemdata.getString(4) + "</span></td>\n" +
                            "\t\t\t</tr>\n";
            i++;
        }
        itemdata.close();

        // The totals table uses the figures worked out from the invoice row, not the sum of the
        // item amounts.
        str1 +="\t\t  </table>\n" +
                "\n" +
                "\n" +
                "      <table width=\"100%\" style=\"border-top: 0px;border-bottom: 0px;border-collapse: collapse;margin-top:30px;\"> \n" +
                "    \t<tr>\n" +
                "    \t<td width=\"45%\" style=\"padding-left:5px;\" valign=\"top\">\n" +
                "    \t</td>\n" +
                "          <td width=\"20%\" valign=\"top\">\n" +
                "            \t&nbsp;\n" +
                "            </td>\n" +
                "           <td width=\"35%\" valign=\"top\" style=\"float:right\">\n" +
                "            \t<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" >\n" +
                "                    \t\t    \t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px; position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>SubTotal</span></th>\n" +
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+Global.currency+" "+String.format("%.02f", totalamount1)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Tax</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+Global.currency+" "+String.format("%.02f", taxtotal ) +"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Discount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">"+Global.currency+" </span><span>"+String.format("%.02f", discountfull)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px; position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Shipping</span></th>\n" +
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+Global.currency+" "+String.format("%.02f",shipfull)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Total Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>"+Global.currency+" "+String.format("%.02f", totalamount)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Paid Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">"+Global.currency+" </span><span>"+String.format("%.02f", six)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">"+Global.currency+" </span><span>"+String.format("%.02f", eight)+"</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "              </table>\n" +
                "            </td> \n" +
                "          </tr>\n" +
                "         </table>\n" +
                "          \n" +
                "\t\t  \n" +
                "        \t</div>\n" +
                "         \n" +
                "        </body> \n" +
                "        </html>";



        Log.e("abbbbb", str);
        real.close();

    }

    // Builds the printable HTML invoice into str.
    public void buildPrintHtml() {

        // Print counterpart of buildMailHtml(): the same queries, column use and amounts, but a
        // page layout with a header, address blocks and floated tables on a grey background,
        // written into str. It runs on the Preview worker.
        int invo = Integer.parseInt(invoiceid);

        Cursor c = real.getInfoData(invo);

        Cursor itemdata = real.getInvoiceItem(invo);

        Cursor companydata = real.getSettingdate();

        Cursor InvoiceDate = real.getALLInvoiceItem(invoiceid);

        String currentdate=null;
        String Duedate=null;
        float totalamount=0,totalamount1=0;

        float shipfull=0;
        float discountfull=0;
        float six=0;
        float eight=0;
        float taxtotal=0;

        if(InvoiceDate.moveToNext()){

            if(!InvoiceDate.getString(4).equals("") && InvoiceDate.getString(4)!=null){
                Duedate=InvoiceDate.getString(4);

            }
            currentdate=InvoiceDate.getString(3);
            Log.e("AA ggya marne",InvoiceDate.getString(5));
            if(InvoiceDate.getString(5)!=null){
                if(!InvoiceDate.getString(5).equals("")){
                    totalamount=Float.parseFloat(InvoiceDate.getString(5));
                    totalamount1=totalamount;
                }else{
                    totalamount=0;
                    totalamount1=0;
                }
            }else{
                totalamount=0;
                totalamount1=0;
            }

            float discountper;
            if(InvoiceDate.getString(11) != null){
                if(!InvoiceDate.getString(11).equals("")){
                    discountper=Float.parseFloat(InvoiceDate.getString(11));

                }else{
                    discountper=0;
                }
            }else{
                discountper=0;
            }

            float shipper;

            if(InvoiceDate.getString(10) != null){
                if(!InvoiceDate.getString(10).equals("")){
                    shipper=Float.parseFloat(InvoiceDate.getString(10));

                }else{
                    shipper=0;
                }
            }else{
                shipper=0;
            }

            // Same discount, shipping, tax order as in onCreate and buildMailHtml, so the printed
            // figures match the screen when the stored percentages match the preferences.
            discountfull=(totalamount*discountper)/100;
            totalamount=totalamount-discountfull;
            shipfull=(totalamount*shipper)/100;
            totalamount=totalamount+shipfull;

            String seven=InvoiceDate.getString(7);
            String s1=InvoiceDate.getString(6);

            if(InvoiceDate.getString(9) != null){
                if(!InvoiceDate.getString(9).equals("")){
                    taxtotal=Float.parseFloat(InvoiceDate.getString(9));

                }else{
                    taxtotal=0;
                }
            }else{
                taxtotal=0;
            }

            taxtotal=(totalamount*taxtotal)/100;
            totalamount=totalamount+taxtotal;



            if(!(s1.equals(""))){
                six=Float.parseFloat(InvoiceDate.getString(6));
                float f1=Float.parseFloat(seven);
                eight=f1-six;

            }else{
                eight=Float.parseFloat(InvoiceDate.getString(8));
                six=0;
            }
        }



        InvoiceDate.close();
        if (c.moveToNext()) {



        }
        c.close();


        // Same logo lookup and inlining as in buildMailHtml().
        String image=null;
        if(companydata.moveToNext()){

            String path=companydata.getString(7);
            if(!path.equals("")&&!path.isEmpty()&& path!=null) {

                Bitmap myBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", path).getPath());

                if (myBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();         // Convert to byte array
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    String imgageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    image="data:image/png;base64," + imgageBase64;
                }
            }
        }


        // Reassigned, so each preview starts from an empty document.
        str="<html style=\"background: #999;padding: 50px;\">\n" +
                "<head>\n" +
                "<style>\n" +
                "\n" +
                "header:after { clear: both; content: \"\"; display: table; }\n" +
                "article:after { clear: both; content: \"\"; display: table; }\n" +
                "\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body style=\"width:80%;\tmargin: auto;padding: 50px;background: #FFF;border-radius: 1px;\">\n" +
                "\n" +
                "\t<header style=\"margin: 0 0 3em;\">\n" +
                "\t\t\t<h1 style=\"background: #000; border-radius: 0.25em; color: #FFF; padding: 0.5em 0;font: bold 100% sans-serif; letter-spacing: 0.5em; text-align: center; text-transform: uppercase;\">Invoice</h1>\n" +
                "\t\t\t<address style=\"float: left; font-size:14px; font-style: normal; line-height: 1.25; width : 50%\">\n"+
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Company/Business :</b></p>\n" +
                "\t\t\t\t<p style=\"margin: 0 0 0.25em;\">"+companydata.getString(1)+"</p>\n";

        editor = sharedpreferences.edit();
        String Bill = sharedpreferences.getString("BillTo", "");
        String email = sharedpreferences.getString("email", "");
        String phonenumber = sharedpreferences.getString("phonenumber", "");
        String Addressofcilent = sharedpreferences.getString("Addressofcilent", "");

        if((companydata.getString(3) != null)&&!(companydata.getString(3).equals(""))){


            // Here columns 2 and 3 share one paragraph joined by a line break, where the mail
            // version uses two paragraphs.
            str+="<p style=\"margin: 0 0 0.25em;word-wrap: break-word;\">"+companydata.getString(2)+"<br>" + companydata.getString(3) + "</p>\n" ;
        }

        if(companydata.getString(4) != null &&!(companydata.getString(4).equals(""))){
            str+= "\t\t\t\t<p style=\"margin: 0 0 0.25em;word-wrap: break-word;\"> "+ companydata.getString(4) +"</p>\n" ;

        }
        companydata.close();

        str+= "\t\t\t</address>\n" +
                "\t\t\t<span style=\"float: right;\">\n" ;


        String id = real.getCustomerID(invoiceid);
        real.getCustomerDate(id).moveToNext();

        if(image!=null ){

            str+= "<img style=\"width: 200px; height: 100px;\" alt=\"\"  src=\""+image+"\">\n";
        }
        str+=  "\t\t </span>\n" +
                "\t\t</header>\n" +
                "\t\n" +

                "\t<article style=\"margin: 0 0 3em;\">\n" +
                "\t\t\t<address style=\"float: left; font-size:14px; font-style: normal; line-height: 1.25; width : 50%\">\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Client Details :</b></p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+Bill+"</p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+email+"</p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+phonenumber+"</p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+Addressofcilent+"</p>\n" +
                "\t\t\t</address>\n" +
                "\t\t\t<table style=\"font-size: 75%; table-layout: fixed; float: right; width: 36%;border-collapse: separate; border-spacing: 2px;margin: 0 0 3em; \">\n" +
                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice #</span></th>\n" +
                "\t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>"+invoiceid+"</span></td>\n" +
                "\t\t\t\t</tr>\n" +
                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice Date</span></th>\n" +
                "\t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>"+getdate(currentdate)+"</span></td>\n" +
                "\t\t\t\t</tr>\n" +
                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Date</span></th>\n" +
                "\t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span id=\"prefix\"></span><span>"+getdate(Duedate)+"</span></td>\n" +
                "\t\t\t\t</tr>\n" +
                "\t\t\t</table>\n" +
                "\t\t\t<table style=\"font-size: 75%; table-layout: fixed; float: right; width: 36%;border-collapse: separate; border-spacing: 2px; clear: both; width: 100%;margin: 0 0 3em;\">\n" +
                "\t\t\t\t<thead>\n" +
                "\t\t\t\t\t<tr>\n" +
                "\t\t\t\t\t\t<th style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 0.5em; position: relative; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>No</span></th>\n" +
                "\t\t\t\t\t\t<th style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 0.5em; position: relative; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Product</span></th>\n" +
                "\t\t\t\t\t\t<th style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 0.5em; position: relative; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Qty</span></th>\n" +
                "\t\t\t\t\t\t<th style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 0.5em; position: relative; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Rate</span></th>\n" +
                "\t\t\t\t\t\t<th style=\"font-weight: bold; text-align: center; border-width: 1px; padding: 0.5em; position: relative; border-radius: 0.25em; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>Amount</span></th>\n" +
                "\t\t\t\t\t</tr>\n" +
                "\t\t\t\t</thead>\n" +
                "\t\t\t\t<tbody>\n" ;

        double total=0d;
        int i=1;

        while (itemdata.moveToNext()) {
            total = total + Double.parseDouble(itemdata.getString(4));

            // As in the mail version, the amount cell carries the currency and the rate cell does
            // not.
            str +=
                    "\t\t\t\t\t<tr>\n" +
                            "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + i + "</span></td>\n" +
                            "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + itemdata.getString(1) + "</span></td>\n" +
                            "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span data-prefix></span><span>" + itemdata.getString(2) + "</span></td>\n" +
                            "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span>" + itemdata.getString(3) + "</span></td>\n" +
                            "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span data-prefix></span><span>"+Global.currency+" " + itemdata.getString(4) + "</span></td>\n" +
                            "\t\t\t\t\t</tr>\n";
            i++;
        }
        itemdata.close();


        // The totals table floats right at 36% width, with the same seven figures as the mail
        // version.
        str +=  "</tbody>\n" +
                "</table>\n" +




                "<table style=\"font-size: 75%; table-layout: fixed; width: 100%;border-collapse: separate; border-spacing: 2px; float: right;\n" +
                "    width: 36%;\">\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>SubTotal</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f", totalamount1) +"</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Tax</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",taxtotal) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Discount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",discountfull) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>Shipping</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",shipfull) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Total Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",totalamount) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Paid Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",six) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Due Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>"+Global.currency+"</span><span>" + String.format("%.02f",eight) + "</span></td>\n" +
                "</tr>\n" +
                "</table>\n" +


                "</article>\n" +


                "<aside>\n" +
                "<div>\n" +
                "</div>\n" +
                "</aside>\n" +

                "\n" +
                "</body>\n" +
                "</html>";

        Log.e("abbbbb", str);

        real.close();


    }

    /**
     * A rotation keeps the draft for the recreated screen, and finish has already cleared it and
     * opened Invoiceworking; any other destroy does both here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isChangingConfigurations() || isFinishing()) {
            return;
        }
        try{

            // Like finish, this leaves the preferences alone; only the back arrow and
            // onBackPressed clear them.
            real.removeinvoiceHepler();
            Intent intent = new Intent(getApplicationContext(), Invoiceworking.class);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back is handled entirely here. super.onBackPressed() is not called, so the press does not
     * finish this screen; it wipes the whole default preferences file, clears the helper data,
     * closes real and starts Invoiceworking.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.commit();
        real.removeinvoiceHepler();
        real.close();
        Intent intent= new Intent(getApplicationContext(), Invoiceworking.class);
        startActivity(intent);
    }

    /**
     * Hands the loaded WebView to the system print service; the annotation sets API 19, where the
     * print framework begins, as the floor.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // createPrintDocumentAdapter(String) exists only from API 21, hence the version check;
            // API 19 and 20 have the form without a name.
            printAdapter = webView.createPrintDocumentAdapter("MyDocument");
        } else {
            printAdapter = webView.createPrintDocumentAdapter();
        }

        // The job name is the app name followed by " Print Test".
        String jobName = getString(R.string.app_name) + " Print Test";

        // Default attributes leave paper size and the other settings to the print dialog.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rightmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
