/*
 * Listens to player ad and source events through the Tub, stores the companion ads carried by
 * ad-start events and draws each one into the configured container whose id equals the ad's slot
 * id. A per-container flag in renderedContainers makes render skip any container that already
 * holds views, until a clear removes the flag. Clears happen on ad finish (when configured), on
 * error, on source unload and when the configuration is replaced. Static resources become an
 * ImageView filled by Picasso and all others a WebView, and clicks on either go through
 * handleCompanionClickthrough. Impression tracking is deduplicated through the set in
 * CompanionAdTracker.
 */
package com.bitmovin.player.integration.tub

import android.view.Gravity
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import com.bitmovin.player.api.event.data.AdBreakFinishedEvent
import com.bitmovin.player.api.event.data.AdFinishedEvent
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.listener.OnAdBreakFinishedListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.integration.yospace.CompanionAd
import com.bitmovin.player.integration.yospace.CompanionAdType
import com.bitmovin.player.integration.yospace.YospaceAdStartedEvent
import com.squareup.picasso.Picasso

/**
 * Handles the delivery of companion ads to the specified containers according to their adSlotId.
 *
 * Companion ad events and tracking will be handled automatically after the [CompanionAdRenderer] is instantiated,
 * but client applications need to make sure to clear the containers after companion ads have been
 * rendered.
 *
 * @property configuration The [CompanionAdConfiguration] object for this renderer
 */
class CompanionAdRenderer(configuration: CompanionAdConfiguration, private val tub: Tub) {

    /**
     * Keys are container ids and only their presence matters, since the value is always true. A
     * key means the container holds views drawn here; every clear path removes it.
     */
    private val renderedContainers = mutableMapOf<String, Boolean>()

    /**
     * Receives the ad's clickThroughUrl when a drawn companion is clicked; while null, clicks are
     * only tracked.
     */
    var listener: CompanionAdListener? = null

    /**
     * Adds event listeners that will handle the rendering of companion ads and clearing of containers
     */
    private fun addEventListeners() {

        tub.addEventListener(object : OnAdStartedListener {
            override fun onAdStarted(event: AdStartedEvent) {

                // Only Velnodex ad events carry companion ads; other ad starts are ignored.
                val velnodexAdStartedEvent = event as? YospaceAdStartedEvent
                velnodexAdStartedEvent?.let {

                    // This local list shadows the companionAds field, which is why the next lines
                    // reach the field through this@CompanionAdRenderer.
                    val companionAds = velnodexAdStartedEvent.companionAds
                    BitLog.d("Companion ad containers: ${velnodexAdStartedEvent.companionAds.map { it.adSlotId }}")
                    BitLog.d("Active containers: ${configuration.containers.filter { it.active }.map { it.id }}")

                    companionAds.let {
                        // Stored so a later configuration change can draw them again; the list
                        // keeps growing across ad starts until the next ad finish.
                        this@CompanionAdRenderer.companionAds.addAll(it)
                        render(it)
                    }
                }
            }
        })

        tub.addEventListener(object : OnAdFinishedListener {
            override fun onAdFinished(event: AdFinishedEvent) {
                // After this, setting a new configuration draws nothing. If clearOnAdFinished is
                // false, the views and their rendered flags stay in place.
                companionAds.clear()
                if (configuration.clearOnAdFinished) {
                    clearContainers()
                }
            }
        })

        tub.addEventListener(object : OnAdBreakFinishedListener {
            override fun onAdBreakFinished(event: AdBreakFinishedEvent) {
                // Emptying the shared set per break keeps it bounded; its keys already include the
                // break start, so each break tracks its own impressions.
                CompanionAdTracker.viewedCompanionAds.clear()
            }
        })

        tub.addEventListener(object : OnErrorListener {
            override fun onError(event: ErrorEvent) {
                // Error and source unload clear only views and flags; stored ads and the tracker
                // set are kept.
                reset()
            }
        })

        tub.addEventListener(object : OnSourceLoadedListener {
            override fun onSourceLoaded(event: SourceLoadedEvent) {
                // A newly loaded source starts with no recorded impressions.
                CompanionAdTracker.viewedCompanionAds.clear()
            }
        })

        tub.addEventListener(object : OnSourceUnloadedListener {
            override fun onSourceUnloaded(event: SourceUnloadedEvent) {
                reset()
            }
        })
    }

