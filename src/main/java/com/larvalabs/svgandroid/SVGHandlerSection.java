/*
 * Builds, for each row group, a map from seat name to the path data the parent handler recorded
 * for each circle. A group with an id starting "Row_" opens a row, and circles inside it are
 * tagged with the row id and their data-name and stored in that row's seat map. Nested groups only
 * change rowGroupDepth, so the row's own closing tag in endElement files the seat map in
 * rowsSeatMap under the row id.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.util.Log;

import com.zalverix.mavs.ticketing.TXPathData;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class SVGHandlerSection extends TXSVGHandler
{
	HashMap<String, HashMap<String, TXPathData>> rowsSeatMap = new HashMap<String, HashMap<String, TXPathData>>();
	private HashMap<String, TXPathData> seatsList;

	private boolean isInRowTag = false;
	private String rowId = "";
	private int rowGroupDepth = 0;

	public SVGHandlerSection(Picture picture, String interactiveColorValue) {
		super(picture, interactiveColorValue);
	}

	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		super.startElement(namespace, localName, qName, atts);

		if (this.isInRowTag && localName.equals("circle"))
		{
			// Runs after super.startElement, so the last pathsList entry is taken as this circle's
			// data.
			TXPathData data =  this.pathsList.get(this.pathsList.size()-1);
			data.rowId = this.rowId;           
			data.id = Utils.getStringAttr("data-name", atts);
			// A repeated data-name within one row replaces the earlier seat.
			seatsList.put(data.id, data);
		}

		if (localName.equals("g"))
		{
			// Only a row "g" starts a fresh seat map; groups nested inside a row are counted.
			String nodeId = Utils.getStringAttr("id", atts);

			if (this.isInRowTag)
			{
				this.rowGroupDepth++;
			}
			else if (nodeId != null && nodeId.startsWith("Row_"))
			{
				this.seatsList = new HashMap<String, TXPathData>();
				this.isInRowTag = true;
				// "Row_A" gives the row id "A".
				this.rowId = nodeId.substring(4); 
				Log.w("RowId ", rowId);
			}
		}

	}

	public void endElement(final String namespace, final String localName, final String qName)
	{
		super.endElement(namespace, localName, qName);

		if (localName.equals("g"))
		{
			if (this.isInRowTag)
			{
				if (this.rowGroupDepth > 0)
				{
					this.rowGroupDepth--;
				}
				else
				{
					this.isInRowTag = false;
					this.rowsSeatMap.put(rowId, seatsList);
				}
			}
		}
	}

}
