/*
 * Shows news feed items as cards in a RecyclerView, each with a center-cropped Glide thumbnail and
 * an HTML-rendered title. Taps are handled by the view holder, which opens SliderNewsView with the
 * item's id, web URL and title and "NewsActivity" as activityName. The holder then logs the tap to
 * Google Analytics and TixAnalytics, labelled with the NEWS_ARTICLE string followed by the URL.
 * FeedItem is the data record in the list, and the adapter and every holder share the same list
 * reference.
 */
package com.zalverix.mavs.Adapter;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.WebViews.SliderNewsView;

import java.util.List;

public class NewsListCardViewAdapter extends RecyclerView.Adapter<NewsListCardViewAdapter.CustomViewHolder> {
    /**
     * Shared with every holder, which reads it at click time. A null list is counted as zero
     * items.
     */
    private List<FeedItem> feedItemList;
    private Context mContext;

    public NewsListCardViewAdapter(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_news_cardview, viewGroup, false);

        // Each holder gets the context and list so onClick can look up the tapped item by adapter
        // position.
        return new CustomViewHolder(view, mContext, feedItemList);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        FeedItem feedItem = feedItemList.get(i);

        // When the thumbnail URL is null or empty, no load starts and the ImageView is left as it
        // was.
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterCrop());
            Glide.with(mContext)
                    .load(feedItem.getThumbnail())
                    .apply(requestOptions)
                    .into(customViewHolder.imageView);
        }

        String title = feedItem.getTitle();
        // A null title is shown as empty text. Html.fromHtml turns markup and entities in the
        // title into styled text.
        customViewHolder.textView.setText(Html.fromHtml(title != null ? title : ""));
    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private List<FeedItem> feedItemList;
        private Context mContext;
        protected ImageView imageView;
        protected TextView textView;

        public CustomViewHolder(View view, Context context, List<FeedItem> feedItemList) {
            super(view);
            // The whole card is the click target.
            view.setOnClickListener(this);
            this.imageView = (ImageView) view.findViewById(R.id.iv_thumbnailNewsList);
            this.textView = (TextView) view.findViewById(R.id.tv_newsTitle);
            this.feedItemList = feedItemList;
            this.mContext = context;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is removed
            // or the adapter is mid-update, and the lookups below use the value as a list index.
            int position = getAdapterPosition();
            Intent myIntent = new Intent(mContext, SliderNewsView.class);
            // NEW_TASK allows starting from a context that is not an Activity. CLEAR_TOP reuses an
            // existing SliderNewsView in the task and finishes the activities above it.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("id",feedItemList.get(position).getId());
            myIntent.putExtra("webURL", feedItemList.get(position).getWebURL());
            myIntent.putExtra("title", feedItemList.get(position).getTitle());
            myIntent.putExtra("activityName","NewsActivity");
            mContext.startActivity(myIntent);

            String url = feedItemList.get(position).getWebURL();

            //Calling ...for news analytics
            AnalyticsSampleApp application = (AnalyticsSampleApp) mContext;
            // mContext is cast to AnalyticsSampleApp just above, so the adapter must be built with
            // the application object. With an Activity, the cast throws after SliderNewsView has
            // already been started.
            Tracker t = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

            // Build and send an Event.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(mContext.getString(R.string.NEWS_ARTICLE))
                    .setAction("NEWS_COLLECTION_TAPPED")
                    .setLabel(mContext.getString(R.string.NEWS_ARTICLE) + url)
                    .setValue(1)
                    .build());

            // Uses the same label and category strings as the Google Analytics event.
            TixAnalytics.sharedInstance().reportTapEvent(mContext.getResources().getString(R.string.NEWS_ARTICLE)+url,mContext.getResources().getString(R.string.NEWS_ARTICLE));
        }

    }

    /**
     * Mutable record for one news entry, and any field may be null. Null title and thumbnail are
     * handled when binding, while id and webURL are put into the intent as they are.
     */
    public static class FeedItem {

        private String title;
        private String thumbnail;
        private String id;

        private String webURL;

        public String getWebURL() {
            return webURL;
        }

        public void setWebURL(String webURL) {
            this.webURL = webURL;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }


    }
}
