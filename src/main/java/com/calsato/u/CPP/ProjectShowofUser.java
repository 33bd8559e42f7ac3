/*
 * Displays the activity_project_showof_user layout with no data bound; ProjectShow inflates the
 * same layout for its list rows.
 */
package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ProjectShowofUser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_showof_user);
    }
}
