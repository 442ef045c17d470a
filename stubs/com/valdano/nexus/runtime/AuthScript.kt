// Stand-in for the auth block's script (com.valdano.top.auth.blocks.R.raw.auth), which the Nexus runtime runs
// and which is not in the project. It plays the script's part in process, no more, from the config the block is
// created with: prepare fetches the MVPD configuration (brand and providers) from the config's mvpdConfigURL and
// sets the requestor (the config's brand and environment) at the native AuthEngine; each service sends a command
// to the engine (over "AuthEngine::command"; the AccessEnabler answers there) and answers from its response; a
// login the engine cannot settle presents the picker with the configuration's providers and the config's help
// URL; a provider's login page lies beside the MVPD configuration (<id>/login) and its logo is the configuration's
// logoURL of that provider (relative to the configuration); leaving the picker cancels at the engine. A configuration
// that cannot be fetched or read fails the service with a config error. A free preview (TempPass) is refused unless a
// test's own call grants it (grantFreePreview).
package com.valdano.nexus.runtime

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.valdano.nexus.BlockBridge
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AuthScript(private val bridge: BlockBridge, blockConfig: Any?) {
    private val config = blockConfig as? Map<*, *> ?: emptyMap<String, Any?>()
    private val waiting = mutableListOf<Pair<Set<String>, (String, Map<*, *>) -> Unit>>()
    private var mvpdConfiguration: Map<*, *>? = null

    init {
        bridge.listen("AuthEngine::response") { message ->
            val method = (message as Map<*, *>)["method"] as String
            val entry = waiting.firstOrNull { method in it.first } ?: return@listen
            waiting.remove(entry)
            entry.second(method, message["argMap"] as Map<*, *>)
        }
        bridge.listen("cancelAuthentication") { bridge.send("AuthEngine::command", mapOf("method" to "cancelAuthentication")) }
        bridge.registerService("prepare") { _, resolve, reject ->
            mvpd(reject) {
                val requestor = mapOf("brand" to config["brand"], "environment" to config["environment"], "ecid" to config["ecid"])
                engine("setRequestor", requestor, "didSetRequestorComplete") { _, _ -> authContext(resolve) }
            }
        }
        bridge.registerService("fetchAuthContext") { _, resolve, _ -> authContext(resolve) }
        bridge.registerService("login") { _, resolve, reject ->
            mvpd(reject) { mvpd ->
                engine("getAuthentication", mapOf("shouldForce" to false), "didSetAuthenticationStatus", "didReceiveDisplayProviderDialog") { method, _ ->
                    if (method == "didReceiveDisplayProviderDialog") {
                        bridge.send("Auth::command", mapOf("method" to "presentPicker", "argMap" to mapOf("configuration" to picker(mvpd))))
                    }
                    authContext(resolve)
                }
            }
        }
        bridge.registerService("logout") { _, resolve, _ ->
            engine("logout", null, "didSetAuthenticationStatus") { _, args -> resolve(context(args)) }
        }
        bridge.registerService("authorize") { params, resolve, reject ->
            val channel = (params as Map<*, *>)["channel"]
            engine("authorize", mapOf("channel" to channel), "didSetToken", "didReceiveTokenRequestFailed") { method, args ->
                if (method == "didSetToken") resolve(args) else reject(mapOf("message" to args["errorDescription"], "code" to "AZANAE0401"))
            }
        }
        bridge.registerService("fetchMetadata") { params, resolve, _ ->
            engine("getMetadata", params as Map<*, *>, "didSetMetadataStatus") { _, args -> resolve(args) }
        }
        bridge.registerService("didSelectProvider") { params, resolve, _ ->
            val id = (params as Map<*, *>)["id"]
            engine("setSelectedProvider", mapOf("providerId" to id), "didReceiveSelectedProvider") { _, args ->
                resolve(mapOf("url" to URL(URL(config["mvpdConfigURL"] as String), "${args["providerId"]}/login").toString(), "handler" to "WebView"))
            }
        }
        bridge.registerService("fetchFreePreviewToken") { params, resolve, reject ->
            val channel = (params as Map<*, *>)["channel"] as? String
            val content = params["content"] as? Map<*, *>
            val until = channel?.let { freePreviews[it] }
            when {
                until == null -> reject(mapOf("message" to "No free preview of $channel", "code" to "FVANNX0301"))
                until < System.currentTimeMillis() -> reject(mapOf("message" to "The free preview of $channel has ended", "code" to "FVANNX0304"))
                else -> resolve(mapOf("token" to "$channel:${content?.get("contentType")}:${content?.get("contentId")}", "tokenType" to "wallclock", "expiration" to until))
            }
        }
        bridge.registerService("buildImageURL") { params, resolve, reject ->
            mvpd(reject) { mvpd ->
                val id = (params as Map<*, *>)["providerId"]
                val logo = (mvpd["mvpd"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["id"] == id }?.get("logoURL") as? String
                if (logo == null) reject(mapOf("message" to "The MVPD configuration gives no logo for $id"))
                else resolve(mapOf("imageURL" to URL(URL(config["mvpdConfigURL"] as String), logo).toString()))
            }
        }
    }

    companion object {
        private val freePreviews = java.util.concurrent.ConcurrentHashMap<String, Double>()

        /** Test hook: grants a free preview of the channel until the given time (ms since the epoch); null withdraws it. */
        fun grantFreePreview(channel: String, until: Double?) {
            if (until == null) freePreviews.remove(channel) else freePreviews[channel] = until
        }
    }

    /** Sends an engine command and hands the first of the expected responses on. */
    private fun engine(method: String, args: Map<*, *>?, vararg expect: String, then: (String, Map<*, *>) -> Unit) {
        waiting.add(expect.toSet() to then)
        bridge.send("AuthEngine::command", mapOf("method" to method, "argMap" to args))
    }

    private fun authContext(resolve: (Any?) -> Unit) =
        engine("checkAuthenticationStatus", null, "didSetAuthenticationStatus") { _, args -> resolve(context(args)) }

    private fun context(args: Map<*, *>) =
        mapOf("authenticatedState" to if (args["isAuthenticated"] == true) "authenticated" else "unauthenticated")

    /**
     * Hands on the MVPD configuration, fetched once from the config's mvpdConfigURL off the main thread and
     * carried on on the main thread; a failed request (CF..0100) or an unreadable answer (CF..0101) rejects.
     */
    private fun mvpd(reject: (Any) -> Unit, then: (Map<*, *>) -> Unit) {
        mvpdConfiguration?.let { return then(it) }
        Thread {
            val outcome: Any = try {
                val connection = URL(config["mvpdConfigURL"] as String).openConnection() as HttpURLConnection
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
                val json = Gson().fromJson(connection.inputStream.reader().use { it.readText() }, Map::class.java)
                json?.takeIf { it["mvpd"] is List<*> } ?: configError("0101", "The MVPD configuration cannot be read")
            } catch (e: IOException) {
                configError("0100", "The MVPD configuration request failed: ${e.message}")
            } catch (e: RuntimeException) {
                configError("0101", "The MVPD configuration cannot be read: ${e.message}")
            }
            Handler(Looper.getMainLooper()).post {
                if (outcome is ConfigError) reject(outcome.error) else then((outcome as Map<*, *>).also { mvpdConfiguration = it })
            }
        }.start()
    }

    private class ConfigError(val error: Map<String, String>)

    private fun configError(numeral: String, message: String) = ConfigError(mapOf("message" to message, "code" to "CFANNX$numeral"))

    /** What the picker shows: the configuration's brand and providers, all of them listed, and the help URL. */
    private fun picker(mvpd: Map<*, *>): Map<String, Any?> {
        val ids = ArrayList((mvpd["mvpd"] as List<*>).map { (it as Map<*, *>)["id"] as String })
        return mapOf(
            "helpURL" to config["helpURL"],
            "mvpdConfiguration" to mvpd,
            "sortedProviderListData" to mapOf("enabledProviderIds" to ids, "visibleProviderIds" to ids, "primaryProviderIds" to ids),
        )
    }
}
