/*
 * Shows a small SVG map and highlights one section by id. onResume builds a parser, registers this
 * object for its load callback and starts loading the raw SVG. ONSVGLoaded then colours each
 * clickable path, indexes it by id, marks the map loaded and fits it to the view. A selection made
 * before loading finishes is only remembered in currentId and applied when the callback runs.
 */
package com.zalverix.mavs.ticketing;

import android.app.Activity;
import android.util.Log;

import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.ImageView.SVGImageView;
import com.zalverix.mavs.ticketing.events.ISVGEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class MinifiedMap implements ISVGEvent {
    HashMap<String, TXPathData> sectionsKayMap = new HashMap<String, TXPathData>();
    TXSVGParser svgParser;
    String currentId = "";
    SVGImageView imageView;
    Activity activity;
    boolean isLoaded = false;
    public MinifiedMap(SVGImageView imageView, Activity activity)
    {
        this.imageView= imageView;
        this.activity = activity;
    }

    public void onResume()
    {
        svgParser =new TXSVGParser(0.2f);
        svgParser.addListener(this);
        imageView.setSVGParser(svgParser);
        svgParser.getSVGFromResource(activity.getResources(), R.raw.minified_final,"#c6c6c6");

    }

    /**
     * Clears the previous highlight and records id; once loaded, it also marks the new section
     * selected and flags the view to redraw.
     */
    public void setSelected(String id)
    {
        // Sections are only in the map once the SVG has loaded
        if(isLoaded && !currentId.equals("")){
            sectionsKayMap.get(currentId).setIsSelected(false);
        }
        currentId = id;
        Log.w("IsSVGLoaded ",id);

        if(!isLoaded)return;
        sectionsKayMap.get(id).setIsSelected(true);
        imageView.isDirty = true;
        imageView.invalidate();
    }

    @Override
    public void ONSVGLoaded(TXSVGParser parser, ArrayList<TXPathData> txPathDatas) {

        // Reads clickablePathsList from the svgParser field, not from the callback arguments.
        for(int i=0;i< svgParser.clickablePathsList.size();i++) {
            svgParser.clickablePathsList.get(i).setSelectedColor("04A600");
            svgParser.clickablePathsList.get(i).setFillColor("E4E6E5");
            sectionsKayMap.put( svgParser.clickablePathsList.get(i).id, svgParser.clickablePathsList.get(i));
        }

        isLoaded = true;
        Log.w("IsSVGLoaded ","is set to true");

        // Re-runs setSelected so an id chosen before loading is highlighted now.
        if(!currentId.equals(""))
        {
            setSelected(currentId);
        }

        svgParser.getDimensionsRect();


        imageView.setDefaultDimenstions(svgParser.getDimensionsRect());
        imageView.fitToScreen(1,1);
    }
}
