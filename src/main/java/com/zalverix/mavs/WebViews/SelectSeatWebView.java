/*
 * Shows the seat-selection web page inside the shared navigation screen, whose header and layout
 * come from BaseNavigationActivity. The URL is read from a string resource and handed with the
 * WebView and the loading-animation fragment to an AppWebViewClient, whose Initialize call sets up
 * the page. A back label steps the page's own history back.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class SelectSeatWebView extends BaseNavigationActivity {

    WebView webView;

    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    String URL;
    TextView tvGoBack;
    protected LoadingAnimation loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Only a resource is read here, so this can come before super.onCreate.
        URL = getResources().getString(R.string.selectSeatUrl);

        // Window features have to be requested before any content view is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        tvGoBack = findViewById(R.id.tvBack);

        // tvHeaderText is inherited from BaseNavigationActivity.
        tvHeaderText.setText("Select a Seat");


        // The loading fragment is looked up through the platform fragment manager and cast to
        // LoadingAnimation before being passed to the client.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_select_seat_loadingAnimation);

        webView = findViewById(R.id.wv_select_seat);

        AppWebViewClient appWebViewClient = new AppWebViewClient(this, webView, URL, loadingAnimation);
        appWebViewClient.Initialize();

        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no earlier page in the WebView history the tap does nothing, and the
                // activity stays open.
                if (webView.canGoBack()) {
                    webView.goBack();
                }


            }
        });

    }

    /**
     * Supplies the layout to BaseNavigationActivity.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_seat_web_view;
    }
}
