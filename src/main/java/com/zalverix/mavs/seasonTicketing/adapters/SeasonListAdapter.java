/*
 * Shows season plans as list rows and turns taps into either a details screen or a ticket
 * selection flow. Each row shows the plan name, description, optional season-type heading and a
 * background image looked up by name. The details button opens SeasonEventDetails with the plan's
 * fields as Intent extras. Tapping the background wraps the plan in a TXEventObject and passes it
 * through this adapter's own OnClickEvent to the shared TXCartModel, together with a reflective
 * handle to loadArenaMap. The adapter registers itself as the cart model's ILoadingAnimation, and
 * disableLoadingAnimation hides the overlay shown on tap.
 */
package com.zalverix.mavs.seasonTicketing.adapters;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.seasonTicketing.activities.SeasonEventDetails;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlanItems;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.events.ILoadingAnimation;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;

public class SeasonListAdapter extends BaseAdapter implements
			IClickEvent, ILoadingAnimation {

	ArrayList<TXSeasonPlanItems> dataList = new ArrayList<TXSeasonPlanItems>();
	Context context;
	TXCartModel cartDataContainer;
	IClickEvent clickListener;
	ArrayList<TXEventObject> eventList;
	/**
	 * These three fields are overwritten by every getView call, so they hold the views and
	 * drawable of the row bound most recently, not of any particular row.
	 */
	TextView btnDetails;
	ImageView ivSeasonBackground;
	Drawable highlight;

	LoadingAnimation loadingAnimation;

	/**
	 * loadingAnimation may be null; the tap handler checks for this before showing it.
	 */
	public SeasonListAdapter(Context context, ArrayList<TXSeasonPlanItems> data, LoadingAnimation loadingAnimation) {
		super();
		this.cartDataContainer = TXCartModel.getInstance();
		this.context = context;
		this.dataList = data;
		this.loadingAnimation = loadingAnimation;
		// Routes background taps back into this adapter's own OnClickEvent.
		this.clickListener = this;
		this.cartDataContainer.setiLoadingAnimation(this);

	}

	/**
	 * Points the singleton cart model's loading callback at this adapter again;
	 * SeasonEventsFragment calls this from onResume.
	 */
	public void setILoadingAnimation() {
		this.cartDataContainer.setiLoadingAnimation(this);
	}
	
	
	@Override
	public int getCount() {
		return dataList.size();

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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused.
		View view = View.inflate(context, R.layout.adapter_season_list, null);

		TextView tvPlanName = (TextView) view.findViewById(R.id.planName);
		ivSeasonBackground = (ImageView) view
				.findViewById(R.id.ivSeasonBackground);
		TextView tvEventName = (TextView) view.findViewById(R.id.tvEventName);
		TextView tvDetails = (TextView) view.findViewById(R.id.tvDetails);
		TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
		ImageView ivSeatBtn = (ImageView) view.findViewById(R.id.ivSeatBtn);
		ImageView ivLine = (ImageView) view.findViewById(R.id.ivLine);
		highlight = context.getResources().getDrawable(R.drawable.image_bg_click);
		btnDetails = (TextView) view.findViewById(R.id.btnDetails);

		// planName must be non-null because toUpperCase is called on it.
		tvEventName.setText(dataList.get(position).planName.toUpperCase());
		tvDetails.setText(dataList.get(position).planEventsDescription);

		// An empty seasonType hides both the heading and its divider line; a null seasonType would
		// throw here.
		if(dataList.get(position).seasonType.isEmpty())
		{
			tvPlanName.setVisibility(View.GONE);
		    ivLine.setVisibility(View.GONE);
		}else{
			tvPlanName.setText(dataList.get(position).seasonType.toUpperCase());
		}
		
		
		// For example, a planBackgroundImage of "x" gives "@drawable/x", which getIdentifier
		// resolves in the app package; a result of 0 means no such drawable exists, so fcplanimage
		// is used instead.
		String path = "@drawable/"
				+ dataList.get(position).planBackgroundImage;
		int imageResource = context.getResources().getIdentifier(path, null,
				context.getPackageName());

		if (imageResource != 0) {
			ivSeasonBackground.setImageDrawable(context.getResources()
					.getDrawable(imageResource));
		} else {
			ivSeasonBackground.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.fcplanimage));
		}

		btnDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This cast requires the adapter's context to be an Activity; SeasonEventsFragment
				// passes getActivity().
				Activity activity = (Activity) context;
				Intent gameIntent = new Intent(context,
						SeasonEventDetails.class);
				gameIntent.putExtra("planName", dataList.get(position).planName);
				gameIntent.putExtra("planEventsDescription",
						dataList.get(position).planDetailDescription);
				gameIntent.putExtra("planTMEventName",
						dataList.get(position).planTMEventName);
				// gamesList is an ArrayList of Serializable TXSeasonGames, so it can go into the
				// Intent as a Serializable extra.
				gameIntent.putExtra("gameDetails",
						dataList.get(position).gamesList);
				gameIntent.putExtra("TMParkingId",
						dataList.get(position).parkingId);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(gameIntent);
				activity.overridePendingTransition(R.anim.season_details_slide_up, R.anim.season_details_slide_down);

			}
		});

		// Highlight the background and select the plan's event

		ivSeasonBackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets as background the highlight drawable loaded by the latest getView call.
				v.setBackground(highlight);

				// Builds a one-element event from the plan: id and eventId both take
				// planTMEventName, and isSeasonEvent is the string "true", not a boolean.
				eventList = new ArrayList<TXEventObject>();

				TXEventObject seasons = new TXEventObject();
				seasons.id = dataList.get(position).planTMEventName;
				seasons.eventId = dataList.get(position).planTMEventName;
				seasons.eventName = dataList.get(position).planName;
				seasons.eventDescription = dataList.get(position).planDetailDescription;
				seasons.parkingId = dataList.get(position).parkingId;
				seasons.isSeasonEvent = "true";
				eventList.add(seasons);

				// Button 0 and zero coordinates are passed, since OnClickEvent reads only the
				// event object.
				clickListener.OnClickEvent(0, eventList.get(0), 0, 0);
				
				if (loadingAnimation != null) {
					loadingAnimation.setVisibility(View.VISIBLE);
				}
			}
		});

		return view;
	}

	@Override
	public void OnClickEvent(int button, Object obj, float x, float y) {

		// obj must be a TXEventObject, or this cast throws ClassCastException.
		TXEventObject eventObj = (TXEventObject) obj;
		
		try {
			// The tap is logged with the GAME_ string followed by the event id, before the cart
			// model is called.
			TixAnalytics.sharedInstance().reportTapEvent(
					context.getString(R.string.GAME_) + eventObj.id,
					context.getResources().getString(R.string.ANALYTICS_VIEW_TIX));
			// The Method is looked up on the runtime class, so lookup fails if that class does not
			// itself declare loadArenaMap. On failure the exception is printed and onEventSelected
			// is never called, although the tap has already been logged.
			cartDataContainer.onEventSelected(eventObj, context, this,
					this.getClass().getDeclaredMethod("loadArenaMap"));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	// Load the arena map

	public void loadArenaMap() {
		// ArenaMapActivity is started from a newly created thread, with the NEW_TASK flag added to
		// the intent.
		Thread thread = new Thread() {
			@Override
			public void run() {
				

				Intent loadArenaMapIntent = new Intent(context,
						ArenaMapActivity.class);
				loadArenaMapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(loadArenaMapIntent);
			}
		};
		thread.start();
	}

	@Override
	public void disableLoadingAnimation() {
		// This is the ILoadingAnimation callback; INVISIBLE hides the overlay but keeps its layout
		// space.
		loadingAnimation.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Records a screen view under the same name in both the Google Analytics app tracker and
	 * TixAnalytics.
	 */
	public void addGoogleAnalyticsTag(String name) {
		// Get tracker.
		Tracker t = ((AnalyticsSampleApp) AnalyticsSampleApp.Companion.getAppContext()).getTracker(
				AnalyticsSampleApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(name);

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		TixAnalytics.sharedInstance().reportViewEvent(name);
	}

}
