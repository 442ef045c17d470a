/*
 * Collects the outlines of paths found inside groups whose id starts with "SecNum-", keyed by the
 * text after that prefix, while the parent handler processes each element first. startElement
 * opens a section on such a group and adds each path's parsed "d" outline to the current list.
 * Nested groups only raise nestedGroupDepth, so the section's own closing tag in endElement stores
 * the list in sectionNameMap.
 */
package com.larvalabs.svgandroid;

import android.graphics.Path;
import android.graphics.Picture;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class SVGHandlerArena extends TXSVGHandler
{
	boolean isSectionNameTag = false;
	String sectionId = "";
	
	public HashMap<String, ArrayList<Path>> sectionNameMap = new HashMap<String, ArrayList<Path>>();
	ArrayList<Path> sectionsPathsList = new ArrayList<Path>() ;
	int nestedGroupDepth = 0;

	public SVGHandlerArena(Picture picture, String interactiveColorValue)
	{
		super(picture, interactiveColorValue);
	}

	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		super.startElement(namespace, localName, qName, atts);

		if (this.isSectionNameTag && localName.equals("path"))
		{
			// Sets the inherited currentPath as well as appending it to this section's list.
			currentPath = Utils.doPath(Utils.getStringAttr("d", atts));
			sectionsPathsList.add(currentPath);

		}

		if (localName.equals("g"))
		{
			String nodeId = Utils.getStringAttr("id", atts);
			if (nodeId != null && nodeId.startsWith("SecNum-"))
			{
				this.isSectionNameTag = true;
				// substring(7) drops the seven-character prefix, so "SecNum-12" gives the id "12".
				this.sectionId = nodeId.substring(7);
				Log.w("SectionNum ", sectionId);
				// A new list per section keeps lists already stored in the map unchanged by later
				// paths.
				this.sectionsPathsList = new ArrayList<Path>();
				this.nestedGroupDepth = 0;
			}
			else if (this.isSectionNameTag)
			{
				this.nestedGroupDepth++;
			}

		}

	}

	public void endElement(final String namespace, final String localName, final String qName)
	{

		super.endElement(namespace, localName, qName);

		// Every closing "g" not nested inside a section stores the current id and list, and a
		// later put under the same id replaces the earlier list.
		if (localName.equals("g"))
		{
			if (this.nestedGroupDepth > 0)
			{
				this.nestedGroupDepth--;
			}
			else
			{
			 this.isSectionNameTag = false;
			 this.sectionNameMap.put(  sectionId,  sectionsPathsList);
			}
			
		}

		
	}

}
