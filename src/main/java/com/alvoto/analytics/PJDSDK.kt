package com.alvoto.analytics

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvoto.analytics.constants.DebugLog
import com.alvoto.analytics.constants.PJDEvent
import com.alvoto.analytics.constants.TransactionType
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.alvoto.analytics.models.MessagesUtil
import com.alvoto.analytics.models.PJGlobalContext
import com.alvoto.analytics.models.eventsmodel.Event
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser
import com.alvoto.analytics.models.transactions.PJDTransactions
import kotlin.math.abs

/**
 * Analytics Android SDK.
 */
object PJDSDK {
    @JvmField
    var onPJDUserLoggedIn: OnPJDUserLoggedIn? = null

    @JvmField
    var projectId: String? = null

    @JvmField
    var host: String? = null

    @JvmField
    var pjLiveData: PJLiveData? = null

    @JvmField
    var context: Context? = null

    /**
     * Helper method to check when session expired and dispatched recorded events to server.
     * */
    fun postEventsIfSessionExpired() {
        // Times are compared in whole seconds, so sessionDuration must be in seconds too. abs()
        // means a clock set backwards also counts as elapsed time. For example, with
        // lastDispatchedTime 1000 and sessionDuration 1800, posting happens at 2800 or later, or
        // at 200 or earlier.
        if (abs(System.currentTimeMillis() / 1000 - Utils.getLastDispatchedTime()) >= Utils.getSessionDuration()) {
            // The timestamp is reset before posting, so the next post waits a full session even if
            // this one does nothing or fails.
            Utils.setLastDispatchedTime(System.currentTimeMillis() / 1000)
            if (!projectId.isNullOrEmpty())
                // The !! is needed because projectId is a mutable property and isNullOrEmpty()
                // does not smart-cast it; the check above makes it non-null here.
                pjLiveData?.postEventsToServer(projectId!!, context)
            else {
                Utils.displayVerboseLogMessage(MessagesUtil.ERROR_EMPTY_PROJECT_ID)
            }
        }
    }

