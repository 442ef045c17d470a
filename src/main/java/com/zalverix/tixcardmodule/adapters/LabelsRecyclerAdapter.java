/*
 * Binds a list of cards to text labels in a RecyclerView, showing each enabled card's title and
 * routing taps by the card's action type. A web action opens its address in a Custom Tab, a screen
 * action resolves a screen name through the screen map shared with the manager and starts that
 * activity, and a no-action tap opens the card's image in CardFullScreenActivity.
 */
package com.zalverix.tixcardmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.tixcardmodule.R;
import com.zalverix.tixcardmodule.activities.CardFullScreenActivity;
import com.zalverix.tixcardmodule.dto.CardDetails;

import java.util.HashMap;
import java.util.List;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class LabelsRecyclerAdapter extends RecyclerView.Adapter<LabelsRecyclerAdapter.ViewHolder> {

    /**
     * Action type strings from the feed; the switch matches them exactly and case-sensitively.
     */
    private final String ACTION_WEB_VIEW = "WEB_VIEW";
    private final String ACTION_SCREEN = "SCREEN";
    private final String ACTION_NO_ACTION = "NO_ACTION";
    /**
     * Positions from binds and clicks index straight into this list, kept as given.
     */
    private List<CardDetails> dataList;
    private Context context;
    private String screenSize;
    private float screenDensity;
    private String imageBaseURL;
    /**
     * Same map object the manager fills, from screen name to activity class name.
     */
    HashMap<String, String> screenMap;
    private boolean isRefreshRequired;

    /**
     * Works out the density folder once, with the same ranges as the card adapter.
     */
    public LabelsRecyclerAdapter(Context context, List<CardDetails> dataList, String imageBaseURL, HashMap<String, String> screenMap, boolean isRefreshRequired) {
        this.context = context;
        this.dataList = dataList;
        this.screenMap = screenMap;
        this.imageBaseURL = imageBaseURL;
        this.isRefreshRequired = isRefreshRequired;
        screenDensity = context.getResources().getDisplayMetrics().density;
        screenSize = getDeviceScreenSize(screenDensity);
    }

    @Override
    public LabelsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_layout_label_module,
                parent, false);
        return new LabelsRecyclerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final LabelsRecyclerAdapter.ViewHolder holder, final int position) {

        // status 2 marks an enabled label
        if (Integer.valueOf(2).equals(dataList.get(position).getStatus())) {

            holder.tvLabel.setVisibility(View.VISIBLE);

            // A null title leaves the label empty, since TextView shows null as no text.
            holder.tvLabel.setText(dataList.get(position).getTitle());

            holder.tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time and indexes dataList when the tap happens.
                    handleClickEvents(holder, position);
                }
            });

        } else {
            // Reached for a null status too, since it compares unequal to 2; hidden labels still
            // count in getItemCount.
            holder.tvLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
        }
    }

    /**
     * An unknown type does nothing; a null action or type, or any exception from the chosen
     * action, is caught and only logged.
     */
    private void handleClickEvents(LabelsRecyclerAdapter.ViewHolder holder, int position) {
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
     * Unlike the card adapter, the activity starts with no extras, and both a screen name missing
     * from the map (null class name) and an unloadable class are ignored without a log.
     */
    private void performNativeScreenAction(LabelsRecyclerAdapter.ViewHolder holder, int position) {

        String screenName = dataList.get(position).getCardAction().getData();

        if (dataList.get(position).getCardAction().getData() != null && !dataList.get(position).getCardAction().getData().isEmpty()) {

            String screenClassName = screenMap.get(screenName);

            try {

                Class<?> clazz = Class.forName(screenClassName);
                Intent i = new Intent(context, clazz);
                context.startActivity(i);
            } catch (ClassNotFoundException | NullPointerException e) {
            }
        }
    }

    /**
     * Even a text label opens its card's image full screen, under the extra keys
     * CardFullScreenActivity reads.
     */
    private void performNoAction(LabelsRecyclerAdapter.ViewHolder holder, int position) {

        Intent intent = new Intent(context, CardFullScreenActivity.class);
        intent.putExtra("cardImageName", dataList.get(position).getCardImage());
        intent.putExtra("imageBaseUrl", imageBaseURL);
        context.startActivity(intent);
    }

    private void performWebViewAction(LabelsRecyclerAdapter.ViewHolder holder, int position) {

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
     * 1.0 maps to mdpi, 1.01 to hdpi, 3.0 to xxhdpi and 3.01 to xxxhdpi; zero or negative density
     * returns the empty string.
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
