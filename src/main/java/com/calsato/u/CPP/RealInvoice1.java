/*
 * Shows and edits one invoice. It loads the invoice's line items into parallel lists that the
 * inner adapter renders. onCreate then recomputes subtotal, discount, shipping, tax, total and
 * due, and update() writes those label texts back to the database. Send builds mail HTML into str1
 * on a background thread and posts it as JSON to the mail service, which leaves its reply in the
 * static result. Preview builds print HTML into str, loads it into a WebView and, once the page
 * has loaded, writes a PDF and starts a print job. Non-empty values in the default shared
 * preferences take precedence over the stored invoice columns, and both back paths clear those
 * preferences.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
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
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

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
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RealInvoice1 extends AppCompatActivity {
    /**
     * Copied into target_op when the activity is created and again on every Send click.
     */
    static String Target_Translate = "Translate";
    /**
     * Taken from column 2 of the invoice's first row in onCreate. It stays null when the invoice
     * has no row, and it is passed on to InvoiceDublicate and to UpdateInvoice in update().
     */
    String customerID;
    LinearLayout ADDCUSTOMER1;
    /**
     * Running total built in onCreate. It starts as the stored subtotal plus real.getTotal(), then
     * has the discount taken off and the shipping and tax added, in that order.
     */
    float grandTotal = 0;
    int value = 0;
    LinearLayout listviewincrese;
    TextView Subtotal, Total, paid;
    String TotalBefore;
    /**
     * real is created at the start of onCreate, and every database call in this activity goes
     * through it, so nothing may query before that assignment.
     */
    DBHelper real, real1;
    ListView listView;
    TextView Discout;
    TextView Shippingcharge;
    TextView customername;
    TextView taxname;
    TextView taxvalue;
    TextView first, second, third, forth, fifth, sexth, rs31;
    TextView setTax1;
    ImageView Tex;
    TextView TOTALSHOW;
    ImageView showcustomer;

    LinearLayout bottom_panel;
    FloatingActionButton layers;
    FloatingActionButton projects;
    Button button, paymentwork;
    String invoiceid;
    /**
     * item, id, quality1, rate and amount are parallel lists. Both loaders append exactly one
     * entry to each list for every cursor row, so the lists keep equal sizes and Adabter reads
     * position i from each to build one row.
     */
    ArrayList<String> item = new ArrayList<String>();
    ArrayList<Integer> id = new ArrayList<Integer>();
    ArrayList<String> Description = new ArrayList<String>();
    ArrayList<String> rate = new ArrayList<String>();
    ArrayList<String> quality1 = new ArrayList<String>();
    ArrayList<String> amount = new ArrayList<String>();


    LinearLayout CustomerAdd, ADDITEM;
    /**
     * The raw percentage strings that onCreate picks for discount, shipping and tax: the
     * preference value when non-empty, otherwise the invoice column. update() stores them
     * unchanged, even when onCreate parsed them as zero.
     */
    String DISCOUNTT, SHIIPING, TAXXXX;
    TextView idUser;
    /**
     * Defaults before onCreate runs. onCreate overwrites Dis and ship, but it uses a local
     * variable of the same name for the tax percentage, so the field vatpercetage keeps its
     * initial value.
     */
    String Vatname = "GST";
    String Dis = "0";
    String ship = "0";
    String vatpercetage = "0";

    ImageView AddImageView;
    /**
     * Print HTML written by buildPrintHtml(). The Preview WebView, savepdf() and saveHtmlFile()
     * read it, so it must be built before any of them runs.
     */
    String str;
    ProgressDialog progressDialog;
    View chagecolor = null;

    /**
     * Static, so it is shared by every instance of this activity. makeRequest() resets it to empty
     * and then fills it, and the Send task parses it right after the call returns.
     */
    static String result = null;
    /** Default of the system property cpp.mail.url, the mail service makeRequest posts to. */
    static final String MAIL_URL = "https://invoice-mailer.example/cpp/index.php?user=flogin";
    /**
     * The invoice id after the '#' prefix has been stripped in onCreate. update() passes it to
     * UpdateInvoice as the invoice key.
     */
    String invoWork, target_op;


    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;


    /**
     * "0" means no due day has been chosen. onCreate replaces it with the Duein preference when
     * that is non-empty, and update() uses it to choose which value goes into the due field.
     */
    String DueDay = "0";
    Button Send, Preview;
    /**
     * Mail HTML written by buildMailHtml() and sent by the Send task as html_content.
     */
    String str1, htmlDocument;

    /**
     * Holds the print WebView from the moment it is created on the UI thread until onPageFinished
     * has handed it to the print job, which then sets this back to null.
     */
    private WebView myWebView;


    /**
     * Returns true when the mail service's host (from cpp.mail.url) resolves and false on any
     * exception. An InetAddress never equals a String, so a successful lookup always yields true.
     */
    private boolean isNetworkConnected() {
        boolean haveConnectedWifi = false;
        try {
            // The host comes from cpp.mail.url, or from MAIL_URL when that property is unset. A
            // malformed URL or a failed DNS lookup throws, and the catch turns either one into
            // false. Because this is a blocking lookup, the only caller runs it inside
            // doInBackground.
            InetAddress ipAddr = InetAddress.getByName(new URL(System.getProperty("cpp.mail.url", MAIL_URL)).getHost());
            if (!ipAddr.equals("")) {
                haveConnectedWifi = true;
            }
        } catch (Exception e) {
            haveConnectedWifi = false;
        }
        return haveConnectedWifi;
    }


    /**
     * Binds the views, wires the click handlers, fills the item lists, computes every total label
     * from the stored row and the preference overrides, and finally persists the labels through
     * update(). update() reads the labels, so it has to stay last, after every label has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_invoice1);
        real = new DBHelper(this);
        getSupportActionBar().hide();
        setTax1 = (TextView) findViewById(R.id.setTax1);


        str = "";
        str1 = "";
        final Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
        target_op = Target_Translate;

        // The "InvoiceID" extra is required. An id sent as "#12" splits into "" and "12", and
        // index 1 keeps "12". The delete handler restarts this activity with exactly that
        // "#"-prefixed form, and any text after a second '#' is dropped.
        invoiceid = getIntent().getStringExtra("InvoiceID");
        if (invoiceid.contains("#")) {
            String invoice[] = invoiceid.split("#");
            invoiceid = invoice[1];
        }
        invoWork = invoiceid;
        paymentwork = (Button) findViewById(R.id.paymentwork);


        TOTALSHOW = (TextView) findViewById(R.id.TOTALSHOW1);

        Log.e("InvoiceID", invoiceid);
        customername = (TextView) findViewById(R.id.customername1);

        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Subtotal = (TextView) findViewById(R.id.subtotal1);
        Total = (TextView) findViewById(R.id.tootal1);
        paid = (TextView) findViewById(R.id.paid1);
        Tex = (ImageView) findViewById(R.id.Tax1);
        // The tax label and the tax icon below both open Tax with the same "InvoiceIDD" extra.
        setTax1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Tax.class);
                intent.putExtra("InvoiceIDD", invoiceid);
                startActivity(intent);
            }
        });

        Send = (Button) findViewById(R.id.Send1);
        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target_op = Target_Translate;
                view.startAnimation(animTranslate);

                // Each click creates a new task. onPreExecute shows the dialog on the UI thread,
                // doInBackground does the lookup, the HTML build and the POST, and onPostExecute
                // dismisses the dialog. Toasts and alerts from doInBackground are posted through
                // runOnUiThread because they need the main thread.
                final AsyncTask<Void, Void, String> dataizer = new AsyncTask<Void, Void, String>() {
                    ProgressDialog pdia;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pdia = new ProgressDialog(RealInvoice1.this);
                        pdia.setMessage("Loading...");
                        pdia.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {

                        // DNS lookup of the mail host; false sends control straight to the
                        // "Internet not available" alert and skips building the mail.
                        boolean netRechable = isNetworkConnected();
                        if (netRechable) {
                            // buildMailHtml() fills str1, which is sent below as html_content. It
                            // must run before the JSON object is built.
                            buildMailHtml();
                            String id;
                            JSONObject jsonObject = new JSONObject();
                            String email, companyname;
                            try {

                                // The recipient comes from the customer row: column 2 is the email
                                // and column 1 is the name. When the invoice's customer has no
                                // row, the emaildub and BillTo preferences are used instead, each
                                // defaulting to "".
                                id  = real.getCustomerID(invoiceid);
                                Cursor dataofcustomer = real.getCustomerDate(id);
                                if (dataofcustomer.moveToNext()) {
                                    email = dataofcustomer.getString(2);
                                    companyname = dataofcustomer.getString(1);
                                } else {
                                    email = sharedpreferences.getString("emaildub", "");
                                    companyname = sharedpreferences.getString("BillTo", "");
                                    if (email.equals("")){}
                                    if (companyname.equals("")){}
                                }
                                dataofcustomer.close();
                                Cursor c;
                                // The sender comes from the company row: column 1 is the name and
                                // column 3 is the from_email. With an empty company table
                                // getString throws, and the catch below leaves name, from_email
                                // and every later field out of the JSON.
                                c = real.getCompanyData();

                                c.moveToNext();
                                jsonObject.put("name", c.getString(1));
                                jsonObject.put("from_email", c.getString(3));
                                c.close();
                                // to_email is put after the company fields, so a failure while
                                // reading the company row leaves it out as well.
                                jsonObject.put("to_email", email);
                                jsonObject.put("html_content", str1);
                                // The invoice_id sent is the stored id offset by 1000, so 12
                                // becomes "Invoice #1012". The HTML body from buildMailHtml() shows
                                // the bare id. If the id is not numeric this throws, and the catch
                                // below leaves the JSON object with only the fields already put.
                                int invoi = Integer.parseInt(invoiceid);
                                int realInvoice = invoi + 1000;
                                jsonObject.put("invoice_id", "Invoice #" + realInvoice);
                                Log.e("dataofworking", jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Serialized once, after the try block, so whatever fields were put
                            // before an exception are still posted.
                            final String json = jsonObject.toString();

                            try {

                                makeRequest("", json);
                                // result is the static field that makeRequest fills. The reply has
                                // to be a JSON object whose "status" is a JSON boolean, because
                                // the cast below requires a Boolean. No reply at all lands in the
                                // JSONException branch.
                                JSONObject jsonObj = new JSONObject(result);
                                boolean status = (boolean) jsonObj.get("status");

                                // On success the dialog is dismissed here, and onPostExecute
                                // dismisses it once more after doInBackground returns.
                                if (status) {
                                    pdia.dismiss();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(RealInvoice1.this, "Mail Sent", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(RealInvoice1.this, "Mail Not Sent", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RealInvoice1.this, "Mail Not Sent", Toast.LENGTH_LONG).show();
                                    }
                                });

                            }
                        } else {
                            // The alert must be created on the UI thread, so the whole dialog
                            // setup is posted there from the background task.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pdia.dismiss();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RealInvoice1.this);
                                    builder.setMessage("Internet not available")
                                            .setCancelable(false)
                                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Send email");
                                    alert.show();
                                }
                            });
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        pdia.dismiss();

                    }
                };
                dataizer.execute();
            }
        });

        // Same target and extra as the tax label's handler above.
        Tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Tax.class);
                intent.putExtra("InvoiceIDD", invoiceid);
                startActivity(intent);
            }
        });
        // All seven currency labels show Global.currency as it stands when onCreate runs; a later
        // change to it is not reflected until the activity is recreated.
        first = (TextView) findViewById(R.id.rs7);
        second = (TextView) findViewById(R.id.rs8);
        third = (TextView) findViewById(R.id.rs9);
        forth = (TextView) findViewById(R.id.rs10);
        fifth = (TextView) findViewById(R.id.rs11);
        TextView six = (TextView) findViewById(R.id.rs12);
        first.setText(Global.currency);
        second.setText(Global.currency);
        third.setText(Global.currency);
        forth.setText(Global.currency);
        fifth.setText(Global.currency);
        six.setText(Global.currency);
        rs31 = (TextView) findViewById(R.id.rs31);
        rs31.setText(Global.currency);
        Discout = (TextView) findViewById(R.id.Discout1);
        taxname = (TextView) findViewById(R.id.texname1);
        taxvalue = (TextView) findViewById(R.id.texvalue1);
        Shippingcharge = (TextView) findViewById(R.id.Shippingcharge1);


        real.getTotal();
        AddImageView = (ImageView) findViewById(R.id.imageView5);
        showcustomer = (ImageView) findViewById(R.id.showcustomer1);

        ADDITEM = (LinearLayout) findViewById(R.id.ADDITEM1);
        ADDCUSTOMER1 = (LinearLayout) findViewById(R.id.ADDCUSTOMER1);

        // Opens InvoiceItemadd with the current id under the "invoiceiddddublicate" key.
        ADDITEM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InvoiceItemadd.class);
                intent.putExtra("invoiceiddddublicate", invoiceid);
                startActivity(intent);
            }
        });

        // Opens InvoiceDublicate with both ids. customerID is still null at this point in onCreate
        // and is only assigned further down, but the click runs later, so it sees the value from
        // that assignment.
        ADDCUSTOMER1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), InvoiceDublicate.class);
                i.putExtra("CustomerID", customerID);
                i.putExtra("invoiceID", invoiceid);
                startActivity(i);


            }
        });
        // listView has to be bound before the two loaders below, because each of them resizes it
        // through its layout params.
        listView = (ListView) findViewById(R.id.ListviewOFInvoiceWork1);

        CustomerAdd = (LinearLayout) findViewById(R.id.ADDCUSTOMER1);

        AddImageView.setVisibility(View.INVISIBLE);

        // Items from InvoicegetALLItemOFTable are appended first and items from getInvoiceItem
        // after them, into the same lists. The second loader's resize therefore covers both sets.
        loadItemsFromTable();

        loadItemsFromInvoice();


        // Opens PaymentWorking for this invoice; the paid amount it records is read back through
        // getPaidAmount when this screen is created again.
        paymentwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PaymentWorking.class);
                intent.putExtra("InvoiceIDD", invoiceid);
                startActivity(intent);

            }
        });

        View header = findViewById(R.id.header1);
        TextView ChangeName = (TextView) findViewById(R.id.ChangeName);
        ChangeName.setText("Invoice");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);

        // Mirrors onBackPressed. Clearing every default preference matters because onCreate
        // prefers non-empty preference values over the stored columns, so leftover TaxName,
        // discount or shipping values would carry over to the next invoice opened.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.clear();
                editor.commit();
                real.removeinvoiceHepler();
                Intent intent = new Intent(getApplicationContext(), Invoiceworking.class);
                startActivity(intent);
                finish();

            }
        });

        ImageView add = (ImageView) header.findViewById(R.id.adduser);
        add.setVisibility(View.INVISIBLE);

        // The button is invisible, but its listener stays wired to update().
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();

            }
        });
        Preview = (Button) findViewById(R.id.Preview1);
        Preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // buildPrintHtml() runs here in the background. The WebView work is posted to the
                // UI thread, and printing starts after the page loads.
                final AsyncTask<Void, Void, String> dataizer = new AsyncTask<Void, Void, String>() {
                    ProgressDialog pdia;
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pdia = new ProgressDialog(RealInvoice1.this);
                        pdia.setMessage("Loading...");
                        pdia.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {

                        buildPrintHtml();

                        // buildPrintHtml() builds str off the main thread, but a WebView has to be
                        // created and driven on the UI thread, so the work hops over here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebView webView = new WebView(getApplicationContext());
                                // Returning false keeps any navigation inside this WebView.
                                // onPageFinished only fires after str has been parsed and laid
                                // out, which the print adapter needs before it can paginate.
                                webView.setWebViewClient(new WebViewClient() {
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        return false;
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        createWebPrintJob(view);
                                        myWebView = null;
                                    }
                                });
                                // A null base URL is enough because the logo is inlined as a data
                                // URI and every style is inline, so the page loads no outside
                                // resources.
                                webView.loadDataWithBaseURL(null, str, "text/HTML", "UTF-8", null);
                                // Keep a reference until the print adapter has been handed to the PrintManager
                                myWebView = webView;
                            }
                        });



                        return null;
                    }


                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // This runs as soon as doInBackground returns, which is usually before the
                        // posted WebView has finished loading, so the dialog can close before the
                        // print dialog appears.
                        pdia.dismiss();

                    }
                };
                dataizer.execute();


            }
        });

        // First row of the invoice: column 5 is the stored subtotal and column 2 is the customer
        // id. The customer's name (column 1) fills the header only when that customer has a row.
        Cursor cursor = real.getALLInvoiceItem(invoiceid);

        if (cursor.moveToNext()) {
            TotalBefore = cursor.getString(5);
            customerID = cursor.getString(2);

            Cursor cursor1 = real.getCustomerDate(customerID);
            if (cursor1.moveToNext()) {
                customername.setText(cursor1.getString(1));
            }
            cursor1.close();
        }
        cursor.close();

        // TotalBefore is assigned only when the invoice query returned a row, and column 5 must
        // hold a number, otherwise parseFloat throws here and the screen does not open.
        float FormInvoice = Float.parseFloat(TotalBefore);
        float RealfromData = real.getTotal();
        Log.e("RealFromServer", TotalBefore);
        Log.e("RealfromData", RealfromData + "");

        // The stored subtotal plus whatever real.getTotal() reports. For example, 100 stored plus
        // 20 from getTotal() gives 120, shown as "120.00".
        grandTotal = FormInvoice + RealfromData;
        // Subtotal, Total and due are written back by update() and parsed again, so they take a
        // point whatever the device's locale.
        Subtotal.setText(String.format(Locale.US, "%.02f", (grandTotal)));


        // A second query over the same invoice. Its columns 12, 9, 11 and 10 are read only when
        // the matching preference is empty, and moveToNext is not checked, so those reads need at
        // least one row.
        editor = sharedpreferences.edit();
        Cursor cursor1 = real.getALLInvoiceItem(invoiceid);
        cursor1.moveToNext();

        // The Duein preference, when non-empty, replaces the "0" default and decides which branch
        // update() takes.
        if (!sharedpreferences.getString("Duein", "").equals("")) {
            DueDay = sharedpreferences.getString("Duein", "");
        }
        // Tax label precedence: the TaxName preference, then column 12, then "GST" when the column
        // is an empty string.
        if (!sharedpreferences.getString("TaxName", "").equals("")) {
            String s = sharedpreferences.getString("TaxName", "");
            taxname.setText(s);
        } else {
            String s = cursor1.getString(12);
            if (s.equals("")) {
                taxname.setText("GST");
            } else {
                taxname.setText(s);

            }
        }
        String vatpercetage;
        // Tax percentage precedence: the TaxPercentage preference, then column 9. The chosen
        // string is kept raw in TAXXXX for update().
        if (!sharedpreferences.getString("TaxPercentage", "").equals("")) {
            vatpercetage = sharedpreferences.getString("TaxPercentage", "");
            TAXXXX = vatpercetage;

        } else {
            vatpercetage = cursor1.getString(9);
            TAXXXX = vatpercetage;

        }
        // Discount (column 11) and shipping (column 10) follow the same rule: a non-empty
        // preference wins over the stored column.
        if (!sharedpreferences.getString("discount", "").equals("")) {
            Dis = sharedpreferences.getString("discount", "");
            DISCOUNTT = Dis;
        } else {
            Dis = cursor1.getString(11);
            DISCOUNTT = Dis;

        }

        if (!sharedpreferences.getString("shipping", "").equals("")) {
            ship = sharedpreferences.getString("shipping", "");
            SHIIPING = ship;

        } else {
            ship = cursor1.getString(10);
            SHIIPING = ship;

        }
        cursor1.close();


        // A null value, the literal text "null" or an unparseable string all count as 0 percent.
        float discountPercent = 0;
        if (Dis != null) {
            try {
                if (Dis.equals("null")) {
                    discountPercent = 0;

                } else {

                    discountPercent = Float.parseFloat(Dis);
                }
            } catch (Exception e) {
                discountPercent = 0;
                e.printStackTrace();
                Discout.setText("0.0 ");
            }
        } else {
            discountPercent = 0;
        }
        float discountvalue = 0;
        // The discount is a percentage of the subtotal. With 120 and "10", discountvalue is 12,
        // the label shows "12.00" and grandTotal becomes 108. These display-only labels use the
        // default locale, unlike the labels that are parsed again.
        discountvalue = (grandTotal * discountPercent) / 100;
        Discout.setText(String.format("%.02f", (discountvalue)));


        grandTotal = grandTotal - discountvalue;

        // Shipping is parsed with the same null, "null" and failure rules as the discount.
        float shippingPercent = 0;

        if (ship != null) {
            try {
                if (ship.equals("null")) {
                    shippingPercent = 0;

                } else {

                    shippingPercent = Float.parseFloat(ship);
                }
            } catch (Exception e) {
                shippingPercent = 0;
                Shippingcharge.setText("0.0 ");
                Shippingcharge.setText("0.0 ");

            }
        } else {
            shippingPercent = 0;
        }
        float finalShipping = 0;
        // Shipping is a percentage of the already discounted total. With 108 and "5",
        // finalShipping is 5.4, shown as "5.40", and grandTotal becomes 113.4.
        finalShipping = (grandTotal * shippingPercent) / 100;
        Shippingcharge.setText(String.format("%.02f", (finalShipping)));


        grandTotal = grandTotal + finalShipping;

        // The tax percentage is parsed with the same null, "null" and failure rules.
        float tax = 0;
        if (vatpercetage != null) {

            try {
                if (vatpercetage.equals("null")) {
                    tax = 0;

                } else {
                    tax = Float.parseFloat(vatpercetage);

                }
            } catch (Exception e) {
                taxvalue.setText("0.0 ");
                tax = 0;

            }
        } else {
            tax = 0;
        }
        // A tax label that is only "%" after trimming is shown as "GST %", and any exception while
        // reading it also falls back to "GST %".
        try {

            if (taxname.getText().toString() != null) {
                if (taxname.getText().toString().trim().equals("%")) {
                    Log.e("JJJJJJ", taxname.getText().toString());
                    taxname.setText("GST %");
                } else {
                    Log.e("kkkkkk", taxname.getText().toString());

                }


            } else {
                taxname.setText("GST %");
            }
        } catch (Exception e) {
            taxname.setText("GST %");

        }


        // Tax is applied last, on the discounted total with shipping included. With 113.4 and
        // "18", taxv is about 20.41, and the total label below shows "133.81".
        float taxv = (grandTotal * tax) / 100;

        taxvalue.setText(String.format("%.02f", (taxv)));

        grandTotal = grandTotal + taxv;

        // Total uses Locale.US because update() stores this text and the stored value is parsed
        // back as a number later.
        Total.setText(String.format(Locale.US, "%.02f", (grandTotal)));


        // Due is the new total minus the paid amount recorded for this invoice. With 133.81 and 50
        // paid, TOTALSHOW shows "83.81". A payment larger than the total gives a negative due.
        float paidd = real.getPaidAmount(invoiceid);
        float due = 0;
        due = grandTotal - paidd;
        TOTALSHOW.setText(String.format(Locale.US, "%.02f", (due)));
        paid.setText(String.format("%.02f", (paidd)));


        // Set only after both loaders have filled the parallel lists, since getCount reads
        // item.size().
        listView.setAdapter(new Adabter());
        // This needs a numeric invoice id; Integer.parseInt throws on anything else, before the
        // company logo is read.
        int invo = Integer.parseInt(invoiceid);

        Cursor c = real.getInfoData(invo);
        Cursor companydata = real.getSettingdate();
        if (c.moveToNext()) {
        }
        c.close();
        String image = null;
        if (companydata.moveToNext()) {
            String imagepath = companydata.getString(7);
            Bitmap myBitmap;
            if (imagepath.equals("") || imagepath.isEmpty() || imagepath == null) {

            } else {
                myBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", imagepath).getPath());
                // A logo file that is missing or unreadable decodes to null and is left out.
                if (myBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String imgageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    image = "data:image/png;base64," + imgageBase64;
                }
            }


        }
        companydata.close();
        // Long press on an item asks whether to delete it
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0,
                                           View v, int index, long arg3) {

                // Captured as final so the dialog's listener can read the long-pressed row's text
                // views after this method has returned.
                final View v1 = v;
                AlertDialog.Builder builder = new AlertDialog.Builder(RealInvoice1.this);
                builder.setMessage("Do you want to delete this item ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                TextView quantity = (TextView) v1.findViewById(R.id.quantity);
                                TextView Item = (TextView) v1.findViewById(R.id.Item);
                                TextView Rate = (TextView) v1.findViewById(R.id.Rate);

                                // Subtotal holds Locale.US text, so it parses with a point as the
                                // decimal separator whatever the device locale.
                                float subtotal = Float.parseFloat(Subtotal.getText().toString());

                                float quantity2 = Float.parseFloat(quantity.getText().toString());
                                // The rate label is the currency, one space, then the number, as
                                // Adabter writes it. With currency "$" and the label "$ 15.00",
                                // substring(2) leaves "15.00". Quantity 2 then removes 30, so a
                                // subtotal of 120 becomes 90.
                                float rate_2 = Float.parseFloat(Rate.getText().toString().substring(Global.currency.length() + 1));
                                float delete = quantity2 * rate_2;
                                float subtotal_new = (subtotal - delete);
                                Log.e("item delete values" + subtotal_new + "", delete + "");
                                Subtotal.setText(subtotal_new + "");
                                // The full rate label, currency prefix included, is passed to
                                // deleteHelperwithtable, together with the quantity and item text
                                // exactly as displayed.
                                new DBHelper(getApplicationContext()).deleteHelperwithtable(quantity.getText().toString(), Item.getText().toString(), Rate.getText().toString(), invoiceid + "");
                                // Recreating the activity with "#" plus the id makes onCreate
                                // reload the items and recompute every total from the database.
                                // The subtotal set just above is only visible until that restart,
                                // and finish() removes this copy from the back stack.
                                Intent intent = new Intent(getApplicationContext(), RealInvoice1.class);
                                intent.putExtra("InvoiceID", "#" + invoiceid);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Delete item");
                alert.show();
                // Return true from onItemLongClick()
                return true;
            }
        });
        // Runs after every total label has been set, so the stored row matches what the screen
        // shows.
        update();


    }

    /**
     * Persists the label texts (subtotal, total, due, tax name) and the raw percentage strings
     * through UpdateInvoice keyed by invoWork. Then it calls addRealTableData and
     * removeinvoiceHepler. Nothing is written when the invoice's customer has no row.
     */
    private void update() {
        String id = real.getCustomerID(invoiceid);
        Cursor dataofcustomer = real.getCustomerDate(id);
        // The parsed value is discarded; a non-numeric id throws here, before anything is written.
        Integer.parseInt(invoiceid);

        if (dataofcustomer != null && dataofcustomer.moveToFirst()) {
            // The two calls differ only in the fifth argument: "" when no due day was chosen,
            // otherwise DueDay.
            if (DueDay.equals("0")) {
                real.UpdateInvoice(invoWork, "" + customername.getText().toString(), customerID, "", "", "" + Subtotal.getText().toString(), DISCOUNTT, SHIIPING, TAXXXX, "" + Total.getText().toString(), "" + TOTALSHOW.getText().toString(), taxname.getText().toString(), "");
            } else {
                real.UpdateInvoice(invoWork, "" + customername.getText().toString(), customerID, "", DueDay + "", "" + Subtotal.getText().toString(), DISCOUNTT, SHIIPING, TAXXXX, "" + Total.getText().toString(), "" + TOTALSHOW.getText().toString(), taxname.getText().toString(), "");

            }
            // addRealTableData runs before removeinvoiceHepler, and both run only after the
            // invoice row has been updated.
            real.addRealTableData();
            real.removeinvoiceHepler();
        }
        dataofcustomer.close();


    }

    /**
     * Posts json as UTF-8 with JSON Content-Type and Accept headers. It stores the whole reply in
     * the static result, with lines joined and no separators. On an IOException, result is left
     * empty, which the caller's JSON parse turns into "Mail Not Sent".
     */
    public static String makeRequest(String uri, String json) {

        String uri1 = System.getProperty("cpp.mail.url", MAIL_URL);

        Log.e("Json is", json);
        result = "";
        try {
            // Request properties and the method have to be set before connect(). After connect(),
            // HttpURLConnection rejects further changes to them.
            HttpURLConnection httpCon = (HttpURLConnection) new URL(uri1).openConnection();
            httpCon.setDoOutput(true);
            httpCon.setRequestProperty("Content-Type", "application/json");
            httpCon.setRequestProperty("Accept", "application/json");
            httpCon.setRequestMethod("POST");
            // The body is fully written and its stream closed before getInputStream(), which sends
            // the request and reads the reply. An HTTP error status makes getInputStream throw an
            // IOException.
            httpCon.connect();
            OutputStream os = httpCon.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(json);

            Log.e("Data ", "Write Data");
            writer.close();
            os.close();

            // The reply is decoded as UTF-8, matching the charset used for the request body.
            BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "UTF-8"));

            String line = null;
            StringBuilder sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            result = sb.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("Result",result);
        return result;

    }



    /**
     * Writes str, encoded with the platform default charset, to Invoice#<id>.html in the external
     * storage root. sendMail() attaches that same path, so this has to run before it for the
     * attachment to exist.
     */
    private void saveHtmlFile() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String file_name = "Invoice#"+invoiceid;
        file_name += ".html";
        File fileN = new File(path,file_name);
        try{
            FileOutputStream out = new FileOutputStream(fileN);
            byte[] data = str.getBytes();
            out.write(data);
            out.close();
            Log.e("babu","File Save : "+fileN.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * super.onBackPressed() finishes this activity; the preference clear, removeinvoiceHepler and
     * the switch to Invoiceworking follow, as on the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.commit();
        real.removeinvoiceHepler();
        Intent intent = new Intent(getApplicationContext(), Invoiceworking.class);
        startActivity(intent);
        finish();

    }
    /**
     * Opens a chooser for a mailto intent. The recipient is the emaildub preference when
     * non-empty, otherwise column 2 of a customer lookup. The subject carries the bare invoice id
     * and the stream extra points at the HTML file saveHtmlFile() writes. Any exception is only
     * printed.
     */
    void sendMail(){
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND).setType("text/html");
            Cursor c;
            c=real.getCompanyData();
            String companyname = "";
            if (c.moveToNext()) {
                companyname = c.getString(1);
            }
            String email;
            editor = sharedpreferences.edit();
            if (!sharedpreferences.getString("emaildub", "").equals("")) {
                email = sharedpreferences.getString("emaildub", "");
            } else {
                Integer.parseInt(invoWork);
                Cursor c1 = real.getCustomerDate(invoWork);
                c1.moveToNext();
                email = c1.getString(2);

            }
            String path1 = Environment.getExternalStorageDirectory().getPath();

            Uri path = Uri.fromFile(new File(path1,"Invoice#"+invoiceid+".html"));
            emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",email, null));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invoice #"+invoiceid);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Thanks & Regards \n" + companyname);
            emailIntent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Renders the parallel lists. getItem and getItemId return fixed values, so the long-click
     * handler reads a row's data back from its text views rather than from the adapter.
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

        /**
         * Inflates a fresh row every time instead of reusing the recycled view, so each row
         * reflects the lists at the moment it is drawn.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            idref = i;


            view = getLayoutInflater().inflate(R.layout.activity_invoice_add, null);

            TextView quantity = (TextView) view.findViewById(R.id.quantity);
            quantity.setText(quality1.get(i));

            TextView ite = (TextView) view.findViewById(R.id.Item);
            ite.setText(item.get(i));

            TextView rate1 = (TextView) view.findViewById(R.id.Rate);
            TextView id1 = (TextView) view.findViewById(R.id.idnew);
            id1.setText(id.get(i) + "");
            // The currency, one space and the rate. The delete handler depends on this exact
            // prefix length to get the number back.
            rate1.setText(Global.currency + " " + rate.get(i));

            return view;
        }
    }

    /**
     * Called from onPageFinished on the UI thread. The PDF is rendered from str by savepdf(), not
     * from the WebView, and a failure there is only printed, so the print job still starts.
     */
    private void createWebPrintJob(WebView webView) {
        try {
            savepdf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("MyDocument");

        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Print Test";
        // Default PrintAttributes leave paper size and margins to the print dialog.
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }


    /**
     * Cursor columns are read as 0 id, 1 item name, 2 quantity, 3 rate and 4 amount. Every row
     * appends one entry to each parallel list.
     */
    void loadItemsFromTable() {
        Log.e("InvoiceID", invoiceid);
        if (invoiceid != null) {
            Log.e("AAY HE UNDER", invoiceid);
            Cursor UserData = real.InvoicegetALLItemOFTable(invoiceid);
            Log.e("AAY HE UNDER", invoiceid);

            // Appends without clearing, so calling this a second time would show every row twice.
            while (UserData.moveToNext()) {
                Log.e("AAY HE UNDER", invoiceid);
                Log.e("babu", UserData.getString(1));
                id.add(UserData.getInt(0));
                item.add(UserData.getString(1));
                quality1.add(UserData.getString(2));

                rate.add(UserData.getString(3));
                amount.add(UserData.getString(4));
            }
            UserData.close();

            int sizework = id.size();


            // The list is made exactly tall enough for all rows at 60dp each, using the size of
            // id, which counts rows from both loaders. With 3 rows at density 2.0 the height is
            // 360 px.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) (sizework * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }


    /**
     * Builds the preview HTML into str from the stored invoice row, the company settings row, the
     * customer row and the item table. The stored invoice row supplies column 3 invoice date, 4
     * due date, 5 subtotal, 6 paid, 7 invoice total, 8 due, 9 tax %, 10 shipping % and 11 discount
     * %. The subtotal comes from column 5 alone, without the getTotal() amount that onCreate adds.
     */
    public void buildPrintHtml() {
        int invo = Integer.parseInt(invoiceid);

        Cursor c = real.getInfoData(invo);
        Cursor c1 = real.InvoicegetALLItemOFTable(invo + "");
        Cursor companydata = real.getSettingdate();

        Cursor InvoiceDate = real.getALLInvoiceItem(invoiceid);
        float total = 0;
        float total1 = 0;
        float shipfull = 0;
        float Discountfull = 0;

        float PAIDD = 0;

        float DUEEE = 0;
        float discounpercentage = 0;

        float shippinperc = 0;
        float taxpercentage = 0;
        float tax = 0;
        String currentdate = null;
        String Duedate = null;

        // When the invoice has no row, every amount stays 0 and both dates stay null.
        if (InvoiceDate.moveToNext()) {

            // An empty due-date column leaves Duedate null, and getdate(null) further down then
            // throws, so a due date is required before previewing.
            if (!InvoiceDate.getString(4).equals("") && InvoiceDate.getString(4) != null) {
                Duedate  = InvoiceDate.getString(4);
            } else {

            }

            currentdate = InvoiceDate.getString(3);
            Log.e("AA ggya marne", InvoiceDate.getString(5));
            if (InvoiceDate.getString(5) != null) {
                total = Float.parseFloat(InvoiceDate.getString(5));
                total1 = total;
            } else {

                total = 0;
                total1 = 0;
            }
            if (InvoiceDate.getString(11) != null) {
                if (InvoiceDate.getString(11).equals("") || InvoiceDate.getString(11).equals("null")  ) {
                    discounpercentage = 0;

                } else {
                    discounpercentage = Float.parseFloat(InvoiceDate.getString(11));

                }
            } else {
                discounpercentage = 0;

            }
            if (InvoiceDate.getString(10) != null) {
                if (InvoiceDate.getString(10).equals("") || InvoiceDate.getString(10).equals("null")  ) {
                    shippinperc = 0;

                } else {
                    shippinperc = Float.parseFloat(InvoiceDate.getString(10));

                }
            } else {
                shippinperc = 0;

            }
            // Discount on the subtotal, shipping on the discounted amount, then tax on both. With
            // 100, 10 %, 5 % and 18 %: discount 10, shipping 4.50, tax 17.01, total 111.51.
            Discountfull = (total * discounpercentage) / 100;
            total = total - Discountfull;
            shipfull = (total * shippinperc) / 100;
            total = total + shipfull;


            // Column 7 holds the stored invoice total and column 6 the paid amount. Both are read
            // before the tax step but only used for the paid and due figures below.
            String Invoice = InvoiceDate.getString(7);
            String paidd = InvoiceDate.getString(6);
            if (InvoiceDate.getString(9) != null) {
                if (InvoiceDate.getString(9).equals("") || InvoiceDate.getString(9).equals("null")) {
                    taxpercentage = 0;

                } else {
                    taxpercentage = Float.parseFloat(InvoiceDate.getString(9));

                }
            } else {
                taxpercentage = 0;
            }

            tax = (total * taxpercentage) / 100;

            total = total + tax;

            // With a stored payment, due is column 7 minus column 6, so a stored total of 111.51
            // and a payment of 50 give 61.51. Without a payment, due is column 8 and paid is 0.
            // Either way the due figure comes from stored columns, not from the total just
            // computed.
            if (!paidd.equals("")) {
                PAIDD = Float.parseFloat(InvoiceDate.getString(6));
                float InvoiceNow = Float.parseFloat(Invoice);
                DUEEE = InvoiceNow - PAIDD;
            } else {
                DUEEE = Float.parseFloat(InvoiceDate.getString(8));
                PAIDD = 0;
            }


        } else {

        }
        InvoiceDate.close();
        if (c.moveToNext()) {
        }
        c.close();
        String image = null;
        // Column 7 of the settings row names a logo file in the "appkeeaaaaaa" folder on external
        // storage. The logo is inlined as a PNG data URI, so the page needs no file access. An
        // empty or unreadable file leaves image null and the img tag is left out.
        if (companydata.moveToNext()) {
            String imagepath = companydata.getString(7);
            Bitmap myBitmap;
            if (imagepath.equals("") || imagepath.isEmpty() || imagepath == null) {
            } else {
                myBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", imagepath).getPath());
                if (myBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String imgageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    image = "data:image/png;base64," + imgageBase64;
                }

            }

        }
        // Column 1 of the settings row is read here, after the logo block, so the settings table
        // must have a row or getString throws.
        str = "<html style=\"background: #999;padding: 50px;\">\n" +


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
                "\t\t\t<address style=\"float: left; font-size:14px; font-style: normal; line-height: 1.25; width : 50%\">\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Company/Business :</b></p>\n" +
                "\t\t\t\t<p style=\"margin: 0 0 0.25em;word-wrap: break-word;\">" + companydata.getString(1) + "</p>\n";

        // Columns 2 and 3 are added together and only when column 3 is non-empty. Column 4 is
        // added on its own when it is non-empty.
        if (companydata.getString(3) == null || companydata.getString(3).equals("")) {


        } else {
            str = str + "<p style=\"margin: 0 0 0.25em;word-wrap: break-word;\">" + companydata.getString(2) + "</p>";
            str = str + " <p style=\"margin: 0 0 0.25em;word-wrap: break-word;\">" + companydata.getString(3) + "</p>\n";


        }

        if (companydata.getString(4) == null || companydata.getString(4).equals("")) {


        } else {
            str = str + "\t\t\t\t<p style=\"margin: 0 0 0.25em;word-wrap: break-word;\"> " + companydata.getString(4) + "</p>\n";
        }

        str = str + "\t\t\t</address>\n" + "\t\t\t<span style=\"float: right;\">\n";
        companydata.close();


        // The moveToNext result is not checked, so the customer must have a row before the client
        // details are read below.
        String id = real.getCustomerID(invoiceid);
        Cursor dataofcustomer = real.getCustomerDate(id);

        dataofcustomer.moveToNext();
        if (image != null) {
            str = str + "<img style=\"width: 200px; height: 100px;\" alt=\"\"  src=\"" + image + "\">\n";
        }

        // Customer columns 1 to 4 fill the client block. Both date cells go through getdate, so
        // both stored dates need the year-month-day layout it splits.
        str = str + "\t\t </span>\n" +
                "\t\t</header>\n" +
                "\t\n" +
                "\t<article style=\"margin: 0 0 3em;\">\n" +
                "\t\t\t<address  style=\"float: left; font-size:14px; font-style: normal; line-height: 1.25; width : 50%\">\n" +


                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Client Details :</b></p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">" + dataofcustomer.getString(1) + "</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">" + dataofcustomer.getString(2) + "</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">" + dataofcustomer.getString(3) + "</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">" + dataofcustomer.getString(4) + "</p>\n" +

                "\t\t\t</address>\n" +

                "\t\t\t<table style=\"font-size: 75%; table-layout: fixed; float: right; width: 36%;border-collapse: separate; border-spacing: 2px;margin: 0 0 3em; \">\n" +

                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice #</span></th>\n" +
                "\t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + invoiceid + "</span></td>\n" +
                "\t\t\t\t</tr>\n" +
                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice Date</span></th>\n" +
                "\t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + getdate(currentdate) + "</span></td>\n" +
                "\t\t\t\t</tr>\n" +
                "\t\t\t\t<tr>\n" +
                "\t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Date</span></th>\n" +
                "\t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span id=\"prefix\"></span><span>" + getdate(Duedate) + "</span></td>\n" +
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
                "\t\t\t\t<tbody>\n";


        dataofcustomer.close();
        double StrA = 0;
        int i = 1;
        // Rows are numbered from 1 and use item columns 1 name, 2 quantity, 3 rate and 4 amount.
        // Column 4 is also parsed as a double, so a non-numeric amount throws here.
        while (c1.moveToNext()) {
            StrA = StrA + Double.parseDouble(c1.getString(4));

            str = str + "\t\t\t\t\t<tr>\n" +

                    "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + i + "" + "" + "</span></td>\n" +
                    "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span>" + c1.getString(1) + "</span></td>\n" +
                    "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span data-prefix></span><span>" + c1.getString(2) + "</span></td>\n" +
                    "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span>" + c1.getString(3) + "</span></td>\n" +
                    "\t\t\t\t\t\t<td style=\"border-color: #DDD; border-width: 1px; padding: 0.5em; position: relative; text-align: right; border-radius: 0.25em; border-style: solid; \"><span data-prefix></span><span>" + Global.currency + " " + c1.getString(4) + "</span></td>\n" +
                    "\t\t\t\t\t</tr>\n";
            i++;
        }
        c1.close();

        // SubTotal shows the unmodified column 5 value (total1), while Total Amount shows the
        // result after discount, shipping and tax. These amounts are formatted with the default
        // locale.
        str = str + "</tbody>\n" +
                "</table>\n" +
                "<table style=\"font-size: 75%; table-layout: fixed; width: 100%;border-collapse: separate; border-spacing: 2px; float: right;\n" +
                "    width: 36%;\">\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>SubTotal</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", total1) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Tax</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", (tax)) + "</span></td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Discount</span></th>\n" +

                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", Discountfull) + "</span></td>\n" +

                "</tr>\n" +
                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid;  background: #EEE; border-color: #BBB; \"><span>Shipping</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left; border-radius: 0.25em; border-style: solid; \"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", shipfull) + "</span></td>\n" +

                "</tr>\n" +


                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Total Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;   border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid;\"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", total) + "</span></td>\n" +
                "</tr>\n" +


                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Paid Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", PAIDD) + "</span></td>\n" +

                "</tr>\n" +

                "<tr>\n" +
                "<th style=\"width: 50%; border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Due Amount</span></th>\n" +
                "<td style=\"border-color: #DDD; width: 50%; text-align: right;  border-width: 1px; padding: 0.5em; position: relative; text-align: left;  border-radius: 0.25em; border-style: solid; \"><span data-prefix>" + Global.currency + "</span><span>" + String.format("%.02f", DUEEE) + "</span></td>\n" +

                "</tr>\n" +


                "</table>\n" +
                "</article>\n" +
                "\n" +
                "</body>\n" +
                "</html>";


        Log.e("Kkkkkkkkkkkkkkkkkk",str);


    }

    /**
     * Builds the mail HTML into str1 from the same sources and with the same arithmetic as
     * buildPrintHtml(), using a table layout. It runs on the Send task's background thread.
     */
    public void buildMailHtml() {
        // The invoice id must be numeric, as in buildPrintHtml(); parseInt throws otherwise,
        // before any cursor is opened.
        int invo = Integer.parseInt(invoiceid);

        Cursor c = real.getInfoData(invo);
        Cursor c1 = real.InvoicegetALLItemOFTable(invo + "");
        Cursor companydata = real.getSettingdate();

        Cursor InvoiceDate = real.getALLInvoiceItem(invoiceid);
        float total = 0;
        float total1 = 0;
        float shipfull = 0;
        float Discountfull = 0;

        float PAIDD = 0;

        float DUEEE = 0;
        float discounpercentage = 0;

        float shippinperc = 0;
        float taxpercentage = 0;
        float tax = 0;
        String currentdate = null;
        String Duedate = null;

        if (InvoiceDate.moveToNext()) {

            if (!InvoiceDate.getString(4).equals("") && InvoiceDate.getString(4) != null) {
                Duedate  = InvoiceDate.getString(4);
            } else {

            }

            currentdate = InvoiceDate.getString(3);
            Log.e("AA ggya marne", InvoiceDate.getString(5));
            if (InvoiceDate.getString(5) != null) {
                total = Float.parseFloat(InvoiceDate.getString(5));
                total1 = total;
            } else {

                total = 0;
                total1 = 0;
            }
            if (InvoiceDate.getString(11) != null) {
                if (InvoiceDate.getString(11).equals("") || InvoiceDate.getString(11).equals("null")  ) {
                    discounpercentage = 0;

                } else {
                    discounpercentage = Float.parseFloat(InvoiceDate.getString(11));

                }
            } else {
                discounpercentage = 0;

            }
            if (InvoiceDate.getString(10) != null) {
                if (InvoiceDate.getString(10).equals("") || InvoiceDate.getString(10).equals("null")  ) {
                    shippinperc = 0;

                } else {
                    shippinperc = Float.parseFloat(InvoiceDate.getString(10));

                }
            } else {
                shippinperc = 0;

            }
            // This is the same computation as in buildPrintHtml(). A change to the rules in one
            // must be made in the other, or the mailed invoice and the printed preview show
            // different figures.
            Discountfull = (total * discounpercentage) / 100;
            total = total - Discountfull;
            shipfull = (total * shippinperc) / 100;
            total = total + shipfull;


            String Invoice = InvoiceDate.getString(7);
            String paidd = InvoiceDate.getString(6);
            if (InvoiceDate.getString(9) != null) {
                if (InvoiceDate.getString(9).equals("") || InvoiceDate.getString(9).equals("null")) {
                    taxpercentage = 0;

                } else {
                    taxpercentage = Float.parseFloat(InvoiceDate.getString(9));

                }
            } else {
                taxpercentage = 0;
            }

            tax = (total * taxpercentage) / 100;

            total = total + tax;

            // This uses the same paid/due rule as buildPrintHtml(): column 7 minus column 6 when a
            // payment is stored, otherwise column 8 unchanged.
            if (!paidd.equals("")) {
                PAIDD = Float.parseFloat(InvoiceDate.getString(6));
                float InvoiceNow = Float.parseFloat(Invoice);
                DUEEE = InvoiceNow - PAIDD;
            } else {
                DUEEE = Float.parseFloat(InvoiceDate.getString(8));
                PAIDD = 0;
            }


        } else {

        }
        InvoiceDate.close();
        if (c.moveToNext()) {
        }
        c.close();
        String image = null;
        if (companydata.moveToNext()) {
            String imagepath = companydata.getString(7);
            Bitmap myBitmap;
            if (imagepath.equals("") || imagepath.isEmpty() || imagepath == null) {
            } else {
                // The logo is handled as in buildPrintHtml(): read from external storage and
                // inlined as a PNG data URI.
                myBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/appkeeaaaaaa", imagepath).getPath());
                if (myBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String imgageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    image = "data:image/png;base64," + imgageBase64;
                }

            }

        }
        /*WebPage Start Here*/
        str1 = "<html>\n" +
                " <head>\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "<meta http-equiv=Content-Type content=text/html;charset=ISO-8859-8>" +
                "</head> \n" +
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
                "         <td>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Company/Business :</b></p>\n" +
                "            <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+companydata.getString(1)+"</p>\n";
        editor = sharedpreferences.edit();
        sharedpreferences.getString("BillTo", "");
        sharedpreferences.getString("email", "");
        sharedpreferences.getString("phonenumber", "");
        sharedpreferences.getString("Addressofcilent", "");

        // Same company-line rule as the print version: columns 2 and 3 only when column 3 is
        // non-empty, and column 4 when it is non-empty.
        if (companydata.getString(3) == null || companydata.getString(3).equals("")){

        }else{
            str1 = str1+"<p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+companydata.getString(2)+"</p>\n";
            str1 = str1+"<p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+companydata.getString(3)+"</p>\n";

        }

        if (companydata.getString(4) == null || companydata.getString(4).equals("")){

        }else{
            str1 = str1+"<p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+companydata.getString(4)+"</p>\n";
        }

        str1 = str1 +"         </td>\n" +
                "         </tr> \n" +
                "            </table>\n" +
                "         </td>\n" +
                "          <td width=\"20%\" valign=\"top\">\n" +
                "            \t&nbsp;\n" +
                "            </td>\n" +
                "           <td width=\"35%\" valign=\"top\">\n";
        companydata.close();

        // As in buildPrintHtml(), moveToNext is unchecked, so the customer row has to exist before
        // columns 1 to 4 are read.
        String id = real.getCustomerID(invoiceid);
        Cursor dataofcustomer = real.getCustomerDate(id);

        dataofcustomer.moveToNext();
        if (image != null) {
            str1 = str1 + "            \t <img align=\"right\" style=\"width: 200px; height: 100px;float: right;\" alt=\"\" src=\"" + image + "\">\n";
        }

        // The invoice-number and date cells use the same getdate conversion as the print version,
        // so an empty due date fails here in the same way.
        str1 = str1 +"            </td> \n" +
                "          </tr>\n" +
                "         </table>\n" +
                "         \n" +
                "         <table width=\"100%\" style=\"border-top: 0px;border-bottom: 0px;border-collapse: collapse;margin-top:20px;\"> \n" +
                "    \t<tr>\n" +
                "    \t<td width=\"45%\" style=\"padding-left:5px;\" valign=\"top\">\n" +
                "    \t<table width=\"50%\">\n" +
                "         <tr>\n" +
                "         <td>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\"><b>Client Details :</b></p>\n" +
                "         <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+dataofcustomer.getString(1) +"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+dataofcustomer.getString(2) +"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+dataofcustomer.getString(3) +"</p>\n" +
                "          <p style=\"margin: 0 0 3px;word-wrap: break-word;\">"+dataofcustomer.getString(4) +"</p>\n" +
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
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + invoiceid + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Invoice Date</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + getdate(currentdate) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Date</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\"></span><span>" + getdate(Duedate) + "</span></td>\n" +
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
                "        \t\n";
        dataofcustomer.close();
        double StrA = 0;
        int i = 1;
        // As in buildPrintHtml(), rows are numbered from 1, and column 4 has to parse as a number.
        while (c1.moveToNext()) {
            StrA = StrA + Double.parseDouble(c1.getString(4));

            str1 = str1 + "        \t<tr>\n" +
                    "\t\t      \t<td width=\"3%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: left;  border-radius: 2px; border-style: solid;\"><span>" + i + "" + "" + "</span></td>\n" +
                    "\t\t         <td width=\"52%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: left;  border-radius: 2px; border-style: solid;word-wrap: break-word;\"><span>" + c1.getString(1) + "</span></td>\n" +
                    "\t\t        <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span data-prefix></span><span>" + c1.getString(2) + "</span></td>\n" +
                    "\t\t         <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span>" + c1.getString(3) + "</span></td>\n" +
                    "\t\t        <td width=\"15%\" style=\"border-color: #DDD; border-width: 1px; padding: 4px; position: relative; text-align: right; border-radius: 2px; border-style: solid;\"><span data-prefix>" + "" + Global.currency + "</span><span>" + c1.getString(4) + "</span></td>\n" +
                    "\t\t\t</tr>\n";
            i++;
        }
        c1.close();

        // The summary table prefixes amounts with Global.getCurrency(), while the item rows above
        // use Global.currency directly.
        str1 = str1 + "\t\t  </table>\n" +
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
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + Global.getCurrency()+" "+String.format("%.02f", total1) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Tax</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + Global.getCurrency()+" "+String.format("%.02f", (tax)) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Discount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">" + Global.getCurrency() + " "+"</span><span>" + String.format("%.02f", Discountfull) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +
                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px; position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Shipping</span></th>\n" +
                "                    \t\t\t\t\t<td style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + Global.getCurrency()+" "+String.format("%.02f", shipfull) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +


                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left;  border-radius:2px; border-style: solid; background: #EEE; border-color: #BBB; \"><span>Total Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right;  border-radius: 2px; border-style: solid;\"><span>" + Global.getCurrency()+" "+String.format("%.02f", total) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +


                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Paid Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">" + Global.getCurrency()+" "+"</span><span>" + String.format("%.02f", PAIDD) + "</span></td>\n" +
                "                    \t\t\t\t</tr>\n" +

                "                    \t\t\t\t<tr>\n" +
                "                    \t\t\t\t\t<th style=\"width: 40%; border-width: 1px; padding: 4px;  position: relative; text-align: left; border-radius: 2px; border-style: solid; background: #EEE; border-color: #BBB;  \"><span>Due Amount</span></th>\n" +
                "                    \t\t\t\t\t<td  style=\"width: 60%;border-color: #DDD; border-width: 1px; padding: 4px;  position: relative; text-align: right; border-radius: 2px; border-style: solid; \"><span id=\"prefix\">" + Global.getCurrency()+" "+"</span><span>" + String.format("%.02f", DUEEE) + "</span></td>\n" +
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




        Log.e("Kkkkkkkkkkkkkkkkkk",str);


    }
    /**
     * Renders str as XHTML into a letter-size PDF, testpdf.pdf in the external storage root, using
     * iText's XMLWorker. The parser needs markup it can read, and any parse or I/O error is passed
     * to the caller.
     */
    void savepdf() throws IOException, DocumentException {
        // Letter page size. The file is rewritten on every Preview, because createWebPrintJob
        // calls this each time a page finishes loading.
        Document document = new Document(PageSize.LETTER);

        PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "testpdf.pdf")));

        //open the document
        document.open();

        //set document properties
        document.addAuthor("Jane Doe");
        document.addCreator("Jane's HowTo");
        document.addSubject("Thanks for your support");
        document.addCreationDate();
        document.addTitle("Please read this");

        XMLWorkerHelper worker = XMLWorkerHelper.getInstance();
        worker.parseXHtml(pdfWriter, document, new StringReader(str));

        document.close();
        System.out.println("Done.");

    }

    /**
     * Expects dash-separated year, month and day. The day part is kept as written, leading zero
     * included. Month "01" to "12" becomes a three-letter name, and any other month text passes
     * through unchanged. The result reads day, space, month, comma, year, with no space after the
     * comma. Null input, or fewer than three parts, throws.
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

    /**
     * Appends the rows from getInvoiceItem after those already loaded by loadItemsFromTable, using
     * the same column layout and one entry per list for each row. The invoice id must be numeric
     * here, because the lookup key is an int.
     */
    void loadItemsFromInvoice() {

        if (invoiceid != null) {
            Log.e("AAY HE UNDER", invoiceid);
            int invoiceid_key = Integer.parseInt(invoiceid);
            Cursor UserData = real.getInvoiceItem(invoiceid_key);
            Log.e("AAY HE UNDER", invoiceid);
            while (UserData.moveToNext()) {
                Log.e("AAY HE UNDER", invoiceid);
                id.add(UserData.getInt(0));
                item.add(UserData.getString(1));

                quality1.add(UserData.getString(2));

                rate.add(UserData.getString(3));
                amount.add(UserData.getString(4));
            }
            UserData.close();

            // Counts every entry in id, which includes the rows from loadItemsFromTable, so this
            // resize sets the final list height for both sources together.
            int sizework = id.size();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) (sizework * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }

    }

}
