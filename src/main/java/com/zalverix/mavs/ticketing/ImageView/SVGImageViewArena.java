/*
 * Extends the SVG view for a section map: after the base rendering, it marks each enabled,
 * in-filter clickable section with a circular badge at its centre, coloured by selection and
 * showing that section's minimum price. Badge positions come from the arena parser's map of
 * section names to paths, which is refreshed whenever the SVG loads, and prices come from the
 * ticket section data read when the view is built. Each frame ends with a thin translucent strip
 * along the bottom of the visible area.
 */
package com.zalverix.mavs.ticketing.ImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.larvalabs.svgandroid.SVGParserArena;
import com.larvalabs.svgandroid.TXSVGParser;
import com.larvalabs.svgandroid.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.models.TXSectionData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class SVGImageViewArena extends SVGImageView {


    private SVGParserArena svgParserArena;
    private HashMap<String, ArrayList<Path>> sectionsNamesPathsMap;
    /**
     * Read once at construction; when it is null, badges are drawn without price text.
     */
    private TreeMap<String, TXSectionData> sectionDataHashMap = HomeActivityV2.Companion.getTicket().getSectionData();

    public SVGImageViewArena(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * Uses a fixed 0.75 to 1.75 range for mScale instead of the computed limits; scaleFunc still
     * clamps drawMatrix with minScaleLimit and maxScaleLimit.
     */
    @Override
    protected void scaleCheck()
    {
        if(mScale<0.75f){
            mScale = 0.75f;
        }
        if(mScale>1.75f){
            mScale = 1.75f;
        }

    }

    @Override
    public void setSVGParser(TXSVGParser svgParser) {
        this.svgParser = svgParser;
        isDirty = true;
        // The parser must be an SVGParserArena, or this cast throws ClassCastException.
        this.svgParserArena = (SVGParserArena)this.svgParser;
        svgParserArena.addListener(this);
        // Replays the load callback when loading has already finished, since the listener is only
        // added now and would otherwise miss it.
        if (svgParserArena.getIsSvgLoaded())
        {
            ONSVGLoaded(svgParserArena, svgParserArena.pathsList);
        }
    }

    @Override
    public void ONSVGLoaded(TXSVGParser parser, ArrayList<TXPathData> pathList)
    {
        super.ONSVGLoaded(parser, pathList);
        sectionsNamesPathsMap = svgParserArena.getSectionNamesVectorMap();
    }

    @Override
    protected void drawOnCanvas(Canvas canvas)
    {
        super.drawOnCanvas(canvas);
        // The section map is set in ONSVGLoaded, so badges wait until loading has completed.
        if(!isSVGLoaded)
        {
            return;
        }
        for (int i=0; i< svgParser.clickablePathsList.size() ; i++){
            ArrayList<Path> paths = sectionsNamesPathsMap.get(svgParser.clickablePathsList.get(i).id);
            TXPathData pathData = svgParser.clickablePathsList.get(i);
            if(paths!=null) {
                // The first path of a section positions its badge; sections without an entry in
                // the map get no badge.
                Path path = paths.get(0);
                if (pathData.getEnabled() && pathData.getIsInFilter()) {
                    RectF bounds = new RectF();
                    path.computeBounds(bounds, false);
                    float xPosition = bounds.centerX();
                    float yPosition = bounds.centerY();
                    if (pathData.getIsSelected()) {
                        paint.setColor(Utils.colorToInt("04A600"));
                    } else {
                        paint.setColor(Utils.colorToInt("1557A0"));
                    }
                    paint.setAlpha(pathData.alpha);
                    paint.setStyle(Paint.Style.FILL);
                    // Path coordinates are multiplied by the parser's default scale; the canvas
                    // already holds drawMatrix from the base draw, so badges move with pan and
                    // zoom.
                    canvas.drawCircle(xPosition* getSVGParser().getDefaultScale(), yPosition* getSVGParser().getDefaultScale(), 33* getSVGParser().getDefaultScale(), paint);
                    paint.setARGB(255 , 255,255,255);
                    paint.setTextSize(20 * getSVGParser().getDefaultScale());
                    paint.setTextAlign(Paint.Align.CENTER);
                    if (sectionDataHashMap!=null)
                    {
                        // Every section that gets a badge needs an entry in the section data,
                        // because the value is dereferenced; the baseline is 9 units below the
                        // centre so the text sits roughly in the middle.
                        canvas.drawText("$" + calculatePrice(sectionDataHashMap.get(pathData.id).getMinPrice()), xPosition* getSVGParser().getDefaultScale(), (yPosition+9)* getSVGParser().getDefaultScale(), paint);
                    }
                }
            }
        }
        paint.setARGB(191 , 255,255,255);
        float[] matrixValues = new float[9];
        drawMatrix.getValues(matrixValues);
        float matrixScale = matrixValues[Matrix.MSCALE_X];
        // Inverts the matrix to find the visible content area: left = -tx/scale and width =
        // viewWidth/scale; the strip covers the bottom 1% of that height.
        float canvasWidth = ((float)getMeasuredWidth()/matrixScale);
        float canvasHeight = ((float)getMeasuredHeight()/matrixScale);
        canvas.drawRect (-matrixValues[Matrix.MTRANS_X]/matrixScale , -matrixValues[Matrix.MTRANS_Y]/matrixScale +0.99f*canvasHeight , -matrixValues[Matrix.MTRANS_X]/matrixScale+canvasWidth , -matrixValues[Matrix.MTRANS_Y]/matrixScale + canvasHeight,paint);
        // Restores full opacity on the shared paint after the strip.
        paint.setAlpha(255);
    }

    /**
     * Prices above 1000 become thousands with one decimal: 2500 gives "2.5K", and 1040 gives 1.04,
     * which formats to "1K". 1000 gives exactly 1, which is not above 1, so it stays "1000".
     */
    private String calculatePrice(int price)
    {
        double displayedPrice = price/1000f;
        if(displayedPrice > 1) {
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(displayedPrice)+"K";
        } else {
            return String.valueOf(price);
        }
    }
}
