/*
 * Sends this SDK's project-settings, user, transaction and event-upload requests, and turns their
 * replies into cached data, LiveData updates and login callbacks. Each call builds its URL from
 * Utils.getHost() plus a string-resource endpoint, then gives PJNetworkUtility this object and a
 * tag; onServiceResponse and onServiceError branch on that tag. callIdentifyUser stores the
 * profile, user, listener and update flag that the identify reply later reads to choose between
 * updating, creating or only saving the user. Event uploads are guarded by a shared in-progress
 * flag, and the stored events are moved into the payload before sending. A failed settings fetch
 * sets a flag that makes the next event upload fetch the settings again.
 */
package com.alvoto.analytics

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvoto.analytics.constants.DebugLog
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.alvoto.analytics.models.MessagesUtil
import com.alvoto.analytics.models.eventsmodel.Event
import com.alvoto.analytics.models.identifyuser.IdentifyUserDTO
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser
import com.alvoto.analytics.models.projectsettingsdto.ProjectSettingsDTO

import org.json.JSONObject

/**
 * One instance carries the state of a user flow from callIdentifyUser until its reply arrives, so
 * a second identify call started before the first reply replaces that state.
 */
class PJLiveData(classContext: Context?) : IServiceResponse {
    private var context: Context?
    internal var cacheManager: CacheManager
    /**
     * Body for the create and update requests; callUpdateUser strips its "id" before sending, and
     * a successful create or update puts "id" back before the profile is saved.
     */
    var userProfileObject: JsonObject? = null

    var pjdSDKUser: PJDSDKUser? = null
    var onPJDUserLoggedIn: OnPJDUserLoggedIn? = null
    var identifyUserURL: String? = null
    var createUserURL: String? = null
    var updateUserURL: String? = null
    private var projectSettingsURL: String? = null
    private var postEventsURL: String? = null
    var projectId: String? = ""
    /**
     * Set by callUpdateUser only when the profile carried an "id"; the create/update success
     * branch uses it to restore that key.
     */
    var userID: String? = ""
    private var transactionURL: String? = null
    private var lastEventsPreferenceID: String? = ""

    var observableProjectSettings: MutableLiveData<ProjectSettingsDTO> = MutableLiveData()
    var observablePostEvents: MutableLiveData<String> = MutableLiveData()
    var observableOnLoginResponse: MutableLiveData<String> = MutableLiveData()

    /**
     * Each request's tag is matched by the two callback overrides to pick its handler, so every
     * tag must be distinct.
     */
    private val PROJECT_SETTINGS_CALLBACK = "PROJECT_SETTINGS_CALLBACK"
    private val POST_EVENTS_CALLBACK = "POST_EVENTS_CALLBACK"
    private val CREATE_USER_CALLBACK = "CREATE_USER_CALLBACK"
    private val IDENTIFY_USER_CALLBACK = "IDENTIFY_USER_CALLBACK"
    private val UPDATE_USER_CALLBACK = "UPDATE_USER_CALLBACK"
    private val TRANSACTION_CALLBACK = "TRANSACTION_CALLBACK"
    /**
     * Preference key under which the raw settings JSON is cached.
     */
    private val PROJECT_SETTINGS_PREF = "PROJECT_SETTINGS_PREF"
    /**
     * Set by a non-200 status, a parse exception or a transport error on the settings request;
     * postEventsToServer checks it to fetch the settings again.
     */
    private var didProjectSettingsFailed = false
    /** The events of the upload in progress, put back in the store if that upload fails. */
    private var postedEvents: List<Event> = ArrayList()

    /**
     * Read when the identify reply says the user is known: true sends an update, false only saves
     * the profile locally.
     */
    var isUpdateUserFlowActive = false

    init {
        this.context = classContext
        cacheManager = CacheManager(classContext)
    }


