/*
 * Fills the cart header with the current event and shows a countdown driven by the shared
 * CounterClassV3 timer. When the view is created it reads TXCartModel's current event: a null
 * isSeasonEvent shows team logos, teams, date and time and uses the single-ticket timer length,
 * while any other value shows the event name and uses the season timer length. The timer is
 * started only if none is running, with its length read through MavsTagManager and a fixed
 * default, so a later header joins the running countdown. The fragment registers for ticks on
 * creation and resume and unregisters on pause, stop and detach.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.interfaces.iTimerTick;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.LogosLoader;

public class CartHeaderFragmentDefault extends Fragment implements iTimerTick {
    private View view;

    public LinearLayout eventsLinearLayout;
    TextView tvTimer,tvTeams,tvTime,tvDay;
    ImageView ivHomeLogo,ivOppLogo,ivCheckoutHeader;
    RelativeLayout rlCartHeaderParent;

    /**
     * Timer length parsed from timerValue and handed to the counter.
     */
    long iTimerValue;

    public CartHeaderFragmentDefault() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cart_header_fragment, container, false);
        tvTeams = (TextView) view.findViewById(R.id.tvTeams);
        tvTimer = (TextView) view.findViewById(R.id.tvTimer);
        ivHomeLogo = (ImageView) view.findViewById(R.id.ivHomeLogo);
        ivOppLogo = (ImageView) view.findViewById(R.id.ivOppLogo);
        tvDay = (TextView) view.findViewById(R.id.tvDay);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        eventsLinearLayout = (LinearLayout) view.findViewById(R.id.lv_checkout_fragment_events);

        rlCartHeaderParent = (RelativeLayout) view.findViewById(R.id.cartHeaderParent);
        ivCheckoutHeader = (ImageView) view.findViewById(R.id.cart_header_image);

        getCartModel();


        return view;
    }

    public  void getCartModel() {
        TXCartModel cartDataContainer = TXCartModel.getInstance();
        TXEventObject eventObj = cartDataContainer.getCurrentEventObject();

        // Any non-null isSeasonEvent selects the season branch.
        if (eventObj.isSeasonEvent==null) {


            CounterClassV3.getInstance();
            // Checking the static flag keeps an opened header from restarting a countdown that is
            // already running.
            if (!CounterClassV3.isRunning) {
                timerValue = new MavsTagManager(AnalyticsSampleApp.Companion.getAppContext(),getResources().getString(R.string.SINGLE_TKT_TIMER), DEFAULT_SINGLE_TIMER).initTagManager();
                // Long.valueOf throws NumberFormatException unless the value is numeric; "180000"
                // gives 180000.
                iTimerValue = Long.valueOf(timerValue);
                CounterClassV3.initInstance(iTimerValue, 1000).start();
            }
            // The application context lives as long as the app, unlike the activity.
            CounterClassV3.getInstance().setContext(getActivity().getApplicationContext());
            CounterClassV3.getInstance().set_iTimerTick(this);

            // LogosLoader maps a team name to a drawable resource id; the home logo always uses a
            // fixed name.
            ivOppLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), LogosLoader.getInstance().getImage(eventObj.oppLogoName)));
            ivHomeLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), LogosLoader.getInstance().getImage("Mavericks")));


            tvTime.setText(eventObj.time + " CT");
            tvDay.setText(eventObj.date + " " + eventObj.day);
            tvTeams.setText("Mavs vs " + eventObj.oppName);

        }else{
            CounterClassV3.getInstance();
            if (!CounterClassV3.isRunning) {
                timerValue =new MavsTagManager(AnalyticsSampleApp.Companion.getAppContext(),getResources().getString(R.string.SEASON_TKT_TIMER), DEFAULT_SEASON_TIMER).initTagManager();
                iTimerValue = Long.valueOf(timerValue);
                CounterClassV3.initInstance(iTimerValue, 1000).start();
            }
            CounterClassV3.getInstance().setContext(getActivity().getApplicationContext());
            CounterClassV3.getInstance().set_iTimerTick(this);

            // Season names get a fixed 20sp size, and time and day are cleared.
            tvTeams.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvTeams.setText(eventObj.eventName);
            tvTime.setText("");
            tvDay.setText("");
        }




    }



    /**
     * Hides the events row and gives the header a near-opaque black background.
     */
    public void hideFragmentsEvents() {

        eventsLinearLayout.setVisibility(View.GONE);
        rlCartHeaderParent.setAlpha(0.9f);
        rlCartHeaderParent.setBackgroundColor(getResources().getColor(R.color.black));
    }

    private final String USER_LOGIN_SHARD_PREF = "user_login_id";
    /**
     * Instance field initializers run during construction, so these defaults are set before
     * getCartModel reads them.
     */
    final String DEFAULT_SINGLE_TIMER ="180000";

    String timerValue;
    final String DEFAULT_SEASON_TIMER ="1200000";


    @Override
    public void onTimerTick(String time) {
        // Called by the counter on each tick; the text is written straight to tvTimer.
        Log.d("TimerValue", time);
            tvTimer.setText(time);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again because onPause removed this fragment from the counter.
        CounterClassV3.getInstance().set_iTimerTick(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        CounterClassV3.getInstance().removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CounterClassV3.getInstance().removeListener(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Removal runs in pause, stop and detach, so no tick reaches tvTimer while the fragment is
        // off screen.
        CounterClassV3.getInstance().removeListener(this);
    }
}
