/*
 * Loads the game schedule, either from a cached JSON copy or from a feed URL read from remote
 * config, parses it with Gson and publishes a ScheduleDataModel through LiveData.
 * callScheduleService picks the source. Network replies arrive in onServiceResponse, which caches
 * the raw JSON before parsing, and any failure publishes null. Parsing splits games into past and
 * upcoming lists with month header rows and marks live games. As a side effect it records the next
 * and the most recent game in shared preferences. Instance fields such as isAwayGame, currentMonth
 * and the live-game flags carry state between these calls.
 */
package com.zalverix.mavs.activities.scheduleactivity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleDTO;
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData;
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleDataModel;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

public class ScheduleViewModel extends AndroidViewModel implements IServiceResponse {
    private Context context;

    public ScheduleViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    /**
     * Cache key under which the raw feed JSON is stored and checked. It is also removed after a
     * parse that finds a live game, so the next call goes to the network.
     */
    private String SCHEDULE_FEED_PREF = "SCHEDULE_FEED_PREF";
    private CacheManager cacheManager = new CacheManager(getApplication());
    /**
     * Tag given to NetworkUtility and compared in onServiceResponse to route the reply to the
     * schedule parser.
     */
    private String SCHEDULE_DATA_SERVICE_CALLBACK = "SCHEDULE_DATA_SERVICE_CALLBACK";
    /**
     * Default for the remote-config cache-time key that is looked up in callScheduleService.
     */
    private String CACHE_EXPIRY = "900000";
    /**
     * Receives the parsed model, or null whenever loading or parsing fails, so observers must
     * handle a null value.
     */
    MutableLiveData<ScheduleDataModel> liveScheduleObserver = new MutableLiveData<>();
    /**
     * Set by checkIfGameIsLive and reset at the start of each parse.
     */
    private boolean isLiveGameActive = false;
    /**
     * Stored by callScheduleService and read during parsing to choose between the two
     * scroll-position rules.
     */
    private boolean isAwayGame = false;
    private String scheduleFeedURL;
    /**
     * Position in the parsed feed list, not in the display list with header rows, of the last game
     * found live; -1 when none.
     */
    private int liveGameIndex = -1;
    /**
     * Rebuilt on every parse as team id to team name. For each id the first name seen is kept.
     */
    private HashMap<String, String> teamMap;
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    String parseDate;
    String datePattern = "MMMM yyyy";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
    /**
     * Month-year label of the previous game. It is not reset between parses, which is why the
     * first game always forces a header through the index check.
     */
    private String currentMonth = "";
    Date _date;

    public MutableLiveData<ScheduleDataModel> observerScheduleFeed() {
        return liveScheduleObserver;
    }

    /**
     * A non-refresh call parses the cached JSON when it exists. Otherwise, or when isRefresh is
     * true, the feed is requested and the result arrives later in onServiceResponse or
     * onServiceError.
     */
    public void callScheduleService(boolean isRefresh, boolean isAwayGame) {
        // The return value is discarded; only the remote-config lookup for the cache time runs
        // here.
        getURLFromACM("SCHEDULE_FEED_CACHE_TIME", CACHE_EXPIRY);
        this.isAwayGame = isAwayGame;
        if (!isRefresh && cacheManager.isObjectExists(SCHEDULE_FEED_PREF)) {
            /* Fetch data from cache */
            try {
                // Any exception from parsing, such as a non-numeric score, ends up in this catch
                // and publishes null.
                parseScheduleServiceResponse(cacheManager.getJSONObject());
            } catch (Exception e) {
                e.printStackTrace();
                liveScheduleObserver.setValue(null);
            }
        } else {
            /* Fetch data from URL */
            scheduleFeedURL = getURLFromACM("SCHEDULE_FEED_URL_V2", context.getString(R.string.schedule_v2));
            NetworkUtility networkUtility = new NetworkUtility(this, SCHEDULE_DATA_SERVICE_CALLBACK);
            networkUtility.hitService(scheduleFeedURL, RequestMethods.GET, null);
        }
    }

    @Override
    public void onServiceResponse(String response, String callbackIdentifier) {
        // Only replies tagged with the schedule callback id are handled; others are ignored.
        if (callbackIdentifier.equalsIgnoreCase(SCHEDULE_DATA_SERVICE_CALLBACK)) {
            /** save data got from response in cacheService **/
            cacheManager.saveJSONToPreference(SCHEDULE_FEED_PREF, response, System.currentTimeMillis());
            // The raw response has already been cached with the current time, so a reply that
            // fails to parse is still stored and will be read by the next non-refresh call.
            try {
                parseScheduleServiceResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                liveScheduleObserver.setValue(null);
            }
        }
    }

