/*
 * Draws one section's seat map with a price tag beside each priced row and a fixed header on top.
 * When the parser reports the map loaded, each row's seats are scanned for their leftmost and
 * rightmost centres. These set the anchor, offset, slope and side of that row's tag, and the
 * resulting records are painted over the map on every draw. The row lookup in the ticket data is
 * keyed on sectionId, so setSectionId belongs before the load. The header comes from the
 * SectionHeaderSurfaceView given to setHeaderSurfaceView and is drawn last, over the tags.
 */
package com.zalverix.mavs.ticketing.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.larvalabs.svgandroid.SVGParserSection;
import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionRowPriceData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SVGImageViewSection extends SVGImageView {
    class DebugData{
        public float left,right,top,bottom;

        public DebugData(float left, float right, float top, float bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
    HashMap<String,HashMap<String,com.zalverix.mavs.ticketing.TXPathData>> rowsSeatMap;
    String sectionId = "";
    SVGParserSection svgParserSection;
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    DecimalFormat df = new DecimalFormat("###.#");
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
    ArrayList<TXSectionRowPriceData> rowPriceList = new ArrayList<>();
    ArrayList<DebugData> debugDataList = new ArrayList<>();
    Bitmap priceBg = BitmapFactory.decodeResource(getResources(), R.drawable.seat_price_bg);
    Bitmap priceBGReverse;
    /**
     * Season events widen the tag background to 1.3 times its width; other events keep its size.
     * The zoom starts at 0.5, inside the range scaleCheck allows.
     */
    public SVGImageViewSection(Context context, AttributeSet attrs){
        super(context,attrs);
        TXEventObject eobj  = cartDataContainer.getCurrentEventObject();
        if(eobj.isSeasonEvent!=null && eobj.isSeasonEvent.equalsIgnoreCase("true")) {
            priceBg = Bitmap.createScaledBitmap(priceBg, (int) (priceBg.getWidth() * 1.3), priceBg.getHeight()*1, true);
        }else{
            priceBg = Bitmap.createScaledBitmap(priceBg, priceBg.getWidth()*1, priceBg.getHeight()*1, true);
        }
        // Negative width gives a horizontally mirrored copy
        priceBGReverse = Bitmap.createScaledBitmap(priceBg,-priceBg.getWidth()*1, priceBg.getHeight()*1, true);
        mScale = 0.5f;
        headerCanvas = new Canvas();
    }
    public void  setHeaderSurfaceView(SectionHeaderSurfaceView headerSurfaceView){
        this.headerSurfaceView = headerSurfaceView;
    }
    public SectionHeaderSurfaceView getHeaderSurfaceView(){
        return  headerSurfaceView;
    }
    public void setSectionId(String sectionId){
        this.sectionId = sectionId;
    }
    /**
     * If the parser finished loading before this view became its listener, the load callback runs
     * at once so the row tags are still built; otherwise it arrives through the listener.
     */
    @Override
    public void setSVGParser(TXSVGParser parserObj){
        svgParser = parserObj;
        isDirty = true;
        svgParser.addListener(this);
        svgParserSection = (SVGParserSection) svgParser;
        if(svgParserSection.getIsSvgLoaded())
            ONSVGLoaded(svgParserSection, svgParserSection.pathsList);
    }
    /**
     * Keeps the zoom between 0.35 and 1.0; a pinch to 1.4, for example, is held at 1.0.
     */
    @Override
    protected void scaleCheck(){
        if(mScale<0.35f)
            mScale = 0.35f;
        if(mScale>1.0f)
            mScale = 1.0f;
    }
    /**
     * Bounding-box centres of each row's seats give its leftmost and rightmost points, and their
     * slope picks the tag side. Example: (100,200) and (300,260) give slope 0.3, above 0.2, so
     * LEFT_DIRECTION. The tag anchors at x 100, 0.15 tag heights above the left seat, then shifts
     * left by seat width plus 0.95 tag width and down 0.65 tag height. A slope of 0.2 or less
     * anchors at the rightmost seat, shifted right one seat width and up 0.65 tag height.
     */
    @Override
    public void ONSVGLoaded(TXSVGParser svgParserObj, ArrayList<TXPathData> pathsList) {
        super.ONSVGLoaded(svgParserObj, pathsList);


        rowsSeatMap = svgParserSection.getRowsSeatMap();
        for(String rowId:rowsSeatMap.keySet()){
            HashMap<String, TXPathData> seatDataMap = rowsSeatMap.get(rowId);
            float xLeft = Float.MAX_VALUE,yLeft = 0;
            float xRight = Float.MIN_VALUE,yRight = 0;
            TXPathData pathDataTemp = new TXPathData();
            float bw = 0;
            float displacementYt =0,displacementXt =0;
            float displacementYtLeft =0;
            // The seat width and offsets are taken from whichever seat the HashMap yields last.
            for(String seatKey:seatDataMap.keySet()){
                RectF rectTemp = new RectF();
                pathDataTemp = seatDataMap.get(seatKey);
                pathDataTemp.path.computeBounds(rectTemp, false);
                bw = rectTemp.width();
                displacementYt = -priceBg.getHeight()*0.65f;
                displacementXt = -(rectTemp.width()+priceBg.getWidth()*0.95f);
                displacementYtLeft = priceBg.getHeight()*0.65f;
                if(rectTemp.centerX()>xRight) {
                    xRight = rectTemp.centerX();
                    yRight = rectTemp.centerY();
                }
                if(rectTemp.centerX()<xLeft) {
                    xLeft = rectTemp.centerX();
                    yLeft = rectTemp.centerY();
                }
            }
            float slope = (yRight -yLeft)/(xRight-xLeft);
            String direction = slope>.2f?"LEFT_DIRECTION":"RIGHT_DIRECTION";
            if(direction.equals("LEFT_DIRECTION")){
                yRight = yLeft - priceBg.getHeight()*0.15f;
            }else{
                xLeft = xRight;
                displacementXt = bw;
                displacementYtLeft = displacementYt;
            }
            Log.w("SECTION_PRICE_TAG","Section "+sectionId+" Row "+pathDataTemp.rowId);
            // A row gets a tag only if its last visited seat carries a row id and this section's
            // ticket data lists the row; the price comes from that entry.
            if(pathDataTemp.rowId != null && HomeActivityV2.Companion.getTicket().getSectionData().get(sectionId).getRowHashMap().get(rowId)!=null) {
                Log.w("SVGImageViewSection",sectionId+" Key "+rowId);
                rowPriceList.add(new TXSectionRowPriceData(pathDataTemp.rowId, HomeActivityV2.Companion.getTicket().getSectionData().get(sectionId).getRowHashMap().get(rowId).getPrice(), xLeft, yRight, displacementXt, displacementYtLeft, direction, slope));
            }
        }
    }
    SectionHeaderSurfaceView headerSurfaceView;
    private Canvas headerCanvas;
    @Override
    protected void drawOnCanvas(Canvas canvas){
        super.drawOnCanvas(canvas);
        // Rows priced zero or below get no tag. The y position adds half the row slope times the x
        // offset, so the tag follows the row's tilt; slope 0.3 with offset -134 lifts it about 20
        // pixels. Text is 65 pixels on a 1920-pixel-tall screen and scales with height.
        for(int i  = 0;  i< rowPriceList.size(); i++){
            if(rowPriceList.get(i).getPrice() > 0) {
                float x = rowPriceList.get(i).getX() + rowPriceList.get(i).getXDisplacement();
                float y = rowPriceList.get(i).getY() + rowPriceList.get(i).getYDisplacement() + rowPriceList.get(i).getSlope() * rowPriceList.get(i).getXDisplacement() * 0.5f;
                float textSize = (screenHeight * 65) / 1920f;
                paint.setARGB(255, 255, 255, 255);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                if (rowPriceList.get(i).getDirection().equals("RIGHT_DIRECTION")) {
                    // The last three characters are cut to drop the cents: 45.0 formats as $45.00
                    // and shows as $45.
                    String priceString = numberFormat.format(rowPriceList.get(i).getPrice());
                    priceString = priceString.substring(0, priceString.length() - 3);
                    canvas.drawBitmap(priceBg, x, y, paint);
                    canvas.drawText(priceString, x + priceBg.getWidth() * 0.6f, y + (priceBg.getHeight() + textSize) * 0.5f, paint);
                } else {
                    String priceString = numberFormat.format(rowPriceList.get(i).getPrice());
                    priceString = priceString.substring(0, priceString.length() - 3);
                    canvas.drawBitmap(priceBGReverse, x, y, paint);
                    canvas.drawText(priceString, x + priceBg.getWidth() * 0.2f, y + (priceBg.getHeight() * 0.8f + textSize) * 0.5f, paint);
                }

            }
        }
        // The matrix undoes drawMatrix's translation and then its scale, so on a canvas carrying
        // that transform the header stays put under pan and zoom. Example: scale 2, translation 50
        // maps a header pixel at 10 to (10-50)/2 = -20, which the canvas maps back to 10.
        if(headerSurfaceView!=null) {
            Bitmap headerBm = headerSurfaceView.getBitmap();
            Matrix matrix = new Matrix();
            float[] values = new float[9];
            drawMatrix.getValues(values);
            matrix.setTranslate(-values[Matrix.MTRANS_X],-values[Matrix.MTRANS_Y]);
            matrix.postScale(1/values[Matrix.MSCALE_X],1/values[Matrix.MSCALE_Y]);
            canvas.drawBitmap(headerBm,matrix,paint);
        }
    }
    /**
     * Anti-aliasing is requested only for paths that are both clickable and selected.
     */
    @Override
    protected boolean checkForAntiAlaising(TXPathData pathData, boolean selected){
        return pathData.clickAble && selected;
    }
}
