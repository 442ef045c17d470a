/*
 * Loads a cached notification by id, or the latest one when the id is empty, and publishes a Video
 * built from its first VIDEO content and downloaded file. The buttons from that content's options
 * get their placeholders filled from the notification's replacement map, are numbered, and have
 * their images preloaded through Glide. During playback, tickerChanged sorts the buttons by their
 * appear and disappear times and posts each one to the show or hide LiveData on the main thread.
 * notificationData, videoContent, replacementJSONObject, entries and buttons are all filled by
 * loadContent's background task, so contentUrl, pollQuestion and showVideoControls only see real
 * data once its Video has been posted.
 */
package com.selvario.pushsdk.views

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Color
import android.os.AsyncTask
import android.webkit.URLUtil
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.Button
import com.selvario.pushsdk.notification.Content
import com.selvario.pushsdk.notification.NotificationCacheHandler
import com.selvario.pushsdk.notification.NotificationData
import com.selvario.pushsdk.notification.NotificationPayload
import com.selvario.pushsdk.utils.PreferenceManager
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayViewModel(application: Application) : AndroidViewModel(application) {

    internal var showTimedButton = MutableLiveData<Button>()
    internal var hideTimedButton = MutableLiveData<Button>()

    /**
     * Created on the first loadContent and reused on later calls, so observers keep the same
     * instance.
     */
    internal var video: MutableLiveData<Video>? = null

    private val settings: SharedPreferences =
            PreferenceManager.customPrefs(application, "pref_selvario")

    private val applicationContext: Application = application

    private var notificationData: NotificationData? = null
    private var videoContent: Content? = null
    private var replacementJSONObject: JsonObject? = null
    private var entries: Set<String>? = null
    /**
     * Cleared on each loadContent and filled by preDownloadButtonImages, which tickerChanged then
     * filters on each tick.
     */
    private var buttons: MutableList<Button> = mutableListOf()

    internal var loadButtons: MutableLiveData<Button> = MutableLiveData()

    /**
     * Makes preDownloadButtonImages run once per load, so buttons are not added twice; loadContent
     * resets it.
     */
    private var preDownloadedImages = false

    fun contentUrl(): LiveData<String>? {
        // The file name comes from the download URL; the generic "downloadfile.bin" fallback is
        // treated as no usable name.
        val contentFile = URLUtil.guessFileName(videoContent?.downloadUrl, null, null)
        if (contentFile.isEmpty()) {
            return null
        }
        if (contentFile == "downloadfile.bin") {
            return null
        }
        return MutableLiveData(applicationContext.filesDir.toString() + "/$contentFile")
    }

    fun downloadStatus(status: String, url: String? = null) {
        // Missing push ids are sent as "-1".
        val pushId = settings.getString("pushID", "-1")!!
        APIController.pushDownloadedEvent(pushId, status, url)
    }

    // Parses an "rgba(r, g, b, a)" string into a color int; anything else gives 0.
    fun getRGBAColor(color: String) : Int {
        when {
            color.startsWith("rgba") -> {
                val strippedColor = color.replace("rgba", "")
                // For "rgba(255, 0, 0, 0.5)" the parentheses are cut off and the split gives four
                // parts; fewer parts or non-numeric text throw instead of returning transparent.
                val split = strippedColor.substring(1, strippedColor.length-1).split(",")
                // Multiplying by 255.999 maps 1.0 to 255 and 0.5 to 127 after truncation.
                val alpha = (split[3].trim().toFloat() * 255.999).toInt()
                val red = split[0].trim().toInt()
                val green = split[1].trim().toInt()
                val blue = split[2].trim().toInt()
                return Color.argb(alpha,red,green,blue)
            }
            else -> return Color.TRANSPARENT
        }

    }

    fun initAllButtons() {
        for (button in buttons) {
            // Each button is set in its own main-thread coroutine because setValue must run on the
            // main thread.
            GlobalScope.launch(Dispatchers.Main) {
                loadButtons.value = button
            }
        }
    }

    fun loadButtons() : LiveData<List<Button>> {
        // Wraps the live list; later changes to it are not emitted again.
        return MutableLiveData(buttons)
    }

    fun loadContent(id: String) : LiveData<Video>? {
        buttons.clear()
        preDownloadedImages = false
        if (video == null) {
            video = MutableLiveData()
        }
        // Runs off the main thread, so the result reaches observers through postValue rather than
        // the return value.
        AsyncTask.execute {
            var notificationData = if (id.isEmpty()) {
                NotificationCacheHandler.getLatestNotificationData()
            } else {
                NotificationCacheHandler.getNotificationData(id)
            }
            // Cleared first so a missing record or failed parse leaves no data from the previous
            // load.
            this.notificationData = null
            this.replacementJSONObject = null
            entries = null
            if (notificationData != null) {
                try {
                    val gson = Gson()
                    // parse JSON payload, then abstract the NotificationData object
                    val notificationPayload = gson.fromJson(
                            notificationData.payload,
                            NotificationPayload::class.java
                    )
                    this.notificationData = notificationPayload.notification
                    // Replacements come from the cached record, not the payload; an empty string
                    // means no substitution.
                    val replacements = notificationData.replacements
                    if (replacements.isNotEmpty()) {
                        val jsonObject = JsonParser.parseString(replacements).asJsonObject

                        this.replacementJSONObject = jsonObject
                        entries = jsonObject.keySet()
                    }
                } catch (ex : Exception) {
                    // parsing to JSON failed, replacements not possible
                }
            }
            // Null when the notification has no VIDEO content, which makes controls off, cropping
            // off and no buttons.
            this.videoContent = this.notificationData?.contents?.firstOrNull { it.mediaType == "VIDEO" }
            val showControls = this.videoContent?.options?.allowScrubbing ?: false
            val autoCrop = this.videoContent?.options?.zoomMode == "zoom"
            // Must follow the videoContent assignment, since it reads the button list from it.
            preDownloadButtonImages()
            // The path uses the cached record's downloadedFileName, not the name derived in
            // contentUrl.
            video?.postValue(
                    Video(this.applicationContext.filesDir.toString() + "/${notificationData?.downloadedFileName}",
                            showControls, this.videoContent?.options?.orientation == "landscape",
                            autoCrop
                    )
            )
        }
        return video
    }

    fun pollAnswered(answer: Int) {
        val pushId = settings.getString("pushID", "-1")!!
        APIController.pollAnswered(pushId, answer)
    }

    // get the poll questionstring
    fun pollQuestion() : LiveData<String> {
        // Encoding as ISO-8859-1 and decoding as UTF-8 turns UTF-8 bytes that were read as Latin-1
        // characters back into the intended text.
        var title = URLDecoder.decode(URLEncoder.encode(notificationData?.title, "iso8859-1"),"UTF-8")
        if (entries != null && replacementJSONObject != null) {
            for (key in entries!!) {
                // toString gives JSON text, so quotes are stripped: with {"team":"Red"} the title
                // "Go {{team}}" becomes "Go Red".
                val jsonElement = replacementJSONObject!![key].toString()
                title = title.replace("{{$key}}", jsonElement.replace("\"", ""))
            }
        }
        val pollLiveData : LiveData<String> = MutableLiveData(title)
        return pollLiveData
    }

    fun preDownloadButtonImages() {
        if (!preDownloadedImages) {
            preDownloadedImages = true
            val buttons = this.videoContent?.options?.buttons
            if (buttons != null) {
                if (entries != null && replacementJSONObject != null) {
                    // Text and url get every key substituted; the %notificationId% url token is
                    // only filled in this branch.
                    for (button in buttons) {
                        if (entries != null) {
                            for (key in entries!!) {
                                val jsonElement = replacementJSONObject!![key].toString()
                                button.text = button.text?.replace("{{$key}}", jsonElement.replace("\"", ""))
                                button.url = button.url?.replace("{{$key}}", jsonElement.replace("\"", ""))
                                button.url = button.url?.replace("%notificationId%", notificationData?.id ?: "")
                            }
                        }
                        this.buttons.add(button)
                    }
                } else {
                    this.buttons.addAll(buttons)
                }
                // Ids run in list order from 10, so three buttons get 10, 11 and 12.
                var i = 10
                for (button in this.buttons) {
                    button.id = i
                    i += 1
                }
            }
            // Buttons are emitted before their images finish preloading.
            initAllButtons()
            // Preloading only warms Glide's cache; URLs still carry the %notificationId% token,
            // which is filled here.
            CoroutineScope(Dispatchers.IO).launch {
                for (button in this@VideoPlayViewModel.buttons) {
                    button.buttonImageUrl?.let {
                        // replace notificaton id with actual value:
                        val drawableImage = it.replace("%notificationId%", notificationData?.id ?: "")
                        Glide.with(applicationContext)
                            .load(drawableImage)
                            .preload()
                    }
                }
            }
        }
    }

    /**
     * Only the show path sets isButtonDisplayed; hiding leaves the flag as it was.
     */
    fun renderButtons(buttons: List<Button>, visible: Boolean) {
        if (visible) {
            for (button in buttons) {
                button.isButtonDisplayed = true
                GlobalScope.launch(Dispatchers.Main) {
                    showTimedButton.value = button
                }
            }
        } else {
            for (button in buttons) {
                GlobalScope.launch(Dispatchers.Main) {
                    hideTimedButton.value = button
                }
            }
        }
    }

    fun showVideoControls(): LiveData<Boolean> {
        return MutableLiveData(videoContent?.options?.allowScrubbing ?: false)
    }

    /**
     * Every call re-posts all matching buttons, so observers see the same buttons again on each
     * tick.
     */
    fun tickerChanged(currentTime: Long) {
        // Buttons without an appear time show until their disappear time passes, inclusively:
        // disappear 5000 at time 5000 still shows.
        val newButtons = buttons.filter { button ->
            button.buttonAppear == null && (button.buttonDisappear == null || (button.buttonDisappear!!.toLong() >= currentTime))
        }
        renderButtons(newButtons, true)

        val timedButtons = buttons.filter { button ->
            button.buttonAppear != null && button.buttonAppear!!.toLong() <= currentTime && (button.buttonDisappear ?: 500000).toLong() > currentTime
        }
        renderButtons(timedButtons, true)

        val oldButtons = buttons.filter { button ->
            (button.buttonDisappear != null && button.buttonDisappear!!.toLong() <= currentTime) || (button.buttonAppear != null && button.buttonAppear!!.toLong() > currentTime)
        }
        renderButtons(oldButtons, false)
    }
}
