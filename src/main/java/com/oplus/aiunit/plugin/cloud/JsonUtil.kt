/*
 * Checks whether a string parses as JSON with org.json, logging parse errors at debug level and
 * returning false instead of throwing.
 */
package com.oplus.aiunit.plugin.cloud

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {
    private const val TAG = "JsonUtil"

    @JvmStatic
    fun isJson(str: String?): Boolean {
        // Null, empty and whitespace-only strings return false without any parse attempt.
        if (str.isNullOrBlank()) {
            return false
        }
        try {
            JSONObject(str)
            return true
        } catch (exp: JSONException) {
            Log.d(TAG, "isJsonObject: $exp")
        }
        // Reached only when object parsing failed, so input such as "[1,2]" is accepted here.
        try {
            JSONArray(str)
            return true
        } catch (exp: JSONException) {
            Log.d(TAG, "isJsonArray: $exp")
        }
        return false
    }

    @JvmStatic
    fun isJsonObject(str: String?): Boolean {
        if (str.isNullOrBlank()) return false
        try {
            JSONObject(str)
            return true
        } catch (exp: JSONException) {
            Log.d(TAG, "isJsonObjectExp: $exp")
        }
        return false
    }
}
