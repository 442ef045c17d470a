/*
 * Renders a parsed SVG's paths into an offscreen bitmap and shows that bitmap on a transparent
 * SurfaceView that sits above the window, transformed by one matrix, drawMatrix, that holds all
 * pan and zoom. Paths are painted into the bitmap only while isDirty is set; every frame then sets
 * drawMatrix on the surface canvas and draws the bitmap at the origin. Pinch events go to
 * ScaleListener, which calls scaleFunc, and drags post translations in onTouch; both then clamp
 * with checkBounds and call invalidate, which draws straight onto the surface through tryDrawing
 * unless invalidation is locked. Invalidation starts locked and is unlocked by fitToScreen after
 * layout, while ONSVGLoaded resizes the bitmap to the loaded SVG's extent.
 */
package com.zalverix.mavs.ticketing.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.events.ISVGEvent;

import java.util.ArrayList;

public class SVGImageView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ISVGEvent{


	public TXPathData currentPath = null;
    public ArrayList<TXPathData> strokePaths = new ArrayList<TXPathData>();

    protected Bitmap bitmap;
    /**
     * Minimum distance, in content units (touch pixels divided by mScale), between the first touch
     * and the last move before a drag starts panning.
     */
    final float DragThreshold = 30;
    float svgDefaultLeft =0 , svgDefaultTop =0;
    /**
     * SVG extent assumed until setDefaultDimenstions runs; it drives both the scale limits and the
     * pan limits in checkBounds.
     */
    float svgDefaultWidth =1080, svgDefaultHeight= 1920;

    protected TXSVGParser svgParser;
    protected Paint paint = new Paint();
    protected Canvas mCanvas;

    protected Rect canvasRect;

    protected float mPosX;
    protected float mPosY;
    protected float x;
    protected float y;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected float scalePtX=1;
    protected float scalePtY=1;
    /**
     * Copy of the matrix X scale, taken at the start of each scaleFunc call; onTouch divides touch
     * coordinates by it, and scaleCheck clamps only this copy, never drawMatrix.
     */
    protected float mScale = 1;
    protected float SCALE_CONST = 1;
    protected ScaleGestureDetector SGD;
    float lastFocusX , lastFocusY;
    float minScaleLimit=0.5f;
    float maxScaleLimit=1;
    /**
     * While true, invalidate() neither invalidates nor draws; surfaceCreated and surfaceChanged
     * still draw because they call tryDrawing directly.
     */
    boolean isInvalidationLocked = true;
    protected Canvas mCanvasBG;
    protected boolean isSVGLoaded = false;
    Matrix drawMatrix = new Matrix();
    /**
     * When true, the next draw repaints every path into the bitmap; setSVGParser sets it, and
     * redrawTheCanvas clears it only after a full pass.
     */
    public boolean isDirty = true;
    RectF drawMatrixRect;
    int imageViewWidth =0, imageViewHeight =0;
    int screenWidth = 0, screenHeight=0;
    boolean isScalingInProgress= false;
    boolean isFirstTouch= true;
	float mFirstTouchX = 0;
	float mFirstTouchY = 0;

    public SVGImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Create our ScaleGestureDetector
		SGD = new ScaleGestureDetector(context, new ScaleListener());


		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// No layout has run inside the constructor, so these measured sizes are normally zero
		// until setScreenSize supplies real ones.
		imageViewWidth = getMeasuredWidth();
		imageViewHeight = getMeasuredHeight();

