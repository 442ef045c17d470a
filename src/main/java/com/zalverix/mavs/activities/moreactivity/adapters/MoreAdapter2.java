/*
 * Feeds a RecyclerView with Published menu entries, split into header, active and empty rows by
 * the isHeaderItem and isActiveItem flags, with the header flag checked first. Active and empty
 * rows both use layout_more_header in a LabelViewHolder, but only active rows are bound: they show
 * menuTitle and, on tap, pass menuUrl and menuAnalyticsTag to the OnMoreItemClicked given to
 * setData. Navigation is left entirely to that callback. setData must be called before the list is
 * shown, since every method reads dataList and each click uses the callback.
 */
package com.zalverix.mavs.activities.moreactivity.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.moreactivity.OnMoreItemClicked;
import com.zalverix.mavs.activities.moreactivity.models.Published;

import java.util.List;

public
class MoreAdapter2
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private
    Context context;
    
    private
    List<Published> dataList;
    
    /**
     * Set together with the list in setData and called from each active row's click.
     */
    private OnMoreItemClicked onMoreItemClicked;
    
    
    /**
     * Header wins when both flags are set: getItemViewType and onBindViewHolder test isHeaderItem
     * before isActiveItem, so a row with both true is shown as a header.
     */
    private
    final int HEADER_ITEM=0;
    private
    final int ACTIVE_ITEM=1;
    private
    final int EMPTY_ITEM=2;
    
    private String baseURL = "https://media.example/client/android/";
    
    public
    MoreAdapter2(Context context) {
        this.context = context;
    }
    
    public
    void setData(List<Published> dataClasses, OnMoreItemClicked onMoreItemClicked) {
        this.dataList = dataClasses;
        this.onMoreItemClicked=onMoreItemClicked;
    }
    
    @Override
    public
    int getItemViewType(int position) {
        if (dataList.get(position).isHeaderItem()) {
            return HEADER_ITEM;
        }
        else if (dataList.get(position).isActiveItem()) {
            return ACTIVE_ITEM;
        }
        else {
            return EMPTY_ITEM;
        }
    }
    
    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case HEADER_ITEM :
                View hview = layoutInflater.inflate(R.layout.adapter_more_header, parent, false);
                return new HeaderViewHolder(hview);
            
            case ACTIVE_ITEM :
                View view1 = layoutInflater.inflate(R.layout.layout_more_header, parent, false);
                return new LabelViewHolder(view1);
            
            // EMPTY_ITEM and any unknown type land here; the holder is built like an active one,
            // but onBindViewHolder sets nothing on it.
            default:
                View view = layoutInflater.inflate(R.layout.layout_more_header, parent, false);
                return new LabelViewHolder(view);
        }
    }
    
    @Override
    public
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                          int position) {
        if (dataList.get(position).isHeaderItem()) {
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        }
        else if (dataList.get(position).isActiveItem()) {
            bindLabelViewHolder((LabelViewHolder) holder, position);
        }
        
    }
    
    private
    void bindLabelViewHolder(LabelViewHolder holder,
                             int position) {
        holder.tvLabel.setText(dataList.get(position).getMenuTitle());
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                // position is the index from bind time, so the tap reads whatever entry sits at
                // that index in dataList when it is clicked.
                onMoreItemClicked.onMoreItemClicked(dataList.get(position).getMenuUrl(),dataList.get(position).getMenuAnalyticsTag());
            }
        });
    }
    
    
    private
    void bindHeaderViewHolder(HeaderViewHolder holder,
                              int position) {
        holder.tvHeader.setText(dataList.get(position).getMenuTitle());
    }
    
    private
    void launchActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
