package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Dialog-themed chooser of the project status filter. The chosen status goes to the Projects
 * screen that started it, and the dialog closes.
 */
public class dilogforproject extends AppCompatActivity {
    String[] names = {"All", "Complete", "On Hold", "In Process", "Not Started"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dilog);
        ListView listView = (ListView) findViewById(R.id.dilogList);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Projects.projects.changeListview(names[position]);
                finish();
            }
        });
    }
}
