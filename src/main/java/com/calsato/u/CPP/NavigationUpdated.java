/*
 * Shows the activity_navigation_updated layout and adds no behaviour beyond inflating it.
 */
package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NavigationUpdated extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_updated);


    }
}
