package com.larvalabs.svgandroid;

import android.content.res.Resources;
import android.graphics.Picture;
import android.graphics.RectF;

import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.events.ISVGEvent;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an SVG raw resource into a Picture and a list of paths scaled by the density given to
 * the constructor. Paths filled with the interactive colour are also kept in clickablePathsList.
 * Listeners hear ONSVGLoaded on the parsing thread. Subclasses plug in their own handler through
 * setupSVGHandler.
 */
public class TXSVGParser
{
	protected TXSVGHandler svgHandler;
	protected String interactiveColorValue;

	public ArrayList<TXPathData> pathsList;
	public ArrayList<TXPathData> clickablePathsList;

	private float density;
	private boolean isSvgLoaded = false;
	private RectF dimensionsRect = new RectF();
	private ArrayList<ISVGEvent> listeners = new ArrayList<ISVGEvent>();

	public TXSVGParser(float density)
	{
		this.density = density;
	}

	public void addListener(ISVGEvent listener)
	{
		listeners.add(listener);
	}

	/**
	 * Parses the raw resource; a read or XML error throws TXSVGParseException. interactiveColor
	 * is "#rgb" or "#rrggbb".
	 */
	public TXSVG getSVGFromResource(Resources resources, int resId, String interactiveColor)
	{
		interactiveColorValue = interactiveColor;
		Picture picture = new Picture();
		setupSVGHandler(picture, null, null, false, true, density);

		try (InputStream inputStream = resources.openRawResource(resId))
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(inputStream, svgHandler);
		}
		catch (Exception e)
		{
			throw new TXSVGParseException(e);
		}

		pathsList = svgHandler.pathsList;
		clickablePathsList = new ArrayList<TXPathData>();
		for (TXPathData pathData : pathsList)
		{
			if (pathData.clickAble)
			{
				clickablePathsList.add(pathData);
			}
		}
		dimensionsRect = svgHandler.bounds;
		isSvgLoaded = true;

		for (ISVGEvent listener : listeners)
		{
			listener.ONSVGLoaded(this, pathsList);
		}
		return new TXSVG(picture);
	}

	/** The SVG's viewBox (or width and height) scaled by the density; empty before loading. */
	public RectF getDimensionsRect()
	{
		return dimensionsRect;
	}

	public boolean getIsSvgLoaded()
	{
		return isSvgLoaded;
	}

	/** The density the paths were scaled by. */
	public float getDefaultScale()
	{
		return density;
	}

	protected TXSVGHandler setupSVGHandler(Picture picture, Integer colorSwapForLargeScreens, Integer colorSwapForOldScreen, boolean whiteMode, boolean treatAsInteractive, float density)
	{
		svgHandler = new TXSVGHandler(picture, interactiveColorValue);
		svgHandler.setColorSwap(colorSwapForLargeScreens, colorSwapForOldScreen);
		svgHandler.setWhiteMode(whiteMode);
		svgHandler.setDpi(density);
		return svgHandler;
	}
}
