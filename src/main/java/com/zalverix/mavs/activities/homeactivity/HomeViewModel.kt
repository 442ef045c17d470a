/*
 * Loads the data behind the home screen, including the home feed pages, ticket links, bottom sheet
 * items, player list, coupons and profile attributes, and publishes each result through its own
 * LiveData for the screen to observe. Each call method either parses a copy held by the shared
 * CacheManager or sends a request through NetworkUtility labelled with a service tag.
 * NetworkUtility reports back through onServiceResponse or onServiceError, which route on that tag
 * to a parser. Profile and ticket parsing runs on a background coroutine and posts its value on
 * the main thread, while the other parsers set LiveData values directly, so they must run on the
 * main thread.
 */
package com.zalverix.mavs.activities.homeactivity

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalverix.mavs.PlayersAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.CouponUtils
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.Util.PJStringResponses
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.homeactivity.models.HomeData
import com.zalverix.mavs.activities.homeactivity.models.HomeDetail
import com.zalverix.mavs.activities.homeactivity.models.HomeModel
import com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel.BottomSheetModel
import com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel.Item
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponModel
import com.zalverix.mavs.activities.scheduleactivity.models.TicketsPublishedModel
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.pojo.Team.Players.Players
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.retrofit.RequestMethods
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The class is its own IServiceResponse: every NetworkUtility it creates receives this instance
 * and a tag, and only the tag decides which branch handles the reply.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application), IServiceResponse {

    private val mObservableFCM = MutableLiveData<String>()
    private val mObservableHomeFeed = MutableLiveData<List<HomeData>>()
    private val mObservableHomeFeedForPage2Above = MutableLiveData<List<HomeData>>()
    /**
     * Keyed by nbaGameId; onServiceError sets it to null when the ticket request fails.
     */
    internal val mObservableTicketsFeed = MutableLiveData<HashMap<String, TicketsPublishedModel>>()
    private val mObservableBottomSheetFeed = MutableLiveData<List<Item>>()
    private val couponObservable = MutableLiveData<List<CouponData>>()
    private val pjTmLinkObserver = MutableLiveData<PJStringResponses>()
    /**
     * onServiceError gives this observer an object with success set to false, so observers see a
     * value on failure as well.
     */
    internal var observablePJUpdateProfileService = MutableLiveData<PJProfileAttributes>()
    internal var observablePJGetProfileService = MutableLiveData<PJProfileAttributes>()

    /**
     * Holds the last parsed feed, whichever page it came from; each parse overwrites it.
     */
    private var homeDataList: HomeModel? = null
    private var bottomSheetDataList: BottomSheetModel? = null
    /**
     * Shared by every cached read. getJSONObject takes no key and is always called right after
     * isObjectExists for the wanted key, so that pair must stay together.
     */
    private var cacheManager: CacheManager? = CacheManager(getApplication())
    private var couponList: CouponModel? = null
    private var playersModel: Players? = null

    /**
     * Cache keys, one per kind of stored reply.
     */
    private var HOME_FEED_PREFERENCE = "HOME_FEED_PREFERENCE"
    private var TICKETS_FEED_PREFERENCE = "TICKETS_FEED_PREFERENCE"
    private var BOTTOM_SHEET_PREFERENCE = "BOTTOM_SHEET_PREFERENCE"
    private var PLAYERS_LIST_PREF = "PLAYERS_LIST_PREF"
    private var COUPON_PREFERENCE = "COUPON_PREFERENCE"
    private var SELVARIO_DEVICEID_PREFERENCE = "SELVARIO_DEVICEID_PREFERENCE"
    /**
     * Service tags. onServiceResponse compares most of them ignoring case, but the two profile
     * tags with exact equality, and onServiceError uses exact equality for all.
     */
    private val PJ_UPDATE_ADDITIONAL_INFO_CALLBACK = "PJ_UPDATE_ADDITIONAL_INFO_CALLBACK"
    private val PJ_GET_ADDITIONAL_INFO_CALLBACK = "PJ_GET_ADDITIONAL_INFO_CALLBACK"
    private val SELVARIO_DEVICEID_CALLBACK = "SELVARIO_DEVICEID_CALLBACK"
    private val HOME_SERVICE_RESPONSE = "HomeServiceResponse"
    private val HOME_SERVICE_RESPONSE_FOR_PAGE2_ABOVE = "HomeServiceResponseForPage2Above"
    private val TICKETS_SERVICE_RESPONSE = "TicketsServiceResponse"
    private val BOTTOM_SHEET_SERVICE_RESPONSE = "BOTTOM_SHEET_SERVICE_RESPONSE"
    private val PLAYERS_LIST_RESPONSE = "PLAYERS_LIST_RESPONSE"
    private val COUPON_SERVICE_RESPONSE = "COUPON_SERVICE_RESPONSE"
    /**
     * Replies with this tag or SELVARIO_DEVICEID_CALLBACK match no branch in onServiceResponse, so
     * their bodies are dropped.
     */
    private val NOTIFICATION_TRACK_CALLBACK = "NOTIFICATION_TRACK_CALLBACK"
    private val PJ_TM_LINK_RESPONSE = "PJ_TM_LINK_RESPONSE"
    private var context: Context? = application.applicationContext

    /**
     * Each init and observe method returns the MutableLiveData itself, so the caller can also set
     * values on it.
     */
    fun initFCMObservable(): MutableLiveData<String> {
        return mObservableFCM
    }

    fun initHomeFeedObservable(): MutableLiveData<List<HomeData>> {
        return mObservableHomeFeed
    }

    fun initHomeFeedObservableForPage2Above(): MutableLiveData<List<HomeData>> {
        return mObservableHomeFeedForPage2Above
    }

    fun initTicketsFeedObservable(): MutableLiveData<HashMap<String, TicketsPublishedModel>> {
        return mObservableTicketsFeed
    }

    fun observePJTMLinkService(): MutableLiveData<PJStringResponses> {
        return pjTmLinkObserver
    }

    fun initBottomSheetFeedObservable(): MutableLiveData<List<Item>> {
        return mObservableBottomSheetFeed
    }

    fun couponObservable(): MutableLiveData<List<CouponData>> {
        return couponObservable
    }

    fun observePJGetAdditionalInfoService(): MutableLiveData<PJProfileAttributes> {
        return observablePJGetProfileService
    }

    fun observePJUpdateProfileService(): MutableLiveData<PJProfileAttributes> {
        return observablePJUpdateProfileService
    }

    /**
     * A pageNo other than exactly "Page1" counts as a later page. Only a refresh honours that
     * split. Without one, a cached copy is always parsed as page one, and a cache miss requests
     * the url under the page-one tag. For example, a call with false and "Page3" and no cache ends
     * up in mObservableHomeFeed.
     */
    fun callHomeService(url: String, isRefreshRequired: Boolean, pageNo : String) {
        if (isRefreshRequired) {
            if(pageNo == "Page1")
                NetworkUtility(this, HOME_SERVICE_RESPONSE).hitService(url, RequestMethods.GET, null)
            else
                NetworkUtility(this, HOME_SERVICE_RESPONSE_FOR_PAGE2_ABOVE).hitService(url, RequestMethods.GET, null)
        } else if (cacheManager?.isObjectExists(HOME_FEED_PREFERENCE) == true) {
            val gsonObject = cacheManager?.getJSONObject()
            parseHomeFeed(gsonObject, "Page1")
        } else {
            NetworkUtility(this, HOME_SERVICE_RESPONSE).hitService(url, RequestMethods.GET, null)
        }
    }

    /**
     * A refresh forces the network. Otherwise a cached reply is parsed, and a miss falls back to
     * the network, whose reply onServiceResponse caches.
     */
    fun callTicketsService(url: String, isRefreshRequired: Boolean) {
        if (isRefreshRequired) {
            NetworkUtility(this, TICKETS_SERVICE_RESPONSE).hitService(url, RequestMethods.GET, null)
        } else if (cacheManager?.isObjectExists(TICKETS_FEED_PREFERENCE) == true) {
            val gsonObject = cacheManager?.getJSONObject()
            parseTicketsJsonData(gsonObject)
        } else {
            NetworkUtility(this, TICKETS_SERVICE_RESPONSE).hitService(url, RequestMethods.GET, null)
        }
    }

    /**
     * A cached copy is parsed whenever one exists. Only a miss reaches the network, and
     * onServiceResponse caches that reply before parsing it.
     */
    fun callBottomSheetService(url: String, isRefreshRequired: Boolean) {
        if (cacheManager?.isObjectExists(BOTTOM_SHEET_PREFERENCE) == true) {
            val gsonObject = cacheManager?.getJSONObject()
            parseBottomSheetResponse(gsonObject)
        } else {
            NetworkUtility(this, BOTTOM_SHEET_SERVICE_RESPONSE).hitService(url, RequestMethods.GET, null)
        }
    }

    /**
     * A cached copy is preferred. Otherwise the request goes out with NetworkUtility's third
     * argument set to true, as coupon requests do.
     */
    fun callPlayersListJSONService(url: String, isRefreshRequired: Boolean) {
        if (cacheManager?.isObjectExists(PLAYERS_LIST_PREF) == true) {
            val gsonObject = cacheManager?.getJSONObject()
            parsePlayerListServiceResponse(gsonObject)
        } else {
            NetworkUtility(this, PLAYERS_LIST_RESPONSE, true).hitService(url, RequestMethods.GET, null)
        }
    }

    /**
     * The url comes from remote config key UPDATE_ADDITIONAL_INFO_SERVICE, with the string
     * resource as default. The body is posted as given, and the reply reaches
     * parsePJAdditionalInfoService.
     */
    fun callPJUpdateAdditionalInfoService(jsonObject: JSONObject?) {
        val url = GlobalRemoteConfig(
            context,
            "UPDATE_ADDITIONAL_INFO_SERVICE",
            context?.getString(R.string.update_additional_info_service)
        ).initRemoteConfig()
        NetworkUtility(
            this, PJ_UPDATE_ADDITIONAL_INFO_CALLBACK
        ).hitService(url, RequestMethods.POST, jsonObject)
    }

    /**
     * The url comes from remote config key SELVARIO_DEVICEID_SERVICE, with the string resource as
     * default.
     */
    fun callSelvarioDeviceId(selvarioId: String) {
        val url = GlobalRemoteConfig(
            context,
            "SELVARIO_DEVICEID_SERVICE",
            context?.getString(R.string.selvario_device_id_feed)
        ).initRemoteConfig()
        // The request body carries the single field selvario_device_id.
        val jsonObject = JSONObject()
        jsonObject.put("selvario_device_id", selvarioId)
        NetworkUtility(this, SELVARIO_DEVICEID_CALLBACK).hitService(url, RequestMethods.POST, jsonObject)
    }

    /**
     * On success the reply updates the JWT and the stored profile. pjTmLinkObserver receives the
     * outcome either way.
     */
    fun callPJTmLinkService(url: String, jsonObject: JSONObject) {
        NetworkUtility(this, PJ_TM_LINK_RESPONSE).hitService(url, RequestMethods.POST, jsonObject)
    }

    /**
     * The duration is read from remote config first, with "1800000" as its default. It is applied
     * to cacheManager only on the non-refresh path, before the existence check for the coupon key.
     */
    fun callCouponService(url: String, isRefreshRequired: Boolean) {
        val duration =
            GlobalRemoteConfig(context, "COUPON_CACHE_DURATION", "1800000").initRemoteConfig()
        if (isRefreshRequired) {
            NetworkUtility(this, COUPON_SERVICE_RESPONSE, true).hitService(url, RequestMethods.GET, null)
        } else {
            cacheManager?.setObjectDuration(duration)
            if (cacheManager?.isObjectExists(COUPON_PREFERENCE) == true) {
                val gsonObject = cacheManager?.getJSONObject()
                // A cached copy is parsed with isNetworkResponse false, so it is not written back
                // and its saved time stays unchanged.
                parseCouponResponse(gsonObject, false)
            } else {
                NetworkUtility(this, COUPON_SERVICE_RESPONSE, true).hitService(url, RequestMethods.GET, null)
            }
        }
    }

    /**
     * Home page one, bottom sheet and tickets replies are saved with the current time before
     * parsing. Later home pages are not cached, so a cached home read always yields page one.
     */
    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag.equals(HOME_SERVICE_RESPONSE, true)) {
            cacheManager?.saveJSONToPreference(
                HOME_FEED_PREFERENCE, response, System.currentTimeMillis()
            )
            parseHomeFeed(response, "Page1")
        }
        else if (serviceTag.equals(HOME_SERVICE_RESPONSE_FOR_PAGE2_ABOVE, true)) {
            parseHomeFeed(response, "Page2Above")
        }

        else if (serviceTag.equals(BOTTOM_SHEET_SERVICE_RESPONSE, true)) {
            cacheManager?.saveJSONToPreference(
                BOTTOM_SHEET_PREFERENCE, response, System.currentTimeMillis()
            )
            parseBottomSheetResponse(response)
        } else if(serviceTag == PJ_GET_ADDITIONAL_INFO_CALLBACK) {
                parsePJGetAdditionalInfoService(response)
            }            else if (serviceTag == PJ_UPDATE_ADDITIONAL_INFO_CALLBACK) {
            parsePJAdditionalInfoService(response)
        }
        else if (serviceTag.equals(PJ_TM_LINK_RESPONSE, true)) {
            // isErrorOccurred is set false only when success reads as true ignoring case, either a
            // boolean or a string. For example, {"success":"TRUE"} counts as success.
            val pjStringResponses = PJStringResponses()
            try {
                // A null response throws here and lands in the catch below.
                val jsonObjectResponse = JSONObject(response!!)
                var isSuccessful = false
                if (jsonObjectResponse.has("success") &&
                    jsonObjectResponse.get("success").toString().equals("true", true)
                ) {
                    pjStringResponses.isErrorOccurred = false
                    isSuccessful = true
                }
                if (isSuccessful) {
                    // A token, when present, replaces the JWT first. After that the whole reply
                    // object goes to SSOPreference as profile data.
                    if (jsonObjectResponse.has("token")) {
                        Utils.updateJWTToken(jsonObjectResponse.getString("token"))
                    }
                    SSOPreference.getInstance().saveProfileData(jsonObjectResponse)
                }
                // message is copied whether or not the call succeeded.
                if (jsonObjectResponse.has("message")) {
                    pjStringResponses.message = jsonObjectResponse.getString("message")
                }
                pjTmLinkObserver.value = pjStringResponses
            } catch (e: Exception) {
                // Any failure while reading the reply publishes a generic error instead of a
                // partial result.
                val errorResponses = PJStringResponses()
                errorResponses.isErrorOccurred = true
                errorResponses.message = "Something went wrong"
                pjTmLinkObserver.value = errorResponses
                e.printStackTrace()
            }
        } else if (serviceTag.equals(COUPON_SERVICE_RESPONSE, true)) {
            // Passing true makes parseCouponResponse cache this reply.
            parseCouponResponse(response, true)
        }
        else if (serviceTag.equals(PLAYERS_LIST_RESPONSE, true)) {
            parsePlayerListServiceResponse(response)
        }
        else if (serviceTag.equals(TICKETS_SERVICE_RESPONSE, true)) {
            cacheManager?.saveJSONToPreference(
                TICKETS_FEED_PREFERENCE, response, System.currentTimeMillis()
            )
            parseTicketsJsonData(response)
        }
    }

    /**
     * Builds a map from player id to PlayersAdapter.PlayerItem and hands it to GlobalUtils.
     * playersModel keeps the previous parse when response is null, so a null reply rebuilds the
     * map from that earlier model. Any exception, such as a null player list reaching the !!
     * below, leaves GlobalUtils untouched.
     */
    private fun parsePlayerListServiceResponse(response: String?) {
        try {

            if (response != null) {
                playersModel = Gson().fromJson(response, Players::class.java)
            }
            if (playersModel != null) {
                val teamObject = playersModel
                val playerRecordList = teamObject?.t?.pl
                val hashmap = HashMap<String, PlayersAdapter.PlayerItem>()

                for (playerRecord in playerRecordList!!) {
                    val playerItemModel = PlayersAdapter.PlayerItem()
                    playerItemModel.name = playerRecord.fn
                    playerItemModel.setlName(playerRecord.ln)
                    playerItemModel.playerRank = playerRecord.num
                    playerItemModel.pid = playerRecord.pid.toString()
                    // tid is the team's, so it is the same for every item. A null value becomes
                    // the text "null" through toString.
                    playerItemModel.tid = teamObject.t?.tid.toString()
                    playerItemModel.twitterHandle = playerRecord.twitter
                    playerItemModel.flag = playerRecord.flag
                    playerItemModel.bio = playerRecord.bio.toString()
                    playerItemModel.dob = playerRecord.dob.toString()
                    playerItemModel.pos = playerRecord.pos.toString()
                    playerItemModel.weight = playerRecord.wt.toString()
                    playerItemModel.height = playerRecord.ht.toString()
                    playerItemModel.placeOfBirth = playerRecord.hcc.toString()

                    // An empty draft, round or overall pick is shown as "-".
                    if(playerRecord.draft.isEmpty())
                        playerItemModel.draft = "-"
                    else
                        playerItemModel.draft = playerRecord.draft.toString()

                    if(playerRecord.round.isEmpty())
                        playerItemModel.round = "-"
                    else
                        playerItemModel.round = playerRecord.round.toString()

                    if(playerRecord.overall_pick.isEmpty())
                        playerItemModel.overallPick = "-"
                    else
                        playerItemModel.overallPick = playerRecord.overall_pick.toString()

                    playerItemModel.forgroundImage = playerRecord.foreground_image.toString()
                    playerItemModel.backgroundImage = playerRecord.background_image.toString()
                    playerItemModel.setFlagFetch(true)
                    // The override key is "_" + tid + "_" + pid. For example, team 7 and player 42
                    // give "_7_42". The empty default means the item keeps its own imageURL.
                    val imageURLTag =
                        "_" + teamObject.t?.tid.toString() + "_" + playerRecord.pid.toString()
                    val imageURLOverride = GlobalRemoteConfig(context, imageURLTag, "").initRemoteConfig()
                    if (imageURLOverride.isNotEmpty()) {
                        playerItemModel.imageURL = imageURLOverride
                    }

                    // Keyed by pid, so a duplicate pid keeps the last record.
                    hashmap[playerRecord.pid.toString()] = playerItemModel
                }
                GlobalUtils.setPlayersHashMapDataList(hashmap)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Parses on Dispatchers.Default and publishes on Main. Stored attributes are updated only when
     * success is true. A null or unreadable reply throws inside the try, and nothing is published.
     */
    private fun parsePJGetAdditionalInfoService(response: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val builder = GsonBuilder()
                val gson = builder.create()
                val profileAttributes = gson.fromJson(response, PJProfileAttributes::class.java)
                if (profileAttributes.success) {
                    SSOPreference.getInstance().updateAdditionalAttributes(profileAttributes)
                }
                withContext(Dispatchers.Main) {
                    observablePJGetProfileService.setValue(profileAttributes)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A reply lacking data.published.items, or a null reply, publishes null.
     */
    private fun parseBottomSheetResponse(response: String?) {
        bottomSheetDataList = Gson().fromJson(response, BottomSheetModel::class.java)
        mObservableBottomSheetFeed.value = bottomSheetDataList?.data?.published?.items
    }

    /**
     * Works in two passes. While CouponUtils reports the coupon valid, the reply is parsed, given
     * the ALERT item and written back into response. After that, response is cached if it came
     * from the network, then parsed again and filtered by expiry.
     */
    private fun parseCouponResponse(response: String?, isNetworkResponse: Boolean) {
        var response = response
        if (CouponUtils.checkIfCouponIsStillValid()) {
            val gson = Gson()
            // Unreadable JSON returns without publishing or caching anything.
            couponList = try { gson.fromJson(response, CouponModel::class.java) } catch (e: Exception) { return }

            // While CouponUtils reports the coupon still valid, an ALERT notification item is
            // appended, with its expiry taken from CouponUtils.getEpochTime(). A cached list already
            // holds the one appended when it was saved; that one gives way to the new one.
            val dummyAlertCoupon = CouponData()
            dummyAlertCoupon.isNotificationCoupon = true
            dummyAlertCoupon.couponTitle = "Chick-Fil-A, Free Chicken"
            dummyAlertCoupon.couponDescription = "Chick-Fil-A, Free Chicken"
            dummyAlertCoupon.type = "ALERT"
            dummyAlertCoupon.couponId = "13A25D9F-D2BD-4A2B-8E2A-B4D40E5A8C05"
            dummyAlertCoupon.setCouponGeoEnabled(false)
            dummyAlertCoupon.couponExpiryTime = CouponUtils.getEpochTime()
            couponList?.data?.removeAll { it?.isNotificationCoupon == true }
            couponList?.data?.add(dummyAlertCoupon)

            // Because of this step, the cache stores the list with the ALERT item already added.
            response = gson.toJson(couponList)
        }
        if (isNetworkResponse) {
            cacheManager?.saveJSONToPreference(
                COUPON_PREFERENCE, response, System.currentTimeMillis()
            )
        }
        val newCouponList = ArrayList<CouponData>()
        // A reply or cached copy that cannot be read, or has no data array, is dropped like a
        // failed coupon request.
        couponList = try { Gson().fromJson(response, CouponModel::class.java) } catch (e: Exception) { return }
        // A null data list returns early, and nothing is published.
        val couponListGlobalSize = couponList?.data?.size ?: return
        var itemExpiryTime: Long?
        for (i in 0 until couponListGlobalSize) {
            itemExpiryTime = couponList?.data?.get(i)?.couponExpiryTime?.toLong()
            if (itemExpiryTime != null) {
                // An item is kept only when its expiry is positive and later than the current
                // epoch milliseconds. For example, an expiry 1000 ms ahead is kept, while 0 or a
                // past time is dropped.
                if (itemExpiryTime > 0 && itemExpiryTime - System.currentTimeMillis() > 0) {
                    newCouponList.add(couponList!!.data!![i])
                }
            }
        }
        // Published in list order, and possibly empty.
        couponObservable.value = newCouponList
    }

    private fun parseHomeFeed(response: String?, pageNo: String) {
        // A reply or cached copy that cannot be read, or has no data array, is a failed request.
        homeDataList = try { Gson().fromJson(response, HomeModel::class.java) } catch (e: Exception) { null }
        // Failure goes through onServiceError with the tag matching pageNo, so the right observer
        // receives null.
        if (homeDataList?.data == null) {
            onServiceError(if (pageNo == "Page1") HOME_SERVICE_RESPONSE else HOME_SERVICE_RESPONSE_FOR_PAGE2_ABOVE)
            return
        }
        val homeDataListUpdated = ArrayList<HomeData>()
        for (i in homeDataList!!.data!!.indices) {
            val homeData = homeDataList!!.data!![i]
            val title = homeData?.homeDetail?.content
            if (null != title && title.length >= 1) {
                fromHtmlTwoPasses(title)
            }
            // Only VIDEO and NEWS_FEED items are kept, each flagged for its view. Items of any
            // other type, and null entries, are dropped.
            if (homeData?.type.equals("TWEET", true)) {
                // tweets are not shown in the feed
            } else if (homeData?.type.equals("VIDEO", true)) {
                homeData?.homeDetail?.setVideoItem(true)
                homeDataListUpdated.add(homeData!!)
            } else if (homeData?.type.equals("NEWS_FEED", true)) {
                homeData?.homeDetail?.setNewsItem(true)
                homeDataListUpdated.add(homeData!!)
            }
        }

        // The promotion feed is shown on the first page while it is within its duration;
        // positionInFeed is 1-based and falls back to the end of the list when it is too large
        val promo = HomeActivity.homePromotionFeed
        if (promo != null && pageNo == "Page1") {
            if (!promo.feedImageUrl.equals("")) {
                val expiryTime = promo.startTime
                val currentEpochTime = System.currentTimeMillis()
                // The promo window is measured in seconds from startTime: the promo is inserted
                // while now minus startTime is under duration. For example, startTime 1000 and
                // duration 600 show it until second 1600.
                val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(currentEpochTime)
                val durationEnteredInAPI = promo.duration
                val resultedSeconds = currentSeconds - expiryTime
                if (resultedSeconds < durationEnteredInAPI) {
                    val promotionFeed = HomeData()
                    val homeModel = HomeDetail()
                    homeModel.setPromotionFeed(true)
                    homeModel.setHomePromotionFeed(promo)
                    promotionFeed.homeDetail = homeModel
                    // A negative or zero position skips the insert. Position 3 with 5 items
                    // inserts at index 2, and position 9 with 5 items appends at index 5.
                    if (!promo.positionInFeed.toString().startsWith("-")) {
                        if (promo.positionInFeed.toInt() != 0) {
                            if (homeDataListUpdated.size < promo.positionInFeed) {
                                homeDataListUpdated.add(homeDataListUpdated.size, promotionFeed)
                            } else {
                                homeDataListUpdated.add(
                                    promo.positionInFeed.toInt() - 1,
                                    promotionFeed
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only "Page1" goes to the main feed; every other page goes to the second observable.
        if (pageNo == "Page1")
            mObservableHomeFeed.value = homeDataListUpdated
        else
            mObservableHomeFeedForPage2Above.value = homeDataListUpdated
    }

    /**
     * Uses FROM_HTML_MODE_LEGACY on Android N and above and the one-argument call below that,
     * returning the text of the resulting Spanned.
     */
    fun fromHtml(title: String?): String {
        val spannedTitle =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(
                title
            )
        return spannedTitle.toString()
    }

    /**
     * Decodes HTML twice, so doubly escaped text comes out plain. For example, "&amp;amp;" becomes
     * "&amp;" and then "&".
     */
    fun fromHtmlTwoPasses(title: String?): String {
        var titleTmp = title
        titleTmp = fromHtml(titleTmp)
        titleTmp = fromHtml(titleTmp)
        return titleTmp
    }

    /**
     * Publishes a failure for each tag: null for the feeds and tickets, success false for the
     * profile update, and an error message for the account link. Other tags, such as coupons,
     * bottom sheet and players, produce no signal.
     */
    override fun onServiceError(serviceTag: String?) {
        if (serviceTag == HOME_SERVICE_RESPONSE) {
            mObservableHomeFeed.setValue(null)
        }
        else if (serviceTag == HOME_SERVICE_RESPONSE_FOR_PAGE2_ABOVE) {
            mObservableHomeFeedForPage2Above.setValue(null)
        }
        else if (serviceTag == PJ_UPDATE_ADDITIONAL_INFO_CALLBACK) {
            val profileAttributes = PJProfileAttributes()
            profileAttributes.success = false
            observablePJUpdateProfileService.setValue(profileAttributes)
        } else if (serviceTag == PJ_TM_LINK_RESPONSE) {
            val pjStringResponses = PJStringResponses()
            pjStringResponses.isErrorOccurred = true
            pjStringResponses.message = "Something went wrong. Please try again later."
            pjTmLinkObserver.value = pjStringResponses
        } else if (serviceTag == TICKETS_SERVICE_RESPONSE) {
            mObservableTicketsFeed.setValue(null)
        }
    }

    /**
     * The reply's tag has no branch in onServiceResponse, so only the request itself has an
     * effect.
     */
    fun callNotificationTrackService(url: String, jsonObject: JSONObject?) {
        NetworkUtility(this, NOTIFICATION_TRACK_CALLBACK).hitService(url, RequestMethods.POST, jsonObject)
    }

    /**
     * Follows the same flow as parsePJGetAdditionalInfoService, but publishes to the update
     * observer.
     */
    private fun parsePJAdditionalInfoService(response: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val builder = GsonBuilder()
                val gson = builder.create()
                val profileAttributes = gson.fromJson(response, PJProfileAttributes::class.java)
                if (profileAttributes.success) {
                    SSOPreference.getInstance().updateAdditionalAttributes(profileAttributes)
                }
                withContext(Dispatchers.Main) {
                    observablePJUpdateProfileService.setValue(profileAttributes)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads data.published. Every entry needs nbaGameId, ticketsURI and eventId as strings, or the
     * whole parse fails. The map is keyed by nbaGameId, so a later duplicate wins.
     */
    fun parseTicketsJsonData(responsesOBJ: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val rootObject = JSONObject(responsesOBJ!!)
                val dataObject = rootObject.getJSONObject("data")
                val publishedJSONArray = dataObject.getJSONArray("published")
                val ticketsPublishedModelHashMap = HashMap<String, TicketsPublishedModel>()

                for (publishedCounter in 0 until publishedJSONArray.length()) {
                    val ticketsPublishedModel = TicketsPublishedModel()
                    ticketsPublishedModel.setNbaGameId(
                        publishedJSONArray.getJSONObject(publishedCounter).getString("nbaGameId")
                    )
                    ticketsPublishedModel.setTicketsURI(
                        publishedJSONArray.getJSONObject(publishedCounter).getString("ticketsURI")
                    )
                    ticketsPublishedModel.setEventId(
                        publishedJSONArray.getJSONObject(publishedCounter).getString("eventId")
                    )
                    ticketsPublishedModelHashMap[publishedJSONArray.getJSONObject(publishedCounter)
                        .getString("nbaGameId")] = ticketsPublishedModel
                }
                // The map is built off the main thread, so setValue has to switch to Main.
                withContext(Dispatchers.Main) {
                    mObservableTicketsFeed.setValue(ticketsPublishedModelHashMap)
                }
            } catch (e: Exception) {
                // On failure the error is only logged; unlike onServiceError, no null is
                // published, so observers keep their last value.
                e.printStackTrace()
                Log.d("****NU_Exception*****", "_ScheduleTMLINK")
            }
        }
    }
}
