package com.alvoto.analytics

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The analytics server for the tests, on this machine only (plain HTTP on the loopback address):
 * answers each path with the JSON a test gives it ({"status":200} by default) and records every request.
 */
class PjdTestServer : Closeable {
    class Hit(val method: String, val path: String, val body: String, val authorization: String?, val appVersion: String?)

    val hits = CopyOnWriteArrayList<Hit>()
    private val answers = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The host setting PJDSDK.initialize takes (no scheme). */
    val host get() = "localhost:${server.address.port}"

    fun answer(path: String, json: String) {
        answers[path] = json
    }

    fun hits(method: String, path: String) = hits.filter { it.method == method && it.path == path }

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val path = exchange.requestURI.path
            hits.add(Hit(exchange.requestMethod, path, body, exchange.requestHeaders.getFirst("Authorization"),
                exchange.requestHeaders.getFirst("x-appversion")))
            val answer = (answers[path] ?: """{"status":200}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    override fun close() = server.stop(0)
}
