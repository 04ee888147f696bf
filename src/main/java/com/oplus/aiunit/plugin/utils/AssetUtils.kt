/*
 * Keeps one Android context in a singleton and reads asset files through it, as bytes or as UTF-8
 * text. setApplicationContext must run before any read.
 */
package com.oplus.aiunit.plugin.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * Reads the plug-in's assets through the context that PCRCodeManager.initSDK hands over.
 */
object AssetUtils {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    fun setApplicationContext(context: Context) {
        this.context = context
    }

    fun readAssetFileToByteArray(fileName: String): ByteArray {
        // A read before setApplicationContext throws IllegalStateException. use closes the stream
        // even when reading fails.
        val assets = checkNotNull(context) { "no context: initSDK has not run" }.assets
        return assets.open(fileName).use { it.readBytes() }
    }

    fun readAssetFileToString(fileName: String): String {
        return String(readAssetFileToByteArray(fileName), Charsets.UTF_8)
    }
}
