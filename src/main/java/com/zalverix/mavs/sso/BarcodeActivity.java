/*
 * Shows the signed-in profile's barcode as a CODE_128 image. onCreate reads the stored profile
 * from SSOPreference, turns its barcode value into barcodeText, and renders only when that text is
 * non-null and not the literal "null", which is the text String.valueOf gives for a null object.
 * Rendering encodes the text into a bit matrix of about 125 by 60 pixels and turns it into a
 * bitmap for the image view. The back icon closes the screen, and opening it reports a view to
 * both analytics trackers.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

/**
 * This screen generate and shows a barcode. Barcode type is CODE_128.
 */
public class BarcodeActivity extends AppCompatActivity {
    ImageView ivBarcode,ivBackBtn;
    String barcodeText;
    SignupMainModel dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        // The profile may be null, in which case no barcode is drawn.
        dataList = SSOPreference.getInstance().getProfileObject();

        // init must run before initBarcode, because initBarcode writes into ivBarcode.
        init();
        getDataFromJsonObject();

        if(barcodeText != null && !barcodeText.equalsIgnoreCase("null"))
        {
            initBarcode();
        }
        onClickListener();
        addAnalyticTag(getResources().getString(R.string.ANALYTICS_VIEW_BARCODE));


    }

    private void onClickListener() {
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getDataFromJsonObject() {
        if(dataList != null){
            // The value is always turned into text, so an empty profile barcode reaches onCreate
            // as "null" rather than as a null reference.
            barcodeText = String.valueOf(dataList.getData().getBarcode());
        }
    }

    private void init() {
        ivBarcode = findViewById(R.id.ivBarCode);
        ivBackBtn = (ImageView)findViewById(R.id.ivBack);
    }

    private void initBarcode() {

        // An empty barcode is replaced with a fixed message so the encoder still has text to draw.
        if(barcodeText.isEmpty()){
            barcodeText = "Something went wrong";
        }
        MultiFormatWriter multiFormatWriter= new MultiFormatWriter();

        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(barcodeText, BarcodeFormat.CODE_128, 125,60);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            ivBarcode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }


    }


    /**
     * Reports the screen name to TixAnalytics, then to the app tracker as a screen view; the cast
     * requires the application class to be AnalyticsSampleApp.
     */
    public void addAnalyticTag(String _name){

        TixAnalytics.sharedInstance().reportViewEvent(_name);

        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(_name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


}
