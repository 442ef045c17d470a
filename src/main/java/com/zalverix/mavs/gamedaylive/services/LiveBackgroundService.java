/*
 * Polls a live game feed and hands each response to registered callbacks through one shared
 * instance. callLiveGameService keeps the Context, resolves LIVE_URL and sends a first probe; both
 * request methods read those two fields, so it must run first. checkLiveGame sends a single probe,
 * and if the parsed status is not final it starts liveFeedInterval, which requests the feed every
 * 15 seconds through sendLiveRequest. Each response is parsed with Gson into GameDayModel, and a
 * status equal to final in any case stops the timer. isGameLive stops checkLiveGame from probing
 * again while polling runs, and removeAsyncTask and enableAsyncTask stop and restart the polling.
 */
package com.zalverix.mavs.gamedaylive.services;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.gamedaylive.fragments.LiveScoreFragment;
import com.zalverix.mavs.gamedaylive.interfaces.ILiveBackgroundService;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.service.LiveVolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveBackgroundService {

    /**
     * Resource string handed to MavsTagManager together with LIVE_TAG; LIVE_URL holds what
     * initTagManager returns for them.
     */
    String LIVE_TAG_URL;
    String LIVE_TAG = "kLiveFeedURL";
    public  boolean isRunning = true;
    /**
     * When non-null, each of these three callbacks receives the raw response text with the label
     * "live"; entries in the listeners list are not called.
     */
    ILiveBackgroundService iGameDayLive;
    ILiveBackgroundService iMavsMainActivity, iLiveFragment;
    GameDayModel gameDayModel;
    String gID, gameFinal;
    String LIVE_URL;

    public LiveScoreFragment liveScoreFragment;
    /**
     * Created eagerly when the class loads; with the private constructor, every getInstance call
     * returns this same object, so its fields are shared by all callers.
     */
    private static LiveBackgroundService instance = new LiveBackgroundService();
    /**
     * Set true when checkLiveGame starts polling, and false on a final status or in
     * removeAsyncTask; while true, checkLiveGame returns without sending anything.
     */
    boolean isGameLive = false;
    /**
     * Replaced by a new Timer on each liveFeedInterval call, because a cancelled Timer cannot
     * schedule tasks again.
     */
    Timer timer;
    TimerTask doAsynchronousTask;
    String hTeam, vTeam;

    /**
     * Filled by addListener; only its size is read, for listenerSize and a log line.
     */
    ArrayList<ILiveBackgroundService> listeners = new ArrayList<>();
    int listenerSize;
    /**
     * Set by callLiveGameService and passed to LiveVolleyRequest.getInstance by both request
     * methods; it is null until that first call.
     */
    Context context;

    private LiveBackgroundService() {

    }

    public static LiveBackgroundService getInstance() {

        return instance;
    }

    public void setiGameDayLive(ILiveBackgroundService iGameDayLive) {
        this.iGameDayLive = iGameDayLive;
    }

    public void setiMavsMainActivity(ILiveBackgroundService iMavsMainActivity) {
        this.iMavsMainActivity = iMavsMainActivity;
    }

    /**
     * Stores the Context, resolves LIVE_URL from the live_game resource through MavsTagManager,
     * then sends the first probe. Run it before checkLiveGame, enableAsyncTask or sendLiveRequest,
     * which otherwise use a null context and URL.
     */
    public void callLiveGameService(Context context) {

        this.context = context;
        LIVE_TAG_URL = context.getResources().getString(R.string.live_game);

        MavsTagManager mavsTagManager = new MavsTagManager(context, LIVE_TAG, LIVE_TAG_URL);
        LIVE_URL = mavsTagManager.initTagManager();
        checkLiveGame();
    }

    public void addListener(ILiveBackgroundService listener) {
        listeners.add(listener);
    }

    /**
     * Sends one GET only while polling is not running. The callbacks are notified here only when
     * the game is already final; otherwise they first receive data from the first sendLiveRequest
     * tick.
     */
    public void checkLiveGame() {

        if (!isGameLive) {

            StringRequest myReq = new StringRequest(Request.Method.GET,
                    LIVE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                Gson gson = new Gson();
                                // A parse failure, or a model whose getG() is null, throws into
                                // the catch below. That leaves isGameLive false, so a later
                                // checkLiveGame can try again.
                                gameDayModel = gson.fromJson(response, GameDayModel.class);
                                gID = gameDayModel.getG().getGid();
                                gameFinal = gameDayModel.getG().getStt();
                                listenerSize = listeners.size();

                                // A missing status counts as a game still in progress, so polling
                                // starts.
                                if (gID != null && gameFinal != null && gameFinal.equalsIgnoreCase("final")) {
                                    isGameLive = false;

                                    if (iMavsMainActivity != null)
                                        iMavsMainActivity.setLiveGameData(response, "live");

                                    if (iGameDayLive != null)
                                        iGameDayLive.setLiveGameData(response, "live");

                                    if (iLiveFragment != null)
                                        iLiveFragment.setLiveGameData(response, "live");

                                    // Stops any polling timer still running from an earlier
                                    // liveFeedInterval call.
                                    if (doAsynchronousTask != null)
                                        doAsynchronousTask.cancel();
                                    if (timer != null)
                                        timer.cancel();
                                } else {

                                    // Runs liveFeedInterval on the thread that delivers this
                                    // response, so its Handler posts every later poll back to that
                                    // same thread.
                                    liveFeedInterval();
                                    isGameLive = true;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sits after the try, so the raw response is logged even when parsing
                            // failed.
                            Log.d("SERVER RESP BG_SERVICE", response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Error", error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> headers = new HashMap<String, String>();

                    // Both feed requests, in checkLiveGame and sendLiveRequest, send these same
                    // two fixed headers.
                    headers.put("x-appversion", "5.1.3");
                    headers.put("Content-Type", "application/json");
                    return headers;
                }
            };

            // Turns off Volley's response cache so every probe reads the feed fresh rather than a
            // stored copy.
            myReq.setShouldCache(false);

            LiveVolleyRequest.getInstance(context).getRequestQueue().add(myReq);
        }
    }

    /**
     * Each call cancels any earlier Timer, then makes a new Timer and replaces doAsynchronousTask.
     * The Handler binds to the calling thread's Looper, so this must
     * be called on a thread that has one.
     */
    public void liveFeedInterval() {
        // The timer thread never calls sendLiveRequest itself; each tick posts it through this
        // Handler to the thread that called liveFeedInterval.
        final Handler handler = new Handler();

        if (timer != null)
            timer.cancel();
        timer = new Timer();

        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // Any exception from building or queuing the request is swallowed
                            // here, so it does not surface on the Handler's thread, and the timer
                            // keeps firing.
                            sendLiveRequest();

                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // A delay of 0 fires the first poll at once and then every 15,000 ms, for example at 0 s,
        // 15 s and 30 s after scheduling.
        timer.schedule(doAsynchronousTask, 0, 15000); //execute in every 15000 ms
    }

    /**
     * Fetches the feed once per timer tick and passes every successfully parsed response, final or
     * not, to the non-null callbacks. Unlike checkLiveGame, stopping needs only a non-null status
     * equal to final, not a non-null gid.
     */
    public void sendLiveRequest() {


        StringRequest myReq = new StringRequest(Request.Method.GET,
                LIVE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Gson gson = new Gson();
                            gameDayModel = gson.fromJson(response, GameDayModel.class);
                            gID = gameDayModel.getG().getGid();
                            gameFinal = gameDayModel.getG().getStt();


                            if (gameFinal != null && gameFinal.equalsIgnoreCase("final")) {


                                // Clearing this lets the next checkLiveGame probe the feed again
                                // after the game has ended.
                                isGameLive = false;

                                if (iMavsMainActivity != null)
                                    iMavsMainActivity.setLiveGameData(response, "live");

                                if (iGameDayLive != null) {
                                    iGameDayLive.setLiveGameData(response, "live");
                                }
                                if (iLiveFragment != null) {

                                    iLiveFragment.setLiveGameData(response, "live");
                                }


                                // Cancelling the task and its Timer stops further ticks and ends
                                // the timer thread.
                                if (doAsynchronousTask != null)
                                    doAsynchronousTask.cancel();
                                if (timer != null)
                                    timer.cancel();

                            } else {
                                // An in-progress response goes to the same callbacks, so they
                                // receive each update while polling continues.
                                if (iMavsMainActivity != null)
                                    iMavsMainActivity.setLiveGameData(response, "live");

                                if (iGameDayLive != null) {
                                    iGameDayLive.setLiveGameData(response, "live");
                                }
                                if (iLiveFragment != null) {

                                    iLiveFragment.setLiveGameData(response, "live");
                                }
                            }

                            // Logs only the listener count; the listeners themselves are not
                            // called here.
                            Log.d("Listener Size,", String.valueOf(listeners.size()));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("Server Response", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();

                headers.put("x-appversion", "5.1.3");
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // Each tick bypasses the cache, because it repeats the same GET on the same URL and must
        // not get back a stored response.
        myReq.setShouldCache(false);

        LiveVolleyRequest.getInstance(context).getRequestQueue().add(myReq);
    }

    public ILiveBackgroundService getiGameDayLive() {
        return iGameDayLive;
    }

    /**
     * From now on responses are no longer passed to the main-activity callback; the other two
     * callbacks still receive them.
     */
    public void removeMainActivityCallback() {
        this.iMavsMainActivity = null;
    }

    /**
     * Stops polling and clears isGameLive, so the next checkLiveGame probes again.
     */
    public void removeAsyncTask() {

        if (doAsynchronousTask != null)
            doAsynchronousTask.cancel();
        if (timer != null)
            timer.cancel();
        isGameLive = false;
    }

    /**
     * Pair with a prior removeAsyncTask. Any earlier polling timer is cancelled before the new one
     * starts.
     */
    public void enableAsyncTask() {

        liveFeedInterval();
    }


}
