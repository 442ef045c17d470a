/*
 * Builds HTTPS requests to the push backend and sends them through one shared ServiceVolley
 * instance, reporting subscriber, tag, session, poll, geofence and notification events. Most
 * request methods build a URL from AWSAuthority.awsAuthority plus fixed path segments, start the
 * body from getJsonObject, add fields for that event and call post or get. The overrides of post
 * and get put the ServerKey and ServerSecret from PushSDK.notificationObject into the call before
 * handing it to the service. getJsonObject reads the "META_DATA" string from that same map and
 * adds a device id that id keeps in SharedPreferences. Results arrive through callbacks. Most
 * methods only log them, but some pass the outcome to the caller, and startSession stores the
 * returned id in PushSDK.sessionID.
 */
package com.selvario.pushsdk.networking

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.interfaces.NotificationAPIInterface
import com.selvario.pushsdk.interfaces.ServiceInterface
import com.selvario.pushsdk.model.APIMetaData
import com.selvario.pushsdk.model.Event
import com.selvario.pushsdk.model.UserPreferenceList
import com.selvario.pushsdk.notification.GeoFence
import com.selvario.pushsdk.utils.AWSAuthority
import com.selvario.pushsdk.utils.DeviceUtil
import com.selvario.pushsdk.utils.PushLogger
import com.selvario.pushsdk.utils.PushSDKException
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * As an object this is a single instance for the whole process, so uniqueID and service are shared
 * by every caller and thread.
 */
object APIController: ServiceInterface, NotificationAPIInterface{

    private val tag = javaClass.simpleName
    /**
     * Every get and post ends up here. APIController implements ServiceInterface itself so that it
     * can add the stored credentials before delegating.
     */
    private val service : ServiceInterface = ServiceVolley()

    /**
     * Requests push/check with the server key as the "secret" query parameter. The response and
     * any error are only logged, so the caller gets nothing back.
     */
    @Throws(PushSDKException::class)
    override fun checkNow() {
        PushLogger.printMessageToLog(tag,"checkNow called")
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("push")
            .appendPath("check")
        // The cast throws if "ServerKey" is missing or is not a String, so it must be stored in
        // notificationObject before this runs.
        val key = PushSDK.notificationObject["ServerKey"] as String

        uri.appendQueryParameter(
            "secret", key
        )
        val urlReplace = uri.build().toString()
        // The query carries the server key, so it is left out of the log
        PushLogger.printMessageToLog(tag,"PPA checkNow: URL = ${urlReplace.substringBefore('?')}")
        get(urlReplace, completionHandler = { result, error ->

            if (result != null) {
                PushLogger.printMessageToLog(
                    tag,
                    "PPA checkNow Response :  " + result
                )
            }
            if (error != null) {
                PushLogger.printMessageToLog(
                    tag,
                    "PPA checkNow Error :  " + error
                )
            }
        })

    }



    /**
     * Posts a tag event to /event. apiCompletionHandler receives null on success and the error
     * text on failure, and the body also carries the metadata and deviceId from getJsonObject.
     */
    @Throws(PushSDKException::class, JSONException::class)
    override fun createTag(tag: String, apiCompletionHandler :(error: String?) -> Unit){
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")
        val urlReplace = uri.build().toString()
        val jsonObject = getJsonObject()
        try {
            jsonObject.put("eventType", "tag")
            jsonObject.put("tag", tag)
            // The parameter named tag hides the object's logging tag field, which is why these
            // calls write APIController.tag.
            PushLogger.printMessageToLog(APIController.tag ,"PPA: tag URL = " + urlReplace)
            PushLogger.printMessageToLog(APIController.tag,"PPA: tag request = " + jsonObject)

        } catch (e: JSONException) { e.printStackTrace() }
        post(urlReplace, jsonObject, completionHandler = {result, error ->
            if(result != null) {
                // Success is signalled by a non-null result, not by a null error. The two checks
                // are independent, so a callback that carried both would call apiCompletionHandler
                // twice.
                apiCompletionHandler(null)
                PushLogger.printMessageToLog(APIController.tag,"PPA: tag response = " + result)
            }
            if (error != null) {
                apiCompletionHandler(error)
                PushLogger.printMessageToLog(APIController.tag,"PPA: tag Error = " + error, true)
            }
        }
        )
    }

