/*
 * Shows one card image full screen, loaded with Glide from the imageBaseUrl and cardImageName
 * extras plus a folder chosen from the display density. The card and label adapters start it for
 * NO_ACTION taps.
 */
package com.zalverix.tixcardmodule.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalverix.tixcardmodule.R;

public class CardFullScreenActivity extends AppCompatActivity {

    /**
     * Current zoom; onScale keeps it between 1 and 10.
     */
    private float mScaleFactor = 1.0f;
    ImageView imageView;
    String cardImageName;
    private String baseURL;
    private float screenDensity;
    private String screenSize;
    private ScaleGestureDetector mScaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_full_screen);

        init();

        Intent intent = getIntent();
        cardImageName = intent.getStringExtra("cardImageName");
        baseURL = intent.getStringExtra("imageBaseUrl");

        screenDensity = getResources().getDisplayMetrics().density;
        screenSize = getDeviceScreenSize(screenDensity);

        // For density 2.0 and name a.png the URL is imageBaseUrl followed by xhdpi/a.png; a
        // missing extra is concatenated as the text null.
        Glide.with(this).load(baseURL + "" + screenSize + "/" + cardImageName).into(imageView);
    }

    private void init() {
        imageView = findViewById(R.id.ivCard);
    }

    /**
     * @param screenDensity float screen density
     * @return maps screen size in specific terms
     */
    private String getDeviceScreenSize(float screenDensity) {

        // Ranges are closed at the top: 1.5 gives hdpi, 3.0 gives xxhdpi and 3.1 gives xxxhdpi;
        // zero or a negative density returns the empty string.
        String screenSize = "";
        if (screenDensity > 0 && screenDensity <= 1.0) {
            screenSize = "mdpi";
        } else if (screenDensity > 1.0 && screenDensity <= 1.5) {
            screenSize = "hdpi";
        } else if (screenDensity > 1.5 && screenDensity <= 2) {
            screenSize = "xhdpi";
        } else if (screenDensity > 2 && screenDensity <= 3) {
            screenSize = "xxhdpi";
        } else if (screenDensity > 3) {
            screenSize = "xxxhdpi";
        }

        return screenSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every touch the activity's views leave unhandled.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Multiplies in the gesture's step factor, then clamps: 8 times 1.5 = 12 is held at
            // 10, and 1 times 0.8 is held at 1.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 10.0f));
            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;
        }
    }
}
