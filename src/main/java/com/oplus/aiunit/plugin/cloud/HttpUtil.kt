/*
 * Builds POST requests carrying caller headers and a JSON, raw or gzip-compressed body, and opens
 * server-sent event streams over one shared OkHttp client. The request builders never touch the
 * client; only openSse does, so the client is created on the first stream and reused by every
 * later one.
 */
package com.oplus.aiunit.plugin.cloud

import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class HttpUtil {
    companion object {
        /**
         * Timeouts are in seconds: read 60, connect 10, and DEFAULT_TIMEOUT (50) is used only as
         * the write timeout.
         */
        private const val READ_TIMEOUT = 60L
        private const val CONNECT_TIMEOUT = 10L
        private const val DEFAULT_TIMEOUT = 50L
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still share a single client
     * and its connection pool.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    fun buildJsonRequest(reqUrl: String, headers: Map<String, String>, json: String): Request {
        // The media type pins UTF-8, and toRequestBody encodes the string with that charset.
        return buildRequest(reqUrl, headers, json.toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

    fun buildRequest(reqUrl: String, headers: Map<String, String>, body: RequestBody): Request {
        val builder = Request.Builder()
        // addHeader appends rather than replaces, so each map entry becomes its own header line.
        headers.forEach { header ->
            builder.addHeader(header.key, header.value)
        }
        return builder.url(reqUrl).post(body).build()
    }

    fun buildRequestForGZip(reqUrl: String, headers: Map<String, String>, body: RequestBody): Request {
        val builder = Request.Builder()
        headers.forEach { header ->
            builder.addHeader(header.key, header.value)
        }
        with(builder) {
            // If the caller's map already has Content-Encoding, this adds a second value instead
            // of overwriting it.
            addHeader("Content-Encoding", "gzip")
            addHeader("x-content-encoding", "gzip")
        }
        // The body is wrapped, so compression happens lazily while OkHttp writes the request.
        return builder.url(reqUrl).post(gzip(body)).build()
    }

    fun openSse(request: Request, listener: EventSourceListener): EventSource {
        // The stream runs asynchronously; events and failures go to the listener, and the returned
        // EventSource can cancel it.
        val factory = EventSources.createFactory(okHttpClient)
        return factory.newEventSource(request, listener)
    }

    private fun gzip(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                // Keeps the inner body's type so the server sees the original type plus the gzip
                // encoding headers.
                return body.contentType()
            }

            // Compressed length is not known in advance
            override fun contentLength(): Long {
                // A length of -1 makes OkHttp send the body with chunked transfer encoding.
                return -1
            }

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing finishes the deflate stream and writes the gzip trailer; skipping it
                // would send a truncated body.
                gzipSink.close()
            }
        }
    }
}