    /**
     * Method to initialize SDK.
     * @param context is required to stablish the context inside SDK.
     * @param projectId is the unique id of the project.
     * @param host is the base host url of PJD server.
     * */
    fun initialize(context: Context, projectId: String?, host: String?) {
        // The application context is stored so the SDK does not hold a reference to the caller's
        // Activity.
        this.context = context.applicationContext
        this.projectId = projectId
        this.host = host
        if (host.isNullOrEmpty()) {
            // context, projectId and host are already stored before this throws, so a failed call
            // still leaves them set.
            throw PJDException(MessagesUtil.EXCEPTION_HOST, Throwable(MessagesUtil.EXCEPTION_HOST))
        }
        PJGlobalContext.context = context.applicationContext
        Utils.setHost(host)
        pjLiveData = PJLiveData(context.applicationContext)
        if (projectId != null) {
            if (projectId.isEmpty()) {
                if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                    Utils.displayVerboseLogMessage(MessagesUtil.ERROR_PROJECT_ID_IS_NULL)
                }
                return
            }
            pjLiveData?.callGetProjectSettings(projectId, context)
        } else {
            Utils.displayVerboseLogMessage(MessagesUtil.ERROR_PROJECT_ID_IS_NULL)
        }
    }

    /**
     * Method to report end time of watched or listened event.
     * */
    fun reportEndTime() {
        val eventDataSet = EventsManagement.savedEventsListFromPreference
        // This walks from the newest event to the oldest, so only the most recent watched or
        // listened event is considered.
        for (i in eventDataSet.size downTo 1) {
            val listIndex = i - 1
            if (eventDataSet[listIndex].type == PJDEvent.WATCHED.eventType || eventDataSet[listIndex].type == PJDEvent.LISTENED.eventType) {
                if (eventDataSet[listIndex].endTime.isNullOrEmpty()) {
                    eventDataSet[listIndex].endTime = DateUtils.currentUTCTime
                    // The stored list is cleared and then rewritten as a whole, so the updated end
                    // time replaces the earlier copy rather than adding a second one.
                    EventsManagement.clearEventsData()
                    EventsManagement.saveEventsListInPreference(eventDataSet)
                }
                // This returns at the first watched or listened event found, even when it already
                // has an end time. Older open media events are never closed by this call.
                return
            }
        }
    }

    /**
     * Records a screen event in the buffered data set and posts buffered events to the server when the session has expired, except for listened and watched events.
     * @param context is required to stablish the context inside SDK.
     * @param eventType which type of event registered like tapped, viewed, watched etc.
     * @param inView name of the screen where event is occurred.
     * */
    fun reportEvent(context: Context, eventType: PJDEvent, inView: String, category: String = "") {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        if (inView.isEmpty()) {
            throw PJDException(MessagesUtil.EXCEPTION_SCREEN_NAME, Throwable(MessagesUtil.EXCEPTION_SCREEN_NAME))
        } else {
            val viewData = Event()
            viewData.startTime = DateUtils.currentUTCTime
            viewData.screenName = inView
            viewData.type = eventType.eventType
            // isBlank() already covers the empty case. A blank category leaves the event's
            // category at its default.
            if (!category.isBlank() && category.isNotEmpty()) {
                viewData.category = category
            }
            EventsManagement.passEventObjectToDataSet(viewData)
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.VIEW_EVENT_RECORDED)
            }
            // This runs after the event is buffered, so a logged-out event is still stored before
            // the user object is cleared.
            handleLogout(eventType.eventType)
            // Watched and listened events never trigger a dispatch here. They stay buffered until
            // a later event, or upload(), sends them, which gives reportEndTime() a chance to fill
            // in their end time first.
            if (eventType != PJDEvent.LISTENED && eventType != PJDEvent.WATCHED) {
                postEventsIfSessionExpired()
            }
        }
    }

    /**
     * By this method we update current user all set of information we attained using sdk.
     * @param context is required to stablish the context inside SDK.
     * @param loggedInUser object of class PJDSDKUser what are information we to gather about a particular user that will be set using this object.
     * @param  onPJDUserLoggedIn call back user to identify if user logged in successful or not.
     * */
    fun setCurrentUser(context: Context, loggedInUser: PJDSDKUser, onPJDUserLoggedIn: OnPJDUserLoggedIn) {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        // The callback is stored before validation, so it replaces any earlier callback even when
        // this call throws.
        this.onPJDUserLoggedIn = onPJDUserLoggedIn
        if (loggedInUser.id == null || loggedInUser.first_name == null || loggedInUser.last_name == null) {
            if (!(loggedInUser.id.isNullOrEmpty() || loggedInUser.first_name.isNullOrEmpty() || loggedInUser.last_name.isNullOrEmpty())) {
                if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                    Utils.displayVerboseLogMessage(MessagesUtil.EXCEPTION_REPORT_USER)
                }
                return
            } else {
                throw PJDException(MessagesUtil.EXCEPTION_REPORT_USER, Throwable(MessagesUtil.EXCEPTION_REPORT_USER))
            }
        } else {
            // An invalid or empty date of birth is dropped before serialization, so it is never
            // sent.
            if (!isValidDob(loggedInUser.dob)) {
                loggedInUser.dob = null
            }
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val userString: String = Gson().toJson(loggedInUser)
            val parser = JsonParser()
            val userJsonElement: JsonElement = parser.parse(userString)
            val userJsonObject: JsonObject = userJsonElement.asJsonObject

            val identityJsonObject = JsonObject()
            identityJsonObject.addProperty("id", loggedInUser.id)
            identityJsonObject.addProperty("fingerprint", androidId)

            // The fingerprint is added after Gson serialization. It goes on both the user payload
            // and the identity object, and it replaces any field of the same name.
            userJsonObject.addProperty("fingerprint", androidId)
            // The last argument is false here and true in updateUser; otherwise the two methods
            // build the same request.
            pjLiveData?.callIdentifyUser(
                projectId, userJsonObject, identityJsonObject, loggedInUser, onPJDUserLoggedIn, context, false
            )
        }
    }

    /**
     * Method to enable logging.
     * @param logType is the type of log to enable.
     * */
    fun showDebugLogs(logType: DebugLog) {
        // Logging preferences are saved only once a context has been stored by initialize() or a
        // report method. Calling this earlier does nothing.
        if (context != null) {
            Utils.saveLoggingInPreference(logType)
        }
    }

    /**
     * @param loggedInUser object of class PJDSDKUser what are information we to gather about a particular user that will be set using this object.
     * @param  onPJDUserLoggedIn call back user for update notifier
     * */

    fun updateUser(context: Context, loggedInUser: PJDSDKUser, onPJDUserLoggedIn: OnPJDUserLoggedIn) {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        this.onPJDUserLoggedIn = onPJDUserLoggedIn

        if (loggedInUser.id == null || loggedInUser.first_name == null || loggedInUser.last_name == null) {
            if (!(loggedInUser.id.isNullOrEmpty() || loggedInUser.first_name.isNullOrEmpty() || loggedInUser.last_name.isNullOrEmpty())) {
                if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                    Utils.displayVerboseLogMessage(MessagesUtil.EXCEPTION_REPORT_USER)
                }
                return
            } else {
                throw PJDException(MessagesUtil.EXCEPTION_REPORT_USER, Throwable(MessagesUtil.EXCEPTION_REPORT_USER))
            }
        } else {
            if (!isValidDob(loggedInUser.dob)) {
                loggedInUser.dob = null
            }
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val userString: String = Gson().toJson(loggedInUser)
            val parser = JsonParser()
            val userJsonElement: JsonElement = parser.parse(userString)
            val userJsonObject: JsonObject = userJsonElement.asJsonObject

            val identityJsonObject = JsonObject()
            identityJsonObject.addProperty("id", loggedInUser.id)
            identityJsonObject.addProperty("fingerprint", androidId)

            userJsonObject.addProperty("fingerprint", androidId)
            pjLiveData?.callIdentifyUser(
                projectId, userJsonObject, identityJsonObject, loggedInUser, onPJDUserLoggedIn, context, true
            )
        }
    }

    /**
     * By this method we can immediately upload data to servers.
     */
    fun upload() {
        // This ignores the session timer and does not reset lastDispatchedTime, so the next
        // session-based post is still timed from the last automatic dispatch.
        if (!projectId.isNullOrEmpty())
            pjLiveData?.postEventsToServer(projectId!!, context)
        else {
            Utils.displayVerboseLogMessage(MessagesUtil.ERROR_PROJECT_INITIALIZATION)
        }
    }

    /**
     * Helper method to check given date string is valid date or not.
     * @param dob is date of birth of user given by app.
     * @return true if dob is not empty and is a valid date.
     */
    fun isValidDob(dob: String?): Boolean {
        // Null or empty input returns false without being parsed.
        return if (!dob.isNullOrEmpty()) PJDateUtils.parseDOB(dob) else false
    }

    /**
     * Method to record and notify foreground and background events.
     * @param type is either foreground or background value of type String.
     * */
    fun recordBackgroundEvent(type: String, category: String) {
        val viewData = Event()
        viewData.startTime = DateUtils.currentUTCTime
        viewData.type = type
        // Foreground and background events have no screen, so they are stored under the fixed
        // screen name "APP".
        viewData.screenName = "APP"
        if (!category.isBlank() && category.isNotEmpty()) {
            viewData.category = category
        }
        EventsManagement.passEventObjectToDataSet(viewData)
        if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
            Utils.displayVerboseLogMessage(MessagesUtil.BACKGROUND_EVENT_RECORDED)
        }
        // Unlike the screen reportEvent overloads, this only buffers the event and never checks
        // whether the session has expired.
        handleLogout(type)
    }

    /**
     * Data Helper method to check event type. If event type is logged out then the user object data will be cleared.
     * @param eventType is value to get type of event for triggering different internal functionalities of SDK.
     * */
    fun handleLogout(eventType: String) {
        if (eventType == PJDEvent.LOGGEDOUT.eventType) {
            UsersManagement.clearUserObject()
        }
    }

    /**
     * Records a screen event in the buffered data set and posts buffered events to the server when the session has expired, except for listened and watched events.
     * @param context is required to stablish the context inside SDK.
     * @param eventType is enum value multiple enum constant integrated in PJDEvent that tells which kind of event we are trying to log.
     * @param inView is view name of the event that comes.
     * @param withOptions is a hash map of String values which relates to event type and sent as meta key.
     * */
    @Throws(PJDException::class)
    fun reportEvent(context: Context, eventType: PJDEvent, inView: String, withOptions: HashMap<String, String>, category: String = "") {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        if (inView.isEmpty()) {
            throw PJDException(MessagesUtil.EXCEPTION_SCREEN_NAME, Throwable(MessagesUtil.EXCEPTION_SCREEN_NAME))
        } else {
            val viewData = Event()
            viewData.startTime = DateUtils.currentUTCTime
            viewData.screenName = inView
            viewData.type = eventType.eventType
            // The caller's map is stored on the event as its meta value.
            viewData.meta = withOptions
            if (!category.isBlank() && category.isNotEmpty()) {
                viewData.category = category
            }
            EventsManagement.passEventObjectToDataSet(viewData)
            handleLogout(eventType.eventType)
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.VIEW_EVENT_RECORDED)
            }
            // Same dispatch rule as the overload without options: media events stay buffered.
            if (eventType != PJDEvent.LISTENED && eventType != PJDEvent.WATCHED) {
                postEventsIfSessionExpired()
            }
        }
    }

    /**
     * Records a labelled screen event in the buffered data set.
     * @param context is required to stablish the context inside SDK.
     * @param eventType which type of event registered like tapped, viewed, watched etc.
     * @param inView name of the screen where event is occurred.
     * @param event label of the event for registering tab or tapped on.
     * */
    fun reportEvent(context: Context, eventType: PJDEvent, inView: String, event: String, category: String = "") {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        if (inView.isEmpty()) {
            throw PJDException(MessagesUtil.EXCEPTION_SCREEN_NAME, Throwable(MessagesUtil.EXCEPTION_SCREEN_NAME))
        } else {
            val withLabel = Event()
            withLabel.startTime = DateUtils.currentUTCTime
            withLabel.label = event
            withLabel.screenName = inView
            withLabel.type = eventType.eventType
            if (!category.isBlank() && category.isNotEmpty()) {
                withLabel.category = category
            }
            // Labelled events are only buffered. This overload never checks the session timer, so
            // they go out with the next post triggered elsewhere.
            EventsManagement.passEventObjectToDataSet(withLabel)
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.VIEW_EVENT_RECORDED)
            }
            handleLogout(eventType.eventType)
        }
    }

    /**
     * Records a labelled screen event with options in the buffered data set.
     * @param context is required to stablish the context inside SDK.
     * @param eventType which type of event registered like tapped, viewed, watched etc.
     * @param inView name of the screen where event is occurred.
     * @param event label of the event for registering tab or tapped on.
     * @param withOptions is a hash map of String values which relates to event type and sent as meta key.
     * */
    fun reportEvent(context: Context, eventType: PJDEvent, inView: String, event: String, withOptions: HashMap<String, String>, category: String = "") {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        if (inView.isEmpty()) {
            throw PJDException(MessagesUtil.EXCEPTION_SCREEN_NAME, Throwable(MessagesUtil.EXCEPTION_SCREEN_NAME))
        } else {
            val withLabelWithOptions = Event()
            withLabelWithOptions.startTime = DateUtils.currentUTCTime
            withLabelWithOptions.label = event
            withLabelWithOptions.screenName = inView
            withLabelWithOptions.type = eventType.eventType
            withLabelWithOptions.meta = withOptions
            if (!category.isBlank() && category.isNotEmpty()) {
                withLabelWithOptions.category = category
            }
            // Like the plain labelled overload, this never triggers a dispatch itself.
            EventsManagement.passEventObjectToDataSet(withLabelWithOptions)
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.VIEW_EVENT_RECORDED)
            }
            handleLogout(eventType.eventType)
        }
    }

    /**
     * Method help to record background and foregrounded events only.
     * @param context is required to stablish the context inside SDK.
     * @param eventType is enum value multiple enum constant integrated in PJDEvent that tells which kind of event we are trying to log.
     * @param category is nullable so that a call passing a screen name as third argument goes to the screen overload.
     * */
    fun reportEvent(context: Context, eventType: PJDEvent, category: String? = "") {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        // Only BACKGROUNDED and FOREGROUNDED are accepted here. Any other PJDEvent is logged under
        // verbose logging and then rejected with a PJDException.
        if (eventType.eventType == PJDEvent.BACKGROUNDED.eventType) {
            recordBackgroundEvent(PJDEvent.BACKGROUNDED.eventType, category ?: "")
        } else if (eventType.eventType == PJDEvent.FOREGROUNDED.eventType) {
            recordBackgroundEvent(PJDEvent.FOREGROUNDED.eventType, category ?: "")
        } else {
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.EXCEPTION_INVALID_BACKGROUND_EVENT)
            }
            throw PJDException(MessagesUtil.EXCEPTION_INVALID_BACKGROUND_EVENT, Throwable(MessagesUtil.EXCEPTION_INVALID_BACKGROUND_EVENT))
        }
    }

    /**
     * Method to report Transactions details.
     * @param context is required to stablish the context inside SDK.
     * @param eventType is transaction type value.
     * @param transaction is the object of sub-class PJDTransactions containing details of transaction.
     * */
    @Throws(PJDException::class)
    fun reportEvent(context: Context, eventType: TransactionType, transaction: PJDTransactions) {
        this.context = context.applicationContext
        PJGlobalContext.context = context.applicationContext
        // All five fields must be non-null before anything is sent. Otherwise a PJDException is
        // thrown and nothing is buffered or posted.
        if (transaction.tax != null && transaction.total != null && transaction.userId != null && transaction.subtotal != null && transaction.products != null) {
            val transactionType = eventType.transactionType
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            val transactionDataString: String = Gson().toJson(transaction)
            val parser = JsonParser()
            val transactionJsonElement: JsonElement = parser.parse(transactionDataString)
            val transactionJsonObject: JsonObject = transactionJsonElement.asJsonObject
            // type and fingerprint are added after serialization, so they replace any members of
            // the same name that come from the transaction object.
            transactionJsonObject.addProperty("type", transactionType)
            transactionJsonObject.addProperty("fingerprint", androidId)

            // Transactions are sent immediately through pjLiveData rather than buffered with
            // screen events. If initialize() has not run, pjLiveData is null and nothing is sent.
            pjLiveData?.callReportTransaction(projectId, transactionJsonObject, context)
        } else {
            throw PJDException(MessagesUtil.EXCEPTION_TRANSACTION, Throwable(MessagesUtil.EXCEPTION_TRANSACTION))
        }
    }
}
