/*
 * Shows the activity_deshboard layout and holds chart, list and sample table fields; onCreate does
 * nothing beyond inflating the layout.
 */
package com.calsato.u.CPP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class Deshboard extends AppCompatActivity {
    BarChart UserBar;
    /**
     * These are parallel arrays: index 0 is each column's heading and indices 1 to 4 are rows, so
     * one index across all five reads as one record.
     */
    String[] Name1 = {"Name","First","Second","Thired","Fourth"};
    String[] By1 = {"By","Admin","admin","Admin","Admin"};
    String[] Start1 = {"Start","2222","433434","565665","322323"};
    String[] Paid1 = {"Paid","$200","$200","$200","$200"};
    String[] Status1 = {"Status","completed","completed","completed","completed"};
    BarChart chart;
    PieChart pieChart;


    ListView listViewofUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deshboard);


    }


    float[] size = {200, 20, 20, 20};

    String [] values  = {"jay","veeru","kali","jadu"};

}
