package com.valdano.top.auth

import com.valdano.nexus.BlockBridge

/**
 * Plays the auth block's script (R.raw.auth, not in the project) on the script end of a bridge, as far as the
 * tests need: each service asks the AuthEngine (over "AuthEngine::command") and answers from its response.
 */
class FakeAuthScript(private val bridge: BlockBridge) {
    val cancelled = mutableListOf<Any?>()
    private val waiting = mutableListOf<Pair<Set<String>, (String, Map<*, *>) -> Unit>>()

    val uiConfiguration = mapOf(
        "helpURL" to "http://localhost:8765/help",
        "mvpdConfiguration" to mapOf(
            "brand" to "Mavs",
            "mvpd" to listOf(provider("cable", "Cable One"), provider("dish", "Dish Net"), provider("fiber", "Fiber Co")),
        ),
        "sortedProviderListData" to mapOf(
            "enabledProviderIds" to arrayListOf("cable", "dish", "fiber"),
            "visibleProviderIds" to arrayListOf("cable", "dish", "fiber"),
            "primaryProviderIds" to arrayListOf("cable"),
        ),
    )

    init {
        bridge.listen("AuthEngine::response") { message ->
            val method = (message as Map<*, *>)["method"] as String
            val entry = waiting.firstOrNull { method in it.first } ?: return@listen
            waiting.remove(entry)
            entry.second(method, message["argMap"] as Map<*, *>)
        }
        bridge.listen("cancelAuthentication") { cancelled.add(it) }
        bridge.registerService("prepare") { _, resolve, _ ->
            engine("setRequestor", mapOf("brand" to "mavs", "environment" to "staging"), "didSetRequestorComplete") { _, _ ->
                authContext(resolve)
            }
        }
        bridge.registerService("fetchAuthContext") { _, resolve, _ -> authContext(resolve) }
        bridge.registerService("login") { _, resolve, _ ->
            engine("getAuthentication", mapOf("shouldForce" to false), "didSetAuthenticationStatus", "didReceiveDisplayProviderDialog") { method, _ ->
                if (method == "didReceiveDisplayProviderDialog") {
                    bridge.send("Auth::command", mapOf("method" to "presentPicker", "argMap" to mapOf("configuration" to uiConfiguration)))
                }
                authContext(resolve)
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
                resolve(mapOf("url" to "http://localhost:8765/mvpd/${args["providerId"]}/login", "handler" to "WebView"))
            }
        }
        bridge.registerService("fetchFreePreviewToken") { params, resolve, _ ->
            val content = (params as Map<*, *>)["content"] as Map<*, *>
            resolve(mapOf("token" to "${params["channel"]}:${content["contentType"]}:${content["contentId"]}", "tokenType" to "wallclock", "expiration" to 1.7E12))
        }
        bridge.registerService("buildImageURL") { _, _, reject -> reject(mapOf("message" to "no logos here")) }
    }

    /** Sends an engine command and hands the first of the expected responses on. */
    fun engine(method: String, args: Map<*, *>?, vararg expect: String, then: (String, Map<*, *>) -> Unit) {
        waiting.add(expect.toSet() to then)
        bridge.send("AuthEngine::command", mapOf("method" to method, "argMap" to args))
    }

    private fun authContext(resolve: (Any?) -> Unit) =
        engine("checkAuthenticationStatus", null, "didSetAuthenticationStatus") { _, args -> resolve(context(args)) }

    private fun context(args: Map<*, *>) =
        mapOf("authenticatedState" to if (args["isAuthenticated"] == true) "authenticated" else "unauthenticated")

    private fun provider(id: String, name: String) = mapOf("id" to id, "displayName" to name)
}
