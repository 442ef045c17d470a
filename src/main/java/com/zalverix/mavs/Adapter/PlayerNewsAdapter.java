/*
 * Shows player news items in a ListView using the view-holder pattern. A row is inflated only when
 * no convertView is offered, and its holder is stored as the view tag for reuse. Each row shows an
 * HTML-rendered title, a plain date and an HTML-rendered description. The view-more TextView is
 * looked up but not set here, and newsContent is not shown.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;

import java.util.ArrayList;

public class PlayerNewsAdapter extends ArrayAdapter<PlayerNewsAdapter.PlayerNewsItem> {
    Context context;
    private ArrayList<PlayerNewsItem> objects;

    public PlayerNewsAdapter(Context context, ArrayList<PlayerNewsItem> objects) {
        // Resource id 0 is passed because getView is overridden and builds its own rows.
        // ArrayAdapter keeps this same list, so adds and removes through the adapter also change
        // objects.
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    /**
     * Plain mutable record for one news entry.
     */
    public static class PlayerNewsItem {
        private String newsTitle;
        private String newsDate;
        private String newsDesc;
        private String newsContent;

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsDate() {
            return newsDate;
        }

        public void setNewsDate(String newsDate) {
            this.newsDate = newsDate;
        }

        public String getNewsDesc() {
            return newsDesc;
        }

        public void setNewsDesc(String newsDesc) {
            this.newsDesc = newsDesc;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }
    }

    /**
     * Looks up a row's TextViews once per inflated row. Any of them is null if the layout lacks
     * that id, which getView checks before use.
     */
    public static class ViewHolderPlayersNews {
        public final TextView newsTitle;
        public final TextView newsDate;
        public final TextView newsDesc;
        public final TextView viewMore;

        public ViewHolderPlayersNews(View view) {
            newsTitle = (TextView) view.findViewById(R.id.playerNewsTitle);
            newsDate = (TextView) view.findViewById(R.id.playerNewsDate);
            newsDesc = (TextView) view.findViewById(R.id.playerNewsDesc);
            viewMore = (TextView) view.findViewById(R.id.playerNewsViewButton);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolderPlayersNews holder = null;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.list_news_player_layout, parent, false);
            holder = new ViewHolderPlayersNews(v);
            v.setTag(holder);
        } else
            holder = (ViewHolderPlayersNews) v.getTag();
        // objects is the list ArrayAdapter counts, so position is within its bounds.
        PlayerNewsItem item = objects.get(position);
        if (holder.newsTitle != null)
            holder.newsTitle.setText(Html.fromHtml(item.getNewsTitle()));
        if (holder.newsDate != null)
            holder.newsDate.setText(item.getNewsDate());
        // getNewsDesc() must be non-null, since toString() is called on it. The date may be null,
        // which setText shows as empty text.
        if (holder.newsDesc != null)
            holder.newsDesc.setText(Html.fromHtml(item.getNewsDesc().toString()));
        return v;
    }

}
