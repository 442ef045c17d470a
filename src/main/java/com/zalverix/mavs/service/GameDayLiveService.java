package com.zalverix.mavs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.gamedaylive.fragments.LiveScoreFragment;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;

/**
 * This service is use to get live game data and return Json data to the UI fragment.
 * This service also store live game model object for futhure use
 */
public class GameDayLiveService extends Service {

    /**
     * Polling thread, created once in onCreate; a Thread can only be started once, so onStart
     * guards it with isRunning.
     */
    private MyThread mythread;
    private static String TAG =GameDayLiveService.class.getSimpleName();
    public boolean isRunning = false;
    /**
     * getInstance returns the running service, set by the Android service lifecycle in onCreate.
     */
    private static GameDayLiveService instance;
    public LiveScoreFragment liveScoreFragment;
    GameDayModel gameDayModel;

    String LIVE_URL;
    String LIVE_TAG_URL;
    String LIVE_TAG = "kLiveFeedURL";


    public  static GameDayLiveService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //Build URl to get live game score data from server
        LIVE_TAG_URL = getResources().getString(R.string.live_game);
        // The live feed URL is resolved once here from the tag key and the default URL resource;
        // later polls reuse it.
        MavsTagManager mavsTagManager = new MavsTagManager(this, LIVE_TAG,LIVE_TAG_URL);
        LIVE_URL = mavsTagManager.initTagManager();

        Log.d(TAG, "onCreate");
        mythread = new MyThread(); // create the thread
    }

    @Override
    public synchronized void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "onStart");
        // Repeated startService calls all land here, and calling start() twice on the same Thread
        // throws IllegalThreadStateException.
        if(!isRunning){
            isRunning = true;
            mythread.start();
        }
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if(instance == this){
            instance = null;
        }
        // Clearing the flag stops the loop, and interrupt wakes it from sleep so it exits without
        // waiting out the delay.
        if(isRunning){
            isRunning = false;
            mythread.interrupt();
        }
    }


    /**
     * This method connect to server and get all the JSON data to return to UI fragment.
     * This responsibility this method is to connect with server and return
     * data from live url
     */

    public void checkLiveGame(){
        RequestQueue queue = LiveVolleyRequest.getInstance(this).getRequestQueue();
        StringRequest stringRequest = new StringRequest(LIVE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Gson gson = new Gson();
                    gameDayModel = gson.fromJson(response, GameDayModel.class);

                    // The return value is discarded; a response without this object throws here,
                    // and the catch skips the fragment update and the broadcast.
                    gameDayModel.getG().getGid();

                    // The fragment is optional; the broadcast below goes out whether or not a
                    // fragment is attached.
                    if(liveScoreFragment != null){
                        liveScoreFragment.setLiveGameData(response,"live");

                    }
                    sendBroadcastData(response);

                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.d("Server Response", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Error",error.toString());
            }
        });
        // Caching is off so every poll reaches the server instead of getting a stored copy.
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);

    }

    /**
     * Receivers must match the action "LIVE_SERVICE" and the extra key "liveJsonDatam" exactly.
     */
    public void sendBroadcastData(String json){
        Intent intent = new Intent("LIVE_SERVICE");
        intent.putExtra("liveJsonDatam", json);
        sendBroadcast(intent);

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }



    class MyThread extends Thread{
        /**
         * Delay in milliseconds between polls. Requests are queued asynchronously, so a slow
         * response does not stretch the interval.
         */
        static final long DELAY = 3000;

        @Override
        public void run() {

            while(isRunning){

                Log.d(TAG,"Running");
                try{

                    checkLiveGame();
                    Thread.sleep(DELAY);

                }catch (InterruptedException e){
                    isRunning = false;
                    e.printStackTrace();
                }
            }
        }
    }

}
