/*
 * Shows the seat map of one arena section and lets the user pick seats into the shared cart.
 * onResume starts an SVGLoadingThread that builds a fresh svgParser and parses the raw resource
 * named by the FILE_NAME extra; the parsed paths come back through ONSVGLoaded and mHandler to the
 * UI thread, where they are styled, enabled from sectionData and marked when already in the cart.
 * Touches on the map go to the image view, the header and clickGesture, and a click lands in
 * OnClickEvent, which hit-tests a seat, toggles it in TXCartModel, may add more seats for hold
 * classes, and shows a checkout dialog. The cart and filter fragments are refreshed after each
 * change, and the panel's visibility reshapes the layout weights.
 */
package com.zalverix.mavs.ticketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.larvalabs.svgandroid.SVGParserSection;
import com.larvalabs.svgandroid.TXSVG;
import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.ticketing.ClickGesture;
import com.zalverix.mavs.ticketing.ImageView.SVGImageView;
import com.zalverix.mavs.ticketing.ImageView.SVGImageViewSection;
import com.zalverix.mavs.ticketing.ImageView.SectionHeaderSurfaceView;
import com.zalverix.mavs.ticketing.MinifiedMap;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragment;
import com.zalverix.mavs.ticketing.activities.fragments.CartPriceFragment;
import com.zalverix.mavs.ticketing.activities.fragments.FiltersFragment;
import com.zalverix.mavs.ticketing.activities.fragments.TicketPanelFragment;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.events.IFilterEvent;
import com.zalverix.mavs.ticketing.events.ISVGEvent;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.events.IVisibilityEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXFilterModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXRowData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSeatData;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Receives parser callbacks, touches, clicks, panel visibility changes, cart trash clicks and
 * filter changes; every listener role is played by this one activity.
 */