    /**
     * Parses settings from either the network or the cache. A null or malformed response throws
     * inside the try, and the exception is caught and marks the settings fetch as failed.
     */
    fun processProjectSettingsResponse(response: String?, isFromCache: Boolean) {
        val gson = GsonBuilder().serializeNulls().create()
        try {
            val dto = gson.fromJson(response, ProjectSettingsDTO::class.java)
            // Only a status-200 reply is posted to observers, and only a network reply is cached,
            // so reading a cached copy does not renew its saved time.
            if (dto.status == 200) {
                observableProjectSettings.postValue(dto)
                if (!isFromCache)
                    // Saved with the current time so a later callGetProjectSettings can judge the
                    // cached copy's age.
                    cacheManager.saveObjectToPreference(
                        PROJECT_SETTINGS_PREF,
                        response!!,
                        System.currentTimeMillis()
                    )
            }
            if (dto.status != 200) {
                didProjectSettingsFailed = true
            }

            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
            ) {
                Utils.displayVerboseLogMessage(MessagesUtil.SERVER_PROJECT_INTIALIZED_SUCCESSFULLY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            didProjectSettingsFailed = true
        }

    }

    /**
     * Within this class this runs when the identify reply says the user is not identified or
     * cannot be parsed; its reply goes to the create branch of onServiceResponse.
     */
    fun callCreateUser(jsonObject: JsonObject?) {
        createUserURL =
            Utils.getHost() + context?.getString(R.string.add_user_url_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, CREATE_USER_CALLBACK)
        apiNetworkManager?.hitService(createUserURL, jsonObject, projectId, RequestMethods.POST)
    }

    /**
     * Cached settings within their refresh window are parsed with no request; otherwise, or with
     * no cache, a GET is sent and the reply is cached.
     */
    fun callGetProjectSettings(projectId: String?, context: Context?) {
        if (cacheManager.isObjectExists(PROJECT_SETTINGS_PREF)) {
            val jsonObject = cacheManager.getJSONObject(PROJECT_SETTINGS_PREF)
            val projectSettingObject =
                cacheManager.getProjectSettingObject(jsonObject)
            val container_refresh_duration: Int? =
                projectSettingObject?.body?.data?.container_refresh_duration
                    ?.toInt()
            val sessionDuration: Float? =
                projectSettingObject?.body?.data?.session_report_interval

            // Runs before the freshness check, so even a stale cached copy sets the session
            // duration before the network fetch replaces it.
            Utils.saveSessionDurationInPreference(sessionDuration);


            // a cached copy still inside its refresh window is used instead of a request
            if (cacheManager.isObjectExistsWithTime(
                    PROJECT_SETTINGS_PREF,
                    container_refresh_duration
                )
            ) {
                processProjectSettingsResponse(jsonObject, true)
                return
            }
        }
        projectSettingsURL =
            Utils.getHost() + context?.getString(R.string.project_settings_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, PROJECT_SETTINGS_CALLBACK)
        // A GET with no body; the project id is handed to the network call with the URL.
        apiNetworkManager?.hitService(projectSettingsURL, null, projectId, RequestMethods.GET)
    }

    /**
     * Every field the identify reply will need is stored before the request is sent, because
     * onServiceResponse reads these fields and not its own arguments.
     */
    fun callIdentifyUser(
        projectId: String?,
        updateProfileObject: JsonObject,
        identifyUserObject: JsonObject,
        pjdsdkUser: PJDSDKUser,
        onPJDUserLoggedIn: OnPJDUserLoggedIn,
        context: Context?,
        isUpdateUserFlowActive: Boolean
    ) {
        this.projectId = projectId
        this.onPJDUserLoggedIn = onPJDUserLoggedIn
        this.userProfileObject = updateProfileObject
        this.pjdSDKUser = pjdsdkUser
        this.isUpdateUserFlowActive = isUpdateUserFlowActive

        identifyUserURL =
            Utils.getHost() + context?.getString(R.string.identify_user_url_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, IDENTIFY_USER_CALLBACK)
        apiNetworkManager?.hitService(
            identifyUserURL,
            identifyUserObject,
            projectId,
            RequestMethods.POST
        )
    }

    /**
     * Only the success path logs anything; an error reaches onServiceError, which for this tag
     * only logs.
     */
    fun callReportTransaction(
        projectId: String?,
        jsonObject: JsonObject,
        context: Context?
    ) {
        transactionURL =
            Utils.getHost() + context?.getString(R.string.transactions_url_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, TRANSACTION_CALLBACK)
        apiNetworkManager?.hitService(
            transactionURL,
            jsonObject,
            projectId,
            RequestMethods.POST
        )
    }

    /**
     * The user id goes into the URL path, e.g. userId "u1" gives "<update url>/u1"; when the
     * profile has an "id", userId must not be null or the !! throws.
     */
    fun callUpdateUser(userId: String?) {
        if (userProfileObject != null && userProfileObject!!.has("id")) {
            userID = userId!!
            // The id is removed from the body because it is already in the path; it is re-added
            // after a successful reply.
            userProfileObject?.remove("id")
        }
        updateUserURL =
            Utils.getHost() + context?.getString(R.string.update_user_url_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, UPDATE_USER_CALLBACK)
        apiNetworkManager?.hitService(
            "$updateUserURL/$userId",
            userProfileObject,
            projectId,
            RequestMethods.PUT
        )
    }

    /**
     * These return the same LiveData instances the callbacks write to, so observers see every
     * later value.
     */
    fun observeLoginServieResponse(): MutableLiveData<String> {
        return observableOnLoginResponse
    }

    fun observePostEvents(): MutableLiveData<String> {
        return observablePostEvents
    }

    fun observeProjectSettingsResponse(): MutableLiveData<ProjectSettingsDTO> {
        return observableProjectSettings
    }

    /**
     * The message becomes body.error only when the top-level JSON has both "body" and "error"; a
     * non-JSON reply or missing keys leaves the raw text for the log.
     */
    override fun onServiceError(response: String?, serviceTag: String?) {
        var failedResponse = response


        try {
            val response_object = JSONObject(response)
            if (response_object.has("body") && response_object.has("error")) {
                val body = response_object.getJSONObject("body")
                failedResponse = body.getString("error");
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
        ) Utils.displayVerboseLogMessage("Error in $serviceTag :: $failedResponse")

        // Marks the settings as failed so the next postEventsToServer fetches them again.
        if (serviceTag == PROJECT_SETTINGS_CALLBACK) {
            didProjectSettingsFailed = true
        }
        // The failed upload's events go back in front of those stored since, so the next upload
        // carries them. Clearing the flag lets the next postEventsToServer call send again.
        if (serviceTag == POST_EVENTS_CALLBACK) {
            EventsManagement.saveEventsListInPreference(postedEvents + EventsManagement.savedEventsListFromPreference)
            Utils.setPostEventRequestInProgress(false)
        }
        // Only a failed create reaches the listener; identify and update errors are only logged
        // here.
        if (serviceTag == CREATE_USER_CALLBACK) {
            onPJDUserLoggedIn?.onLoginFailure()
        }
    }

    /**
     * Dispatches a successful transport reply by tag; an unknown tag is ignored.
     */
    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag == PROJECT_SETTINGS_CALLBACK) {
            processProjectSettingsResponse(response, false)
        } else if (serviceTag == POST_EVENTS_CALLBACK) {
            // A reply that arrives with a non-200 status is only logged; its events stay cleared,
            // since only onServiceError stores them again.
            try {
                val jsonObject = JSONObject(response)

                if (jsonObject.has("status")) {
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
                        ) {
                            Utils.displayVerboseLogMessage(MessagesUtil.SERVER_EVENT_SUCCESS)
                        }
                    } else {
                        var errorResponse = ""
                        if (jsonObject.has("error")) {
                            errorResponse = jsonObject.getString("error")
                        }
                        if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
                        ) {
                            Utils.displayVerboseLogMessage(
                                MessagesUtil.SERVER_EVENT_REPORT_FAILED + ": " + errorResponse
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared whether or not the reply parsed, so the next postEventsToServer call is not
            // blocked.
            Utils.setPostEventRequestInProgress(false)

        } else if (serviceTag == TRANSACTION_CALLBACK) {
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
            ) Utils.displayVerboseLogMessage(MessagesUtil.SERVER_TRANSACTION_SUCCESS)

        } else if (serviceTag == IDENTIFY_USER_CALLBACK) {
            val gson = GsonBuilder().serializeNulls().create()
            try {
                val dto = gson.fromJson(response, IdentifyUserDTO::class.java)
                // A null body or data makes this line throw, and the catch below then treats the
                // user as unknown and creates it.
                if (dto.body.data.isIdentified == true) {

                    // This local shadows the userID field and comes from the user passed to
                    // callIdentifyUser.
                    val userID: String? = pjdSDKUser?.id

                    if (isUpdateUserFlowActive) {
                        callUpdateUser(userID)
                    } else {
                        // A known user outside the update flow is only saved locally; no login
                        // callback or LiveData value is sent on this path.
                        UsersManagement.saveUsersObject(userProfileObject.toString())
                        if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
                        ) Utils.displayVerboseLogMessage(MessagesUtil.SERVER_USER_CREATE_SUCCESS)
                    }

                } else {
                    callCreateUser(userProfileObject)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callCreateUser(userProfileObject)
            }

        } else if (serviceTag == CREATE_USER_CALLBACK || serviceTag == UPDATE_USER_CALLBACK) {

            // Puts back the "id" taken off in callUpdateUser, using the userID field it stored.
            if (userProfileObject != null && !userProfileObject!!.has("id")) {
                userProfileObject?.addProperty("id", userID)
            }
            UsersManagement.saveUsersObject(userProfileObject.toString())

            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
            ) Utils.displayVerboseLogMessage(MessagesUtil.SERVER_USER_CREATE_SUCCESS)

            onPJDUserLoggedIn?.onSuccessfulLogin()
            // Unlike postValue, setting value directly must happen on the main thread.
            observableOnLoginResponse.value = "success"
        }
    }

