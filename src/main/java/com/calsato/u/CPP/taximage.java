/*
 * Shows the activity_taximage layout, the row layout the tax list inflates for each entry.
 */
package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class taximage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taximage);
    }
}
