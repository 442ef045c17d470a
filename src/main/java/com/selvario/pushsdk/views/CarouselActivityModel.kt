package com.selvario.pushsdk.views

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvario.pushsdk.notification.Content
import com.selvario.pushsdk.notification.NotificationCacheHandler
import com.selvario.pushsdk.notification.NotificationData
import com.selvario.pushsdk.notification.NotificationPayload

internal class CarouselActivityModel(application: Application) : AndroidViewModel(application) {

    private var contentIndex: Int = 0

    // Array of all Object values in data-model for a carousel gallery
    private var contents: List<Content>? = null

    // Notification data extracted from the stored JSON string
    private var notificationData: NotificationData? = null

    // JSON object of the name-value pairs (replacement values) from the JSON object for payload variables
    private var replacementJSONObject: JsonObject? = null

    // Keyset for all keys in the replacement values JSON object
    private var entries: Set<String>? = null

    // An observer object to determine whether the Content data has been loaded
    val contentsLoaded = MutableLiveData(false)

    internal fun clearContents() {
        contents = null
    }

    internal fun decrementIndex() {

        // Wraps backwards: at index 0 with three contents the index becomes 2.
        if (contentIndex == 0) {
            // Restart from end of list
            contents?.let {
                contentIndex = maxOf(it.size - 1, 0)
            } ?: run {
                // There are no elements in the contents array
                contentIndex = 0
            }
        } else {
            contentIndex --
        }

    }

    internal fun incrementIndex() {

        // Wraps forwards: with three contents, index 2 becomes 0; with no contents the index stays
        // 0.
        if (contentIndex == (contents?.size?.let { it - 1 } ?: 0)) {
            // Restart from start of list
            contentIndex = 0
        } else {
            contentIndex ++
        }

    }

    internal fun loadContent(id: String) {

        // Reset index to show first image (hero image) whenever new content is loaded
        contentIndex = 0

        // Loading runs off the main thread, hence postValue rather than setValue for
        // contentsLoaded.
        AsyncTask.execute {

            replacementJSONObject = null
            entries = null
            // An empty id means the most recently received payload; this branch loads no
            // replacements and leaves the notification data as it was.
            if (id.isEmpty()) {
                // Loading content from most recently receive payload object

                val retrievedCarouselPayload = NotificationCacheHandler.getLatestNotificationData()

                // With no cached payload, contents and contentsLoaded stay unchanged.
                retrievedCarouselPayload?.let {

                    // Map the retrieved JSON String to a Notification Payload object
                    val notificationPayloadObject = Gson().fromJson(it.payload, NotificationPayload::class.java)

                    // Load the data-model for the Notification object
                    val rawContents = notificationPayloadObject.notification.contents
                    // Items presented as "BANNER" are excluded from the gallery, here and in the
                    // archived branch.
                    val queriedContents = rawContents.filter { content -> content.presentation != "BANNER" }
                    contents = queriedContents
                    contentsLoaded.postValue(true)

                }

            } else {
                // Loading content from archived, carousel-type payload object

                // Ensure ID string is prefixed with "CAROUSEL-"
                val formattedId = if (id.startsWith("CAROUSEL-")) id else "CAROUSEL-$id"

                // Find the notification data that matches the ID of the loaded carousel gallery
                val retrievedCarouselPayload = NotificationCacheHandler.getNotificationData(formattedId)

                // Archived lookups use the prefixed form: "42" becomes "CAROUSEL-42", and an
                // already prefixed id is used as is.
                retrievedCarouselPayload?.let {

                    // Map the retrieved JSON String to a Notification Payload object
                    val notificationPayloadObject = Gson().fromJson(it.payload, NotificationPayload::class.java)

                    // Assign current notification data for later retrieval of ID value
                    notificationData = notificationPayloadObject.notification

                    // Load name-value pair values into a JSON object
                    val replacements = it.replacements
                    // The literal text "null" is skipped as well as empty text, since parsing it
                    // would not give a JSON object.
                    if (replacements != null
                        && replacements.isNotEmpty()
                        && replacements != "null") {

                        // Map string value of replacements data to a JSON object
                        val parsedJSON = JsonParser.parseString(replacements)

                        parsedJSON?.let {
                            // Cast JsonElement producer to a JSON Object
                            replacementJSONObject = parsedJSON.asJsonObject
                            entries = replacementJSONObject?.keySet()
                        }

                    }

                    // Load the data-model for the Notification object
                    notificationPayloadObject.notification?.let {
                        val rawContents = it.contents
                        val queriedContents = rawContents.filter { content -> content.presentation != "BANNER" }
                        contents = queriedContents
                        contentsLoaded.postValue(true)
                    }

                }

            }

        }

    }

    internal fun loadImage(): LiveData<String?> {
        // Returns a fresh LiveData already holding the URL, so an observer receives it at once;
        // null while contents are not loaded.
        val url = contents?.getOrNull(contentIndex)?.downloadUrl
        return MutableLiveData(url)
    }

    internal fun onImageClicked(): LiveData<String?> {

        // The link comes from the first button of the current item.
        val storedURL = contents?.get(contentIndex)?.options?.buttons?.get(0)?.url
        var mutatedURL: String?             = storedURL

        // Each "{{key}}" is replaced by its value with quotes stripped, e.g. {"code":"A1"} turns
        // "?c={{code}}" into "?c=A1". "%notificationId%" is substituted only inside this loop, so
        // only when replacements were loaded.
        entries?.forEach {
            // Replace the link URL with the name-value pair values
            val value = replacementJSONObject!!.get(it).toString()
            mutatedURL = mutatedURL?.replace("{{$it}}", value.replace("\"", "")) // Remove extraneous quotations from each value

            // Replace notification ID with the actual value (if filled out)
            mutatedURL?.let { urlToReplaceInto ->
                mutatedURL = urlToReplaceInto.replace("%notificationId%",
                    (notificationData?.id ?: ""))
            } ?: run {
                mutatedURL = null
            }

        }

        return MutableLiveData(mutatedURL)

    }

}