    /**
     * The configuration object for the [CompanionAdRenderer].
     * Changing the configuration will trigger the renderer to render the most recently delivered companion ads again
     */
    var configuration = configuration
        set(value) {
            // The previously configured containers are cleared first, so every matching active
            // container of the new configuration receives views.
            clearContainers()
            field = value
            // Example: an ad with slot a, where the old configuration had a inactive and the new
            // one has a active, is now drawn into a. Its impression is sent only if this break has
            // not tracked it yet.
            render(companionAds)
        }

    /**
     * Ads delivered since the last ad finish; the listeners change it in place.
     */
    private var companionAds = mutableListOf<CompanionAd>()
    set(value) {

        field = value
    }

    init {
        // Init runs after all property initializers above, so the fields the listeners touch exist
        // before any event can arrive.
        addEventListeners()
    }

    /**
     * Handles rendering of companion ads
     */
    private fun render(companionAds: List<CompanionAd>) {

        // Cases per ad: no matching container only logs; an inactive container gets nothing drawn;
        // an active, flagged container is skipped; an active, unflagged container is emptied,
        // drawn, flagged and tracked.
        for (companionAd in companionAds) {

            var isRendered = false

            // find returns the first match, so a later container with a duplicate id is never
            // used.
            val container = configuration.containers.find { it.id == companionAd.adSlotId }

            container?.let {

                val containerRendered = renderedContainers[it.id] != null

                if (container.active) {

                    // Two ads with the same slot id in one delivery: the first fills the container
                    // and sets its flag, and the second ends up here and is not drawn.
                    if (containerRendered) {
                        isRendered = true
                        BitLog.d("Not rendering companion ad ${companionAd.id} because it has already been rendered")
                    } else {

                        // Empties the group first so only one companion layout sits in the
                        // container.
                        clearContainer(container)

                        // A null resource or type falls to the HTML path, which only logs an error
                        // when the source is null.
                        when (companionAd.resource?.type) {

                            CompanionAdType.STATIC -> {
                                renderStatic(companionAd, container)
                            }
                            else -> {
                                renderHtml(companionAd, container)
                            }
                        }

                        // The flag is set even when the render call drew nothing because the
                        // source was null.
                        renderedContainers[container.id] = true

                        isRendered = true

                        // Tracking needs both an ad id and an active ad break. A break starting at
                        // 30.0 and ad id abc give the key 30.0-abc.
                        companionAd.id?.let { eventId ->

                            tub.activeAdBreak?.let { adBreak ->

                                val currentEventId = "${adBreak.absoluteStart}-$eventId"

                                // Because the set is shared through CompanionAdTracker, drawing
                                // the same ad again in the same break, for example after a
                                // configuration change, sends no second impression.
                                if (CompanionAdTracker.viewedCompanionAds.contains(currentEventId)) {

                                    BitLog.d("Tracking event already sent for companion ad $eventId in container ${companionAd.adSlotId}")

                                } else {
                                    BitLog.d("Sending tracking event for companion ad $eventId in container ${companionAd.adSlotId}")
                                    tub.onCompanionRendered(eventId)
                                    CompanionAdTracker.viewedCompanionAds.add(currentEventId)
                                }

                                isRendered = true
                            }
                        }
                    }
                } else {

                    // Nothing is removed from an inactive container; views already in it are left
                    // as they are.
                    if (containerRendered) {

                        BitLog.d("Container ${it.id} has been switched to inactive but has already been rendered")
                        isRendered = true

                    } else {
                        BitLog.d("Not rendering companion ad ${companionAd.id} because its container is inactive")
                        isRendered = true
                    }
                }
            }

            // isRendered stays false only when no container id matched, since every branch inside
            // the let sets it.
            if (!isRendered) {
                BitLog.d("No matching containers found for companion ad ${companionAd.id} - ${companionAd.adSlotId}")
            }
        }
    }

