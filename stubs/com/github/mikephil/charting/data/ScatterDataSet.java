// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by the registry): keeps
// what the shot chart sets; draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet {
    private final List<Entry> entries;
    private int color;
    private float scatterShapeSize;

    public ScatterDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() { return entries; }
    public void setScatterShape(ScatterChart.ScatterShape shape) { }
    public void setDrawValues(boolean enabled) { }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getScatterShapeSize() { return scatterShapeSize; }
    public void setScatterShapeSize(float size) { scatterShapeSize = size; }
}
