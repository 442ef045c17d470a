// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by the registry): keeps
// what the shot chart sets; draws nothing.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private float axisMinimum;

    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setDrawGridLines(boolean enabled) { }
    public void setDrawAxisLine(boolean enabled) { }
    public void setDrawLabels(boolean enabled) { }
}
