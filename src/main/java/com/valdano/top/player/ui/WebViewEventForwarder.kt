/*
 * Turns raw player events into JSON and delivers them to the page in a WebView by calling
 * window.handleEvent. onRawEvent filters each event map, serializes it with Gson and pushes it
 * into a replay buffer that holds the latest 75 events, so events emitted before the page loads
 * are kept as long as no more than 75 arrive. onWebViewLoaded subscribes to that buffer on the
 * Android main thread, replaying the buffered events and then forwarding new ones, and close
 * disposes that subscription.
 */
package com.valdano.top.player.ui

import android.webkit.WebView

import com.google.gson.Gson
import com.valdano.top.player.events.PlayerEventType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.ReplaySubject

import java.io.Closeable

class WebViewEventForwarder(val webView: WebView) : Closeable {
    private val gson = Gson()

    private val eventQueue: ReplaySubject<String> = ReplaySubject.createWithSize<String>(75)
    /**
     * Starts out already disposed, so calling close before onWebViewLoaded has nothing to dispose.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun onRawEvent(data: Map<String, Any?>) {
        eventQueue.onNext(gson.toJson(filterEvent(data)))
    }

    /**
     * Only view-state and model-updated events are copied and changed, and any other event is
     * returned as the same map. View-state events lose their args. Model updates drop container
     * entries and entries without a string property, and null out ads companions and analytics
     * openMeasurement in config values, either directly or under a playlist item's options.config.
     * The copy is shallow, so those nested maps are changed in place in the caller's data too.
     */
    fun filterEvent(data: Map<String, Any?>): Map<String, Any?> {
        val mutableData = data.toMutableMap()
        when (data["type"]) {
            PlayerEventType.VIEW_STATE_CHANGED.value -> mutableData["args"] = null
            PlayerEventType.MODEL_UPDATED.value -> {
                mutableData["changed"] =
                        (mutableData["changed"] as? List<*>)?.filter{
                            // Example: a changed list of subContainer, config and time entries
                            // keeps config and time, with the config entry's ads.companions set to
                            // null.
                            when((it as? Map<String, Any?>)?.get("property") as? String) {
                                null -> false
                                "rootContainer" -> false
                                "subContainer" -> false
                                "config" -> {
                                    (it as? Map<String, Any?>)?.let {
                                        (it["currentValue"] as? LinkedHashMap<String, Any?>)?.apply {
                                            (get("ads") as? LinkedHashMap<String, Any?>)?.set("companions", null)
                                            (get("analytics") as? LinkedHashMap<String, Any?>)?.set("openMeasurement", null)
                                        }
                                    }
                                    true
                                }
                                "playlistItem" -> {
                                    ((it as? Map<String, Any?>)?.get("currentValue") as? LinkedHashMap<String, Any?>)?.apply {
                                        ((get("options") as? LinkedHashMap<String, Any?>)?.get("config") as? LinkedHashMap<String, Any?>)?.apply {
                                            (get("ads") as? LinkedHashMap<String, Any?>)?.set("companions", null)
                                            (get("analytics") as? LinkedHashMap<String, Any?>)?.set("openMeasurement", null)
                                        }
                                    }
                                    true
                                }
                                else -> true
                            }
                        }
            }
            else -> return data
        }

        return mutableData
    }

    override fun close() {
        disposable.dispose()
    }

    internal fun onWebViewLoaded() {
        // The replay subject emits the buffered JSON first and then live events; observeOn moves
        // evaluateJavascript onto the main thread.
        disposable = eventQueue.observeOn(AndroidSchedulers.mainThread()).subscribe { json ->
            webView.evaluateJavascript("window.handleEvent($json)", null)
        }
    }
}
