/*
 * Shows the season plans from HomeActivityV2's ticket data in a list backed by SeasonListAdapter.
 * The fragment hands the adapter its Activity and the loading overlay set through
 * setLoadingAnimation, so that setter has to be called before onCreateView. onResume points the
 * shared TXCartModel's loading callback back at the adapter. The fragment also has its own
 * IClickEvent path into the cart model with a reflective loadArenaMap callback, plus helpers that
 * build labels and buttons from arrayList entries.
 */
package com.zalverix.mavs.seasonTicketing.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.seasonTicketing.adapters.SeasonListAdapter;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonEventObject;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlanItems;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;

public class SeasonEventsFragment extends Fragment implements
		IClickEvent {

	ListView lvEventDetails;
	Context context;
	/**
	 * Indexed by section in groupEvents and adjustButtonStyle; an out-of-range section throws
	 * IndexOutOfBoundsException.
	 */
	ArrayList<TXSeasonEventObject> arrayList = new ArrayList<TXSeasonEventObject>();
	ArrayList<TXSeasonPlanItems> seasonPlanList = new ArrayList<TXSeasonPlanItems>();
	SeasonListAdapter gameListAdapter;
	/**
	 * Fetched once, when the fragment is constructed.
	 */
	TXCartModel cartDataContainer = TXCartModel.getInstance();
	ArrayList<TXEventObject> eventList;
	Button btn;
	IClickEvent clickListener;

	LoadingAnimation loadingAnimation;
	
	/**
	 * The adapter copies this reference only when onCreateView constructs it, so a later call does
	 * not reach an existing adapter.
	 */
	public void setLoadingAnimation(LoadingAnimation loadingAnimation) {
		this.loadingAnimation = loadingAnimation;
	}
	
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		// Hides the overlay whenever the view is created, so no overlay is left showing from an
		// earlier tap.
		if (loadingAnimation!=null) {
			loadingAnimation.setVisibility(View.INVISIBLE);
		}
		context = getActivity().getApplicationContext();
		// Because the root is null, the layout_ attributes on the inflated root are ignored.
		View view = inflater.inflate(R.layout.season_tickets_fragment, null);
		lvEventDetails = (ListView) view.findViewById(R.id.lvEventDetails);
		
		seasonPlanList =HomeActivityV2.Companion.getTicket().getSeasonPlanItems();
		
		// The adapter gets the Activity rather than the application context stored above, because
		// its details button casts its context to Activity.
		gameListAdapter = new SeasonListAdapter(getActivity(), seasonPlanList, loadingAnimation);
		lvEventDetails.setAdapter(gameListAdapter);
		
		
		return view;
	}

	/**
	 * Converts dp to whole pixels, rounding to nearest; for example, 10 dp at density 2.0 gives
	 * 20.5, which truncates to 20.
	 */
	public int convertDP(int dp)
	{
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
            /**
             * Adds a label only for the names Full, Half or Mini Season, matched ignoring case;
             * "Mini Season" is shown as "Mini Plan", and any other name adds nothing.
             */
            private void groupEvents(int section, LinearLayout linearLayout)
	{
		TextView textEventType = null;
		float scale = getResources().getDisplayMetrics().density;
		
		LinearLayout.LayoutParams typeParams = 
		        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		typeParams.topMargin = (int) (8 * scale + 0.5f);
		
		// eventName must be non-null, or equalsIgnoreCase throws.
		if(arrayList.get(section).eventName.equalsIgnoreCase("Full Season"))
		{
			textEventType = new TextView(getActivity().getApplicationContext());
			
			textEventType.setText("Full Season");
		}
		
		if(arrayList.get(section).eventName.equalsIgnoreCase("Half Season"))
		{
			textEventType = new TextView(getActivity().getApplicationContext());
			
			textEventType.setText("Half Season");

		}
		
		if(arrayList.get(section).eventName.equalsIgnoreCase("Mini Season"))

		{
			textEventType = new TextView(getActivity().getApplicationContext());
			
			textEventType.setText("Mini Plan");

		}
		
		if(textEventType!=null)
		{
			linearLayout.addView(textEventType);
		}

	}

	/**
	 * Sets the button's text to the entry's eventName and appends it full width with a 5 dp top
	 * margin.
	 */
	private void adjustButtonStyle(Button btn, int section, LinearLayout linearLayout)
	{
		ImageView imageSeasons = new ImageView(getActivity().getApplicationContext());

		float scale = getResources().getDisplayMetrics().density;
		
		LinearLayout.LayoutParams btnParams = 
						        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// For example, at density 3.0 the margin works out as 15.5, which truncates to 15 px.
		btnParams.topMargin = (int) (5 * scale + 0.5f);

		btn.setText(arrayList.get(section).eventName);
		
		btn.setLayoutParams(btnParams);
		linearLayout.addView(btn);
	}

	/**
	 * Uses the same cart-model route as the adapter but logs no analytics, and passes the
	 * application context.
	 */
	@Override
	public void OnClickEvent(int button, Object obj, float x, float y) {

		TXEventObject eventObj = (TXEventObject) obj;

		try {
			// If the runtime class does not declare loadArenaMap, the exception is printed and no
			// event is selected.
			cartDataContainer.onEventSelected(eventObj, getActivity()
					.getApplicationContext(), this, this.getClass()
					.getDeclaredMethod("loadArenaMap"));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	// Load the arena map

	public void loadArenaMap() {
		// Starts ArenaMapActivity through the fragment from a new thread; unlike the adapter's
		// version, this one adds no NEW_TASK flag.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Intent loadArenaMapIntent = new Intent(getActivity()
						.getApplicationContext(), ArenaMapActivity.class);
				startActivity(loadArenaMapIntent);
			}
		};
		thread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Relies on onCreateView having created gameListAdapter first, which the fragment
		// lifecycle guarantees before onResume runs.
		gameListAdapter.setILoadingAnimation();
	}

}
