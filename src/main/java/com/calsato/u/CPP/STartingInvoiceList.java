/*
 * Shows the activity_starting_invoice_list layout; no data, adapters or listeners are attached.
 */
package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class STartingInvoiceList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_invoice_list);
    }
}