        // Placeholder bitmap at the default SVG size, so draws made before the SVG loads still
        // have a target; ONSVGLoaded replaces it.
        bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        mCanvasBG = new Canvas(bitmap);
        mCanvasBG.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));


		holder = getHolder();
		// With the surface on top and a transparent format, tryDrawing's clear leaves only the
		// drawn SVG covering the views beneath.
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
	}

	public void setMinScaleLimit(float limit)
	{
		minScaleLimit = limit;
	}

    public void setMaxScaleLimit(float limit)
    {
        maxScaleLimit = limit;
    }

	void setLockInvalidation(boolean lock)
	{
		isInvalidationLocked = lock;
	}

	/**
	 * The X scale entry stands for both axes because every scale step in scaleFunc scales X and Y
	 * by the same factor.
	 */
	public float getScale(){
		float[] values = new float[20];
		drawMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

    /**
     * canvasRect is captured by drawOnCanvas, so it is null until a frame has been drawn; call
     * this only after the first draw.
     */
    public float getPositionX()
    {
        return canvasRect.left;
	}
    public float getPositionY()
    {
        return canvasRect.top;
	}

    /**
     * Adds pos to the current translation instead of moving to pos; setPosition gives absolute
     * placement.
     */
    public void setPositionX(float pos) {
		drawMatrix.postTranslate(pos,0);
		mPosX = pos;
		invalidate();
	}

    public void setPositionY(float pos)
    {
        drawMatrix.postTranslate(0,pos);
		mPosY = pos;
		invalidate();
	}

	public void setScalePtX(float scalePtX) {
		this.scalePtX = scalePtX;
		invalidate();
	}

	public void setScalePtY(float scalePtY) {
		this.scalePtY = scalePtY;
		invalidate();
	}

    /**
     * Posts the difference from the current translation, so the result is exactly (posX, posY);
     * for example, a translation of 100 and a target of 40 posts -60. No checkBounds clamp is
     * applied.
     */
    public void setPosition(float posX, float posY) {
		float[] values = new float[9];
		drawMatrix.getValues(values);
		x = values[Matrix.MTRANS_X];
		y = values[Matrix.MTRANS_Y];
		drawMatrix.postTranslate(posX-x,posY-y);
		invalidate();
	}

	/**
	 * Waits for the next global layout so measured sizes are real; the listener removes itself so
	 * it runs once, and invalidation stays locked through the intermediate steps so only the final
	 * state is drawn.
	 */
	public void fitToScreen(final float maxScale, final float currentScale) {

		ViewTreeObserver vto = getViewTreeObserver();
		if (vto.isAlive()) {
			final SVGImageView svgImageView = this;
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout() {
					svgImageView.isInvalidationLocked = true;
					svgImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					//setup image view to fit its screen here
					setScreenSize(svgImageView.getMeasuredWidth(), svgImageView.getMeasuredHeight(), maxScale);

					//apply scale
					svgImageView.scaleFunc(currentScale, 0 , 0 , 0 , 0);

					//set position , adjust to center
					RectF dimentions = svgImageView.getSVGParser().getDimensionsRect();
					// Centers the SVG: translation = -left*scale + (viewWidth - svgWidth*scale)/2.
					// For example, a view width of 1080, an SVG width of 2000, scale 0.5 and left
					// 0 give (1080 - 1000)/2 = 40.
					svgImageView.setPosition(-dimentions.left * svgImageView.getScale() + (svgImageView.getWidth() - svgImageView.getSvgDefaultWidth() * svgImageView.getScale() )/2, -dimentions.top * svgImageView.getScale() + (svgImageView.getHeight() - svgImageView.getSvgDefaultHeight() * svgImageView.getScale() )/2);
					svgImageView.isInvalidationLocked = false;
					svgImageView.invalidate();
				}
			});
		}
	}

    /**
     * The value is applied through scaleFunc as a multiplier of the current matrix scale, and
     * scaleFunc then overwrites mScale with the scale the matrix had before this step.
     */
    public void setScale(float scale) {
		mScale = scale;
		scaleFunc(mScale, 0,0,0,0);
		invalidate();
    }

	public void setDefaultDimenstions(RectF defaultSVGRect) {
		svgDefaultWidth = defaultSVGRect.width();
		svgDefaultHeight = defaultSVGRect.height();
		svgDefaultLeft = defaultSVGRect.left ;
		svgDefaultTop = defaultSVGRect.top ;
		// Has no effect until imageViewHeight is non-zero, because setupScaleLimits checks for
		// that first.
		setupScaleLimits(1);
	}

	public void setScreenSize(int width , int height, float offSet) {
		imageViewWidth = width;
		imageViewHeight = height;
		setupScaleLimits(offSet);
	}

	public int getImageViewWidth(){
		return imageViewWidth;
	}

	public float getImageViewHeight(){
		return imageViewHeight;
	}

	/**
	 * Example with a view height of 1600, offSet 1 and an SVG height of 2000: the max limit is 0.8
	 * and the min limit is 0.32; because 2000 > 1600 the starting factor is 1600*0.95/2000 = 0.76.
	 * The max is capped at 1 so the SVG is never enlarged beyond its natural size, and the zero
	 * checks prevent division by zero.
	 */
	void setupScaleLimits(float offSet) {

		if(svgDefaultHeight!=0 && imageViewHeight!=0) {

			maxScaleLimit = ((imageViewHeight * offSet) / svgDefaultHeight);

			if (maxScaleLimit > 1) {
				maxScaleLimit = 1;
			}
			minScaleLimit = 0.4f * maxScaleLimit;

			//set starting scale here
			if (svgDefaultHeight > imageViewHeight) {
				scaleFunc((imageViewHeight * 0.95f) / svgDefaultHeight, 0, 0, 0, 0);
			} else {
				scaleFunc(1, 0, 0, 0, 0);
			}
		}
	}

	public float getSvgDefaultLeft() {
		return svgDefaultLeft;
	}

	public float getSvgDefaultTop() {
		return svgDefaultTop;
	}

	public float getSvgDefaultWidth() {
		return svgDefaultWidth;
	}

	public float getSvgDefaultHeight() {
		return svgDefaultHeight;
	}

    /**
     * Registers for ONSVGLoaded, and sets isDirty so the next draw paints the new parser's paths.
     */
    public void setSVGParser(TXSVGParser svgParser) {
		this.svgParser = svgParser;
		isDirty = true;
        svgParser.addListener(this);
    }

	public TXSVGParser getSVGParser() {
		return svgParser;
	}

	protected void scaleCheck() {
		if(mScale<minScaleLimit){
			mScale = minScaleLimit;
		}

		if(mScale>maxScaleLimit){
			mScale = maxScaleLimit;
		}
	}

    /**
     * drawMatrix is set on the surface canvas before the bitmap is drawn, so the bitmap appears at
     * the current pan and zoom; the x and y fields receive its translation and canvasRect receives
     * the clip bounds for getPositionX and getPositionY.
     */
    protected void drawOnCanvas(Canvas canvas){
		mCanvas = canvas;

		scaleCheck();
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
		paint.setFilterBitmap(true);
		canvas.setMatrix(drawMatrix);
		this.drawMatrixRect = new RectF();
		drawMatrix.mapRect(drawMatrixRect);

		float[] values = new float[9];
		drawMatrix.getValues(values);


		x = values[2];
		y = values[5];


		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();

		Rect clipBounds = canvas.getClipBounds();
		canvasRect = canvas.getClipBounds();

		//check that a parser has been set
		if (svgParser == null) {
			Log.e("SVGImageView_Error", "TXSVGParser not defined");
			return;
		}
		if(isDirty){
			redrawTheCanvas();
		}
		if(bitmap!= null)
		{
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
    }

	/**
	 * Only ONSVGLoaded creates a new bitmap, so call this only when the view will not draw again.
	 */
	public void destroy()
	{
		bitmap.recycle();
	}

	/**
	 * Anti-aliasing is on exactly for clickable paths; the outline flag does not change the
	 * result.
	 */
	protected boolean checkForAntiAlaising(TXPathData path, boolean isOutline)
	{
		if(path.clickAble)
		{
			return true;

		} else {
			return  false;
		}
	}

    /**
     * Clears the bitmap, then paints the paths in list order so later ones cover earlier ones; the
     * fill colour is the disabled colour first, then the selected colour, then the normal fill
     * colour.
     */
    protected  void redrawTheCanvas()
    {
		mCanvasBG.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (svgParser.pathsList == null) {
            return;
        }

        if (svgParser.pathsList.size()==0) {
            return;
        }
        for (int i = 0; i < svgParser.pathsList.size(); i++) {

            TXPathData pathData = svgParser.pathsList.get(i);
            Path path = pathData.path;

            // Fully transparent paths are skipped entirely, including their outlines.
            if(pathData.alpha == 0)
            {
                continue;
            }
            int pathColorInt;

            paint.setAntiAlias(checkForAntiAlaising(pathData , false));

            if (!pathData.getEnabled()) {
                // setColor also sets the alpha from the colour int and setAlpha is not called
                // here, so disabled paths use the alpha stored in disabledColorInt.
                paint.setColor(pathData.disabledColorInt);
                pathColorInt = pathData.disabledColorInt;
                paint.setStyle(Paint.Style.FILL);
                mCanvasBG.drawPath(path, paint);

            } else if(pathData.getIsSelected()){
                paint.setColor(pathData.selectedColorInt);
                pathColorInt = pathData.selectedColorInt;
                paint.setAlpha(pathData.alpha);
                paint.setStyle(Paint.Style.FILL);
                mCanvasBG.drawPath(path, paint);

            } else {
                paint.setColor(pathData.fillColorInt);
                pathColorInt = pathData.fillColorInt;
                paint.setAlpha(pathData.alpha);
                paint.setStyle(Paint.Style.FILL);
                mCanvasBG.drawPath(path, paint);
            }

            if (pathData.hasOutline){
                paint.setAntiAlias(checkForAntiAlaising(pathData , true));
                paint.setStrokeWidth(pathData.strokeWidth);
                if(!pathData.isSameColorOutline) {
                    paint.setColor(pathData.strokeColorInt);
                    paint.setAlpha(pathData.strokeAlpha);
                }else{
                    // setColor resets the alpha to the fill colour int's own alpha, so a
                    // same-colour outline does not take pathData.alpha.
                    paint.setColor(pathColorInt);
                }

                paint.setStyle(Paint.Style.STROKE);
                mCanvasBG.drawPath(pathData.path, paint);
            }
        }
		// The early returns above leave isDirty true, so an absent or empty path list is retried
		// on every draw.
		isDirty = false;
		rasterize();
    }

	/**
	 * Empty hook, called after each full repaint of the bitmap.
	 */
	protected void rasterize(){

	}

	@Override
	public void invalidate() {
		if(isInvalidationLocked){
			return;
		}

		super.invalidate();

		// Draws synchronously on the calling thread, in addition to the normal View invalidation.
		tryDrawing(holder);
	}

	/**
	 * The detector's scale factor is relative to the previous event, and the focus stored in
	 * onScaleBegin lets scaleFunc also pan by how far the focus moved.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector){
			lastFocusX = detector.getFocusX();
			lastFocusY = detector.getFocusY();
			return true;
		}
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scaleFunc(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY() , lastFocusX , lastFocusY);
			return true;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		SGD.onTouchEvent(event);
		// Get position info for the touch event
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;

		if (actionCode == MotionEvent.ACTION_UP) {
			isScalingInProgress = false;
			isFirstTouch = true;

			float x = event.getX();
			float y = event.getY();

			mLastTouchX = 0;
			mLastTouchY = 0;
			invalidate();
		} else if (actionCode == MotionEvent.ACTION_DOWN) {
			isFirstTouch =true;
			float x = (event.getX() - scalePtX) / mScale;
			float y = (event.getY() - scalePtY) / mScale;

			mLastTouchX = x;
			mFirstTouchX = x;

			mLastTouchY = y;
			mFirstTouchY = y;

		} else if (actionCode == MotionEvent.ACTION_MOVE) {

			float x = (event.getX() - scalePtX) / mScale;
			float y = (event.getY() - scalePtY) / mScale;

			// Once a pinch has been seen, dragging stays off until ACTION_UP clears the flag.
			if(SGD.isInProgress()){
				isScalingInProgress = true;
			}
			// drag only when no pinch is running, or on the first move
			if(!isScalingInProgress || isFirstTouch){

				float deltaDragX = (mLastTouchX-mFirstTouchX);
				float deltaDragY = (mLastTouchY-mFirstTouchY);

				// Distance is measured from the first touch to the previous move, so the first 30
				// units of movement are absorbed. For example, moves to 10, 20 and 35 only update
				// the last point, and a move to 40 pans by 5. The early return also keeps
				// isFirstTouch true until a real pan step happens.
				if(Math.sqrt( deltaDragX * deltaDragX + deltaDragY * deltaDragY) < DragThreshold){
					mLastTouchX = x;
					mLastTouchY = y;
					return true;
				}

				float dx = x - mLastTouchX;
				float dy = y - mLastTouchY;

				mPosX += dx;
				mPosY += dy;

				// Converts the content-unit delta back to pixels, because postTranslate works in
				// screen space.
				drawMatrix.postTranslate(dx * mScale, dy * mScale);

				checkBounds();

				invalidate();
			}

			mLastTouchX = x;

			mLastTouchY = y;

			isFirstTouch = false;
		}

		return true;
	}


	private SurfaceHolder holder;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		tryDrawing(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		tryDrawing(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	private void tryDrawing(SurfaceHolder holder) {
		// lockCanvas returns null while the surface is not ready, so the frame is skipped.
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		// Clearing first keeps the frame transparent even when drawOnCanvas returns without
		// drawing.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		drawOnCanvas(canvas);
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Reads the dimensions from the svgParser field, so setSVGParser must run first; a zero extent
	 * makes createBitmap throw.
	 */
	@Override
	public void ONSVGLoaded(TXSVGParser parser, ArrayList<TXPathData> pathList) {
		// The bitmap reaches the SVG's right and bottom edges because it is drawn at the origin in
		// SVG coordinates.
		int sufaceWidth =(int) (svgParser.getDimensionsRect().left+svgParser.getDimensionsRect().width());
		int surfaceHeight =(int) (svgParser.getDimensionsRect().top+svgParser.getDimensionsRect().height());

		// The cap grows with screen height: a 1920-pixel screen allows 8192, and a 1080-pixel
		// screen allows 4608; the next checks cap both sides at 8192 in any case.
		if(sufaceWidth > screenHeight * 8192 / 1920f)
		{
			sufaceWidth = (int) (screenHeight * 8192 / 1920f);
		}
		if(surfaceHeight > screenHeight * 8192 / 1920f)
		{
			surfaceHeight = (int) (screenHeight * 8192 / 1920f);
		}
		if(sufaceWidth > 8192)
		{
			sufaceWidth = 8192;
		}
		if(surfaceHeight > 8192)
		{
			surfaceHeight = 8192;
		}
		bitmap = Bitmap.createBitmap(sufaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
		mCanvasBG = new Canvas(bitmap);
		isSVGLoaded = true;
	}
	/**
	 * Builds m as translate(-focus), then scale, then translate(focus + (focus - lastFocus)), so
	 * the view zooms about the focus and also pans by the focus movement; postConcat applies m in
	 * screen space after the existing transform. Callers that pass zeros scale about the origin
	 * with no pan.
	 */
	void scaleFunc(float scaleFactor , float focusX, float focusY , float lastFocusX, float lastFocusY){

		Matrix m = new Matrix();
		float[] values = new float[10];
		drawMatrix.getValues(values);

		mScale = values[0];
		scalePtX = focusX;
		scalePtY = focusY;

		m.postTranslate( -scalePtX,  -scalePtY);
		// Trims the factor so the result lands exactly on the limit. For example, a current scale
		// of 0.8, a max of 1 and a factor of 1.5 would give 1.2, so the factor becomes 1.25.
		if( (mScale * scaleFactor) > maxScaleLimit) {
			scaleFactor = maxScaleLimit / mScale;
		}
		else if( (mScale * scaleFactor) < minScaleLimit){
			scaleFactor = minScaleLimit / mScale;
		}
		m.postScale(scaleFactor, scaleFactor);
		m.postTranslate(scalePtX + (scalePtX-lastFocusX), scalePtY + (scalePtY-lastFocusY));

		drawMatrix.postConcat(m);
		checkBounds();

		this.lastFocusX = scalePtX;
		this.lastFocusY = scalePtY;

		invalidate();
	}

	void checkBounds(){

		// Clamping is skipped until the first frame has been drawn.
		if(mCanvas == null){
			return;
		}
		//limit scroll
		float[] values = new float[9];
		drawMatrix.getValues(values);

		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];

		float scale = values[0];

		// Keeps the SVG's right edge at least a quarter of its scaled width onscreen and its left
		// edge no further right than three quarters of the view width. For example, with scale
		// 0.5, width 2000 and left 0, the lowest translation is -750.
		float minXpadded = (svgDefaultLeft + 0.75f * svgDefaultWidth )* scale;
		float maxXpadded = 0.75f * imageViewWidth - ( svgDefaultLeft * scale);

		// Vertically, at least 15% of the scaled height stays visible at the top, and the top edge
		// stays above 65% of the view height.
		float minYpadded = (svgDefaultTop + 0.85f * svgDefaultHeight) * scale;
		float maxYpadded = 0.65f * imageViewHeight - ( svgDefaultTop * scale);

		if (transX < -minXpadded) {
			// Posts exactly the overshoot, so the translation lands on the limit.
			drawMatrix.postTranslate(-( minXpadded + transX ), 0);

		} else if (transX > maxXpadded) {
			drawMatrix.postTranslate(-( transX - maxXpadded ), 0);
		}

		if (transY < -minYpadded) {
			drawMatrix.postTranslate(0 ,-( minYpadded + transY ) );

		} else if (transY > maxYpadded) {
			drawMatrix.postTranslate(0 , -( transY - maxYpadded ) );
		}
	}

}
