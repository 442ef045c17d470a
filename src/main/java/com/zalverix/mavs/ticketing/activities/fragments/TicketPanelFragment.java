/*
 * Inflates the ticketing panel, wires its cart, filters, calendar and parking buttons, and keeps
 * the cart count, the filter marker and the game title in step with the shared cart and filter
 * models. A button click first sends analytics picked by the host activity's simple class name,
 * then opens the matching overlay fragment or starts the parking purchase screen. The host must
 * hand over the overlays through the three setters, which register this panel with each of them.
 * Visibility changes that reach the panel are passed on to the listener given to
 * setVisibilityListener. update() touches views assigned in onCreateView, so it must only run
 * after that, and onGameChanged simply calls it.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.ticketing.activities.ParkingPurchaseActivity;
import com.zalverix.mavs.ticketing.events.IGameChangeEvent;
import com.zalverix.mavs.ticketing.events.IVisibilityEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXFilterModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

/**
 * Represents the panel that offers access to useful ticketing features
 * like the contents of the cart, selected filters, calendar and parking.
 *
 */
public class TicketPanelFragment extends Fragment implements IVisibilityEvent,
		IGameChangeEvent {

	/**
	 * Both models are singletons read at click and update time, so the panel always reflects
	 * whatever the rest of the app last stored in them.
	 */
	private TXCartModel cartDataContainer = TXCartModel.getInstance();
	private TXFilterModel filterModel = TXFilterModel.getInstance();

	/**
	 * The overlays stay null until their setters run; the click handlers check for null and then
	 * just skip opening anything.
	 */
	private CartFragment cartFragment;
	private FiltersFragment filtersFragment;
	private CalendarFragment calendarFragment;
	private ImageView filterCircleImage;
	private ImageView cartBtn;
	private FrameLayout cartCounterCircleParent;
	private TextView cartCounter;
	private TextView titleTxt;
	private TextView timeTxt;
	private ImageView filtersBtn;
	private ImageView calendarBtn;
	private ImageView parkingBtn;
	String screenName;

	private TextView ticketsCountText;
	private TextView totalTicketsSumText;

	private View view;
	/**
	 * Receives the visibility changes forwarded by onVisibilityChanged; while null, those changes
	 * are dropped.
	 */
	private IVisibilityEvent visibilityListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is not attached here because the fragment framework adds the returned view to
		// the container itself.
		view = inflater.inflate(R.layout.fragment_ticket_panel, container,
				false);

		cartCounter = (TextView) view.findViewById(R.id.cartCircleCounterText);
		titleTxt = (TextView) view.findViewById(R.id.titleText);
		timeTxt = (TextView) view.findViewById(R.id.timeText);

		filterCircleImage = (ImageView) view
				.findViewById(R.id.filterCircleImage);
		cartCounterCircleParent = (FrameLayout) view
				.findViewById(R.id.cartCircleParent);

		// set up cart button view and listeners
		cartBtn = (ImageView) view.findViewById(R.id.cartBtn);
		cartBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The application context is cast to AnalyticsSampleApp to reach its shared
				// tracker, so this only works when the app's Application class is that type.
				AnalyticsSampleApp application = (AnalyticsSampleApp) FacebookSdk.getApplicationContext();
				Tracker tracker = application
						.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

				tracker.setScreenName(getResources().getString(
						R.string.ANALYTICS_VIEW_TIX_SHOPPING_CART));
				tracker.send(new HitBuilders.ScreenViewBuilder().build());

				reportAnalytics(getResources().getString(
						R.string.ANALYTICS_VIEW_TIX_SHOPPING_CART));

				// The host activity's simple name picks the tap label and category. For example,
				// ArenaMapActivity sends the sections-cart label under the sections category,
				// while any unlisted host sends only the screen view above.
				String currentFragment = getActivity().getClass()
						.getSimpleName();
				if (currentFragment.equalsIgnoreCase("SectionsActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_SEATS_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_SEATS));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_SEATS_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_SEATS));

				} else if (currentFragment.equalsIgnoreCase("ArenaMapActivity")) {

					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

				} else if (currentFragment
						.equalsIgnoreCase("PanoFullScreenSectionActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

				} else if (currentFragment
						.equalsIgnoreCase("PanoFullScreenActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_CART),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

				}

				// The cart overlay opens only when the cart holds at least one item; with zero
				// items the click still sends analytics but shows nothing.
				if (cartDataContainer.getItemCount() > 0 && cartFragment != null) {

					cartFragment.show(true);

				}
				Log.w("CART_FRAGMENT", "CART_BTN_CLICKED");
			}
		});

		filtersBtn = (ImageView) view.findViewById(R.id.filtersBtn);
		// The button is hidden at creation, but its listener is still attached, so making it
		// visible again needs no other change.
		filtersBtn.setVisibility(View.GONE); // hide this button
		filtersBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String currentFragment = getActivity().getClass()
						.getSimpleName();

				// This chain has no PanoFullScreenSectionActivity branch, so filter taps from that
				// host send no tap event.
				if (currentFragment.equalsIgnoreCase("SectionsActivity")) {

					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_SEATS_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_SEATS));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_SEATS_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_SEATS));

				} else if (currentFragment.equalsIgnoreCase("ArenaMapActivity")) {

					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

				} else if (currentFragment
						.equalsIgnoreCase("PanoFullScreenActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_FILTER),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));
				}

				if (filtersFragment != null) {
					filtersFragment.show(true);
				}

			}
		});

		// //// CALENDAR BUTTON //////
		// setup calendar button view and listeners
		calendarBtn = (ImageView) view.findViewById(R.id.calendarBtn);
		calendarBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String currentFragment = getActivity().getClass()
						.getSimpleName();

				// This chain has no SectionsActivity branch, so calendar taps from that host send
				// no tap event.
				if (currentFragment.equalsIgnoreCase("ArenaMapActivity")) {

					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_SECTIONS_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEWTIX_SECTIONS));

				} else if (currentFragment
						.equalsIgnoreCase("PanoFullScreenSectionActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

				} else if (currentFragment
						.equalsIgnoreCase("PanoFullScreenActivity")) {
					addGoogleAnalytics(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));

					TixAnalytics.sharedInstance().reportTapEvent(
							getResources().getString(
									R.string.ANALYTICS_TAP_PANO_EVENTS),
							getResources().getString(
									R.string.ANALYTICS_VIEW_TIX_PANO));
				}

				if (calendarFragment != null) {
					calendarFragment.show(true);
				}
			}
		});

		parkingBtn = (ImageView) view.findViewById(R.id.parkingBtn);
		parkingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parking sends a ticketing view event and a screen view, but no tap event, and
				// opens its own activity instead of an overlay.
				reportAnalytics(getResources().getString(
						R.string.ANALYTICS_VIEW_TIX_PARKING));
				addGoogleAnalytics(getResources().getString(
						R.string.ANALYTICS_VIEW_TIX_PARKING));

				Intent nextScreen = new Intent(view.getContext(),
						ParkingPurchaseActivity.class);
				// The purchase screen is opened with IsCheckOut set to false for this entry point.
				nextScreen.putExtra("IsCheckOut", false);
				startActivity(nextScreen);

				Log.w("CART_FRAGMENT", "PARKING_BTN_CLICKED");
			}
		});

		return view;
	}

	/**
	 * calendarBtn is assigned in onCreateView, so calling this before the view exists throws a
	 * NullPointerException.
	 */
	public void showCalendarButton(boolean show) {
		if (show) {
			calendarBtn.setVisibility(View.VISIBLE);
		} else {
			calendarBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * The argument is dereferenced right away, so passing null throws; the same holds for the two
	 * setters below.
	 */
	public void setCartFragment(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
		this.cartFragment.setListener(this);
	}

	public void setFiltersFragment(FiltersFragment filtersFragment) {
		this.filtersFragment = filtersFragment;
		this.filtersFragment.setListener(this);
	}

	public void setCalendarFragment(CalendarFragment calendarFragment) {
		this.calendarFragment = calendarFragment;
		this.calendarFragment.setListener(this);
		this.calendarFragment.addLoadingListener(this);
	}

	/**
	 * update all views
	 */
	public void update() {

		// show / hide circle
		if (cartDataContainer.getItemCount() <= 0) {
			// INVISIBLE keeps the circle's layout space, so nearby items do not shift. For
			// example, a count of 0 hides the circle, and a count of 3 shows it with the text "3".
			cartCounterCircleParent.setVisibility(View.INVISIBLE);
		} else {
			cartCounterCircleParent.setVisibility(View.VISIBLE);
		}

		if (filterModel.getIsFilterApplied()) {
			filterCircleImage.setVisibility(View.VISIBLE);
		} else {
			filterCircleImage.setVisibility(View.INVISIBLE);
		}

		cartCounter
				.setText(Integer.toString(cartDataContainer.getItemCount()));

		TXEventObject event = cartDataContainer.getCurrentEventObject();
		// A null isSeasonEvent marks a single game: the title becomes "MAVS vs " plus the
		// opponent, and the time line joins time, day and date. Otherwise only the event name is
		// set, and timeTxt keeps its previous text.
		if (event.isSeasonEvent == null)
		{
			titleTxt.setText("MAVS vs " + event.oppName);
			timeTxt.setText(event.time + " " + event.day + " " + event.date);
		}
		else
		{
			titleTxt.setText(event.eventName);
		}
	}

	public void setVisibilityListener(IVisibilityEvent visibilityListener) {
		this.visibilityListener = visibilityListener;
	}

	/**
	 * The source argument is replaced with this panel, so the outer listener sees the panel as the
	 * source no matter which overlay reported the change.
	 */
	@Override
	public void onVisibilityChanged(Object context, boolean visible,
			float heightPercentage) {
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(this, visible,
					heightPercentage);
		}
	}

	/**
	 * Sends a tap event with action "TAP" and value 1. Callers pass the tap string as the label
	 * and the screen string as the category.
	 */
	public void addGoogleAnalytics(String label, String category) {
		// Get tracker.
		AnalyticsSampleApp application = (AnalyticsSampleApp) FacebookSdk.getApplicationContext();
		Tracker tracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		tracker.send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction("TAP").setLabel(label).setValue(1L).build());

	}

	/**
	 * This overload sends a screen view. The screen name set on the tracker stays there and is
	 * attached to later hits sent through the same tracker.
	 */
	public void addGoogleAnalytics(String screenName) {
		// Get tracker.
		AnalyticsSampleApp application = (AnalyticsSampleApp) FacebookSdk.getApplicationContext();
		Tracker tracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	/**
	 * The panel is refreshed from the cart model rather than from txevent, so the model must
	 * already hold the new event when this fires.
	 */
	@Override
	public void onGameChanged(TXEventObject txevent) {
		// This should update the data on the panel
		update();

	}

	/**
	 * Looks up the schedule entry for the cart's current event id and reports the view with the
	 * game id, title and timestamp taken from it. When the lookup returns null, nothing is
	 * reported.
	 */
	public void reportAnalytics(String screenName) {
		TXCartModel cartController = TXCartModel.getInstance();
		ScheduleObject object = new ScheduleObject();
		object = Utils.getNBAGameID(cartController
				.getEventId());
		if (object != null) {
			TixAnalytics.sharedInstance().reportTicketingViewEvent(
					screenName,
					cartController.getEventId(),
					object.getNbaGameId(),
					object.getGameTitle(),
					object.getGameTimeStamp());
		}
	}
}