    /**
     * Sends every stored event in one POST with device and app details, unless an upload is
     * already running or there is no connection.
     */
    fun postEventsToServer(projectId: String?, context: Context?) {

        if (Utils.isPostEventRequestInProgress()) return
        if (!Utils.isInternetConnectionAvailable(context)) return

        // The flag is set before the store is read, so a second call made meanwhile returns at the
        // first guard.
        Utils.setPostEventRequestInProgress(true)
        val savedEventsListFromPreference = EventsManagement.savedEventsListFromPreference
        // With nothing stored, the flag is cleared again so later calls are not blocked.
        if (savedEventsListFromPreference.isNullOrEmpty()) {
            Utils.setPostEventRequestInProgress(false)
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType
            ) Utils.displayVerboseLogMessage(MessagesUtil.ERROR_EMPTY_EVENTS_OBJECT)
            return
        }

        val jsonObject = JsonObject()
        val eventData: List<Event?>? = EventsManagement.savedEventsListFromPreference

        // The events are serialized with Gson and parsed back into a JsonArray so they can be
        // nested in the request JsonObject.
        val eventsInString = Gson().toJson(eventData)
        val jsonTree = JsonParser().parse(eventsInString)
        val eventDataJsonArray = jsonTree.asJsonArray
        val usersObject: PJDSDKUser? = UsersManagement.getUsersObject()
        // The fingerprint is the value read under the ANDROID_ID key; a null context is passed
        // through to that call.
        val androidID =
            Settings.System.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)

        jsonObject.add("events", eventDataJsonArray)
        jsonObject.addProperty("device_type", "mobile")
        jsonObject.addProperty(
            "fingerprint",
            androidID
        )
        jsonObject.addProperty("app_version", Utils.getAppVersion())
        jsonObject.addProperty("connectivity", Utils.getNetworkType())
        jsonObject.addProperty("platform", "android")
        jsonObject.addProperty("platform_version", Build.VERSION.SDK_INT.toString())
        jsonObject.addProperty("sdk_version", "1.6")
        jsonObject.addProperty("screen_width", Utils.getScreenWidth())
        jsonObject.addProperty("screen_height", Utils.getScreenHeight())
        jsonObject.addProperty("dispatch_time", DateUtils.currentUTCTime)
        jsonObject.addProperty("timezone_offset", DateUtils.timeZone())
        // user_id is added only when a user profile has been saved.
        if (usersObject != null) jsonObject.addProperty("user_id", usersObject.id)

        // Stored events are cleared once they are copied into the payload, before the request is
        // made; onServiceError stores them again if the upload fails.
        postedEvents = savedEventsListFromPreference
        EventsManagement.clearEventsData()
        postEventsURL =
            Utils.getHost() + context?.getString(R.string.post_events_url_end_point)
        val apiNetworkManager: PJNetworkUtility? =
            PJNetworkUtility(this, POST_EVENTS_CALLBACK)
        apiNetworkManager?.hitService(postEventsURL, jsonObject, projectId, RequestMethods.POST)
        Log.d("NU_obj","" + jsonObject.toString())
        // A failed settings fetch is retried on the next event upload.
        if (didProjectSettingsFailed) callGetProjectSettings(projectId, context)
    }


}
