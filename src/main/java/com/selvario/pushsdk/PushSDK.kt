/*
 * Acts as a singleton entry point: it keeps the application context weakly, along with a
 * notification database, listeners and geofencing state, and forwards calls to networking, caching
 * and file helpers. init must run first, because parentContext is lateinit and almost every other
 * method reads it. Tokens, profile fields and preference flags persist in the "pref_selvario"
 * shared preferences, while preference and tag changes go to APIController, which reports back
 * through callbacks. Cache reads run on AsyncTask's executor and report to the listener stored by
 * getCachedNotifications, which deleteNotification and downloadFile reuse. Video launches pick a
 * player activity from stored flags or from a cached notification.
 */
package com.selvario.pushsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Process
import com.google.android.gms.location.LocationServices
import com.selvario.pushsdk.interfaces.NotificationDataFields
import com.selvario.pushsdk.interfaces.Push
import com.selvario.pushsdk.interfaces.PushSDKContentListener
import com.selvario.pushsdk.interfaces.PushSDKListener
import com.selvario.pushsdk.location.LocationPermissionReceiver
import com.selvario.pushsdk.location.PPGeoFenceManager
import com.selvario.pushsdk.model.APIMetaData
import com.selvario.pushsdk.model.CachedNotifications
import com.selvario.pushsdk.model.UserPreferenceList
import com.selvario.pushsdk.model.UserPreferences
import com.selvario.pushsdk.model.room.NotificationDatabase
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.GeoFence
import com.selvario.pushsdk.notification.NotificationCacheHandler
import com.selvario.pushsdk.notification.NotificationMessageHandler
import com.selvario.pushsdk.utils.FileUtils
import com.selvario.pushsdk.utils.PayloadBuilder
import com.selvario.pushsdk.utils.PreferenceManager
import com.selvario.pushsdk.utils.PushLogger
import com.selvario.pushsdk.utils.PushSDKException
import com.selvario.pushsdk.views.PPSCarouselActivity
import com.selvario.pushsdk.views.VideoPlayFillActivity
import com.selvario.pushsdk.views.VideoPlayFitActivity
import com.selvario.pushsdk.views.VideoPlayHalfScreenActivity
import org.json.JSONException
import java.lang.ref.WeakReference

object PushSDK: Push  {

    //Private properties
    private val TAG = PushSDK::class.java.simpleName

    //Internal Properties
    internal var sessionID: String? = null
    /**
     * Opened by init through NotificationDatabase.invoke, and left null if the context reference
     * is already empty at that point.
     */
    internal var pushDB: NotificationDatabase? = null
    /**
     * init stores the disableUserLocationTracking flag here under the key "UserLocation".
     */
    internal var notificationObject = HashMap<String, Any>()
    /**
     * Notified in handleNotification before the payload download starts; if it is null, that
     * notification is skipped.
     */
    internal var pushEventListener: PushSDKListener? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException. get() can return null,
     * and callers either skip their work through let or throw through !!.
     */
    internal lateinit var parentContext: WeakReference<Context>
    /**
     * Built in init; while it is null, createGeoFence does nothing.
     */
    internal var geoFenceManager: PPGeoFenceManager? = null
    /**
     * In-memory copy of the token that setFCMToken also writes to preferences.
     */
    internal var token:String = ""
    internal var currentItemId:String = ""
    internal var contentId:String = ""
    internal var eventId:String= ""
    internal var downloadID: Long = 0
    /**
     * Set only by getCachedNotifications, so deleteNotification and downloadFile report nothing
     * until that method has been called.
     */
    internal var pushContentListener: PushSDKContentListener? = null

    @JvmStatic
    fun onLocationPermissionsGranted(){
        // Fetches metadata once permission is granted; this does nothing if the context is gone.
        parentContext.get()?.let{
            APIMetaData().getMetaData(it)
        }
    }

    /**
     *  Initialise the PushSDK
     */
    @JvmStatic
    fun init(context: Context, disableUserLocationTracking: Boolean = false, enableGeoFencing: Boolean = true, requestLocationPermissions: Boolean = true):NotificationDataFields{
        val applicationContext = context.applicationContext
        parentContext = WeakReference(applicationContext)
        val fusedLocationClient = LocationServices.getGeofencingClient(context.applicationContext)
        geoFenceManager = PPGeoFenceManager(parentContext, fusedLocationClient)
        notificationObject["UserLocation"] = disableUserLocationTracking

        // With requestLocationPermissions false, init neither asks for permissions nor fetches
        // metadata. With geofencing on, background location is required. With geofencing off and
        // tracking enabled, fine location is enough. With both off, nothing happens.
        if(requestLocationPermissions){
            val locationReceiver = LocationPermissionReceiver()
            if(enableGeoFencing){
                // If background location is already authorized, metadata is fetched right away;
                // otherwise the receiver asks for geofencing permissions.
                if (locationReceiver.authorizedBackgroundLocation(context)) {
                    APIMetaData().getMetaData(context)
                } else {
                    locationReceiver.getGeoFencingPermissions(context)
                }
            }else if(!disableUserLocationTracking){
                if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                    // gather user info if permission authorized
                    APIMetaData().getMetaData(context)
                } else {
                    locationReceiver.getPermissions(context)
                }
            }
        }

