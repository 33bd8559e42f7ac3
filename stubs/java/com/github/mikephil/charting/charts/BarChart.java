// Stand-in for BarChart of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here
// serves. Deshboard only declares fields of this type, so a plain View is enough.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
