/*
 * Loads a screen-name-to-class map and a card feed, then gives the host a RecyclerView adapter
 * built from both through OnCardDataLoaded. LoadCardModule stores its arguments and has to run
 * first. Control then moves in a fixed order from the screen list to the card feed. Each is taken
 * from a passed JSON string, the preference cache, or a network call whose reply comes back
 * through onServiceResponse by tag. The shared screensMap and the version-driven refresh flag go
 * into whichever adapter responseDataType selects, and feed parse failures and service errors
 * reach the host as cardServiceFailure codes.
 */
package com.zalverix.tixcardmodule;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;
import com.zalverix.tixcardmodule.dto.CardDetails;
import com.zalverix.tixcardmodule.dto.Cards;
import com.zalverix.tixcardmodule.interfaces.IAdapterType;
import com.zalverix.tixcardmodule.interfaces.ICardManager;
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded;
import com.zalverix.tixcardmodule.interfaces.OnImageLoaded;
import com.zalverix.tixcardmodule.interfaces.RequestMethods;
import com.zalverix.tixcardmodule.network.CardNetworkUtility;
import com.zalverix.tixcardmodule.network.interfaces.IServiceResponse;
import com.zalverix.tixcardmodule.utils.CardModuleCacheManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TixCardManager implements ICardManager, IServiceResponse,OnImageLoaded {

    /**
     * Screen name to Android class name, filled by parseScreenListCallData and passed by reference
     * to the adapters, which resolve SCREEN actions through it; a repeated screenName keeps the
     * last class name.
     */
    HashMap<String, String> screensMap = new HashMap<>();
    private String URL;
    private Context context;
    private OnCardDataLoaded onCardDataLoaded;
    private String JWTToken;
    private String SCREEN_LIST_URL;
    private String cardDataJSON;
    private int responseDataType;
    /**
     * Prefix of every cache key and of the card version key, so managers given different flags
     * keep separate screen lists, feeds and stored versions.
     */
    private String prefFlag;
    private int cardVersionNumber;
    private String IMAGE_BASE_URL;
    /**
     * Turned on when the passed cardVersionNumber exceeds the stored one; nothing in this class
     * turns it off, so later feeds on the same manager also build adapters with it on.
     */
    private boolean isRefreshRequired = false;
    private int cacheExpiry;
    private final String CALLED_DATA_SERVICE = "CALLED_DATA_SERVICE";
    private final String CALLED_SCREEN_SERVICE = "CALLED_SCREEN_SERVICE";
    private final String DATA_FEED_CACHE_PREF = "DATA_FEED_CACHE_PREF";
    private final String SCREENS_LIST_PREF = "SCREENS_LIST_PREF";

    /**
     * Created in LoadCardModule, so every method that reads the cache depends on that call having
     * run.
     */
    CardModuleCacheManager cardModuleCacheManager;

    //defining all adapter
    CardsRecyclerAdapter cardsRecyclerAdapter;
    LabelsRecyclerAdapter labelsRecyclerAdapter;


    Object loadingAnimation;

    /**
     * An empty screenListJSON counts as absent. The callback stored here is the only way adapters,
     * image sizes and failures reach the host.
     */
    @Override
    public void LoadCardModule(Context context, OnCardDataLoaded cardImplementation, int responseDataType, int cacheExpiry, String JWTToken, String SCREEN_LIST_URL, String listURL, String IMAGE_BASE_URL, String prefFlag, int cardVersionNumber, String screenListJSON, String cardDataJSON) {

        this.onCardDataLoaded = cardImplementation;
        this.URL = listURL;
        this.JWTToken = JWTToken;
        this.context = context;
        this.SCREEN_LIST_URL = SCREEN_LIST_URL;
        this.cardDataJSON = cardDataJSON;
        this.responseDataType = responseDataType;
        this.IMAGE_BASE_URL = IMAGE_BASE_URL;
        this.prefFlag = prefFlag;
        this.cacheExpiry = cacheExpiry;
        this.cardVersionNumber = cardVersionNumber;

        cardModuleCacheManager = new CardModuleCacheManager(context);

        // Parsing starts from the JSON passed in; without it the screen list comes from
        // SCREEN_LIST_URL (cached for cacheExpiry ms). This also goes on to the card data and
        // delivers the adapter.
        if (screenListJSON == null || screenListJSON.isEmpty()) callScreenListService();
        else parseScreenListCallData(screenListJSON);
    }

    @Override
    public void setLoadingAnimation(Object animationProperty) {
        loadingAnimation = animationProperty;
    }

    /**
     * A cache hit is parsed synchronously on the calling thread; a miss sends a GET with the JWT
     * and no body, and the reply arrives later in onServiceResponse under the screen-list tag.
     */
    private void callScreenListService() {

        if (cardModuleCacheManager.isObjectExists(prefFlag + SCREENS_LIST_PREF, cacheExpiry)) {
            parseScreenListCallData(cardModuleCacheManager.getJSONObject(prefFlag + SCREENS_LIST_PREF));
        } else {
            CardNetworkUtility cardNetworkUtility = new CardNetworkUtility(this, CALLED_SCREEN_SERVICE);
            cardNetworkUtility.hitService(context, SCREEN_LIST_URL, null, RequestMethods.GET, JWTToken);
        }
    }

    /**
     * Same pattern as the screen list, with the feed key and the tag GET_CARDS, which
     * onServiceResponse routes to its feed branch.
     */
    private void callCardService() {

        if (cardModuleCacheManager.isObjectExists(prefFlag + DATA_FEED_CACHE_PREF, cacheExpiry)) {
            parseDataFeed(cardModuleCacheManager.getJSONObject(prefFlag + DATA_FEED_CACHE_PREF));
        } else {
            CardNetworkUtility cardNetworkUtility = new CardNetworkUtility(this, "GET_CARDS");
            cardNetworkUtility.hitService(context, URL, null, RequestMethods.GET, JWTToken);
        }
    }

    /**
     * Any tag other than CALLED_SCREEN_SERVICE, including "GET_CARDS", is handled as the card
     * feed. The screen list is cached with the current time before it is parsed; a card feed is
     * cached only when it parses into cards.
     */
    @Override
    public void onServiceResponse(String response, String tag) {

        if (tag.equalsIgnoreCase(CALLED_SCREEN_SERVICE)) {

            cardModuleCacheManager.saveObjectToPreference(prefFlag + SCREENS_LIST_PREF, response, System.currentTimeMillis());
            parseScreenListCallData(response);
        } else {

            if (parseCards(response) != null) {
                cardModuleCacheManager.saveObjectToPreference(prefFlag + DATA_FEED_CACHE_PREF, response, System.currentTimeMillis());
            }
            // The feed is parsed again inside parseDataFeed, which reports code 0 to the host if
            // it fails.
            parseDataFeed(response);
        }
    }

    /**
     * Expects an array at data.published.data whose elements hold screenName and androidClassName
     * strings. A missing key stops the loop where it occurs and keeps entries already put; e.g. if
     * the third element lacks androidClassName, the first two mappings remain.
     */
    private void parseScreenListCallData(String screenListJSON) {

        try {
            JSONObject jsonObject = new JSONObject(screenListJSON);
            JSONArray dataArray = jsonObject.getJSONObject("data").getJSONObject("published").getJSONArray("data");
            String screenName = null, screenClassName = null;

            for (int i = 0; i < dataArray.length(); i++) {
                screenName = dataArray.getJSONObject(i).getString("screenName");
                screenClassName = dataArray.getJSONObject(i).getString("androidClassName");

                screensMap.put(screenName, screenClassName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when the screen list failed to parse. The adapter is still delivered, with
        // fewer screen mappings. Without card JSON the cards come from listURL.
        if (cardDataJSON == null || cardDataJSON.isEmpty()) callCardService();
        else parseDataFeed(cardDataJSON);
    }

    /**
     * Gson returns null for an empty string and throws JsonParseException, or its syntax subclass,
     * for malformed JSON, so null here means no usable feed.
     */
    private Cards parseCards(String dataFeed) {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(dataFeed, Cards.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A failed parse reports 0 and returns before the version is checked. Otherwise only the
     * adapter named by responseDataType is built and delivered; any other value delivers nothing
     * and calls no callback.
     */
    private void parseDataFeed(String dataFeed) {
        Cards cards = parseCards(dataFeed);
        if (cards == null) {
            onCardDataLoaded.cardServiceFailure(0);
            return;
        }

        // e.g. passing 3 while 2 is stored turns refresh on and stores 3; a new manager passed 3
        // again finds 3 stored and leaves refresh off.
        if (cardVersionNumber > cardModuleCacheManager.GET_CARD_VERSION(prefFlag)) {
            isRefreshRequired = true;
            cardModuleCacheManager.SAVE_CARD_VERSION(prefFlag, cardVersionNumber);
        }

        // 2 - label adapter, 1 - card adapter
        if (responseDataType == IAdapterType.GET_LABELS_ADAPTER) {
            List<CardDetails> cardsData = cards.getData();
            labelsRecyclerAdapter = new LabelsRecyclerAdapter(context, cardsData, IMAGE_BASE_URL, screensMap, isRefreshRequired);
            onCardDataLoaded.getLabelAdapter(labelsRecyclerAdapter);
        }
        else if (responseDataType == IAdapterType.GET_CARDS_ADAPTER) {
            List<CardDetails> cardsData = cards.getData();
            cardsRecyclerAdapter = new CardsRecyclerAdapter(context, this, cardsData, IMAGE_BASE_URL, screensMap,isRefreshRequired);
            onCardDataLoaded.getCardAdapter(cardsRecyclerAdapter);
        }
    }

    @Override
    public void onServiceError(String message, int errorCode) {
        // Only 401 is passed through; every other code, like a feed that fails to parse, reaches
        // the host as 0.
        if (errorCode == 401) {
            onCardDataLoaded.cardServiceFailure(401);
        }
        else{
            onCardDataLoaded.cardServiceFailure(0);
        }
    }

    /**
     * Relays the first card's bitmap size from CardsRecyclerAdapter, which gets this manager as
     * its OnImageLoaded, on to the host.
     */
    @Override
    public void onImageLoaded(int imgWidth, int imgHeight) {
        onCardDataLoaded.onCardImageLoaded(imgWidth, imgHeight);
    }
}
