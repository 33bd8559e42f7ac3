// Stand-in for PieChart of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here
// serves. Deshboard only declares fields of this type, so a plain View is enough.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