    /**
     * Sends the same body as createTag, eventType "tag" plus the tag name, but to /event/delete.
     * Only the path separates removing a tag from creating one.
     */
    @Throws(PushSDKException::class, JSONException::class)
    override fun deleteTag(tag: String, apiCompletionHandler :(error: String?) -> Unit){

        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")
            .appendPath("delete")
        val urlReplace = uri.build().toString()
        val jsonObject = getJsonObject()
        try {
            jsonObject.put("eventType", "tag")
            jsonObject.put("tag", tag)
            PushLogger.printMessageToLog(APIController.tag,"PPA: delete tag URL = " + urlReplace)
            PushLogger.printMessageToLog(APIController.tag,"PPA: delete tag request = " + jsonObject)

        } catch (e: JSONException) { e.printStackTrace() }
        post(urlReplace, jsonObject, completionHandler = {result, error ->
            if(result != null) {
                apiCompletionHandler(null)
                PushLogger.printMessageToLog(APIController.tag,"PPA: tag response = " + result)
            }
            if (error != null) {
                apiCompletionHandler(error)
                PushLogger.printMessageToLog(APIController.tag,"PPA: tag Error = " + error, true)
            }
        }
        )
    }

    /**
     * Fetches the given URL as it is, adding no authority or path. completionHandler runs only
     * with a non-null result; an error is just logged, so the caller's handler is never called on
     * failure.
     */
    override fun downloadNotificationPayload(url: String,  completionHandler :(payload: String) -> Unit){

        get(url, completionHandler = { result, error ->
            if (result != null) {
                PushLogger.printMessageToLog(
                    tag,
                    "PPA Notification payload Response :  " + result
                )
                completionHandler(result)
            }
            if (error != null) {
                PushLogger.printMessageToLog(
                    tag,
                    "PPA Notification Payload Error :  " + error
                )
            }
        })

    }