        // Opened after the permission work, from the stored application context rather than the
        // caller's context.
        pushDB = parentContext.get()?.let {
            NotificationDatabase.invoke(it)
        }
        return PayloadBuilder.getInstance(context)
    }

    /**
     *  Save the FCM token and register it with the backend
     */
    @JvmStatic
    fun setFCMToken(token:String){
        // The token is written to preferences and memory first. Registration then runs only if the
        // context is still present.
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")
        PreferenceManager.set(prefs, "FCM_TOKEN" , token)
        this.token = token
        parentContext.get()?.let {
            APIController.register(token,it)
            PushLogger.printMessageToLog(TAG, "FCM Token Registered")
        }
    }

    @JvmStatic
    fun getFCMToken():String?{
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")
        // Returns null if setFCMToken has never stored a token.
        return prefs.getString("FCM_TOKEN", null)

    }

    @JvmStatic
    fun getDeviceId():String?{
        // Reads from a separate "PREF_UNIQUE_ID" preferences file. The result is null when the
        // context is gone or no id has been saved.
        parentContext.get()?.let {
            val prefs = it.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
            return prefs.getString("PREF_UNIQUE_ID", null)
        }?:kotlin.run {
            return null
        }
    }

    @JvmStatic
    fun getSavedPreferenceDetails(): UserPreferenceList{
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")

        // Each flag defaults to false and becomes the string "true" or "false". The list order is
        // marketing, push, teamnews, betting, using the same keys that storePreferences writes.
        val marketing = UserPreferences("marketing" , if (prefs.getBoolean("marketing",false)) "true" else "false")
        val push = UserPreferences("push" , if (prefs.getBoolean("push",false)) "true" else "false")
        val teamNews = UserPreferences("teamnews" , if (prefs.getBoolean("teamnews",false)) "true" else "false")
        val betting = UserPreferences("betting" , if (prefs.getBoolean("betting",false)) "true" else "false")
        val preferenceList: MutableList<UserPreferences> = ArrayList()
        preferenceList.add(marketing)
        preferenceList.add(push)
        preferenceList.add(teamNews)
        preferenceList.add(betting)
        return UserPreferenceList(preferenceList)
    }

    @JvmStatic
    fun getSavedProfileDetails(): UserPreferenceList{
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")
        // Unset fields default to an empty string, so the !! checks below receive non-null values
        // in the shown cases.
        val fName = prefs.getString("fName","")?.let { UserPreferences("fName" , it) }
        val lName = prefs.getString("lName","")?.let { UserPreferences("lName" , it) }
        val email = prefs.getString("email","")?.let { UserPreferences("email" , it) }
        val preferenceList: MutableList<UserPreferences> = ArrayList()
        preferenceList.add(fName!!)
        preferenceList.add(lName!!)
        preferenceList.add(email!!)
        return UserPreferenceList(preferenceList)
    }

    @JvmStatic
    fun storeProfileInfo(fname:String, lname:String, email:String ){
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")
        // Writes the keys that getSavedProfileDetails reads back.
        PreferenceManager.set(prefs,"fName",fname)
        PreferenceManager.set(prefs,"lName",lname)
        PreferenceManager.set(prefs,"email",email)

    }

    @JvmStatic
    fun storePreferences(marketing:Boolean, push:Boolean, teamNews:Boolean, betting:Boolean ){
        val prefs = PreferenceManager.customPrefs(parentContext.get()!!, "pref_selvario")
        PreferenceManager.set(prefs,"marketing",marketing)
        PreferenceManager.set(prefs,"push",push)
        PreferenceManager.set(prefs,"teamnews",teamNews)
        PreferenceManager.set(prefs,"betting",betting)
    }

    @JvmStatic
    @Throws(PushSDKException::class, JSONException::class)
    fun saveUserPreferences(preferences:UserPreferenceList, eventType: String, completionHandler: (Boolean, String?) -> Unit){
        // Passes the backend's status and message to the caller's handler unchanged.
        APIController.tags(preferences, eventType) { status: Boolean, message: String? ->
            completionHandler(status, message)
        }
    }

    /**
     *  Process a push notification received via your push service provider
     */

    @JvmStatic
    fun handleNotification(root: String, replacements: String? = null) {
        PushLogger.printMessageToLog(this.javaClass.simpleName, "Received notification")
        // Fires before the download, so the listener runs ahead of any parsing.
        pushEventListener?.onNotificationReceived()
        // A null response parses nothing; replacements is passed to the parser unchanged.
        APIController.downloadNotificationPayload(root) { response ->
            response?.let {
                NotificationMessageHandler.parseNotificationObject(it, parentContext.get()!!, replacements)
            }
        }
    }

    @JvmStatic
    fun getCachedNotifications(listener: PushSDKContentListener){
        pushContentListener = listener
        // The listener is called on AsyncTask's background executor, not on the main thread.
        AsyncTask.execute {
            parentContext.get()?.let {
                listener.onCachedNotificationsAvailable(NotificationCacheHandler.getAllNotifications(it))
            }
        }
    }

    @JvmStatic
    fun deleteNotification(id:String){
        AsyncTask.execute {
            parentContext.get()?.let {
                // Deletes first and then re-reads, so the stored listener receives the list with
                // that id already removed.
                NotificationCacheHandler.deleteNotificationById(id)
                val allNotifications = NotificationCacheHandler.getAllNotifications(it)
                pushContentListener?.onCachedNotificationsAvailable(allNotifications)
            }
        }
    }

    @JvmStatic
    fun getContents(listener: PushSDKContentListener){
        AsyncTask.execute {
            parentContext.get()?.let {
                // Unlike getCachedNotifications, this listener is used only for this call and is
                // not stored.
                listener.onContentAvailable(NotificationCacheHandler.getCachedMetaData(it))
            }
        }
    }

    @JvmStatic
    fun downloadFile(fileName:String, appName: String){
        parentContext.get()?.let {
            // Whether the move into videos succeeded is reported to the stored content listener as
            // true or false.
            if(FileUtils.moveFileToVideos(fileName, it, appName)){
                pushContentListener?.onContentDownloaded(true)
            }else{
                pushContentListener?.onContentDownloaded(false)
            }
        }
    }

    @JvmStatic
    fun launchVideo(activity: Activity) {
        val contentPrefs = PreferenceManager.customPrefs(activity, "pref_selvario")
        val contentFileName = contentPrefs.getString("contentFile", "")

        // Launches nothing for a null or empty name or for "downloadfile.bin". For example,
        // fullscreen true with zoomTypeFill false opens VideoPlayFitActivity, and fullscreen false
        // opens the half-screen player.
        if (contentFileName != null && contentFileName.isNotEmpty() && contentFileName != "downloadfile.bin") {
            val intent: Intent?
            if(contentPrefs.getBoolean("fullscreen", false)){
                val zoomType = contentPrefs.getBoolean("zoomTypeFill", false)
                if(zoomType){
                    intent = Intent(activity, VideoPlayFillActivity::class.java)
                }
                else{
                    intent = Intent(activity, VideoPlayFitActivity::class.java)
                }
            }else{
                intent = Intent(activity, VideoPlayHalfScreenActivity::class.java)
            }

            // FLAG_ACTIVITY_SINGLE_TOP reuses the player if it is already on top of the stack
            // instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun launchVideo(activity: Activity,cachedNotifications: CachedNotifications){
        var intent: Intent?=null
        // A carousel always opens PPSCarouselActivity and skips the file-name check that applies
        // to videos.
        if(cachedNotifications.isCarousel){
            intent = Intent(activity, PPSCarouselActivity::class.java)
        }else{
            if (!cachedNotifications.fileName.isNullOrEmpty() && cachedNotifications.fileName != "downloadfile.bin") {
                if(cachedNotifications.isFullScreen){
                    val zoomType = cachedNotifications.zoomTypeFill
                    if(zoomType){
                        intent = Intent(activity, VideoPlayFillActivity::class.java)
                    }
                    else{
                        intent = Intent(activity, VideoPlayFitActivity::class.java)
                    }
                }else{
                    intent = Intent(activity, VideoPlayHalfScreenActivity::class.java)
                }
            }
        }
        // The intent stays null when a non-carousel item has no usable file name, so nothing is
        // launched. PPContentId passes the cached item's id to the opened activity.
        intent?.let {
            it.putExtra("PPContentId", cachedNotifications.id)
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(it)
        }
    }

    @JvmStatic
    @Throws(PushSDKException::class, JSONException::class)
    fun createTag(tag: String, apiCompletionHandler: (String?) -> Unit = { }){
        // The default handler ignores the result string.
        APIController.createTag(tag, apiCompletionHandler)
    }

    @JvmStatic
    @Throws(PushSDKException::class, JSONException::class)
    fun deleteTag(tag: String, apiCompletionHandler: (String?) -> Unit = { }){
        // As with createTag, the default handler ignores the result.
        APIController.deleteTag(tag, apiCompletionHandler)
    }

    internal fun createGeoFence(geoFence: GeoFence){
        // Does nothing until init has created the geofence manager.
        geoFenceManager?.startGeofenceMonitoring(geoFence)
    }

}
