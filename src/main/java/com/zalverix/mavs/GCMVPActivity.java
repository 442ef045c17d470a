/*
 * Opens a Cordova-based screen and closes itself. It takes a URL from string resources and
 * resolves it through MavsTagManager under the key GCMVP_URL. It then starts GcmvpCordovaActivity
 * with the result and finishes.
 */
package com.zalverix.mavs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.it.gcmvp.GcmvpCordovaActivity;
import com.zalverix.mavs.Util.MavsTagManager;

public class GCMVPActivity extends AppCompatActivity {

    private String GC_MVP_STATIC_URL;
    private String GC_MVP_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcmvp);
        GC_MVP_STATIC_URL = getResources().getString(R.string.gcmvp_url);

        // The resource URL is passed to MavsTagManager together with the key, and whatever
        // initTagManager returns is what gets launched.
        GC_MVP_URL = new MavsTagManager(getApplicationContext(), "GCMVP_URL", GC_MVP_STATIC_URL).initTagManager();
        Intent intent = new Intent(GCMVPActivity.this, GcmvpCordovaActivity.class);
        intent.putExtra("gcmvp_url", GC_MVP_URL);
        startActivity(intent);

        // Finishing right after startActivity keeps this screen out of the back stack, so Back
        // leaves the Cordova screen without returning here.
        finish();
    }

}