public class SectionsActivity extends TixBaseActivity implements ISVGEvent,
		View.OnTouchListener, View.OnClickListener, IClickEvent, IVisibilityEvent, ITrashClickEvent, IFilterEvent {
	/**
	 * Intent extra keys; callers put the raw resource name, the section id and the header title
	 * under these.
	 */
	public static String FILE_NAME = "FILE_NAME";
	public static String SECTION_ID = "SECTION_ID";
	public static String TITLE = "TITLE";
	/**
	 * Name of the raw SVG resource, read from the intent in onCreateFromParent and resolved in
	 * SVGLoadingThread.run().
	 */
	String fileName;
	/**
	 * Class of the most recently clicked seat; OnClickEvent sets it, and addAdditionalSeatsOnCart
	 * copies it into each seat it adds.
	 */
	String classOfSeat = "";
	// views
	RelativeLayout svgParent;
	RelativeLayout overlayFragmentsParent;
	SVGImageViewSection imageView;
	SVGImageView imageViewMinified;
	SectionHeaderSurfaceView headerView;
	FrameLayout panelParent;
	FrameLayout defaultCartPriceParent;

	TextView totalTicketsSumText, ticketsCountText, cartCounter;
	FrameLayout cartCounterCircleParent;

	LoadingAnimation loadingAnimation;
	CartPriceFragment cartPrice;
	CartFragment cartFragment;
	FiltersFragment filtersFragment;
	TicketPanelFragment panel;

	TXSVG svg;
	SVGParserSection svgParser;
	/**
	 * Process-wide cart shared with the fragments; its list covers seats of every section, not
	 * only this one.
	 */
	TXCartModel cartDataContainer = TXCartModel.getInstance();
	TXFilterModel filterModel = TXFilterModel.getInstance();
	/**
	 * Current loader; onResume starts a new one only when this is null or its thread has ended.
	 */
	SVGLoadingThread svgLoader;
	/**
	 * Message code sent with the parsed path list to mHandler.
	 */
	final static int SVG_LOADED = 1;
	int seatsCount = 0;
	/**
	 * Cap on the total cart size, across all sections, checked before a new seat is selected.
	 */
	final int SEATS_MAX_COUNT = 8;
	/**
	 * Screen metrics filled in onCreateFromParent and read by the SVGLoadingThread constructor to
	 * scale the parser.
	 */
	DisplayMetrics metrics;
	float panoHeading = 0;
	float panoPitch = 0;
	String panoId;
	private String sectionId = "";
	/**
	 * This activity registers itself as a listener in onCreateFromParent, and onTouch feeds it
	 * every touch event on the map.
	 */
	ClickGesture clickGesture = new ClickGesture();
	/**
	 * Last path picked out as an outline path in setupSeatSVG.
	 */
	TXPathData bgPath;
	/**
	 * Section data keyed by section id, taken from the home activity's ticket when the activity is
	 * constructed; rows and seats under it decide which seat paths are enabled, their price and
	 * their class.
	 */
	TreeMap<String, TXSectionData> sectionData = HomeActivityV2.Companion.getTicket().getSectionData();

	/**
	 * Seat class values compared in OnClickEvent; each one selects a hold size from 2 to 6.
	 */
	private String SEAT_2_HOLD = "DOQ-SD2HOLD";
	private String SEAT_3_HOLD = "DOQ-SD3HOLD";
	private String SEAT_4_HOLD = "DOQ-SD4HOLD";
	private String SEAT_5_HOLD = "DOQ-SD5HOLD";
	private String SEAT_6_HOLD = "DOQ-SD6HOLD";
	private long startClickTime;
	private final int MAX_CLICK_DURATION = 300;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seats;
    }

    /**
     * Wires views and fragments, reads the extras, and creates mHandler; the SVG load itself
     * starts later, in onResume.
     */
    @Override
	protected void onCreateFromParent(Bundle savedInstanceState) {

        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        reportAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));


        // Metrics must be filled here because the loader built in onResume reads them in its
        // constructor.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        clickGesture.addListener(this);
        Intent intent = getIntent();
        fileName = intent.getStringExtra(SectionsActivity.FILE_NAME);
        String sectionTitle = intent.getStringExtra(TITLE);
        sectionId = intent.getStringExtra(SECTION_ID);
        panoId = intent.getStringExtra(ArenaMapActivity.PANO_ID);
        panoHeading = intent.getFloatExtra(ArenaMapActivity.PANO_HEADING, 0.0f);
        panoPitch = intent.getFloatExtra(ArenaMapActivity.PANO_PITCH, 0.0f);
        imageView = (SVGImageViewSection) findViewById(R.id.SVG_Image_View);
        // The section id is also given to the image view and the header, so all three work on the
        // same section.
        imageView.setSectionId(sectionId);
        imageView.setOnTouchListener(this);
        imageViewMinified = (SVGImageView) findViewById(R.id.SVG_Image_View_Minified);
        imageViewMinified.setOnClickListener(this);
        minifiedMap = new MinifiedMap(imageViewMinified, this);
        headerView = new SectionHeaderSurfaceView(this);
        headerView.setTitle(sectionTitle);
        headerView.setData(getApplicationContext(), sectionId, panoId, panoHeading, panoPitch);
        imageView.setHeaderSurfaceView(headerView);
        cartPrice = (CartPriceFragment) getFragmentManager().findFragmentById(R.id.sectionCartPrice);
        cartFragment = (CartFragment) getFragmentManager().findFragmentById(R.id.cartFragment);
        cartFragment.setTrashListener(this);
        filtersFragment = (FiltersFragment) getFragmentManager().findFragmentById(R.id.filtersFragment);
        // Filters start hidden; the panel, which is given this fragment below, controls it
        // afterwards.
        filtersFragment.view.setVisibility(View.INVISIBLE);
        panel = (TicketPanelFragment) getFragmentManager().findFragmentById(R.id.panel);
        panel.setCartFragment(cartFragment);
        panel.setFiltersFragment(filtersFragment);
        panel.setVisibilityListener(this);
        panel.showCalendarButton(false);
        // Panel and fragments are refreshed once here so they show the current cart before the map
        // has loaded.
        panel.update();
        update();
        //init loading stuff
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        // The loading animation is told about both surface views it covers while the SVG is being
        // parsed.
        loadingAnimation.addSurfaceViewToHide(imageView);
        loadingAnimation.addSurfaceViewToHide(imageViewMinified);

        //init views
        panelParent = (FrameLayout) findViewById(R.id.panelParent);
        defaultCartPriceParent = (FrameLayout) findViewById(R.id.defaultCartPriceParent);
        overlayFragmentsParent = (RelativeLayout) findViewById(R.id.overlayFragmentsParent);
        svgParent = (RelativeLayout) findViewById(R.id.SVGParent);
        //init Threads
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                // The payload is the list passed to obtainMessage in ONSVGLoaded.
                ArrayList<TXPathData> paths = (ArrayList<TXPathData>) inputMessage.obj;
                onSVGLoadedUIThread(paths);
                // The loading animation is hidden only after the seats are styled and fitted, so a
                // half-styled map is not shown.
                loadingAnimation.setVisibility(View.INVISIBLE);
                super.handleMessage(inputMessage);
            }
        };

    }


    /**
     * Refreshes cart price, cart and filters; callers refresh the panel separately, as in
     * OnClickEvent.
     */
    void update() {
        cartPrice.update();
        cartFragment.update();
        filtersFragment.update();
    }


    Handler mHandler;

    /**
     * Shows the loading animation, empties the shared cart, subscribes to filter changes,
     * highlights this section on the minified map, and starts parsing unless a load is still
     * running.
     */
    @Override
	protected void onResume() {
		super.onResume();
        loadingAnimation.setVisibility(View.VISIBLE);
		// Because the cart is emptied on each resume, the cart-marking loop in onSVGLoadedUIThread
		// only finds seats added after this point.
		cartDataContainer.removeCartDataRemoveAll();
		filterModel.addListener(this);
		minifiedMap.onResume();
		minifiedMap.setSelected(sectionId);
        // A new loader also replaces svgParser in its constructor, so the parse state is rebuilt
        // on every resume that has no load in flight.
        if (svgLoader == null || !svgLoader.isAlive()) {
            svgLoader = new SVGLoadingThread(this);
            svgLoader.start();
        }
        //refresh all the other fragments
        cartPrice.update();
        cartFragment.update();
        filtersFragment.update();
        panel.update();
	}

	/**
	 * Any options item, including home, closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	/**
	 * Clears the selected flag on the map path of each cart entry in this section, looked up by
	 * row id and then seat id; it reads the cart, so it must run before the cart is emptied, as in
	 * the Cancel handler.
	 */
	public void removeColorOfAllSeatsOnCart() {
		ArrayList<TXCartData> cartList = cartDataContainer.getCartList();
		for (int i = 0; i < cartList.size(); i++) {
			if (cartList.get(i).sectionId.equals(sectionId)) {
				svgParser.getRowsSeatMap().get(cartList.get(i).rowId).get(cartList.get(i).seatId).setIsSelected(false);
			}
		}
	}

	/**
	 * Sets the selected flag on each cart entry's path in this section; OnClickEvent calls it
	 * after a click, so seats added for a hold are highlighted too.
	 */
	public void updateColorOfAllSeatsOnCart() {
		ArrayList<TXCartData> cartList = cartDataContainer.getCartList();
		for (int i = 0; i < cartList.size(); i++) {
			if (cartList.get(i).sectionId.equals(sectionId)) {
				svgParser.getRowsSeatMap().get(cartList.get(i).rowId).get(cartList.get(i).seatId).setIsSelected(true);
			}
		}
	}

	/**
	 * Forwards the parsed paths to mHandler as an SVG_LOADED message, so onSVGLoadedUIThread runs
	 * on the main looper rather than on the thread doing the parse.
	 */
	@Override
	public void ONSVGLoaded(TXSVGParser txsvgParser, ArrayList<TXPathData> paths) {
        mHandler.obtainMessage(SVG_LOADED, paths)
                .sendToTarget();

	}

	/**
	 * Styles and enables the paths, marks seats already in the cart for this section, then sizes
	 * the view to the SVG bounds and fits it to the screen.
	 */
	public void onSVGLoadedUIThread(ArrayList<TXPathData> paths) {
		setupSeatSVG(paths);
		ArrayList<TXCartData> cartList = cartDataContainer.getCartList();
		for (int i = 0; i < cartList.size(); i++) {
			if (cartList.get(i).sectionId.equals(sectionId)) {
				svgParser.getRowsSeatMap().get(cartList.get(i).rowId).get(cartList.get(i).seatId).setIsSelected(true);
			}
		}

		imageView.setDefaultDimenstions(svgParser.getDimensionsRect());
		imageView.fitToScreen(2.5f, 1);
		imageView.invalidate();
	}

	/**
	 * Paths filled with either of the two listed colors become outline paths: white fill and
	 * stroke, alpha 39, stroke alpha 63, width 2, drawn through imageView.strokePaths.
	 */
	private void setupSeatSVG(ArrayList<TXPathData> paths){
		for (int i = 0; i < paths.size(); i++) {
			if (paths.get(i).fillColor.equals("#1072ba")
					|| paths.get(i).fillColor.equals("#1572ba")) {
				paths.get(i).alpha = 40 - 1;
				paths.get(i).setStrokeColor("ffffff");
				paths.get(i).setFillColor("ffffff");
				paths.get(i).strokeAlpha = 64 - 1;
				paths.get(i).strokeWidth = 2;
				bgPath = paths.get(i);
				imageView.strokePaths.add(paths.get(i));

			}
		}
		// Every clickable seat path gets the same fill, selected, disabled and stroke colors
		// before its enabled state is set.
		if (svgParser != null
				&& this.svgParser.clickablePathsList != null) {
			for (int i = 0; i < svgParser.clickablePathsList.size(); i++) {
				svgParser.clickablePathsList.get(i).setFillColor("ffffff");
				svgParser.clickablePathsList.get(i).setSelectedColor("04A600");
				svgParser.clickablePathsList.get(i).setDisabledColorInt(
						"818282");
				svgParser.clickablePathsList.get(i).setStrokeColor("000000");
				svgParser.clickablePathsList.get(i).isSameColorOutline = true;
			}
		}

		//reset seats
		if (svgParser != null
				&& this.svgParser.clickablePathsList != null) {
			for (int i = 0; i < svgParser.clickablePathsList.size(); i++) {
				TXSeatData seat = null;
				TXPathData path = svgParser.clickablePathsList.get(i);
				if(this.sectionData.get(sectionId).getRowHashMap().get(path.rowId)!=null)
					seat = this.sectionData.get(sectionId).getRowHashMap().get(path.rowId).getSeatsHashMap().get(Integer.parseInt(path.id.replaceAll(" ", "")));
				if (seat!= null) {
					svgParser.clickablePathsList.get(i).setEnabled(seat.isOpen);
				}else{
					// A path with no matching row or seat stays disabled and is logged with its
					// section, row and id.
					svgParser.clickablePathsList.get(i).setEnabled(false);
					Log.w("Null Seat", sectionId+" "+path.rowId+" "+path.id);
				}
			}
		}

		// The header's count comes from sectionData, not from the paths enabled above.
		headerView.setAvailableSeats(this.sectionData.get(sectionId).getAvailabeSeatsCount());
		imageView.setSVGParser(svgParser);
		imageView.invalidate();

	}

	/**
	 * Passes each event to the image view, the header and the click gesture, in that order;
	 * returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		imageView.onTouch(v, event);
		headerView.onTouch(v, event);
		clickGesture.onTouch(event);
		return false;
	}

	/**
	 * Only the minified map has this listener, so tapping it closes the section screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Converts the touch from screen to SVG coordinates: x / scale + positionX, so x 300 at scale
	 * 2 with positionX 50 tests point 200; a miss or a disabled seat changes nothing.
	 */
	@Override
	public void OnClickEvent(int action, Object source, float x, float y) {
		Log.i("Time Class ", " Time value in millisecinds "+System.currentTimeMillis());

		TXPathData path = svg.HitTest(svgParser, x/imageView.getScale()+imageView.getPositionX(), y/imageView.getScale()+imageView.getPositionY());
		if (path != null) {
			if (!path.getEnabled()) {
				return;
			}
			// Only a new selection is blocked: with 8 seats in the cart a ninth is refused, while
			// deselecting is always allowed.
			if (!path.getIsSelected()
					&& cartDataContainer.getCartList().size() >= this.SEATS_MAX_COUNT) {
				final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Seat selection limit reached");
                alertDialog.setMessage("Maximum seat limit is "+SEATS_MAX_COUNT);


                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_MAXSEATS_ALERT),getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_MAXSEATS_ALERT), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));

				alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.dismiss();
							}
						});
				alertDialog.show();
				return;
			}
			// The key is "rowId_seatId", for example "A_12". classOfSeat is a field and is reset
			// to empty when the clicked seat has no entry.
			HashMap<String, String> seatToClassMap = sectionData.get(sectionId).getRowHashMap().get(path.rowId).getSeatsClassMap();
			if(seatToClassMap.containsKey(path.rowId+"_"+path.id)){
				classOfSeat = seatToClassMap.get(path.rowId+"_"+path.id);
			} else {
				classOfSeat = "";
			}
			// isDirty makes the view redraw the toggled seat at the next invalidate.
			imageView.isDirty = true;
			path.setIsSelected(!path.getIsSelected());
			// A fresh cart record is built for both add and remove, carrying row price, ids and
			// seat class.
			TXCartData data = new TXCartData();
			data.price = this.sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice();
			data.rowId = path.rowId;
			data.seatId = path.id;
			data.sectionId = sectionId;
			data.seatClass = classOfSeat;
			if (path.getIsSelected()) {
                cartDataContainer.addCartData(data);
                reportAnalytics(data);
                Analytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_SELECTED_TO_CART));
			} else {
				cartDataContainer.removeCartData(data);
                reportDeselectAnalytics(data);
                Analytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART));
			}


			// Hold handling runs after both select and deselect, and only when the row has a
			// consecutive-seats list; a non-hold class adds nothing.
			if(this.sectionData.get(sectionId).getRowHashMap().get(path.rowId).getConsecutiveSeatsArray() != null) {
				ArrayList<Integer> seatsArrayliat = this.sectionData.get(sectionId).getRowHashMap().get(path.rowId).getConsecutiveSeatsArray();
				if (classOfSeat.trim().equalsIgnoreCase(SEAT_2_HOLD)) {
					addAdditionalSeatsOnCart(path.id, path.rowId, sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice(), seatsArrayliat, 2);
				} else if (classOfSeat.trim().equals(SEAT_3_HOLD)) {
					addAdditionalSeatsOnCart(path.id, path.rowId, sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice(), seatsArrayliat, 3);
				} else if (classOfSeat.trim().equals(SEAT_4_HOLD)) {
					addAdditionalSeatsOnCart(path.id, path.rowId, sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice(), seatsArrayliat, 4);
				} else if (classOfSeat.trim().equals(SEAT_5_HOLD)) {
					addAdditionalSeatsOnCart(path.id, path.rowId, sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice(), seatsArrayliat, 5);
				} else if (classOfSeat.trim().equals(SEAT_6_HOLD)) {
					addAdditionalSeatsOnCart(path.id, path.rowId, sectionData.get(sectionId).getRowHashMap().get(path.rowId).getPrice(), seatsArrayliat, 6);
				}
			}

			// Re-marks every cart seat in this section, then refreshes panel and fragments so they
			// reflect any seats added for a hold.
			updateColorOfAllSeatsOnCart();
			panel.update();
			update();
			// Every accepted click ends in the checkout dialog: the hold size for hold classes,
			// otherwise 1.
			if (classOfSeat.trim().equalsIgnoreCase(SEAT_2_HOLD)) {
				// Show Alert for 2 seats on hold
				displayAlertDialogForSeatHold(2);
			} else if (classOfSeat.trim().equalsIgnoreCase(SEAT_3_HOLD)) {
				// Show alert for 3 seats on hold
				displayAlertDialogForSeatHold(3);
			} else if (classOfSeat.trim().equalsIgnoreCase(SEAT_4_HOLD)) {
				// Show alert for 4 seats on hold
				displayAlertDialogForSeatHold(4);
			} else if (classOfSeat.trim().equalsIgnoreCase(SEAT_5_HOLD)) {
				// Show alert for 5 seats on hold
				displayAlertDialogForSeatHold(5);
			} else if (classOfSeat.trim().equalsIgnoreCase(SEAT_6_HOLD)) {
				// Show alert for 6 seats on hold
				displayAlertDialogForSeatHold(6);
			}else {
				displayAlertDialogForSeatHold(1);
			}
		}
		Log.i("Time Class>> ", " Time value in millisecinds "+System.currentTimeMillis());

		imageView.invalidate();
	}


	/**
	 * Builds the checkout prompt: OK clicks the cart price fragment's checkout button, Cancel
	 * clears the highlights and then empties the whole cart.
	 */
	private void displayAlertDialogForSeatHold(int numberOfTickets) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(numberOfTickets+" ticket(s)");
		alertDialog.setMessage("We have added "+numberOfTickets+ " ticket(s) to your cart for check out. Please tap \u2018OK\u2019 to " +
				"checkout.");

		alertDialog.setButton(Dialog.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						cartPrice.checkoutBtn.performClick();
					}
				});
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						imageView.isDirty = true;
						removeColorOfAllSeatsOnCart();
						cartDataContainer.removeCartDataRemoveAll();
						panel.update();
						update();

						imageView.invalidate();
					}
				});
		alertDialog.show();
		// Set after show, so back and outside taps cannot dismiss the dialog and the user must
		// choose OK or Cancel.
		alertDialog.setCancelable(false);
	}


	/**
	 * Groups consecutiveSeatsArray into runs whose neighbours differ by 0 or 1 and maps each seat
	 * to its run, then tops up the cart from the clicked seat's run until the cart holds holdSize
	 * entries.
	 */
	private void addAdditionalSeatsOnCart(String seatID,String rowId,int price,ArrayList<Integer> consecutiveSeatsArray, int holdSize) {
		int seatIDInt = Integer.parseInt(seatID);
		// maps each seat number to the run of consecutive seats it belongs to
		HashMap<Integer,ArrayList<Integer>> tempCatgories = new HashMap<Integer,ArrayList<Integer>>();
			ArrayList<Integer> currentArray = null;
		// Trace for [3,4,5,9,10]: the gap between 5 and 9 stores run [3,4,5] for seats 3, 4 and 5,
		// and the last step (i == size - 2) stores [9,10] for 9 and 10; a list of 0 or 1 seats
		// leaves the map empty.
		for (int i = 0; i < consecutiveSeatsArray.size() - 1; i++) {
			int b = 0;
			if (i == consecutiveSeatsArray.size() - 1) {
				b = consecutiveSeatsArray.size();
			} else {
				b = i + 1;
			}
			if (i==0){
				currentArray =new ArrayList<Integer>();
			}
			if ((Math.abs(consecutiveSeatsArray.get(i)-consecutiveSeatsArray.get(b))==0)||Math.abs(consecutiveSeatsArray.get(i)-consecutiveSeatsArray.get(b))==1){
				if (!currentArray.contains(consecutiveSeatsArray.get(i)))
					currentArray.add(consecutiveSeatsArray.get(i));
				if (!currentArray.contains(consecutiveSeatsArray.get(b)))
					 currentArray.add(consecutiveSeatsArray.get(b));
			}else{
				for(int j=0;j<currentArray.size();j++){
					tempCatgories.put(currentArray.get(j),currentArray);
				}
				currentArray = new ArrayList<Integer>();
				currentArray.add(consecutiveSeatsArray.get(b));
			}
			if (i==consecutiveSeatsArray.size()-2){
				for(int j=0;j<currentArray.size();j++){
					tempCatgories.put(currentArray.get(j),currentArray);
				}

			}
		}
		// A clicked seat outside every run adds nothing.
		ArrayList <Integer> seatsCategories = tempCatgories.get(seatIDInt);
		if (seatsCategories == null) {
			return;
		}


		// With holdSize 3, clicked seat 4 alone in the cart and run [3,4,5], seat 3 is added (size
		// 2), 4 is skipped as the clicked seat, and 5 is added (size 3); the cart size counted
		// here includes every section.
		for(int i=0;i<seatsCategories.size();i++){
			if (cartDataContainer.getCartList().size()<holdSize){
				int lastSeatPosition = cartDataContainer.getCartList().size();
				int seatIDInCart = Integer.parseInt(cartDataContainer.getCartList().get(lastSeatPosition-1).seatId);
				if (!seatsCategories.get(i).toString().equals(seatID)){
					TXCartData txCartData = new TXCartData();
					txCartData.seatId = seatsCategories.get(i).toString();
					txCartData.rowId = rowId;
					txCartData.sectionId = sectionId;
					txCartData.price = price;
					txCartData.seatClass = classOfSeat;
					cartDataContainer.addCartData(txCartData);
				}
			}
		}
	}

	/**
	 * When shown, the overlay gets weight 10 × ratio and the map the rest of 10, so ratio 0.6
	 * gives 6 and 4, while the panel and the default cart price collapse to zero.
	 */
	@Override
	public void onVisibilityChanged(Object sender, boolean visible, float ratio) {

		if (visible) {
			LinearLayout.LayoutParams overlayLayoutparams = (LinearLayout.LayoutParams) overlayFragmentsParent
					.getLayoutParams();
			overlayLayoutparams.weight = 10 * ratio;
			overlayFragmentsParent.setLayoutParams(overlayLayoutparams);
			LinearLayout.LayoutParams svgLayoutParams = (LinearLayout.LayoutParams) svgParent
					.getLayoutParams();
			svgLayoutParams.weight = 10 - overlayLayoutparams.weight;
			svgParent.setLayoutParams(svgLayoutParams);

			LinearLayout.LayoutParams panelLayoutParams = (LinearLayout.LayoutParams) panelParent
					.getLayoutParams();
			panelLayoutParams.weight = 0;
			panelParent.setLayoutParams(panelLayoutParams);

			LinearLayout.LayoutParams defaultCartPriceLayoutParams = (LinearLayout.LayoutParams) defaultCartPriceParent
					.getLayoutParams();
			defaultCartPriceLayoutParams.height = 0;
			defaultCartPriceParent.setLayoutParams(defaultCartPriceLayoutParams);

		} else {
			// When hidden, the overlay collapses, the map and panel split 10 as 9.09 and 0.91, and
			// the default cart price wraps its content again.
			if (overlayFragmentsParent != null && panelParent != null
					&& defaultCartPriceParent != null) {
				LinearLayout.LayoutParams overlayLayoutparams = (LinearLayout.LayoutParams) overlayFragmentsParent
						.getLayoutParams();
				overlayLayoutparams.weight = 0;
				overlayFragmentsParent.setLayoutParams(overlayLayoutparams);
				LinearLayout.LayoutParams svgLayoutParams = (LinearLayout.LayoutParams) svgParent
						.getLayoutParams();
				svgLayoutParams.weight = (float) 9.09;
				svgParent.setLayoutParams(svgLayoutParams);
				LinearLayout.LayoutParams panelLayoutParams = (LinearLayout.LayoutParams) panelParent
						.getLayoutParams();
				panelLayoutParams.weight = (float) 0.91;
				panelParent.setLayoutParams(panelLayoutParams);

				defaultCartPriceParent
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}

	}

	/**
	 * The cart entry has already been removed; if it belongs to this section its path is
	 * unhighlighted, then panel, cart price and filters are refreshed.
	 */
	@Override
	public void onTrashBtnClicked(TXCartData data) {
		if (data.sectionId.equals(sectionId)){
			this.svgParser.getRowsSeatMap().get(data.rowId).get(data.seatId).setIsSelected(false);
			imageView.isDirty = true;
			imageView.invalidate();
		}
		panel.update();
		cartPrice.update();
		filtersFragment.update();
	}


	/**
	 * Parking items have no seat on this map, so only panel and fragments are refreshed.
	 */
	@Override
	public void onParkingTrashBtnClicked(TXCartData txCartData) {
		panel.update();
		update();
	}

	/**
	 * Releases both SVG views when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imageView != null) {
			imageView.destroy();
			imageViewMinified.destroy();
		}
	}

	/**
	 * The constructor runs on the calling thread, the UI thread in onResume, and sets svgParser;
	 * run() parses on the new thread and stores svg, which OnClickEvent later reads for hit
	 * testing.
	 */
	class SVGLoadingThread extends Thread {

		public SVGLoadingThread(SectionsActivity delegate){
			// Scale is screen height over 1920, capped at 1: 1280 px gives about 0.667 and a
			// parser argument of about 6.67, while 2560 px is capped to 1 and gives 10.
			float scale = metrics.heightPixels/1920f;
			if (scale>1){scale=1;}
			// Runs on the thread that builds the loader, which is the UI thread in onResume. Each
			// resume with no load still running replaces svgParser with a fresh parser.
			svgParser = new SVGParserSection(10*scale);
			svgParser.addListener(delegate);
		}
		@Override
		public void run() {
			// Looks up the raw resource named fileName in the view's package and parses it.
			svg = svgParser.getSVGFromResource(getResources(), imageView
                    .getContext().getResources()
                    .getIdentifier(fileName, "raw",
                            imageView.getContext().getPackageName()), "#fff");
		}
	}

	/**
	 * Built in onCreateFromParent, resumed and set to this section in onResume.
	 */
	MinifiedMap minifiedMap;

	private void setupMinifiedSVG(ArrayList<TXPathData> paths) {
	}

	@Override
	public void onFilterEmpty() {

	}

	/**
	 * Answers the out-of-filter prompt: Yes resets the filters and stays, No closes the screen.
	 */
	DialogInterface.OnClickListener filteredSectionDialogListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which){
				case DialogInterface.BUTTON_POSITIVE:
					// Yes button clicked
					filterModel.resetFilters();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// No button clicked
					finish();
					break;
			}
		}
	};

	/**
	 * When the filters exclude this section, asks whether to keep showing it; the prompt is
	 * non-cancelable so one button must be chosen.
	 */
	@Override
	public void onFilterUpdated() {
		if(!filterModel.getSectionData().get(sectionId).getIsInFilter()){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage("This section doesn't match the filters you applied. Do you still like to see the available seats").setPositiveButton("Yes", filteredSectionDialogListener)
					.setNegativeButton("No", filteredSectionDialogListener).show();
		}

		panel.update();
		filtersFragment.update();
	}



    /**
     * Sends a screen-view hit with the given name through the application's app tracker.
     */
    public void Analytics( String screename)
    {
        Tracker mTracker                 = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);


        mTracker.setScreenName(screename);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Paired with reportActivityStop in onStop for activity-level analytics.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers this screen with the filter model again.
        filterModel.addListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }



    /**
     * Label is the selection string plus ":{event}:{section}:{row}:{seat}", so event 55, section
     * 101, row A, seat 12 appends ":{55}:{101}:{A}:{12}"; the label goes to both analytics
     * services.
     */
    public void reportAnalytics(final TXCartData _data){

        String appendString = ":{"+cartDataContainer.getEventId()+"}:{"+_data.sectionId+"}:{"+_data.rowId+"}:{"+_data.seatId+"}";
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_SELECTED_TO_CART)+appendString, getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEAT_SELECTED_TO_CART) + appendString, getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));


    }

    /**
     * Same label format as reportAnalytics, using the deselect string.
     */
    public void reportDeselectAnalytics(final TXCartData _data){

        String appendString = ":{"+cartDataContainer.getEventId()+"}:{"+_data.sectionId+"}:{"+_data.rowId+"}:{"+_data.seatId+"}";
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_DESELECTED)+appendString, getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEAT_DESELECTED) + appendString, getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));


    }



    /**
     * Reports the view together with game details for the current event id, and reports nothing
     * when no game matches that event.
     */
    public void reportAnalytics(final String _eventName){
        TXCartModel mModel=TXCartModel.getInstance();
        ScheduleObject nbaObject = new ScheduleObject();
        nbaObject=Utils.getNBAGameID(mModel.getEventId());
        if(nbaObject!=null){
            TixAnalytics.sharedInstance().reportTicketingViewEvent(_eventName, mModel.getEventId(), nbaObject.getNbaGameId(), nbaObject.getGameTitle(), nbaObject.getGameTimeStamp());
        }
    }

    /**
     * Sends a TAP event with value 1 under the given category and label through the application's
     * app tracker.
     */
    public void addGoogleAnalytics(final String _labelName, final String _categoryName){
        ((AnalyticsSampleApp) getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER).send(new HitBuilders.EventBuilder()
                .setCategory(_categoryName)
                .setAction("TAP")
                .setLabel(_labelName)
                .setValue(1).build());
    }



}
