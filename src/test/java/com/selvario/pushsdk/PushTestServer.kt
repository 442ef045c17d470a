/*
 * Runs an HTTPS server on localhost for the push tests, records every request as a Hit and answers
 * it. POSTs get {}; other requests get the bytes a test registered for that exact path, or 404.
 * When the server starts, the self-signed certificate from sslContext becomes the JVM's default
 * for HttpsURLConnection, and close() puts the earlier default back, so each server has to be
 * closed.
 */
package com.selvario.pushsdk

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The push server for the tests, on this machine only: HTTPS on localhost (the SDK builds https
 * URLs), serving the files a test puts in and answering {} to every POST, which it records.
 */
class PushTestServer : Closeable {
    /**
     * path excludes the query string, which is kept in query and is null when there is none;
     * apiKey is the x-api-key header.
     */
    class Hit(val method: String, val path: String, val query: String?, val body: String, val apiKey: String?)

    /**
     * Requests are recorded on the server's pool threads while the tests read them from the main
     * thread.
     */
    val hits = CopyOnWriteArrayList<Hit>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    /**
     * Port 0 lets the system choose a free port, which is read back through server.address.port.
     */
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("localhost"), 0), 0)

    /** The JVM's HTTPS default is shared with other tests; close() puts the earlier one back. */
    private val previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    /** The host the SDK's AWSAuthority.gateWayAuthority takes, in place of the push_server_authority setting. */
    val authority get() = "localhost:${server.address.port}/v1"

    fun url(path: String) = "https://localhost:${server.address.port}$path"

    fun serve(path: String, body: String) = serve(path, body.toByteArray())

    fun serve(path: String, body: ByteArray) {
        files[path] = body
    }

    /**
     * Only POSTs count, matched on the path without its query.
     */
    fun posts(path: String) = hits.filter { it.method == "POST" && it.path == path }

    init {
        server.httpsConfigurator = HttpsConfigurator(sslContext)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            hits.add(Hit(exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.query, body,
                exchange.requestHeaders.getFirst("x-api-key")))
            // A POST always gets {}, even on a path that was served with a file.
            val answer = if (exchange.requestMethod == "POST") "{}".toByteArray() else files[exchange.requestURI.path]
            if (answer == null) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            exchange.close()
        }
        // A cached pool lets requests be served at the same time rather than one after another.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        // From here on, every HttpsURLConnection in the JVM without its own factory uses this
        // context.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }

    override fun close() {
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory)
    }

    companion object {
        private const val PASSWORD = "push-test"

        /** A certificate for localhost made once by the JDK's keytool; server and client trust it. */
        val sslContext: SSLContext by lazy {
            // Only the temporary name is kept; the empty file is removed so that keytool creates
            // the store itself.
            val store = File.createTempFile("push-test", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "push", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start()
            // If keytool fails, the run stops with its combined output as the message.
            check(process.waitFor() == 0) { process.inputStream.readBytes().toString(Charsets.UTF_8) }
            val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, PASSWORD.toCharArray()) }
            // Trust comes from the same store as the key, so clients using this context accept the
            // self-signed certificate.
            val trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(keyStore) }
            SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, trust.trustManagers, null) }
        }
    }
}
