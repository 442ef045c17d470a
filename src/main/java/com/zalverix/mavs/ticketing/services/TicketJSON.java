/*
 * Loads the ticketing feed once per instance and parses it into event lists, seat-section data and
 * a logo-url map held on the outer object. The feed comes from a cache entry when the cache
 * manager reports one, and from a configured url otherwise. The constructor starts the background
 * task at once: doInBackground fetches and parses, and onPostExecute then calls every registered
 * listener on the main thread. Listeners must be added before that task finishes, and the getters
 * return the live collections that the load fills.
 */
package com.zalverix.mavs.ticketing.services;

import android.content.Context;
import android.os.AsyncTask;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonEventObject;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlanItems;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlans;
import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.models.TXParkingSectionData;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.ImagesLoader.ImagesLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketJSON {

    /**
     * Listeners are notified in the order they were added; the same listener added twice is
     * notified twice.
     */
    ArrayList<ITicketEvent> eventListeners = new ArrayList<ITicketEvent>();
    ArrayList <TXEventObject> eventObjects= new ArrayList<TXEventObject>();
    ArrayList <TXSeasonEventObject> seasonEventObjects= new ArrayList<TXSeasonEventObject>();
    ArrayList <TXSeasonPlans> seasonPlans= new ArrayList<TXSeasonPlans>();
    ArrayList <TXSeasonPlanItems> seasonPlanItems= new ArrayList<TXSeasonPlanItems>();
    String dsnMode  = "";
    /**
     * Keyed by section id; a TreeMap keeps the keys in sorted order for any caller that iterates
     * them.
     */
    TreeMap <String, TXSectionData> sectionData = new TreeMap<String, TXSectionData>();
    TreeMap <String, TXParkingSectionData> parkingData = new TreeMap<String, TXParkingSectionData>();
    /**
     * Maps each logo key in the feed to its prefixed url, plus an extra key for the Home logo.
     */
    HashMap<String, String> logosUrlMap = new HashMap<String, String>();

    JSONObject jsonMainObject;
    ImagesLoader imagesLoader;
    CacheManager ticketsCacheManager;
    /**
     * Set in doInBackground; true means the body came from the cache and is not saved again.
     */
    boolean isObjectExists;
    Context context;
    public static final String URL_PREFIX = "ht";
    /**
     * Lets the inner task pass this outer instance, since this inside TicketService is the task
     * itself.
     */
    TicketJSON ticketJson = this;


    public TicketJSON(Context context) {
        imagesLoader = ImagesLoader.getInstance(context);
        this.context  = context;
        // The task starts before the caller can register listeners, so addListener must follow
        // right away; onPostExecute runs later on the main thread and sees the list as it is then.
        new TicketService().execute();
    }

    public TreeMap<String, TXSectionData> getSectionData() {
        return sectionData;
    }

    public HashMap<String, String> getLogosUrlMap() {
        return logosUrlMap;
    }

    public String getDSNMode() {
        return dsnMode;
    }


    public Context getContext() {
        return context;
    }

    public void addListener(ITicketEvent ticketEvent) {
        eventListeners.add(ticketEvent);
    }

    public ArrayList<TXEventObject> getEventObjects() {
        return eventObjects;
    }

    public ArrayList<TXSeasonEventObject> getSeasonEventObjects() {
        return seasonEventObjects;
    }

    public ArrayList<TXSeasonPlans> getSeasonPlans() {
        return seasonPlans;
    }

    public void setSeasonPlansItems(ArrayList<TXSeasonPlanItems> seasonPlanItems) {
        this.seasonPlanItems=seasonPlanItems;
    }

    public ArrayList<TXSeasonPlanItems> getSeasonPlanItems() {
        return seasonPlanItems;
    }

    public void setSeasonPlans(ArrayList<TXSeasonPlans> seasonPlans) {
        this.seasonPlans=seasonPlans;
    }

    /**
     * doInBackground never lets an exception out. It returns an empty array when the feed loaded
     * and parsed, and null when it failed, and onPostExecute tells the listeners which.
     */
    public class TicketService extends AsyncTask<String, Void, JSONArray> implements ITicketEvent {

        @Override
        protected JSONArray doInBackground(String... strings) {
            try {
                MavsTagManager mavsTagManager = new MavsTagManager(context,"TICKET_JSON_CACHE_DURATION",
                        "180000");
                // The cache duration comes from the tag manager and is set on the cache manager
                // before asking whether a cached body exists.
                String cacheDuration = mavsTagManager.initTagManager();
                ticketsCacheManager=new CacheManager(AnalyticsSampleApp.Companion.getAppContext());
                ticketsCacheManager.setObjectDuration(cacheDuration);
                isObjectExists=ticketsCacheManager.isObjectExists("LIVE_JSON_PREF");
                HttpURLConnection urlConnection;
                String result="";
                // Without a cached body, the feed url is read from the tag manager, with a string
                // resource also passed in, and is fetched with a plain GET.
                if(!isObjectExists) {

                    MavsTagManager mavsTagManager2 = new MavsTagManager(context,"kMavsGamesURL2021v2",
                            AnalyticsSampleApp.Companion.getAppContext().getResources().
                                    getString(R.string.ticketJSON));
                    String getSeasonPlans = mavsTagManager2.initTagManager();
                    String url = getSeasonPlans;
                    URL obj = new URL(url);
                    urlConnection = (HttpURLConnection) obj.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-length", "0");
                    urlConnection.setUseCaches(false);
                    urlConnection.setAllowUserInteraction(false);
                    urlConnection.connect();

                    // For an error status, getInputStream throws an IOException, which reaches the
                    // catches below, so the task returns null.
                    urlConnection.getResponseCode();

                     BufferedReader reader = null;
                     try {
                        reader= new BufferedReader( new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line = null;

                        while ((line = reader.readLine()) != null)
                        {
                            // Each line is read without its terminator, so a newline is added back
                            // and the body keeps its line breaks.
                            sb.append(line + "\n");
                        }
                    result=sb.toString();
                     } finally {
                        if (reader != null) {
                            reader.close();
                        }
                        urlConnection.disconnect();
                     }
                }
                else {
                    result = ticketsCacheManager.getJSONObject();
                }


                // serviceRequest is called with this outer instance before the body is parsed, so
                // it is reached even when the body later fails to parse.
                new SeasonTicketJSON(context,ticketJson).serviceRequest();


                jsonMainObject = new JSONObject(result);

                // A missing config object or dsn key throws JSONException, and the task returns
                // null.
                JSONObject jsonConfig = jsonMainObject.getJSONObject("config");
                dsnMode = jsonConfig.get("dsn").toString();

                // Events are parsed before sections; a failure in either skips the cache save and
                // the empty-array return.
                ParseEventsData();
                ParseSectionsData();
                // A body from the network is stored with the current time once it has parsed.
                if (!isObjectExists) {
                    ticketsCacheManager.saveJSONToPreference("LIVE_JSON_PREF", result,
                            System.currentTimeMillis());
                }
                // The empty array is only a success marker; onPostExecute checks it against null
                // and reads nothing from it.
                return new JSONArray();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // Reached after any caught exception; the data lists may already hold entries parsed
            // before the failure.
            return null;
        }

        void setLogoUrls(JSONObject logoUrlsObj) throws JSONException {
            // Each key in the logos object is stored with its url passed through addPrefixToUrl;
            // an existing key is overwritten.
            Iterator<String> logosKeys = logoUrlsObj.keys();
            while(logosKeys.hasNext()) {
                String key = logosKeys.next();
                String logoUrl =addPrefixToUrl( logoUrlsObj.getString(key));
                logosUrlMap.put(key, logoUrl);
            }
        }

        void ParseEventsData() throws JSONException {

            // Reads events.name, whose keys become event ids; a missing events, name, oppName,
            // oppLogo, date, day, time or logos.Home throws and fails the whole load.
            JSONObject jsonEvents = jsonMainObject.getJSONObject("events");


            JSONObject nameEvents = jsonEvents.getJSONObject("name");
            Iterator<?> keys = nameEvents.keys();


            while( keys.hasNext() ) {

                TXEventObject tempData = new TXEventObject();
                
                String key = (String) keys.next();
                JSONObject event = nameEvents.getJSONObject(key);

                tempData.id =key;
                // optString yields an empty string for a missing key, so parkingName is optional
                // and parkingId stays unset without it.
                if(!event.optString("parkingName").isEmpty()) {
                    String parkingName = event.getString("parkingName");
                    tempData.parkingId = parkingName;
                }
                String oppName = event.getString("oppName");
                tempData.oppName = oppName;

                String oppLogoName = event.getString("oppLogo");
                tempData.oppLogoName = oppLogoName;

                String oppLogoKeyName = event.getString("oppLogo");
                // The opponent logo url is set only when logos has a key equal to oppLogo;
                // otherwise oppLogoUrl stays unset.
                if(jsonMainObject.getJSONObject("events").getJSONObject("logos").
                        has(oppLogoKeyName))
                {
                    String opplogoURL =
                       addPrefixToUrl (jsonMainObject.getJSONObject("events").
                               getJSONObject("logos").
                             getString(oppLogoKeyName));
                    tempData.oppLogoUrl = opplogoURL;
                }

                // The feed's date value goes into day and its day value into date; day is what the
                // past-event check below parses.
                String day = event.getString("date");
                tempData.day = day;

                String date = event.getString("day");
                tempData.date = date;

                String time = event.getString("time");
                tempData.time = time;
               String logoHome =addPrefixToUrl (jsonMainObject.getJSONObject("events").
                        getJSONObject("logos").getString("Home"));

                tempData.homeLogo = logoHome;

                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH);

                try {
                    // If the date fails to parse, the catch runs and the event is still added
                    // below.
                    Date new_date = simpleDateFormat.parse(tempData.day);
                    System.out.println(new_date);
                    // Formatting the current time and parsing it back with the same pattern drops
                    // the time of day, so an event dated today is not after now and is kept.
                    Date now=simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));

                    // Skip events that are already in the past
                    if(now.after(new_date)){continue;}
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                eventObjects.add(tempData);

            }

            // Indexes are assigned after past events are skipped, so they run from 0 to size-1
            // over kept events only; with five feed events and two past, the three kept get 0, 1
            // and 2.
            for (int i = 0; i < eventObjects.size() ; i++) {
                eventObjects.get(i).index = i;
            }

            // After the events, every logo is copied into logosUrlMap, and the Home logo is added
            // again under an extra fixed key.
            JSONObject logosUrlObject = jsonMainObject.getJSONObject("events").
                    getJSONObject("logos");
            setLogoUrls(logosUrlObject);

            String logoHome =addPrefixToUrl (jsonMainObject.getJSONObject("events").
                    getJSONObject("logos").
                    getString("Home"));
            
            logosUrlMap.put("Mavericks",logoHome);
        }

        void ParseSeasonEventsData() throws JSONException {

            // Each key of seasonevents becomes an id, and eventdetails is kept as its JSON text
            // rather than parsed.
            JSONObject seasonsEvents = jsonMainObject.getJSONObject("seasonevents");
            Iterator<?> keys = seasonsEvents.keys();
            while( keys.hasNext() ) {
                TXSeasonEventObject tempData = new TXSeasonEventObject();
                JSONArray seasonEventDetails=new JSONArray();
                String key = (String) keys.next();
                JSONObject eventDetails = seasonsEvents.getJSONObject(key);
                tempData.id =key;
                String oppLogoName = eventDetails.getString("eventname");
                tempData.eventName = oppLogoName;
                String oppLogoUrl = eventDetails.getString("eventType");
                tempData.eventType = oppLogoUrl;
                String eventDescription = eventDetails.getString("eventdescription");
                tempData.eventDescription = eventDescription;
                 seasonEventDetails = eventDetails.getJSONArray("eventdetails");

                tempData.eventDetails=seasonEventDetails.toString();
                seasonEventObjects.add(tempData);
            }

        }


        void ParseSectionsData() throws JSONException {

            // Each key of navs becomes a section id; x and y are narrowed to float for heading and
            // pitch, while lng and lat stay strings.
            JSONObject sectionJsonData = jsonMainObject.getJSONObject("navs");
            Iterator<?> keys = sectionJsonData.keys();

            while( keys.hasNext() ) {

                TXEventObject tempData = new TXEventObject();
                String key = (String) keys.next();
                TXSectionData sectionObject = new TXSectionData();
                sectionObject.id = key;


                JSONObject event = sectionJsonData.getJSONObject(key);
                String title = event.getString("title");
                sectionObject.title = title;

                String panoId = event.getString("panoId");
                sectionObject.panoId = panoId;

                double x = event.getDouble("x");
                sectionObject.heading = (float)x;

                double y = event.getDouble("y");
                sectionObject.pitch = (float)y;

                String longitude = event.getString("lng");
                sectionObject.longitude = longitude;
                String latitude = event.getString("lat");
                sectionObject.latitude = latitude;

                sectionData.put(key, sectionObject);
            }
        }
        void ParseParkingData() throws JSONException {
            // Reads the same navs object as ParseSectionsData and fills parkingData with the same
            // fields.
            JSONObject sectionJsonData = jsonMainObject.getJSONObject("navs");

            Iterator<?> keys = sectionJsonData.keys();

            while( keys.hasNext() ) {

                TXEventObject tempData = new TXEventObject();
                String key = (String) keys.next();
                TXParkingSectionData sectionObject = new TXParkingSectionData();
                sectionObject.id = key;


                JSONObject event = sectionJsonData.getJSONObject(key);
                String title = event.getString("title");
                sectionObject.title = title;

                String panoId = event.getString("panoId");
                sectionObject.panoId = panoId;

                double x = event.getDouble("x");
                sectionObject.heading = (float)x;

                double y = event.getDouble("y");
                sectionObject.pitch = (float)y;

                String latitude = event.getString("lat");
                sectionObject.latitude = latitude;
                String longitude = event.getString("lng");
                sectionObject.longitude = longitude;

                parkingData.put(key, sectionObject);
            }}

        // Replaces the first two characters of the url with the "ht" prefix
        String addPrefixToUrl(String url)
        {
            // A url shorter than two characters makes substring throw, which fails the load
            // through the catches in doInBackground.
            String url_prefix = URL_PREFIX;
            String urlAdj = url.substring(2);
            return  url_prefix+urlAdj;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);

            // Runs on the main thread and calls listeners in the order they were added: onError
            // when the load or the parse failed (null), else onDataLoaded.
            for (int i = 0; i < eventListeners.size(); i++){
                if (jsonArray == null) eventListeners.get(i).onError();
                else eventListeners.get(i).onDataLoaded();}
        }

        @Override
        public void onDataLoaded() {
           // Forwards a completion callback to every registered listener, so this task can itself
           // act as a listener.
           for (int i = 0; i < eventListeners.size(); i++){
                eventListeners.get(i).onDataLoaded();}
        }

        @Override
        public void onError() {

        }
    }

}
