/*
 * Holds one SVG path with its id, colours and state flags for drawing and hit testing. Each colour
 * string is stored beside an ARGB int that colorToInt computes whenever the colour is set.
 * Selection, filter and enabled flags are plain toggles. Scale changes the stored path in place,
 * while Contains and getBounds work on copies of it.
 */
package com.zalverix.mavs.ticketing;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

public class TXPathData {
    /**
     * These ints hold -10000000 when no colour was given.
     */
    public int strokeColorInt, fillColorInt, disabledColorInt, selectedColorInt;
    public Path path;
    PointF position;
    public String id;
    public String strokeColor,fillColor;
    public boolean clickAble = false;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public int alpha = 255;
    public int strokeAlpha = 255;
    public int  strokeWidth = 2;
    public boolean isSameColorOutline = false;
    public boolean hasOutline = false;
    private boolean isSelected = false;
    private boolean isInFilter = true;
    Matrix originalMatrix;
    private boolean enabled = true;

    public void setIsSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

    public boolean getIsSelected()
    {
        return isSelected;
    }

    public void setIsInFilter(boolean isInFilter){this.isInFilter = isInFilter;}
    public boolean getIsInFilter(){return isInFilter;}

    public String rowId;

    public void setAttachedPathData(TXPathData item)
    {
        attachedPathData = item;
    }

    public TXPathData getAttachedPathData()
    {
        return attachedPathData;
    }

    private TXPathData attachedPathData;
    private String selectedColor,disabledColor;

    public TXPathData()
    {
    }
    public TXPathData(Path path,PointF position,String id)
    {
        this.path = path;
        this.position = position;
        this.id = id;
    }

    public TXPathData(Path path,PointF position,String id, String fillColor, String strokeColor)
    {
        this.path = path;
        this.position = position;
        this.id = id;
        this.fillColor =fillColor;
        this.strokeColor = strokeColor;
        // Fill treats null, "none" and "" as no colour; stroke checks only null and "none", but
        // colorToInt also maps "" to the same -10000000.
        if(fillColor != null && !fillColor.equals("none") && !fillColor.equals(""))
            fillColorInt = colorToInt(fillColor);
        else fillColorInt = -10000000;

        if(strokeColor != null && !strokeColor.equals("none"))
            strokeColorInt = colorToInt(strokeColor);
        else strokeColorInt = -10000000;
    }

    public void setSelectedColor(String color)
    {
        selectedColor = color;
        selectedColorInt = colorToInt(color);
    }

    public void setFillColor(String color)
    {
        fillColor = color;
        fillColorInt = colorToInt(color);
    }

    /**
     * Unlike the other colour setters, this also turns hasOutline on.
     */
    public void setStrokeColor(String color)
    {
        strokeColor = color;
        strokeColorInt =  colorToInt(color);
        hasOutline = true;
    }

    public void setEnabled(boolean state)
    {
        enabled = state;
    }

    public boolean getEnabled(){return enabled;}

    public void setDisabledColorInt(String color)
    {
        disabledColor = color;
        disabledColorInt =  colorToInt(color);
    }

    int colorToInt(String color)
    {
        if(color == null || color.equals("none") || color.equals(""))
        {
            return -10000000;
        }
        // Example: "#04A600" loses the # and parses to 0x04A600; masking to 24 bits and OR-ing
        // 0xff000000 gives opaque 0xFF04A600. A value without # such as "E4E6E5" parses the same
        // way, and a non-hex string throws NumberFormatException.
        int r = Integer.parseInt(color.replaceAll("#","") , 16);
        return (r & 0xffffff) | 0xff000000;
    }

    public String ID()
    {
        return id;
    }

    /**
     * Scales the path itself about the origin, so calls compound: Scale(2,2) twice makes the path
     * four times larger while scaleX and scaleY show only 2.
     */
    public void Scale(float x , float y)
    {
        scaleX = x;
        scaleY = y;

        Matrix m = new Matrix();
        RectF r = new RectF();
        path.computeBounds(r,true);
        m.setScale(x,y);
        path.transform(m);
    }

    public boolean Contains(int x , int y)
    {
        // Paths not marked clickAble never report a hit.
        if(!clickAble)return false;

        Path tmpPath = new Path(path);
        RectF r = new RectF();
        tmpPath.computeBounds(r,true);

        Region rg = new Region();
        // The clip region uses the bounds cast to int, which truncates: bounds (10.7, 5.2, 50.9,
        // 40.6) clip to (10, 5, 50, 40).
        rg.setPath(tmpPath,new Region((int) r.left, (int) r.top,(int) r.right, (int) r.bottom));

        return rg.contains(x,y);
    }

    public RectF getBounds()
    {
        Path tmpPath = new Path(path);
        RectF r = new RectF();
        tmpPath.computeBounds(r,true);

        return r;
    }
}
