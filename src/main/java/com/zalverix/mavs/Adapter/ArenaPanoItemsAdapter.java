/*
 * Shows a grid of arena panorama tiles in a RecyclerView, each a square about half the screen wide
 * with a name and a Picasso-loaded thumbnail. Tapping a thumbnail logs a screen view to the Google
 * Analytics tracker and to TixAnalytics, both keyed by the item's pano ID. It then opens the item:
 * IDs containing "matterport" open as a URL in a Custom Tab, and all others go to
 * SimplePanoViewerActivity under the "PANO_TO_LOAD" extra. The list given to the constructor is
 * kept by reference and read by position.
 */
package com.zalverix.mavs.Adapter;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.Gameday.SimplePanoViewerActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.pojo.gameday.ArenaPanoItem;

import java.util.List;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class ArenaPanoItemsAdapter extends RecyclerView.Adapter<Arena_Pano_View_Holder> {

    /**
     * Same list object the caller passed in, so later changes by the caller show up on the next
     * bind.
     */
    private List<ArenaPanoItem> arenaItemsList;
    /**
     * Used for the window service, string resources and starting activities; the intents it starts
     * carry FLAG_ACTIVITY_NEW_TASK, so it need not be an Activity.
     */
    private Context context;
    private AdapterCallback mAdapterCallback;
    private Bitmap imageBitmap;


    public ArenaPanoItemsAdapter(Context context, List<ArenaPanoItem> arenaItemsList) {
        this.context = context;
        this.arenaItemsList = arenaItemsList;
    }

    @Override
    public Arena_Pano_View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_arena_pano_view, parent, false);
        Arena_Pano_View_Holder viewHolder = new Arena_Pano_View_Holder(v);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // Half the display width minus 20 pixels, e.g. a 1080 px wide screen gives 540 - 20 = 520
        // px.
        int size = (displayWidth/2)-20;
        // Width and height get the same value, so every tile is square whatever size the layout
        // file declares.
        params.height = params.width = size;
        v.setLayoutParams(params);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Arena_Pano_View_Holder holder, int position) {

        final ArenaPanoItem arenaPanoItem = arenaItemsList.get(position);

        holder.title.setText(arenaPanoItem.getArenaPlaceName());
        imageBitmap = arenaPanoItem.getArenaImageBitmap();
        // fit() scales the image to the ImageView's measured size, so Picasso waits until the view
        // has been laid out.
        Picasso.get().load(arenaItemsList.get(position).getArenaPlaceThumbnail()).fit().into(holder.imageView);

        // Only the thumbnail is clickable, not the title. The final arenaPanoItem captured here
        // ties the click to the item bound now, and a rebind replaces the listener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Facebook SDK's application context is cast to AnalyticsSampleApp, so the
                // app's Application class must be that type or the cast throws on tap.
                Tracker t = ((AnalyticsSampleApp) FacebookSdk.getApplicationContext()).getTracker(
                        AnalyticsSampleApp.TrackerName.APP_TRACKER);

                // The screen name is the resource string with the pano ID appended directly, and
                // the same string is sent to TixAnalytics below.
                t.setScreenName(context.getString(R.string.ANALYTICS_VIEW_GAMEDAY_PANOVIEW_)+arenaPanoItem.getArenaPlacePanoID());

                t.send(new HitBuilders.ScreenViewBuilder().build());

                TixAnalytics.sharedInstance().reportViewEvent(context.getString(R.string.ANALYTICS_VIEW_GAMEDAY_PANOVIEW_)+arenaPanoItem.getArenaPlacePanoID());
                // Case-sensitive substring test. Any ID containing it is treated as a full URL and
                // handed to Uri.parse.
                if(arenaPanoItem.getArenaPlacePanoID().contains("matterport")){
                    launchCustomTabs(arenaPanoItem.getArenaPlacePanoID());
                }else{
                    Intent panoIntent = new Intent(context, SimplePanoViewerActivity.class);
                    panoIntent.putExtra("PANO_TO_LOAD", arenaPanoItem.getArenaPlacePanoID());
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    panoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(panoIntent);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The ID equals the position, so it changes when items move.
        return position;
    }

    @Override
    public int getItemCount() {
        return arenaItemsList.size();
    }

    public interface AdapterCallback {
        void handleCallBack();
    }

    public void setCallback(AdapterCallback callback){
        mAdapterCallback=callback;
    }

    /**
     * Opens the URL in a Custom Tab with the page title and a default share item. CustomTabsHelper
     * uses WebViewFallback when no Custom Tabs browser is present. Any exception is printed and
     * swallowed, so a failure leaves the grid on screen with no message.
     */
    private void launchCustomTabs(String url){
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.addDefaultShareMenuItem();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // Needed because the tab may be launched from a context that is not an Activity.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), new WebViewFallback());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
