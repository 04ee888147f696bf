/*
 * Runs one blocking request per call. It reads the settings, builds the JSON body and its headers,
 * opens a server-sent event stream, and waits on a latch for up to 10 seconds. Each successful
 * event replaces the result, so the last one wins, and onClosed or onFailure release the latch.
 * The caller's thread stays blocked the whole time.
 */
package com.oplus.aiunit.plugin.cloud

import android.os.Bundle
import android.util.Log
import com.oplus.aiunit.plugin.common.Constants
import com.oplus.aiunit.plugin.common.HttpConst
import com.oplus.aiunit.plugin.common.getDrinkHotFromCloud
import com.oplus.aiunit.plugin.common.getDrinkTypeFromCloud
import com.oplus.aiunit.plugin.common.getOrderStatusFromCloud
import com.oplus.aiunit.plugin.utils.PropertiesReader
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

/**
 * Asks the cloud extraction service for the order information of a screen: a signed, gzipped JSON
 * request answered by server-sent events. Any failure gives an empty Bundle.
 */
class CloudRequest {
    private val httpUtil = HttpUtil()

    fun processContent(byteArray: ByteArray?, contentText: String, appName: String, appPath: String): Bundle {
        // The properties are loaded before any get, on every call.
        PropertiesReader().loadProperties()
        val baseUrl = PropertiesReader.get(KEY_BASE_URL)
        val appId = PropertiesReader.get(KEY_APP_ID)
        val appSecret = PropertiesReader.get(KEY_APP_SECRET)
        // A missing setting ends the call with an empty Bundle before any request is built.
        if (baseUrl == null || appId == null || appSecret == null) {
            Log.e(TAG, "settings missing, code ${HttpConst.ERR_CLIENT_INVALID_PARAMETER}")
            return Bundle()
        }

        val body = JSONObject().apply {
            put(Constants.EXTRA_KEY_APP_NAME, appName)
            put(Constants.EXTRA_KEY_APP_PATH, appPath)
            put(Constants.EXTRA_KEY_CONTENT, contentText)
            // The image field is sent only when bytes are given, encoded as standard Base64.
            byteArray?.let { put(KEY_IMAGE, Base64.getEncoder().encodeToString(it)) }
        }.toString()
        // Milliseconds since the epoch as a decimal string; it is sent as a header and is also
        // part of the sign input.
        val timestamp = System.currentTimeMillis().toString()
        val headers = mapOf(
            HEADER_APP_ID to appId,
            HEADER_TIMESTAMP to timestamp,
            HEADER_SIGN to (SignUtil.encrypt(appId + timestamp + appSecret) ?: ""),
            HEADER_CONTENT_MD5 to (SignUtil.getContentMD5(body) ?: ""),
        )
        val request = httpUtil.buildRequestForGZip(baseUrl + HttpConst.EXTRACT_PATH_CATER, headers,
            body.toRequestBody("application/json;charset=utf-8".toMediaType()))

        var result = Bundle()
        // Only onClosed and onFailure count down, not onEvent, so the wait lasts until the stream
        // ends.
        val done = CountDownLatch(1)
        val eventSource = httpUtil.openSse(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (!JsonUtil.isJsonObject(data)) {
                    Log.e(TAG, "answer is not JSON, code ${HttpConst.ERR_SERVER_EXCEPTION}")
                    return
                }
                val answer = JSONObject(data)
                // A missing code defaults to ERR_SERVER_EXCEPTION, so only an explicit
                // SUCCESS_CODE is accepted.
                val code = answer.optInt(KEY_CODE, HttpConst.ERR_SERVER_EXCEPTION)
                if (code != HttpConst.SUCCESS_CODE) {
                    Log.e(TAG, "service refused, code $code: ${answer.optString(KEY_MESSAGE)}")
                    return
                }
                // An answer without data still replaces the result, with an empty code list and
                // empty plain fields.
                result = toBundle(answer.optJSONObject(KEY_DATA) ?: JSONObject())
            }

            override fun onClosed(eventSource: EventSource) {
                done.countDown()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // A response means the server answered with an error; no response means the
                // connection itself failed.
                val code = if (response != null) HttpConst.ERR_SERVER_EXCEPTION else HttpConst.ERR_CLIENT_SOCKET_EXCEPTION
                Log.e(TAG, "request failed, code $code: ${t?.message ?: response?.code}")
                done.countDown()
            }
        })
        // On timeout the stream is cancelled and an empty Bundle is returned, even if an event had
        // already set the result.
        if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            Log.e(TAG, "no answer in time, code ${HttpConst.ERR_CLIENT_TIMEOUT}")
            eventSource.cancel()
            return Bundle()
        }
        // This is empty when the stream closed without a successful event.
        return result
    }

    private fun toBundle(data: JSONObject): Bundle {
        val codes = data.optJSONArray(Constants.EXTRA_KEY_ORDER_CODE_LIST)
        val codeList = ArrayList<String>()
        // A missing array gives 0 iterations, so the !! is never reached on null.
        for (i in 0 until (codes?.length() ?: 0)) {
            codeList.add(codes!!.getString(i))
        }
        return Bundle().apply {
            putStringArrayList(Constants.EXTRA_KEY_ORDER_CODE_LIST, codeList)
            putString(Constants.EXTRA_KEY_ORDER_STATUS,
                getOrderStatusFromCloud(data.optString(Constants.EXTRA_KEY_ORDER_STATUS)).status)
            putString(Constants.EXTRA_KEY_DRINK_TYPE,
                getDrinkTypeFromCloud(data.optString(Constants.EXTRA_KEY_DRINK_TYPE)).status)
            putString(Constants.EXTRA_KEY_DRINK_TEMPERATURE,
                getDrinkHotFromCloud(data.optString(Constants.EXTRA_KEY_DRINK_TEMPERATURE)).status)
            listOf(Constants.EXTRA_KEY_DRINK_PRODUCT_NAME, Constants.EXTRA_KEY_MERCHANT_NAME,
                Constants.EXTRA_KEY_BRAND, Constants.EXTRA_KEY_WAIT_TIME, Constants.EXTRA_KEY_ORDER_TIME)
                .forEach { putString(it, data.optString(it)) }
        }
    }

    companion object {
        private const val TAG = "CloudRequest"
        /**
         * Bounds the whole wait for the stream to close, not each event.
         */
        private const val TIMEOUT_SECONDS = 10L
        private const val KEY_BASE_URL = "cloud.base_url"
        private const val KEY_APP_ID = "cloud.app_id"
        private const val KEY_APP_SECRET = "cloud.app_secret"
        private const val KEY_IMAGE = "image"
        private const val KEY_CODE = "code"
        private const val KEY_MESSAGE = "message"
        private const val KEY_DATA = "data"
        private const val HEADER_APP_ID = "X-App-Id"
        private const val HEADER_TIMESTAMP = "X-Timestamp"
        private const val HEADER_SIGN = "X-Sign"
        private const val HEADER_CONTENT_MD5 = "Content-MD5"
    }
}
