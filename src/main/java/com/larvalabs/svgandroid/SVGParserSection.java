/*
 * Parser variant whose handler collects seat data per row. The density given to the constructor
 * goes to the parent, and getRowsSeatMap reads the map from the handler that setupSVGHandler
 * installs.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;

import com.zalverix.mavs.ticketing.TXPathData;

import java.util.HashMap;

public class SVGParserSection extends TXSVGParser
{
	public SVGParserSection(float density)
	{
		super(density);		
	}

	@Override
	protected TXSVGHandler setupSVGHandler(Picture picture, Integer colorSwapForLargeScreens, Integer colorSwapForOldScreen, boolean whiteMode, boolean treatAsInteractive, float density)
	{   
		svgHandler = new SVGHandlerSection(picture, interactiveColorValue);
		svgHandler.setColorSwap(colorSwapForLargeScreens,colorSwapForOldScreen);
		svgHandler.setWhiteMode(whiteMode);
		svgHandler.setDpi(density);
		return svgHandler;
	}

	public  HashMap<String, HashMap<String, TXPathData>> getRowsSeatMap()
	{
		// Returns the handler's own map rather than a copy, so callers share its contents.
		SVGHandlerSection handler = (SVGHandlerSection) svgHandler;
		return handler.rowsSeatMap;
	}
}
