/*
 * Fills one list row per LiveVideosModel. Each call inflates a fresh row, shows either the
 * 360-degree badge or the standard video badge, and loads the thumbnail with Picasso, scaled to
 * fill and center-cropped. It then sets the title and date text. The row's tag holds the item's
 * video URL, so code that has only the row view can read the URL from it.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalverix.mavs.R;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.util.List;

public class VideoAdapter extends BaseAdapter{
	String videoURL ;
	ImageView iv360VideoIcon, ivVideoIcon;
	private Context context;
	private List<LiveVideosModel> rssItemList;
	private Bitmap imageBitmap;

	public VideoAdapter(Context context, List<LiveVideosModel>rssItemList) {
		this.context = context;
		this.rssItemList = rssItemList;
	}
	@Override
	public int getCount() {
		return rssItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new row and no recycled row keeps a badge
		// from another item.
		View view = View.inflate(context, R.layout.custom_list_layout, null);
		ImageView imgView = (ImageView) view.findViewById(R.id.lv_imageView);
		TextView textView = (TextView) view.findViewById(R.id.lv_textView);
		TextView lv_tv_date=(TextView)view.findViewById(R.id.lv_tv_date);

		ivVideoIcon=(ImageView)view.findViewById(R.id.iv_video_icon);
		iv360VideoIcon=(ImageView)view.findViewById(R.id.iv_360_video_icon);

		// Both badges are hidden first so only the one chosen below is visible; "360video" in any
		// letter case selects the 360 badge, and every other type selects the standard one.
		ivVideoIcon.setVisibility(View.GONE);
		iv360VideoIcon.setVisibility(View.GONE);

		if (rssItemList.get(position).getVideoType().equalsIgnoreCase("360video")) {
			iv360VideoIcon.setVisibility(View.VISIBLE);
		} else {
			ivVideoIcon.setVisibility(View.VISIBLE);
		}

		imageBitmap = rssItemList.get(position).getImageBitmap();

		Picasso.get()
				.load(rssItemList.get(position).getThumbnailImage())
				.fit()
				.centerCrop()
				.into(imgView);

		textView.setText(rssItemList.get(position).getTitle());
		lv_tv_date.setText(rssItemList.get(position).getDate());
		videoURL = rssItemList.get(position).getVideoURL();
		view.setTag(videoURL);
		return view;
	}
}
