package com.larvalabs.svgandroid;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import com.larvalabs.svgandroid.others.Properties;
import com.zalverix.mavs.ticketing.TXPathData;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns the shapes of an SVG (path, rect, circle, ellipse, polygon, polyline)
 * into TXPathData, scaled by the dpi, and records their fills into the Picture. A shape whose fill
 * is the interactive colour is clickable. Subclasses read currentPath and the last entry of
 * pathsList after calling super.startElement.
 */
public class TXSVGHandler extends DefaultHandler
{
	protected Path currentPath;
	protected ArrayList<TXPathData> pathsList = new ArrayList<TXPathData>();

	/** The SVG's viewBox (or width and height), scaled by the dpi. */
	RectF bounds = new RectF();

	private Picture picture;
	private Canvas canvas;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Integer interactiveColor;
	private Integer searchColor, replaceColor;
	private boolean whiteMode = false;
	private float dpi = 1f;

	public TXSVGHandler(Picture picture, String interactiveColorValue)
	{
		this.picture = picture;
		if (interactiveColorValue != null) {
			interactiveColor = hexToRgb(interactiveColorValue);
		}
	}

	/**
	 * Fills of searchColor are drawn and stored as replaceColor. Null leaves colours as they are.
	 */
	public void setColorSwap(Integer searchColor, Integer replaceColor)
	{
		this.searchColor = searchColor;
		this.replaceColor = replaceColor;
	}

	/** In white mode the Picture is drawn all white; the path colours stay. */
	public void setWhiteMode(boolean whiteMode)
	{
		this.whiteMode = whiteMode;
	}

	public void setDpi(float dpi)
	{
		this.dpi = dpi;
	}

	/** The DOCTYPE's external DTD is never fetched. */
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
	{
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		if (localName.equals("svg"))
		{
			String viewBox = Utils.getStringAttr("viewBox", atts);
			if (viewBox != null)
			{
				String[] v = viewBox.trim().split("[\\s,]+");
				bounds.set(number(v[0]), number(v[1]), number(v[0]) + number(v[2]), number(v[1]) + number(v[3]));
			}
			else
			{
				bounds.set(0, 0, number(Utils.getStringAttr("width", atts)), number(Utils.getStringAttr("height", atts)));
			}
			bounds.set(bounds.left * dpi, bounds.top * dpi, bounds.right * dpi, bounds.bottom * dpi);
			canvas = picture.beginRecording((int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
			return;
		}

		Path path = shapePath(localName, atts);
		if (path == null)
		{
			return;
		}
		Matrix scale = new Matrix();
		scale.setScale(dpi, dpi);
		path.transform(scale);
		currentPath = path;

		Properties properties = new Properties(atts);
		Integer fill = swap(properties.getColorValue("fill"));
		Integer stroke = properties.getColorValue("stroke");
		TXPathData data = new TXPathData(path, null, Utils.getStringAttr("id", atts), hex(fill), hex(stroke));
		data.clickAble = fill != null && fill.equals(interactiveColor);
		pathsList.add(data);

		if (fill != null)
		{
			paint.setColor(whiteMode ? 0xffffffff : 0xff000000 | fill);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public void endElement(String namespace, String localName, String qName)
	{
		if (localName.equals("svg"))
		{
			picture.endRecording();
		}
	}

	/** The outline of a shape element, unscaled, or null for any other element. */
	private Path shapePath(String localName, Attributes atts)
	{
		Path path = new Path();
		if (localName.equals("path"))
		{
			return Utils.doPath(Utils.getStringAttr("d", atts));
		}
		else if (localName.equals("rect"))
		{
			float x = number(Utils.getStringAttr("x", atts)), y = number(Utils.getStringAttr("y", atts));
			path.addRect(x, y, x + number(Utils.getStringAttr("width", atts)), y + number(Utils.getStringAttr("height", atts)), Path.Direction.CW);
		}
		else if (localName.equals("circle"))
		{
			path.addCircle(number(Utils.getStringAttr("cx", atts)), number(Utils.getStringAttr("cy", atts)), number(Utils.getStringAttr("r", atts)), Path.Direction.CW);
		}
		else if (localName.equals("ellipse"))
		{
			float cx = number(Utils.getStringAttr("cx", atts)), cy = number(Utils.getStringAttr("cy", atts));
			float rx = number(Utils.getStringAttr("rx", atts)), ry = number(Utils.getStringAttr("ry", atts));
			path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
		}
		else if (localName.equals("polygon") || localName.equals("polyline"))
		{
			String[] p = Utils.getStringAttr("points", atts).trim().split("[\\s,]+");
			for (int i = 0; i + 1 < p.length; i += 2)
			{
				if (i == 0) path.moveTo(number(p[i]), number(p[i + 1]));
				else path.lineTo(number(p[i]), number(p[i + 1]));
			}
			if (localName.equals("polygon")) path.close();
		}
		else
		{
			return null;
		}
		return path;
	}

	private Integer swap(Integer color)
	{
		if (color != null && searchColor != null && color.intValue() == (searchColor & 0xffffff))
		{
			return replaceColor & 0xffffff;
		}
		return color;
	}

	/** An absent length counts as 0; a "px" unit is dropped. */
	private static float number(String value)
	{
		return value == null ? 0 : Float.parseFloat(value.replace("px", "").trim());
	}

	private static String hex(Integer rgb)
	{
		return rgb == null ? null : String.format("#%06x", rgb);
	}

	/** "#rgb" or "#rrggbb", with or without '#', to 0xRRGGBB. */
	private static int hexToRgb(String color)
	{
		String h = color.replace("#", "");
		if (h.length() == 3)
		{
			h = "" + h.charAt(0) + h.charAt(0) + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2);
		}
		return Integer.parseInt(h, 16);
	}
}
