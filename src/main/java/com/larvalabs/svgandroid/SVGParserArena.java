/*
 * Parser variant that installs an SVGHandlerArena and exposes the section outline map that handler
 * fills. It passes a fixed 1.5 to the parent constructor, where the section parser passes its own
 * density.
 */
package com.larvalabs.svgandroid;

import android.graphics.Path;
import android.graphics.Picture;

import java.util.ArrayList;
import java.util.HashMap;

public class SVGParserArena extends TXSVGParser
{
	public SVGParserArena()
	{
		super(1.5f);                     	
	}

	@Override
	 protected TXSVGHandler setupSVGHandler(Picture picture, Integer colorSwapForLargeScreens, Integer colorSwapForOldScreen, boolean whiteMode, boolean treatAsInteractive, float density)
	{   

		svgHandler = new SVGHandlerArena(picture, interactiveColorValue);
		svgHandler.setColorSwap(colorSwapForLargeScreens,colorSwapForOldScreen);
		svgHandler.setWhiteMode(whiteMode);
		svgHandler.setDpi(density);
		return svgHandler;
	}
	
	public HashMap<String, ArrayList<Path>> getSectionNamesVectorMap()
	{
		// Valid only after setupSVGHandler has stored an SVGHandlerArena in svgHandler.
		SVGHandlerArena arenaSVGHandler = (SVGHandlerArena) svgHandler;
		return arenaSVGHandler.sectionNameMap;
	}

}
