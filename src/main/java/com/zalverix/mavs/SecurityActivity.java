/*
 * Shows a screen with a button that, after a confirmation dialog, opens the phone dialer with a
 * fixed security number. The view and the tap are both reported to TixAnalytics. The header text
 * and bottom navigation come from base-class members, and the game-day item is reported as this
 * screen's navigation entry.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.Util.BottomNavigationViewEx;

public class SecurityActivity extends BaseNavigationActivity {
    /**
     * Digits only; they are appended to "tel:" to form the dial URI.
     */
    private static final String SECURITY_NUMBER = "5555550100";
    BottomNavigationViewEx bottomNavigationViewEx;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_security;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnCallSecurity = findViewById(R.id.securityButton);
        // tvHeaderText is inherited from the base class, so it is available once super.onCreate
        // has run.
        tvHeaderText.setText("Security");
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_CALLSECURITY));
        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        btnCallSecurity.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {

                                                   // create() builds the dialog so its buttons can be
                                                   // attached one by one; nothing appears until show()
                                                   // is called.
                                                   AlertDialog alertDialog = new AlertDialog.Builder(SecurityActivity.this).create();
                                                   alertDialog.setTitle("Alert");
                                                   alertDialog.setMessage("Are you sure you want to call security?");
                                                   alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(DialogInterface dialog, int which) {
                                                           // ACTION_DIAL opens the dialer with the number
                                                           // filled in and leaves placing the call to the user,
                                                           // so no call permission is needed.
                                                           Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+SECURITY_NUMBER));
                                                           // The tap event is sent before the dialer starts,
                                                           // tagged with the More view string as its context.
                                                           TixAnalytics.sharedInstance().reportTapEvent(
                                                                   getResources().getString(R.string.ANALYTICS_TAP_CALL_PLACED_SECURITY),
                                                                   getResources().getString(R.string.ANALYTICS_VIEW_MORE));
                                                           startActivity(callIntent);
                                                       }
                                                   });

                                                   alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(DialogInterface dialog, int which) {
                                                           // Cancel only closes the dialog; no call and no tap
                                                           // event follow.
                                                           dialog.dismiss();
                                                       }
                                                   });

                                                   alertDialog.show();
                                               }
                                           }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the dialer.
        updateNavigationBarState(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Reports the game-day menu item as the navigation entry for this screen.
     */
    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_gameday;
    }

}