    /**
     * Renders an HTML companion ad
     */
    private fun renderHtml(companionAd: CompanionAd, container: CompanionAdContainer) {

        // A null source adds no views and only logs the error below.
        companionAd.resource?.source?.let {

            BitLog.d("Rendering HTML companion ad ${companionAd.id} in container ${container.id}")

            val viewGroup = container.viewGroup
            val parentView = LinearLayout(viewGroup.context).apply {
                this.gravity = Gravity.CENTER
            }

            // The parent fills the container and centers a WebView sized to its content.
            viewGroup.addView(parentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            val webView = WebView(viewGroup.context).apply {
                settings.javaScriptEnabled = true
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                webViewClient = object : WebViewClient() {
                    // Both overloads return true, so the WebView never navigates by itself. A
                    // valid URL counts as a click, which reports the ad's clickThroughUrl, not the
                    // requested URL.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                        request?.url?.toString()?.let { url ->
                            if (URLUtil.isValidUrl(url)) {
                                handleCompanionClickthrough(companionAd)
                            }
                        }

                        return true
                    }

                    // Older platform versions call this String form instead of the request
                    // overload, so both route clicks the same way.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                        url?.let {
                            if (URLUtil.isValidUrl(it)) {
                                handleCompanionClickthrough(companionAd)
                            }
                        }

                        return true
                    }
                }
            }

            // With a null base URL, the resource text is loaded directly as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)

            parentView.addView(webView)

        } ?: BitLog.e("Failed to render HTML companion ad ${companionAd.id} in container ${container.id}")
    }

    /**
     * Renders a static companion ad
     */
    private fun renderStatic(companionAd: CompanionAd, container: CompanionAdContainer) {

        companionAd.resource?.source?.let {

            BitLog.d("Rendering static companion ad ${companionAd.id} in container ${companionAd.adSlotId}")

            val requestCreator = Picasso.get().load(it)

            val linearLayout = LinearLayout(container.viewGroup.context).apply {
                gravity = Gravity.CENTER
            }

            val imageView = ImageView(container.viewGroup.context).apply {

                scaleType = ImageView.ScaleType.FIT_CENTER

                setOnClickListener {

                    handleCompanionClickthrough(companionAd)
                }
            }

            linearLayout.addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            container.viewGroup.addView(linearLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Picasso loads the image asynchronously into the view, which is already attached to
            // the container.
            requestCreator.into(imageView)
        } ?: BitLog.e("Failed to render static companion ad ${companionAd.id} in container ${companionAd.adSlotId}")
    }

    /**
     * Handles companion ad clickthrough by sending the clickthrough tracking event via the [Tub] and invoking
     * the [CompanionAdListener.onCompanionAdClicked] callback.
     */
    fun handleCompanionClickthrough(companionAd: CompanionAd) {

        // Tracking needs the ad id and the callback needs clickThroughUrl; either one runs without
        // the other.
        companionAd.id?.let {

            BitLog.d("Companion ad $it clicked")
            tub.onCompanionClickThrough(it)
        }

        companionAd.clickThroughUrl?.let {
            listener?.onCompanionAdClicked(it)
        }
    }

    /**
     * Clears the specified view groups that were configured in the [configuration]
     */
    private fun clearContainers() {

        // Every configured container is emptied, active or not, and its flag is dropped so the
        // next render can draw into it.
        configuration.containers.forEach {
            it.viewGroup.removeAllViews()
            renderedContainers.remove(it.id)
            BitLog.d("Companion containers cleared")
        }
    }

    /**
     * Clears the specified container
     */
    private fun clearContainer(container: CompanionAdContainer) {
        container.viewGroup.removeAllViews()
        renderedContainers.remove(container.id)
        BitLog.d("Companion container ${container.id} cleared")
    }

    /**
     * Clears the provided containers
     */
    fun clearContainers(containers: List<CompanionAdContainer>) {

        // Works on any containers the caller passes, even ones outside the configuration; removing
        // an id that is not in the map does nothing.
        containers.forEach {
            it.viewGroup.removeAllViews()
            renderedContainers.remove(it.id)
            BitLog.d("Companion container ${it.id} cleared")
        }
    }

    /**
     * Clears the configured containers
     */
    fun reset() {
        // Stored ads and tracked impressions survive, so setting a configuration afterwards can
        // draw the stored ads again without a second impression in the same break.
        clearContainers()
    }
}
