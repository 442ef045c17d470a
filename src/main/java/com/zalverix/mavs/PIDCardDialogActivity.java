/*
 * Shows a loyalty card built from Intent extras: the holder's name, the group with its year, the
 * account id, and a Code 128 barcode made from the account id. onCreate looks up the views in
 * init. fillViews then reads the extras and builds the barcode text, and only after that is the
 * barcode encoded, so init must come before fillViews and both must come before encoding. With no
 * extras, the text views stay unset and no barcode is drawn.
 */
package com.zalverix.mavs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class PIDCardDialogActivity extends AppCompatActivity {

    ImageView imageView;
    TextView tvName, tvGroup, tvCardNumber, tvMfflYear;
    String firstName, lastName, loyaltyGroup, mfflYear, acctId, cardNumber, text, barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pidcard_dialog);

        init();

        fillViews();

        //Creating Barcode Bitmap
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            // Encodes at 200 by 50 pixels. When the Intent carried no extras there is no barcode
            // to draw.
            if (barcode == null) return;
            BitMatrix bitMatrix = multiFormatWriter.encode(barcode, BarcodeFormat.CODE_128, 200, 50);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // BarcodeEncoder turns the matrix into a bitmap, drawing set bits dark and clear bits
            // light.
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

            //Setting the bitmap on Card
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only logged, which leaves the image view without a bitmap.
            e.printStackTrace();
        }
    }

    private void init() {
        imageView = (ImageView) findViewById(R.id.ivLoyaltyCard);
        tvName = (TextView) findViewById(R.id.tvName);
        tvGroup = (TextView) findViewById(R.id.tvLoyaltyGroup);
        tvCardNumber = (TextView) findViewById(R.id.tvCardNumber);
    }

    private void fillViews(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            firstName = bundle.getString("firstName");
            lastName = bundle.getString("lastName");
            loyaltyGroup = bundle.getString("loyaltyGroup");
            mfflYear = bundle.getString("mfflYear");
            acctId = bundle.getString("acctId");

            // For acctId "12345" the barcode text is "(12345)-15%". If a key is missing, string
            // concatenation writes the word null in its place, both here and in the name and group
            // lines.
            barcode = "(" + acctId + ")" + "-15%";
            tvName.setText(firstName + " " + lastName);
            tvGroup.setText(loyaltyGroup + " | " + "MFFL Since " +  mfflYear);
            tvCardNumber.setText(acctId);
        }
    }
}
