// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by the registry): keeps
// what the shot chart sets; draws nothing.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry a, Entry b) {
        return Float.compare(a.getX(), b.getX());
    }
}
