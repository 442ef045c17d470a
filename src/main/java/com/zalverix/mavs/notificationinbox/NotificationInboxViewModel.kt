/*
 * Supplies notification inbox data through a LiveData. callNotificationInboxService either sends a
 * GET through NetworkUtility tagged INBOX_CALLBACK or, when no refresh is forced and the cache
 * manager reports a stored INBOX_PREFERENCE object, parses the cached JSON instead. Network
 * replies arrive through onServiceResponse, which parses only replies carrying that tag. Parsed
 * models are set on the LiveData, so the observing activity rebuilds its list.
 */
package com.zalverix.mavs.notificationinbox

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.notificationinbox.model.NotificationInboxModel
import com.zalverix.mavs.retrofit.RequestMethods

class NotificationInboxViewModel(application: Application) : AndroidViewModel(application), IServiceResponse {
    private lateinit var context: Context
    private val mObservableInbox: MutableLiveData<NotificationInboxModel> = MutableLiveData()
    private val INBOX_CALLBACK = "INBOX_CALLBACK"

    // Preference for save inbox response
    private var INBOX_PREFERENCE = "INBOX_PREFERENCE"

    // Cache manager for store inbox data
    private var cacheManager: CacheManager? = CacheManager(getApplication())

    init {
        context = application.applicationContext
    }

    fun observeInboxService(): MutableLiveData<NotificationInboxModel> {
        return mObservableInbox
    }

    fun callNotificationInboxService(url: String, isRefreshRequired: Boolean) {
        if (isRefreshRequired) {
            NetworkUtility(this, INBOX_CALLBACK).hitService(url, RequestMethods.GET, null)
        } else {
            // The duration comes from remote config with "1800000" passed as the default string.
            // It is set on the cache manager before the existence check, so that check uses this
            // duration.
            val cacheDuration = GlobalRemoteConfig(
                context,
                "NOTIFICATION_SERVICE_CACHE_DURATION",
                "1800000"
            ).initRemoteConfig()
            cacheManager?.setObjectDuration(cacheDuration)
            if (cacheManager?.isObjectExists(INBOX_PREFERENCE) == true) {
                parseInboxResponse(cacheManager?.getJSONObject())
            } else {
                NetworkUtility(this, INBOX_CALLBACK).hitService(url, RequestMethods.GET, null)
            }
        }
    }

    private fun parseInboxResponse(response: String?) {
        var notificationInboxModel = NotificationInboxModel()
        notificationInboxModel = Gson().fromJson(response, NotificationInboxModel::class.java)
        // setValue replaces the held model and notifies active observers, such as the activity's
        // list refresh.
        observeInboxService().setValue(notificationInboxModel)
    }

    override fun onServiceResponse(response: String?, serviceTag: String?) {
        // The tag matches without regard to case. A reply reported under any other tag through
        // this listener is not parsed here.
        if (serviceTag != null && serviceTag.equals(INBOX_CALLBACK, ignoreCase = true)) {
            parseInboxResponse(response)
        }
    }

    override fun onServiceError(serviceTag: String?) {
    }
}
