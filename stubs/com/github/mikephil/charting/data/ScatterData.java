// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by the registry): keeps
// what the shot chart sets; draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterData {
    private final List<ScatterDataSet> dataSets;

    public ScatterData(List<ScatterDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ScatterDataSet> getDataSets() { return dataSets; }
}