    /**
     * Posts a custom event with subType "poll_answer" to /event, linked to the notification
     * through pushID.
     */
    override fun pollAnswered(pushID: String, answer: Int?) {
        PushLogger.printMessageToLog(tag,"PollAnswered Called")
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")

        val urlReplace = uri.build().toString()
        PushLogger.printMessageToLog(
            tag,	 "PPA pollAnswered: URL = " + urlReplace
        )
        val jsonObject = getJsonObject()
        try {
            val userDataObject = JSONObject()
            // The answer is always sent as a string: an answer of 2 becomes "2", and a null answer
            // becomes the text "null" because Int?.toString() handles null.
            userDataObject.put("pollAnswer","" + answer.toString())
            jsonObject.put("eventData", userDataObject)
            jsonObject.put("eventType", "custom")
            jsonObject.put("subType", "poll_answer")
            jsonObject.put("notificationId", pushID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        PushLogger.printMessageToLog(tag,"PPA Poll Answer: request json = " + jsonObject)


        post(urlReplace,jsonObject,completionHandler = { result, error ->
                if (result != null) {
                    PushLogger.printMessageToLog(
                        tag,
                        "PPA PollAnswered Response :  $result.toString()"
                    )
                }
                if (error != null) {
                    PushLogger.printMessageToLog(tag,"PPA PollAnswered Error :  " + error, true)
                }
        })
    }

    /**
     * Reports a notification status to /notification/event, sending downLoadStatus unchanged as
     * "status".
     */
    override fun pushDownloadedEvent(
        pushID: String,
        downLoadStatus: String,
        clickedUrl: String?
    ) {
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("notification")
            .appendPath("event")

        val urlReplace = uri.build().toString()
        val jsonObject = getJsonObject()
        try {

            jsonObject.put("notificationId", pushID)
            jsonObject.put("status", downLoadStatus)
            // eventData is added only when a clicked URL is given. A value u becomes eventData
            // {"url": u}; otherwise the key is left out.
            if (clickedUrl != null) {
                var linkObj = JSONObject()
                linkObj.put("url", clickedUrl)
                jsonObject.put("eventData", linkObj)
            }
            PushLogger.printMessageToLog(tag ,"PPA: pushDownloadedEvent URL = " + urlReplace)
            PushLogger.printMessageToLog(tag,"PPA: pushDownloadedEvent request = " + jsonObject)

        } catch (e: JSONException) { e.printStackTrace() }
        post(urlReplace, jsonObject, completionHandler = {result, error ->
                if(result != null){
                    PushLogger.printMessageToLog(tag,"PPA: pushDownloadedEvent response = " + result)
                }
                if (error != null) {
                    PushLogger.printMessageToLog(tag,"PPA: pushDownloadedEvent Error = " + error, true)
                }
        }
        )
    }

    /**
     * Posts the status "received" for a notification to /notification/event.
     */
    override fun pushReceivedEvent(pushID: String?) {
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("notification")
            .appendPath("event")

        val urlReplace = uri.build().toString()
        PushLogger.printMessageToLog(
            tag,
            "PPA: pushReceivedEvent URL = " + urlReplace
        )
        val jsonObject = getJsonObject()
        try {

            // Android's org.json removes a key when it is given a null value, so a null pushID
            // gives a body with no notificationId field at all.
            jsonObject.put("notificationId", pushID)
            jsonObject.put("status", "received")


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        post(urlReplace, jsonObject, completionHandler =  {result, error ->
            if(result != null){
               PushLogger.printMessageToLog(
                    tag,
                    "PPA: pushReceivedEvent response = " + result
                )
            }
            if (error != null) {
                PushLogger.printMessageToLog(tag,"PPA: pushReceivedEvent Error = " + error, true)
            }
        }
        )
    }

    /**
     * Posts a geofence event to /event with the server key as a query parameter, using the
     * caller's type as subType.
     */
    override fun onGeoFenceTriggered(type: String, latitude: String, longitude: String) {
        PushLogger.printMessageToLog(
            tag,
            "oNGeofence triggered called"
        )
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")

        val key = PushSDK.notificationObject["ServerKey"] as String
        uri.appendQueryParameter(
            "secret", key
        )
        val urlReplace = uri.build().toString()
        // The query carries the server key, so it is left out of the log
        PushLogger.printMessageToLog(
            tag,
            "PPA checkNow: URL = ${urlReplace.substringBefore('?')}"
        )
        // Passing coordinates makes getJsonObject rebuild the metadata with location required and
        // these values, instead of reusing a cached META_DATA.
        val jsonObject = getJsonObject(latitude, longitude)
        try {
            jsonObject.put("eventType", "geofence")
            jsonObject.put("subType", type)


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        PushLogger.printMessageToLog(tag,"Geofence triggered: request json = " + jsonObject)
        post(
            urlReplace, jsonObject, completionHandler =  {result, error ->
                    if(result != null){
                       PushLogger.printMessageToLog(
                            tag,
                            "PPA PollAnswered Response :  $result.toString()"
                        )
                    }
                    if (error != null) {
                        PushLogger.printMessageToLog(
                            tag,
                            "PPA PollAnswered Error :  " + error,
                           true
                        )
                    }


            }
        )
    }

    /**
     * Reports a newly created geofence to /event with the server key in the query.
     */
    override fun onGeoFenceRegistered(geoFence: GeoFence) {
        PushLogger.printMessageToLog(
            tag,
            "Geofence registered"
        )
        val uri =
            Uri.Builder()
                .scheme("https")
                .encodedAuthority(AWSAuthority.awsAuthority)
                .appendPath("event")

        val key = PushSDK.notificationObject["ServerKey"] as String
        uri.appendQueryParameter(
            "secret", key
        )
        val urlReplace = uri.build().toString()
        // The query carries the server key, so it is left out of the log
        PushLogger.printMessageToLog(
            tag,
            "PPA checkNow: URL = ${urlReplace.substringBefore('?')}"
        )
        val jsonObject = getJsonObject()
        try {
            jsonObject.put("eventType", "geofence")
            jsonObject.put("subType", "created")

            val gson = Gson()
            val geoFenceJson = gson.toJson(geoFence)
            // Gson writes the GeoFence as a string, which is parsed again into a JSONObject so
            // that eventData nests as an object and not as an escaped string.
            jsonObject.put("eventData", JSONObject(geoFenceJson.toString()))


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        PushLogger.printMessageToLog(
            tag,
            "Geofence registered: request json = " + jsonObject
        )
        post(urlReplace, jsonObject, completionHandler = { result, error ->
            if(result != null){
               PushLogger.printMessageToLog(tag,"PPA PollAnswered Response :  $result.toString()")
            }
            if (error != null) {
                PushLogger.printMessageToLog(tag,"PPA PollAnswered Error :  " + error,true)
            }
        }
        )
    }

    /**
     * Posts a session event. When the server answers, the id of the returned event is stored as
     * PushSDK.sessionID.
     */
    @Throws(PushSDKException::class, JSONException::class)
    override fun startSession(startTime: Long, duration: Long) {
        val jsonObject = getJsonObject()
        try {
            jsonObject.put("eventType", "session")
            jsonObject.put(
                "startTime",
                startTime
            )
            // duration is narrowed to Int while startTime stays Long. Durations must fit in Int:
            // 3000000000 would be sent as -1294967296.
            jsonObject.put("duration", duration.toInt())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        PushLogger.printMessageToLog(tag,"PPA : sending data to API = " + jsonObject)

        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")
        val urlReplace = uri.build().toString()
        PushLogger.printMessageToLog(tag,"PPA startSession: URL = " + urlReplace)
        post(urlReplace, jsonObject, completionHandler = { result, error ->
            if(result != null) {
                val gson = Gson()
                val requestJSON = result.toString()
                // The response is converted with toString and mapped onto Event by Gson; only its
                // id is kept.
                val eventObject = gson.fromJson(requestJSON, Event::class.java)

                PushSDK.sessionID = eventObject.id

                PushLogger.printMessageToLog(tag,"PPA: Response Session " + result)
            }
            if (error != null) {
                PushLogger.printMessageToLog(tag,"PPA: Error Session " + error, true)
            }
        }
        )
    }

    /**
     * Sends the whole preference list under "preferences" with the eventType the caller chose.
     * completionHandler receives (true, null) on success or (false, error) on failure.
     */
    @Throws(PushSDKException::class, JSONException::class)
    override fun tags(preferences: UserPreferenceList, eventType: String, completionHandler :(status: Boolean, message: String?) -> Unit){

        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("event")
        val urlReplace = uri.build().toString()
        val jsonObject = getJsonObject()
        val gson = Gson()
        // preferences.preferences must serialize to a JSON array, because JSONArray throws on
        // anything else. This conversion sits outside the try block, so that JSONException reaches
        // the caller.
        val preferencesJson = gson.toJson(preferences.preferences)

        val jsonTagObject: JsonElement = JsonParser.parseString(preferencesJson)
        val array = JSONArray(jsonTagObject.toString())

        try {
            jsonObject.put("eventType", eventType)
            jsonObject.put("preferences", array)
            PushLogger.printMessageToLog(tag, "PPA: pushDownloadedEvent URL = " + urlReplace)
            PushLogger.printMessageToLog(tag, "PPA: pushDownloadedEvent request = " + jsonObject)

        } catch (e: JSONException) { e.printStackTrace() }

        post(urlReplace, jsonObject, completionHandler = {result, error ->
            if(result != null) {
                PushLogger.printMessageToLog(tag, "PPA: pushDownloadedEvent response = " + result)
                completionHandler(true, null)
            }
            if (error != null) {
                PushLogger.printMessageToLog(tag, "PPA: pushDownloadedEvent Error = " + error, true)
                completionHandler(false, error)
            }
        }
        )

    }

    /**
     * Registers the device by posting the FCM token and the device info from DeviceUtil to
     * /subscriber/register. The outcome is only logged.
     */
    override fun register(fcmToken: String, context: Context) {
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AWSAuthority.awsAuthority)
            .appendPath("subscriber")
            .appendPath("register")
        val urlReplace = uri.build().toString()
        PushLogger.printMessageToLog(
            tag,
            "PPA register: URL = " + urlReplace
        )
        val jsonObject = getJsonObject()
        try {
            jsonObject.put("fcmToken", fcmToken)
            val deviceInfoParams =
                DeviceUtil.getDeviceInfoParams(context)
            // The result of toJSON() is nested under "deviceInfo", beside the metadata and
            // deviceId from getJsonObject.
            jsonObject.put("deviceInfo", deviceInfoParams.toJSON())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        PushLogger.printMessageToLog(tag,"PPA register: request json = " + jsonObject)

        post(urlReplace, jsonObject, completionHandler = { result, error ->
            if (result != null) {
               PushLogger.printMessageToLog(
                    tag,
                    "PPA: response register:  " + result
                )
            }
            if (error != null) {
                PushLogger.printMessageToLog(tag,"PPA: register Error:  " + error, true)
            }
        }
        )
    }


    /**
     * Builds the base body that every event method starts from: "metadata" parsed from the
     * META_DATA string and, when a context is available, "deviceId" from id.
     */
    @Throws(JSONException::class)
    fun getJsonObject(latitude: String? = null, longitude: String? = null): JSONObject {
        val jsonObject = JSONObject()
        var metaData: String
        // When both coordinates are given, getMetaData runs on every call with locationOptional
        // false. When either is missing, it runs with locationOptional true, and only if META_DATA
        // is not yet in the map. In both cases it is skipped when parentContext.get() returns
        // null.
        if(latitude != null && longitude!= null) {
            val context = PushSDK.parentContext.get()
            if (context != null ) {
                var apiMetaData = APIMetaData()
                apiMetaData.getMetaData(context, locationOptional = false, latitude, longitude)
            }
        } else if(!PushSDK.notificationObject.containsKey("META_DATA")) {
            val context = PushSDK.parentContext.get()
            if (context != null) {
                var apiMetaData = APIMetaData()
                apiMetaData.getMetaData(context, true)
            }
        }
        // META_DATA is read back from the shared map whichever branch ran, so it holds whatever
        // getMetaData stored or an older value. If the entry is missing, the String cast throws.
        metaData = PushSDK.notificationObject["META_DATA"] as String
        // Gson parses the string and org.json builds a JSONObject from it again, so a string that
        // is not a JSON object makes JSONObject throw.
        val jsonMetaDataElement: JsonElement = JsonParser.parseString(metaData)
        val jsonMetaDataObj = JSONObject(jsonMetaDataElement.toString())
        jsonObject.put("metadata", jsonMetaDataObj)
        // Without a live context, deviceId is left out of the body while metadata is still
        // included.
        val context = PushSDK.parentContext.get()
        if (context != null) {
            jsonObject.put("deviceId",  id(context))
        }
        return jsonObject
    }

    /**
     * Holds the device id in memory once it has been loaded or created, so id reads the
     * preferences at most once per process.
     */
    var uniqueID: String? = null
    private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    /**
     * Synchronized so that two first calls at the same moment cannot each create and save a
     * different UUID.
     */
    @Synchronized
    fun id(context: Context): String? {
        // The lookup order is the memory cache, then the preferences file named PREF_UNIQUE_ID
        // under the same key, then a new random UUID that is saved.
        if (uniqueID == null) {
            val sharedPrefs: SharedPreferences =
                context.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE
                )
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null)
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString(PREF_UNIQUE_ID, uniqueID)
                // commit writes synchronously, so the id is on disk before it is returned and
                // later launches read back the same value.
                editor.commit()
            }
        }
        return uniqueID
    }

    // The passed key and secret are ignored; the configured server credentials are used
    override fun get(
        path: String, apiKey: String, secret: String,  completionHandler :(result: String?, error: String?) -> Unit
    ) {
        // Both casts throw unless ServerSecret and ServerKey are stored as strings in
        // notificationObject.
        val serverSecret = PushSDK.notificationObject["ServerSecret"] as String
        val key = PushSDK.notificationObject["ServerKey"] as String
        service.get(path, key, serverSecret,
            completionHandler)
    }


    // The passed key and secret are ignored; the configured server credentials are used
    override fun post(
        path: String, params: JSONObject, apiKey: String, secret: String,
        completionHandler :(result: JSONObject?, error: String?) -> Unit
    ) {
        // The key is passed to service.post as the apiKey argument and the server secret as the
        // secret argument, in that order.
        val serverSecret = PushSDK.notificationObject["ServerSecret"] as String
        val key = PushSDK.notificationObject["ServerKey"] as String
        service.post(path, params, key, serverSecret,
            completionHandler)
    }


}
