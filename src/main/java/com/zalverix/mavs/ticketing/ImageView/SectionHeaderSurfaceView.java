/*
 * Paints a section header into an offscreen, display-sized bitmap and turns taps on its 360 button
 * into a panorama launch. setTitle and setAvailableSeats feed the header text, and setData
 * supplies the context, section and panorama values the launch needs. A map view pulls the image
 * through getBitmap. Touches passed to onTouch go to a ClickGesture, which calls OnClickEvent back
 * to hit-test the button.
 */
package com.zalverix.mavs.ticketing.ImageView;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.ticketing.ClickGesture;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.PanoFullScreenSectionActivity;
import com.zalverix.mavs.ticketing.activities.SectionsActivity;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

public class SectionHeaderSurfaceView implements SurfaceHolder.Callback,IClickEvent {

    Paint paint = new Paint();
    private SurfaceHolder holder;
    float screenWidth,screenHeight;
    String titleText = "124";
    int availableSeats = 0;
    Bitmap bitmap;
    String headerText = "";
    Canvas canvas;
    Bitmap btn360bmp;
    Point btn360Position = new Point();
    String sectionId,panoId;
    float panoHeading,panoPitch;
    ClickGesture clickGesture = new ClickGesture();
    Context context;
    /**
     * The bitmap covers the whole display; at 1080 by 1920 with 4 bytes per pixel that is about
     * 8.3 MB. The 360 icon is halved, then placed 1.2 icon widths in from the right edge and 5
     * pixels down, so a 100-pixel icon on a 1080-pixel screen sits at x 960.
     */
    public SectionHeaderSurfaceView(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        btn360bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.txpano360);
        btn360bmp=Bitmap.createScaledBitmap(btn360bmp,(int)(btn360bmp.getWidth()*0.5f),(int)(btn360bmp.getHeight()*0.5f),true);
        clickGesture.addListener(this);
        btn360Position = new Point((int)(screenWidth-btn360bmp.getWidth()*1.2f),5);
    }
    /**
     * Must be called before the 360 button is tapped; without a context, OnClickEvent throws.
     */
    public void setData(Context context,String sectionId,String panoId,float panoHeading,float panoPitch){
        this.context = context;
        this.sectionId = sectionId;
        this.panoId = panoId;
        this.panoPitch = panoPitch;
        this.panoHeading = panoHeading;
    }
    /**
     * isDirty starts true and nothing in this class clears it, so each call repaints the current
     * title and seat count before returning the bitmap.
     */
    public Bitmap getBitmap(){
        if(isDirty) {

            drawOnCanvas(canvas);
        }
        return bitmap;
    }


    /**
     * The surface callbacks are empty; all drawing goes into the offscreen bitmap instead.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
    boolean isDirty = true;
    /**
     * Clearing to transparent wipes the previous frame from the reused bitmap and leaves
     * everything outside the header see-through. The gradient fades from black at alpha 150 to
     * clear over the top fifth of the canvas, and CLAMP keeps it clear below. The rect reaching
     * 3.3 screen heights covers the whole bitmap.
     */
    void drawOnCanvas(Canvas canvas){
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint grdPaint = new Paint();
        Paint paintArrow = new Paint();
        Paint paintCourt = new Paint();

        grdPaint.setShader(new LinearGradient(0, 0, 0, canvas.getHeight()*0.2f, Color.argb(150,0,0,0),Color.argb(0,0,0,0), Shader.TileMode.CLAMP));
        canvas.drawRect(0,0,screenWidth,screenHeight*3.3f,grdPaint);
        canvas.drawBitmap(btn360bmp,btn360Position.x,btn360Position.y,paint);

        // Sizes scale from a 1920-pixel-tall design: 40 pixels for the title and arrow and 18 for
        // COURT. Lines sit at 3, 6 and 8 percent of the height, which is about 58, 115 and 154
        // pixels on 1920.
        paint.setARGB(255, 255, 255, 255);
        paint.setTextSize((screenHeight*40)/1920);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextAlign(Paint.Align.CENTER);


        paintArrow.setARGB(255, 255, 255, 255);
        paintArrow.setTextSize((screenHeight*40)/1920);
        paintArrow.setTextAlign(Paint.Align.CENTER);
        paintArrow.setTextAlign(Paint.Align.CENTER);

        paintCourt.setARGB(255, 255, 255, 255);
        paintCourt.setTextSize((screenHeight*18)/1920);
        paintCourt.setTextAlign(Paint.Align.CENTER);
        paintCourt.setTextAlign(Paint.Align.CENTER);

        headerText = "Section "+titleText+" | "+Integer.toString(availableSeats)+" seats";
        paintCourt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paintCourt.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(headerText,screenWidth/2,canvas.getHeight()*0.03f,paint);
        canvas.drawText("COURT",screenWidth/2,canvas.getHeight()*0.06f,paintCourt);
        canvas.drawText("\u2191",screenWidth/2,canvas.getHeight()*0.08f,paintArrow);
    }
    public void setTitle(String title){
        titleText = title;
    }
    public void setAvailableSeats(int seats){
        availableSeats =  seats;
    }
    /**
     * Always returns false, so the event is reported as unconsumed and can still reach other
     * handlers.
     */
    public boolean onTouch(View v, MotionEvent event){
        clickGesture.onTouch(event);
        return false;
    }
    /**
     * Strict bounds make a tap exactly on the button edge miss. Touch points are compared with the
     * bitmap position directly, which matches the screen because the map view draws the header
     * with pan and zoom undone.
     */
    @Override
    public void OnClickEvent(int eventType, Object obj, float x, float y) {
        if(x>btn360Position.x && x<btn360Position.x+btn360bmp.getWidth() && y>btn360Position.y && y<btn360Position.y+btn360bmp.getHeight()){

            if(context==null){
                throw new RuntimeException("setLiveGameData function isn't called to set the context and other data");
            }
            // NEW_TASK is set because the stored context need not be an Activity, and Android
            // needs the flag to start an activity from such a context.
            Intent fullScreenCanvasViewPager = new Intent(context,PanoFullScreenSectionActivity.class);
            fullScreenCanvasViewPager.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fullScreenCanvasViewPager.putExtra(SectionsActivity.SECTION_ID,sectionId);
            fullScreenCanvasViewPager.putExtra(ArenaMapActivity.PANO_ID,panoId);
            fullScreenCanvasViewPager.putExtra(ArenaMapActivity.PANO_HEADING,panoHeading);
            fullScreenCanvasViewPager.putExtra(ArenaMapActivity.PANO_PITCH,panoPitch);

            // The ticketing analytics event is sent only when a game is found for the current
            // event id; the screen-view hit is sent either way.
            TXCartModel cartData = TXCartModel.getInstance();
            ScheduleObject scheduleObject = new ScheduleObject();
            scheduleObject = Utils.getNBAGameID(cartData.getEventId());

            if(scheduleObject != null) {
                TixAnalytics.sharedInstance().reportTicketingViewEvent(context.getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS_PANO), // Event Name
                        cartData.getEventId(), // Event Id
                        scheduleObject.getNbaGameId(), scheduleObject.getGameTitle(), scheduleObject.getGameTimeStamp()); // Game id, name and timestamp
            }

            Tracker appTracker = ((AnalyticsSampleApp) FacebookSdk.getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
            appTracker.setScreenName(context.getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS_PANO));
            appTracker.send(new HitBuilders.ScreenViewBuilder().build());

            context.startActivity(fullScreenCanvasViewPager);
            Log.w("360 Button Hit","TRUE");
        }
    }
}