    @Override
    public void onServiceError(String error) {
        // Any network error clears the view by publishing null.
        liveScheduleObserver.setValue(null);
    }

    private void parseScheduleServiceResponse(String response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Gson returns null for a null or empty string, in which case getData below throws and the
        // caller's catch publishes null.
        ScheduleDTO scheduleDTO = gson.fromJson(response, ScheduleDTO.class);
        ArrayList<ScheduleData> pastGameList = new ArrayList<>();
        ArrayList<ScheduleData> upcomingGameList = new ArrayList<>();
        ArrayList<ScheduleData> scheduleDataList = new ArrayList<>();
        teamMap = new HashMap<>();
        // Live-game state is reset so that a live game from an earlier parse does not carry over.
        isLiveGameActive = false;
        liveGameIndex = -1;
        int headerPositionFetchLiveGame = 0;
        int headerPosition = 0;
        int i;
        for (i = 0; i < scheduleDTO.getData().size(); i++) {
            // Both the home and the visitor team are registered for every game.
            if (!teamMap.containsKey(scheduleDTO.getData().get(i).getH().getTid().toString())) {
                teamMap.put(scheduleDTO.getData().get(i).getH().getTid().toString(), scheduleDTO.getData().get(i).getH().getTn());
            }
            if (!teamMap.containsKey(scheduleDTO.getData().get(i).getV().getTid().toString())) {
                teamMap.put(scheduleDTO.getData().get(i).getV().getTid().toString(), scheduleDTO.getData().get(i).getV().getTn());
            }
            // A null status or "final" marks a past game; any other status counts as upcoming.
            // Home versus away is decided by both the home team name and the arena city matching
            // hard-coded values.
            if (scheduleDTO.getData().get(i).getStt() == null || scheduleDTO.getData().get(i).getStt().equalsIgnoreCase("final")) {
                /* past game*/
                if (scheduleDTO.getData().get(i).getH().getTn().equalsIgnoreCase("Mavericks") && scheduleDTO.getData().get(i).getAc().equalsIgnoreCase("Dallas")) {
                    /* Past Home team Game */
                    scheduleDTO.getData().get(i).setPastHomeGame(true);
                } else {
                    /* Past Away team Game */
                    scheduleDTO.getData().get(i).setPastAwayGame(true);
                }
                /* Check who is the winner*/
                if (Integer.valueOf(scheduleDTO.getData().get(i).getH().getS()) > Integer.valueOf(scheduleDTO.getData().get(i).getV().getS())) {
                    /* Home Team Won */
                    scheduleDTO.getData().get(i).setHomeTeamWon(true);
                }
                // The scores above go through Integer.valueOf, so a non-numeric score aborts the
                // whole parse, and a tie leaves homeTeamWon unset. The UTC date and time are then
                // joined with "T" into the form the date helpers parse.
                String utcDate = scheduleDTO.getData().get(i).getGdtutc() + "T" + scheduleDTO.getData().get(i).getUtctm();
                scheduleDTO.getData().get(i).setUtcDateTime(utcDate);
                // A game whose UTC date contains TBD gets no header row. Otherwise a header is
                // added for the first game in the feed, or when its month-year differs from the
                // previous game's.
                if (!scheduleDTO.getData().get(i).getGdtutc().equalsIgnoreCase("TBD") && !scheduleDTO.getData().get(i).getGdtutc().contains("TBD")) {
                    if (i == 0 || !currentMonth.equalsIgnoreCase(MavsDateUtils.getScheduleHeaderMonthYear(utcDate))) {
                        ScheduleData scheduleData = new ScheduleData();
                        scheduleData.setHeaderItem(true);
                        scheduleData.setHeaderDate(MavsDateUtils.getScheduleHeaderMonthYear(utcDate));
                        pastGameList.add(scheduleData);
                    }
                }
                // currentMonth is shared by the past and upcoming branches. If the first upcoming
                // game falls in the same month as the last past game, the upcoming list therefore
                // starts without a header.
                currentMonth = MavsDateUtils.getScheduleHeaderMonthYear(utcDate);
                pastGameList.add(scheduleDTO.getData().get(i));
            } else {
                /* Upcoming game*/
                if (scheduleDTO.getData().get(i).getH().getTn().equalsIgnoreCase("Mavericks") && scheduleDTO.getData().get(i).getAc().equalsIgnoreCase("Dallas")) {
                    /* Upcoming Home team Game */
                    scheduleDTO.getData().get(i).setUpcomingHomeGame(true);
                    scheduleDTO.getData().get(i).setMavsHomeTeam(true);
                } else {
                    /* Upcoming Away team Game */
                    scheduleDTO.getData().get(i).setUpcomingAwayGame(true);
                    scheduleDTO.getData().get(i).setMavsHomeTeam(false);
                }
                // A failure in the live check is only logged, and the game is still listed.
                try {
                    checkIfGameIsLive(scheduleDTO.getData().get(i), i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String utcDate = scheduleDTO.getData().get(i).getGdtutc() + "T" + scheduleDTO.getData().get(i).getUtctm();
                scheduleDTO.getData().get(i).setUtcDateTime(utcDate);

                // When only the UTC date is TBD but the local date is known, the local date is
                // parsed for display and the game is flagged as date-only.
                if ((scheduleDTO.getData().get(i).getGdtutc().equalsIgnoreCase("TBD")) && (!scheduleDTO.getData().get(i).getGdte().equalsIgnoreCase("TBD"))) {
                    String parseDate = MavsDateUtils.parseScheduleDate(scheduleDTO.getData().get(i).getGdte());
                    scheduleDTO.getData().get(i).setGameDate(parseDate);
                    scheduleDTO.getData().get(i).setOnlyDateAvailable(true);
                }
                // Same header rule as for past games, applied to the upcoming list.
                if (!scheduleDTO.getData().get(i).getGdtutc().equalsIgnoreCase("TBD") && !scheduleDTO.getData().get(i).getGdtutc().contains("TBD")) {
                    if (i == 0 || !currentMonth.equalsIgnoreCase(MavsDateUtils.getScheduleHeaderMonthYear(utcDate))) {
                        ScheduleData scheduleData = new ScheduleData();
                        scheduleData.setHeaderItem(true);
                        scheduleData.setHeaderDate(MavsDateUtils.getScheduleHeaderMonthYear(utcDate));
                        upcomingGameList.add(scheduleData);
                    }
                }
                currentMonth = MavsDateUtils.getScheduleHeaderMonthYear(utcDate);
                upcomingGameList.add(scheduleDTO.getData().get(i));
            }

            // Recomputed after every game once both lists are non-empty, so the final value uses
            // the full past list. Example: a header plus three past games gives size 4. Away mode
            // then yields 4, the first upcoming row, because past rows come first; otherwise it
            // yields 3, the last past game.
            if (pastGameList.size() >= 1 && upcomingGameList.size() >= 1) {
                if (isAwayGame) {
                    headerPosition = pastGameList.size();
                } else {
                    headerPosition = pastGameList.size() - 1;
                }
            }

        }
        try {
            // Runs before the lists are merged. Its failures are logged and do not stop the model
            // from being published.
            setScheduleDataInPreferenceForLiveGame(scheduleDataList, upcomingGameList, pastGameList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Past rows come first in the combined list, which the scroll positions computed above
        // rely on.
        scheduleDataList.addAll(pastGameList);
        scheduleDataList.addAll(upcomingGameList);
        saveUpcomingGameInPreference(scheduleDataList);
        // With no upcoming games the stored upcoming data is removed and the view scrolls to the
        // last row.
        if (upcomingGameList.size() == 0) {
            UpcomingScheduleObject.Companion.removeSchedulePrefData(AnalyticsSampleApp.Companion.getAppContext());
            headerPosition = scheduleDataList.size() - 1;
        }
        ScheduleDataModel scheduleDataModel = new ScheduleDataModel();
        scheduleDataModel.setScrollPosition(headerPosition);
        scheduleDataModel.setHeaderItemPosition(headerPositionFetchLiveGame);
        scheduleDataModel.setScheduleDataList(scheduleDataList);
        scheduleDataModel.setLiveGameActive(isLiveGameActive);
        scheduleDataModel.setLiveGameItemIndex(liveGameIndex);
        UpcomingScheduleObject.Companion.setTeamMap(teamMap);
        // setValue must be called on the main thread, as LiveData requires.
        liveScheduleObserver.setValue(scheduleDataModel);

        // Dropping the cache while a game is live makes the next non-refresh call fetch fresh data
        // instead of reusing this feed.
        if (isLiveGameActive) {
            cacheManager.removeObjectFromPreference(SCHEDULE_FEED_PREF);
        }
    }

    /**
     * Scans the combined list in order, past games first, and saves the first game whose start
     * plus six hours is still after now. For example, a game starting at 18:00 UTC still qualifies
     * at 23:00, since 18:00 plus six hours is 00:00. Rows with a null UTC date-time are skipped,
     * and a row that fails to parse is logged and skipped. If no row qualifies, nothing is saved.
     */
    private void saveUpcomingGameInPreference(ArrayList<ScheduleData> scheduleDataList) {

        Date date = new Date();
        for (int i = 0; i < scheduleDataList.size(); i++) {
            try {
                // first game that started less than six hours ago or is still to come
                if (scheduleDataList.get(i).getUtcDateTime() != null && DateUtils.addHours(IMDateUtils.parseScheduleDateToDateFormat(scheduleDataList.get(i).getUtcDateTime()), 6).after(date)) {
                    saveDataObjectInPreference(scheduleDataList.get(i));
                    Log.d("G_DATE_TIME", scheduleDataList.get(i).getUtcDateTime());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Marks a game live when its scheduled start has already passed and its status is not Final. A
     * live game loses its upcoming home and away flags. If several games qualify, the last one
     * checked sets liveGameIndex.
     */
    private void checkIfGameIsLive(ScheduleData scheduleData, int index) {
        String dateString = scheduleData.getGdtutc() + "T" + scheduleData.getUtctm();
        boolean isMatchIsLive = isGameLive(dateString);
        if (isMatchIsLive && !scheduleData.getStt().equalsIgnoreCase("Final")) {
            scheduleData.setLiveGameIndex(index);
            scheduleData.setLiveGame(true);
            scheduleData.setUpcomingAwayGame(false);
            scheduleData.setUpcomingHomeGame(false);
            isLiveGameActive = true;
            liveGameIndex = index;
        }
    }

    /**
     * Writes the next upcoming game and the most recent past game to the SCHEDULE_PREF
     * preferences. With no upcoming games the upcoming keys are written as null, while TIME_STAMP
     * is always refreshed. With no past games the past keys keep their earlier values.
     */
    private void setScheduleDataInPreferenceForLiveGame(ArrayList<ScheduleData> scheduleDataList, ArrayList<ScheduleData> upcomingGameList, ArrayList<ScheduleData> pastGameList) {
        SharedPreferences scheduleSharedPrefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = scheduleSharedPrefs.edit();

        int startIndex = 0;
        // A header row is always followed by its game, so when index 0 is a header, index 1 is a
        // game.
        if (!upcomingGameList.isEmpty() && upcomingGameList.get(0).isHeaderItem()) {
            startIndex = 1;
        }
        if (!upcomingGameList.isEmpty()) {
            String dateString = upcomingGameList.get(startIndex).getGdtutc() + "T" + upcomingGameList.get(startIndex).getUtctm();
            String gameType = "away";
            if (upcomingGameList.get(startIndex).isUpcomingHomeGame()) {
                gameType = "home";
            }

            editor.putString("FULL_SCHEDULE_GAME_ID", upcomingGameList.get(startIndex).getGid());
            editor.putString("FULL_SCHEDULE_DATE", dateString);
            editor.putString("FULL_SCHEDULE_VISITOR", upcomingGameList.get(startIndex).getV().getTn());
            editor.putString("FULL_SCHEDULE_HOMETEAM", upcomingGameList.get(startIndex).getH().getTn());
            editor.putString("VENUE", upcomingGameList.get(startIndex).getAc());
            editor.putString("FULL_SCHEDULE_HOMETEAM_ABR", upcomingGameList.get(startIndex).getH().getTa());
            editor.putString("FULL_SCHEDULE_VISITOR_ABR", upcomingGameList.get(startIndex).getV().getTa());
            editor.putString("FULL_SCHEDULE_HOME_CLUB_NAME", upcomingGameList.get(startIndex).getH().getTc());
            editor.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", upcomingGameList.get(startIndex).getV().getTc());
            editor.putString("FULL_SCHEDULE_GAMETYPE", gameType);
            editor.putString("FULL_SCHEDULE_HTA", upcomingGameList.get(startIndex).getH().getTa());
            editor.putString("FULL_SCHEDULE_VTA", upcomingGameList.get(startIndex).getV().getTa());
            editor.putLong("TIME_STAMP", System.currentTimeMillis());
            editor.putString("FULL_SCHEDULE_GD_UTC", upcomingGameList.get(startIndex).getGdtutc());
            editor.putString("FULL_SCHEDULE_UTC_TM", upcomingGameList.get(startIndex).getUtctm());
        } else {
            editor.putString("FULL_SCHEDULE_GAME_ID", null);
            editor.putString("FULL_SCHEDULE_DATE", null);
            editor.putString("FULL_SCHEDULE_VISITOR", null);
            editor.putString("FULL_SCHEDULE_HOMETEAM", null);
            editor.putString("VENUE", null);
            editor.putString("FULL_SCHEDULE_HOMETEAM_ABR", null);
            editor.putString("FULL_SCHEDULE_VISITOR_ABR", null);
            editor.putString("FULL_SCHEDULE_HOME_CLUB_NAME", null);
            editor.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", null);
            editor.putString("FULL_SCHEDULE_GAMETYPE", null);
            editor.putString("FULL_SCHEDULE_HTA", null);
            editor.putString("FULL_SCHEDULE_VTA", null);
            editor.putLong("TIME_STAMP", System.currentTimeMillis());
            editor.putString("FULL_SCHEDULE_GD_UTC", null);
            editor.putString("FULL_SCHEDULE_UTC_TM", null);
        }
        // The upcoming values are applied first, and the same editor then carries the past-game
        // values.
        editor.apply();

        if (!pastGameList.isEmpty()) {
            // The last entry is always a game, because each header is added just before its game.
            String dateString = pastGameList.get(pastGameList.size() - 1).getGdtutc() + "T" + pastGameList.get(pastGameList.size() - 1).getUtctm();
            String gameType = "away";
            if (pastGameList.get(pastGameList.size() - 1).isPastHomeGame()) {
                gameType = "home";
            }
            editor.putString("FULL_SCHEDULE_GAME_ID_PAST", pastGameList.get(pastGameList.size() - 1).getGid());
            editor.putString("FULL_SCHEDULE_DATE_PAST", dateString);
            editor.putString("FULL_SCHEDULE_VISITOR_PAST", pastGameList.get(pastGameList.size() - 1).getV().getTn());
            editor.putString("FULL_SCHEDULE_HOMETEAM_PAST", pastGameList.get(pastGameList.size() - 1).getH().getTn());
            editor.putString("FULL_SCHEDULE_VISITOR_PAST", pastGameList.get(pastGameList.size() - 1).getV().getTn());
            editor.putString("FULL_SCHEDULE_HOMETEAM_PAST_ABR", pastGameList.get(pastGameList.size() - 1).getH().getTa());
            editor.putString("FULL_SCHEDULE_VISITOR_PAST_ABR", pastGameList.get(pastGameList.size() - 1).getV().getTa());
            editor.putString("FULL_SCHEDULE_GAMETYPE_PAST", gameType);
            editor.putString("FULL_SCHEDULE_HTA_PAST", pastGameList.get(pastGameList.size() - 1).getH().getTa());
            editor.putString("FULL_SCHEDULE_VTA_PAST", pastGameList.get(pastGameList.size() - 1).getV().getTa());
            editor.putString("FULL_SCHEDULE_PAST_GD_UTC", pastGameList.get(pastGameList.size() - 1).getGdtutc());
            editor.putString("FULL_SCHEDULE_PAST_UTC_TM", pastGameList.get(pastGameList.size() - 1).getUtctm());
            editor.apply();
        }

    }

    // save data in json format
    private void saveDataObjectInPreference(ScheduleData upcomingGameObj) {
        // Serializes the whole ScheduleData, including the flags set during parsing, and passes
        // the JSON to UpcomingScheduleObject.
        Gson gson = new Gson();
        String json = gson.toJson(upcomingGameObj);
        UpcomingScheduleObject.Companion.saveUpcomingObject(this.context, json);
    }

    /**
     * Used for both the feed URL and the cache time. The key and the default go to
     * GlobalRemoteConfig, and whatever initRemoteConfig yields is returned.
     */
    private String getURLFromACM(String key, String defaultValue) {
        GlobalRemoteConfig remoteConfig = new GlobalRemoteConfig(this.context, key, defaultValue);
        return remoteConfig.initRemoteConfig();
    }

    /**
     * Returns true only when the string parses to a date and the current time is after it. Null,
     * empty or unparsable input gives false.
     */
    public static boolean isGameLive(String dateString) {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Formatting now with its zone offset and parsing it back in UTC yields the same instant,
        // cut to whole seconds. If that parse fails, utcDateTime stays null and the result is
        // false.
        String utcTime = simpleDateFormat.format(new Date());
        Date utcDateTime = null;
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcDateTime = simpleDateFormat.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean result = true;
        if (dateString != null && !dateString.isEmpty()) {
            Date scheduledDateTime = IMDateUtils.parseScheduleDateToDateFormat(dateString);
            if (scheduledDateTime != null && utcDateTime != null && utcDateTime.after(scheduledDateTime)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
