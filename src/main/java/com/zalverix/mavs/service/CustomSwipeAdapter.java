/*
 * Pager adapter for the home news slider, with one page per TopImage in dataList. Each page
 * inflates swipe_layout and loads the item's image with Glide: titles containing "fast break" keep
 * their own aspect ratio, and other titles are center-cropped. Tapping an image always sends
 * analytics, and opens SliderNewsView with the item's id, web URL and title only when
 * MavsNetworkConnection reports a connection. A caller that replaces the list with setDataList
 * must then call notifyDataSetChanged so the pager picks up the new count.
 */
package com.zalverix.mavs.service;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.WebViews.SliderNewsView;

import java.util.ArrayList;

public class CustomSwipeAdapter extends PagerAdapter {

    private Context ctx;
    private LayoutInflater layoutInflator;
    Bitmap bmp;
    Handler handler;
    ImageView imageView;
    /**
     * Starts empty so getCount returns 0 before setDataList is called.
     */
    ArrayList<TopImage> dataList = new ArrayList<>();
    int height, width;
    String id, title, webURL, imageName;
    boolean firstLaunch = false;
    TextView imageFeedDescription;

    public CustomSwipeAdapter(Context ctx, TextView imageFeedDescription) {
        this.ctx = ctx;
        this.imageFeedDescription = imageFeedDescription;
    }

    public void setDataList(ArrayList<TopImage> dataList) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root as the page key; the cast requires
        // swipe_layout's root to be a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item_view = layoutInflator.inflate(R.layout.swipe_layout, container, false);

        imageView = (ImageView) item_view.findViewById(R.id.image_view);

        imageName = dataList.get(position).title;

        // The title is lowercased first, so "Mavs FAST Break" matches; a null title would throw
        // here.
        if (imageName.toLowerCase().contains("fast break")) {
            // maintain original aspect ratio and display without stretching

            RequestOptions options= new RequestOptions();
            // dontTransform skips Glide's default transformation, so the bitmap keeps its own
            // proportions.
            options.dontTransform();
            Glide.with(ctx)
                    .load(dataList.get(position).imageUrl)
                    .apply(options)
                    .into(imageView);

            // Only this branch changes the scale type. Only the other branch's request center-crops
            // the bitmap.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        } else {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            Glide.with(ctx)
                    .load(dataList.get(position).imageUrl)
                    .apply(options)
                    .into(imageView);
        }

        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(item_view);

        // The listener reads dataList at the captured position when tapped, not the shared fields,
        // which hold whichever page was built last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportViewEvent(ctx.getResources().getString(R.string.HOME_NEWS_TAP));

                AnalyticsSampleApp application = (AnalyticsSampleApp) ctx.getApplicationContext();
                Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName(ctx.getResources().getString(R.string.HOME_NEWS_TAP));

                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                // When offline, the tap records analytics only and opens nothing.
                if (MavsNetworkConnection.checkConnection(ctx)) {


                    id = dataList.get(position).id;
                    title = dataList.get(position).title;
                    webURL = dataList.get(position).webURL;

                    Intent myIntent = new Intent(view.getContext(), SliderNewsView.class);
                    // NEW_TASK lets the start succeed even if the view's context is not an
                    // Activity.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    myIntent.putExtra("id", id);
                    myIntent.putExtra("webURL", webURL);
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("activityName", "NewsActivity");

                    view.getContext().startActivity(myIntent);
                }
            }
        });

        return item_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }

    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);

    }
}
