/*
 * Feeds a RecyclerView with a list of MoreDataClass rows, showing each one as either a section
 * header or a tappable label. getItemViewType and onBindViewHolder both branch on isHeaderItem, so
 * the holder created for a row matches the cast made when binding it. Tapping a label sends its
 * analytics tag to the hosting activity, then opens either a Custom Tab for the row's URL or an
 * activity found by its class name. setData must run before the list is laid out, because every
 * lookup reads dataList directly.
 */
package com.zalverix.mavs.activities.moreactivity.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.moreactivity.MoreActivityV2;
import com.zalverix.mavs.activities.moreactivity.models.MoreDataClass;

import java.util.ArrayList;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public
class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    /**
     * Used to inflate rows and to start activities and Custom Tabs.
     */
    Context context;
    
    /**
     * Held by reference as passed to setData; null until then, so getItemCount cannot be answered
     * before setData runs.
     */
    ArrayList<MoreDataClass> dataList;
    
    /**
     * View type codes returned by getItemViewType; any other value falls to the label layout in
     * onCreateViewHolder.
     */
    private final int HEADER_ITEM=0,LABEL_ITEM=1;
    
    public
    MoreAdapter(Context context) {
        this.context = context;
    }
    
    public
    void setData(ArrayList<MoreDataClass> dataClasses){
        this.dataList = dataClasses;
    }
    
    @Override
    public
    int getItemViewType(int position) {
        if (dataList.get(position).isHeaderItem()){
            return HEADER_ITEM;
        }
        return LABEL_ITEM;
    }
    
    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // LABEL_ITEM shares the default branch, so only a header flag gives the header layout and
        // every other type gets component_leaders.
        switch (viewType){
            case HEADER_ITEM:
                view = layoutInflater.inflate(R.layout.adapter_more_header, parent, false);
                return new HeaderViewHolder(view);
                
            case LABEL_ITEM:
            default:
                view = layoutInflater.inflate(R.layout.component_leaders, parent, false);
                return new LabelViewHolder(view);
        }
    }
    
    @Override
    public
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                          int position) {
        // Tests the same flag as getItemViewType, so a header row receives the HeaderViewHolder
        // created for it and the cast holds.
        if (dataList.get(position).isHeaderItem()){
            bindHeaderViewHolder((HeaderViewHolder)holder,position);
        }
        else {
            bindLabelViewHolder((LabelViewHolder)holder,position);
        }
    }
    
    private
    void bindLabelViewHolder(LabelViewHolder holder,
                             int position) {
        holder.tvLabel.setText(dataList.get(position).getLabel());
        // The listener casts context to MoreActivityV2, so this adapter only works when built with
        // that activity. The position is captured at bind time. Analytics are sent before
        // navigating.
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                ((MoreActivityV2)context).addGoogleAnalytics(dataList.get(position).getAnalyticTag());
                // isWebView decides the target: webViewURL is read only when it is true,
                // activityName only when it is false.
                if (dataList.get(position).isWebView()){
                    loadWebView(dataList.get(position).getWebViewURL());
                }
                else {
                    loadActivity(dataList.get(position).getActivityName());
                }
            }
        });
    }
    
    private
    void loadActivity(String className) {
        try {
            // className must include its package for Class.forName to find it; a bare class name
            // ends in the ClassNotFoundException branch.
            Class<?> clazz = Class.forName(className);
            Intent intent = new Intent(context, clazz);
            
            context.startActivity(intent);
            
        } catch (ClassNotFoundException c) {
            // A missing class is only logged, so the tap opens nothing.
            Log.d("CardModule", "classNotFoundException");
        } catch (NullPointerException n) {
            // Class.forName throws NullPointerException when the row has no activityName; that
            // case is also just logged.
            Log.d("CardModule", "nullActivityName", n);
        
        }
    }
    
    private
    void loadWebView(String url) {
        // Builds a Custom Tab with a share menu entry and the page title shown in the toolbar.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build();
    
        // WebViewFallback is what the helper uses when no browser on the device supports Custom
        // Tabs.
        CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url),
                new WebViewFallback());
    }
    
    private
    void bindHeaderViewHolder(HeaderViewHolder holder,
                              int position) {
        // Header rows only show text; no click listener is set on them.
        holder.tvHeader.setText(dataList.get(position).getLabel());
    }
    
    @Override
    public
    int getItemCount() {
        return dataList.size();
    }
    
    static
    class LabelViewHolder
            extends RecyclerView.ViewHolder {
        private
        TextView tvLabel;
        
        public
        LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click listener is attached to this TextView, not to the whole item view, so only
            // taps on the text open anything.
            tvLabel = itemView.findViewById(R.id.tv_players);
        }
    }
    
    static
    class HeaderViewHolder
            extends RecyclerView.ViewHolder {
        private
        TextView tvHeader;
        
        public
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvMore);
        }
    }
}
