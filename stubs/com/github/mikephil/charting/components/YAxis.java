// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by the registry): keeps
// what the shot chart sets; draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
