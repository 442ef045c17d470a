/*
 * Callback receiving the TXSVGParser and its list of TXPathData once SVG loading completes.
 */
package com.zalverix.mavs.ticketing.events;

import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.ticketing.TXPathData;

import java.util.ArrayList;

public interface ISVGEvent {
    void ONSVGLoaded(TXSVGParser parser, ArrayList<TXPathData> pathsList);
}
