/*
 * Binds a list of cards to image rows in a RecyclerView and turns taps into actions. Each enabled
 * card's image is loaded with Glide from imageBaseUrl, a density folder fixed at construction and
 * the card's image name, and Glide's caches are bypassed when isRefreshRequired is set. A tap
 * dispatches on the card's action type to a Custom Tab, to an activity looked up by screen name in
 * the shared screen map, or to the full-screen image viewer. The first card's bitmap size is also
 * reported through OnImageLoaded.
 */
package com.zalverix.tixcardmodule.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalverix.tixcardmodule.R;
import com.zalverix.tixcardmodule.activities.CardFullScreenActivity;
import com.zalverix.tixcardmodule.dto.CardDetails;
import com.zalverix.tixcardmodule.interfaces.OnImageLoaded;

import java.util.HashMap;
import java.util.List;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class CardsRecyclerAdapter extends RecyclerView.Adapter<CardsRecyclerAdapter.ViewHolder> {

    private final String ACTION_WEB_VIEW = "WEB_VIEW";
    private final String ACTION_SCREEN = "SCREEN";
    private final String ACTION_NO_ACTION = "NO_ACTION";
    /**
     * Positions from binds and clicks index straight into this list, which is kept as given.
     */
    private List<CardDetails> dataList;
    private Context context;
    private String imageBaseUrl;
    private String screenSize;
    private float screenDensity;
    /**
     * Size of the first card's bitmap, rewritten each time row 0 is bound and its extra load
     * finishes.
     */
    private int imageWidth, imageHeight;
    private OnImageLoaded onImageLoaded;
    private final int GET_LABEL_ADAPTER = 1;
    private final int GET_CARD_ADAPTER = 2;
    private int CARD_TYPE;
    private boolean isRefreshRequired;

    /**
     * Same map object the manager fills, from screen name to activity class name.
     */
    HashMap<String, String> screenMap;
    ProgressDialog progressDialog;


    /**
     * The density folder is worked out once here, so every image URL from this adapter uses it.
     */
    public CardsRecyclerAdapter(Context context, OnImageLoaded onImageLoaded, List<CardDetails> dataList, String imageBaseUrl, HashMap<String, String> screenMap, boolean isRefreshRequired) {
        this.context = context;
        this.dataList = dataList;
        this.imageBaseUrl = imageBaseUrl;
        this.screenMap = screenMap;
        this.isRefreshRequired = isRefreshRequired;
        this.onImageLoaded = onImageLoaded;
        screenDensity = context.getResources().getDisplayMetrics().density;
        screenSize = getDeviceScreenSize(screenDensity);
    }

    @Override
    public CardsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_zalverix_card_module,
                parent, false);
        return new CardsRecyclerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CardsRecyclerAdapter.ViewHolder holder, final int position) {

        // status 2 marks an enabled card
        if (Integer.valueOf(2).equals(dataList.get(position).getStatus())) {

            holder.imageView.setVisibility(View.VISIBLE);

            onTouchListener(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time and indexes dataList when the tap
                    // happens.
                    handleClickEvents(holder, position);
                }
            });

            // Only row 0 fetches a separate bitmap just to measure it; the size goes to
            // onImageLoaded, which the manager relays to the host.
            if (position == 0) {

                //Get the image height and width and pass them to the listener
                Glide.with(context)
                        .asBitmap()
                        .load(imageBaseUrl + "" + screenSize + "/" + dataList.get(position).getCardImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                imageWidth = bitmap.getWidth();
                                imageHeight = bitmap.getHeight();
                                onImageLoaded.onImageLoaded(imageWidth, imageHeight);
                            }
                        });
            }


            // With the refresh flag on, Glide's disk and memory caches are both skipped, so each
            // bind downloads the image again.
            if (isRefreshRequired) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestOptions.skipMemoryCache(true);

                Glide.with(context)
                        .load(imageBaseUrl + "" + screenSize + "/" + dataList.get(position).getCardImage())
                        .apply(requestOptions)
                        .into(holder.imageView);
            } else {

                Glide.with(context)
                        .load(imageBaseUrl + "" + screenSize + "/" + dataList.get(position).getCardImage())
                        .into(holder.imageView);
            }


        } else {
            // Reached for a null status too, since it compares unequal to 2; hidden rows still
            // count in getItemCount.
            holder.imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the system display width in pixels, without needing a Context.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.ivCard);
        }
    }

    /**
     * Types match exactly and case-sensitively, and an unknown type does nothing. A null action or
     * type throws inside the try, as does any failure in the chosen action; both are only logged,
     * so the tap is dropped.
     */
    private void handleClickEvents(CardsRecyclerAdapter.ViewHolder holder, int position) {

        try {
            switch (dataList.get(position).getCardAction().getType()) {

                case ACTION_WEB_VIEW:
                    performWebViewAction(holder, position);
                    break;

                case ACTION_SCREEN:
                    performNativeScreenAction(holder, position);
                    break;

                case ACTION_NO_ACTION:
                    performNoAction(holder, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", "No Action Defined");
        }
    }

    /**
     * The action data is a screen name. A name missing from screenMap yields a null class name,
     * which Class.forName rejects with the NullPointerException swallowed below; an unloadable
     * class is logged. On success the activity starts with imageBaseUrl as an extra.
     */
    private void performNativeScreenAction(CardsRecyclerAdapter.ViewHolder holder, int position) {

        String screenName = dataList.get(position).getCardAction().getData();

        if (dataList.get(position).getCardAction().getData() != null && !dataList.get(position).getCardAction().getData().isEmpty()) {

            String screenClassName = screenMap.get(screenName);

            try {

                Class<?> clazz = Class.forName(screenClassName);
                Intent i = new Intent(context, clazz);
                i.putExtra("imageBaseUrl", imageBaseUrl);
                context.startActivity(i);
            } catch (ClassNotFoundException e) {

                Log.d("CardModule", "classNotFoundException");
            } catch (NullPointerException e) {
                // screen not present in the screen map
            }
        }
    }

    /**
     * Passes the card image name and base URL under the extra keys CardFullScreenActivity reads.
     */
    private void performNoAction(CardsRecyclerAdapter.ViewHolder holder, int position) {

        Intent intent = new Intent(context, CardFullScreenActivity.class);
        intent.putExtra("cardImageName", dataList.get(position).getCardImage());
        intent.putExtra("imageBaseUrl", imageBaseUrl);
        context.startActivity(intent);
    }

    private void performWebViewAction(CardsRecyclerAdapter.ViewHolder holder, int position) {
        if (dataList.get(position).getCardAction().getData() != null && !dataList.get(position).getCardAction().getData().isEmpty()) {
            String url = dataList.get(position).getCardAction().getData();
            if (!dataList.get(position).getCardAction().getData().contains("http")) {
                url = "http://" + dataList.get(position).getCardAction().getData();
            }
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setShowTitle(true)
                    .build();

            CustomTabsHelper.openCustomTab(context,
                    customTabsIntent,
                    Uri.parse(url),
                    new WebViewFallback());
        }
    }

    /**
     * Builds and shows a new ProgressDialog on every call; the field keeps only the latest.
     */
    public void displayLoadingAnimation() {
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
    }

    // darkens the card while it is pressed
    private void onTouchListener(ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        Drawable drawable = view.getDrawable();
                        if (drawable != null) {
                            // SRC_ATOP tints only the image's own pixels, leaving transparent
                            // areas clear.
                            drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        }
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    // CANCEL clears the tint too, so a press that slides off the card does not
                    // leave it dark.
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        Drawable drawable = view.getDrawable();
                        if (drawable != null) {
                            drawable.clearColorFilter();
                        }
                        view.invalidate();
                        break;
                    }
                }

                // Returning false leaves the event to the view, so the click listener still fires.
                return false;
            }
        });
    }

    /**
     * Ranges are closed at the top: 1.0 is mdpi, 2.0 xhdpi, 2.75 xxhdpi, 3.5 xxxhdpi; zero or
     * negative density returns the empty string.
     */
    private String getDeviceScreenSize(float screenDensity) {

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
}
