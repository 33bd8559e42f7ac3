/*
 * Records a payment against one invoice, passed in the "InvoiceID12" extra, and then returns to an
 * invoice screen. The "page" extra must be set, since every use calls equals on it. The value
 * "realinvoice" reads the balance from column 8 of getALLInvoiceItem1 and returns to RealInvoice;
 * any other value reads column 7 and returns to RealInvoice1 with a '#'-prefixed id. A full
 * payment records the balance minus the payments already stored, except that a zero balance
 * records 0 in the second flow. A typed amount is recorded as entered and added to getPaidAmount()
 * to give the invoice's paid total.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PaymentPage extends AppCompatActivity {
     CheckBox fullyPaid;
    EditText Amount,Date;
    Button buttonSubmit;
    DBHelper real;
    /**
     * balance starts as "0" and is replaced by the invoice row's balance column when a full
     * payment is submitted.
     */
    String invocieID,balance="0";
    /**
     * Today's date as yyyy-MM-dd, set in onCreate and stored with each payment.
     */
    String output1;
    TextInputLayout textInputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        getSupportActionBar().hide();
        real=new DBHelper(this);

        final View view=findViewById(R.id.header1);
        ImageView image=(ImageView)view.findViewById(R.id.adduser);
        ImageView imageView=(ImageView)view.findViewById(R.id.backarrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),PaymentWorking.class);
                // Key names differ by flow: "InvoiceID" plus "paymentpageworking" for realinvoice,
                // "InvoiceIDD" otherwise; onBackPressed sends the same extras.
                if(getIntent().getStringExtra("page").equals("realinvoice"))
                {
                    intent.putExtra("InvoiceID",invocieID);

                    intent.putExtra("paymentpageworking","bhai");
                    real.close();
                    startActivity(intent);

                }
                else
                {
                    intent.putExtra("InvoiceIDD",invocieID);
                    real.close();
                    startActivity(intent);
                }
            }
        });
        image.setVisibility(View.INVISIBLE);
        TextView textView=(TextView)view.findViewById(R.id.ChangeName);
        textView.setText("Payment");

        // The id is passed as given to every DBHelper call; only the RealInvoice1 extra gets a '#'
        // put in front of it.
        invocieID=getIntent().getStringExtra("InvoiceID12");
        Log.e("page ",invocieID);
        fullyPaid=(CheckBox)findViewById(R.id.fullypaid);
        Amount=(EditText)findViewById(R.id.AmountPaid);
        textInputLayout=(TextInputLayout)findViewById(R.id.Amountpayy);
        Date=(EditText)findViewById(R.id.DateofPaid);
        buttonSubmit=(Button)findViewById(R.id.paymentpages);
        // Submit is enabled by checking the box or by typing an amount; an amount left empty or a
        // lone "." disables it. Unchecking disables it again, even if an amount is already typed.
        buttonSubmit.setEnabled(false);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        output1 = sdf1.format(c1.getTime());

        // When the box is checked, the button is enabled before Amount is cleared, so the watcher
        // that fires on the cleared text sees the box checked and keeps Submit enabled.
        fullyPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullyPaid.isChecked()){
                    buttonSubmit.setEnabled(true);
                    Amount.setEnabled(false);
                    Amount.setText("");
                    textInputLayout.setEnabled(false);
                }
                else {
                    buttonSubmit.setEnabled(false);
                    Amount.setEnabled(true);
                    textInputLayout.setEnabled(true);
                }
            }
        });
        Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "5" enables Submit; deleting back to "" disables it again unless
                // the box is checked.
                buttonSubmit.setEnabled(fullyPaid.isChecked() || !(s.toString().equals("") || s.toString().equals(".")));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // am holds the marker "Fullypaid" or the typed amount; the marker is replaced by
                // the parsed balance before any arithmetic.
                String am;
                if(fullyPaid.isChecked())
                    am="Fullypaid";
                else
                    am=Amount.getText().toString();
                // s is the total already paid as DBHelper reports it; only the typed-amount
                // branches use it.
                float s=real.getPaidAmount(invocieID);
                if(getIntent().getStringExtra("page").equals("realinvoice"))
                {
                    Log.e("if ke under","if ke under");
                   if(am.equals("Fullypaid"))
                    {

                        Cursor cursor12 = real.getALLInvoiceItem1(invocieID);
                        if (cursor12.moveToNext()) {
                            balance = (cursor12.getString(8));
                            Log.e("Balance amount is", balance);
                            float f = Float.parseFloat(balance);
                            am=""+f;
                        }
                        cursor12.close();
                        Cursor cc=real.getPaymentDate(invocieID);
                        float kali,paymentvalue=0.0f,data;
                        // When getPaymentDate returns null, the whole balance is recorded as the
                        // payment.
                        if(cc!=null)
                        {
                            Log.d("If ke under","cc is not null");
                            // sum of the payments already recorded for this invoice
                            while (cc.moveToNext())
                            {
                                String as=cc.getString(1);
                                float amount=Float.parseFloat(as);
                                paymentvalue=paymentvalue+amount;
                                Log.e("values are",amount+""+paymentvalue);
                            }
                            cc.close();
                            data=Float.parseFloat(am);
                            // Example: balance 200 and stored payments 50 and 30 give paymentvalue
                            // 80 and kali 120, recorded as "120.0".
                            kali=data-paymentvalue;
                            Log.e("values are ","data is"+data+" kali is"+kali);
                        }
                        else {
                            Log.d("ELSE ke under","cc is not null");
                            kali=Float.parseFloat(am);
                        }
                        // The new payment row is dated today, and the invoice's paid total is then
                        // set to the whole balance.
                        real.addpayment(invocieID,kali+"",output1);
                       real.updatepaymentofinvoice(invocieID,""+balance);
                    }
                    else{

                       // Example: s = 40 and the typed text "25" give kali 65, so the paid total
                       // becomes "65.0" while the payment row stores "25" as typed.
                       float f=Float.parseFloat(am);
                        float kali=s;
                        kali=kali+f;
                        am=""+kali;
                        real.addpayment(invocieID,""+Amount.getText().toString(),output1);
                        real.updatepaymentofinvoice(invocieID,am);


                    }
                    String page=getIntent().getStringExtra("page");
                    // This flow returns to RealInvoice with the id under "InvoiceIDforpay".
                    Intent intent=new Intent(getApplicationContext(),RealInvoice.class);
                    intent.putExtra("InvoiceIDforpay",invocieID);
                    intent.putExtra("paymentpageworking","bhai");
                    startActivity(intent);

                }
                else
                {
                    // kali1 is what this flow records for a full payment; kali holds the new paid
                    // total for a typed amount.
                    float kali1=0,kali=0,paymentvalue=0.0f,data;
                    Log.e("else ke under","else");
                    if(am.equals("Fullypaid"))
                    {

                        Cursor cursor12 = real.getALLInvoiceItem1(invocieID);
                        if (cursor12.moveToNext()) {
                            balance = (cursor12.getString(7));
                            Log.e("Balance amount is", balance);
                            float f = Float.parseFloat(balance);
                            am=""+f;
                        }
                        cursor12.close();
                        Cursor cc=real.getPaymentDate(invocieID);
                        if(cc!=null)
                        {
                            Log.d("If ke under","cc is not null");
                            // sum of the payments already recorded for this invoice
                            while (cc.moveToNext())
                            {
                                String as=cc.getString(1);
                                float amount=Float.parseFloat(as);
                                paymentvalue=paymentvalue+amount;
                                Log.e("values are",amount+""+paymentvalue);
                            }
                            cc.close();
                            data=Float.parseFloat(am);
                            // A zero balance leaves kali1 at 0, so a payment of 0 is recorded
                            // instead of subtracting earlier payments.
                            if(data==0.0f)
                                kali=0;
                            else
                            {
                                Log.e("values of d p",data+""+paymentvalue);
                                kali1=data-paymentvalue;
                            }
                            Log.e("values are ","data is"+data+" kali is"+kali);
                        }
                        else {
                            Log.d("ELSE ke under","cc is not null");
                            kali1=Float.parseFloat(am);
                        }
                        real.addpayment(invocieID,kali1+"",output1);
                        real.updatepaymentofinvoice(invocieID,""+balance);
                    }
                    else{



                            float f=Float.parseFloat(am);
                        kali=s;
                          kali=kali+f;
                       am=""+kali;
                        real.addpayment(invocieID,""+Amount.getText().toString(),output1);
                        real.updatepaymentofinvoice(invocieID,am);

                    }
                    // The '#' prefix matches the row text that MainActivity sends to RealInvoice1
                    // under the same "InvoiceID" key.
                    Intent intent=new Intent(getApplicationContext(),RealInvoice1.class);
                    intent.putExtra("InvoiceID","#"+invocieID);
                    startActivity(intent);
                }
            }
        });
      // The date field shows today's date, the same date stored with each payment.
      String date=  getdate(output1);
        Date.setText(date);

    }
    /**
     * Same conversion as MainActivity.getdate(): "yyyy-MM-dd" becomes "dd Mon,yyyy", and an
     * unknown month stays as digits.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(getApplicationContext(),PaymentWorking.class);
        if(getIntent().getStringExtra("page").equals("realinvoice"))
        {
            intent.putExtra("InvoiceID",invocieID);
            intent.putExtra("paymentpageworking","bhai");
            real.close();
            startActivity(intent);

        }
        else{
            intent.putExtra("InvoiceIDD",invocieID);
            real.close();
            startActivity(intent);
        }



    }
}
