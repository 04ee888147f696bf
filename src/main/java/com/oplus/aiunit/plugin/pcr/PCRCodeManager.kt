/*
 * Extracts order information from text, either through a cloud request or locally, as chosen by
 * the processMethod field of the input JSON. initSDK loads an ORT-format model from assets into an
 * ONNX Runtime session wrapped by an ORTAnalyzer; before that, or after releaseSDK, the analyzer
 * is null and the local path skips the model. Local processing runs OrderInfoProcessor first and
 * asks the model only when no order codes were found, passing the model's codes through
 * checkModelResult against the text. The analyzer is shared state guarded by a read-write lock, so
 * a release waits for running analyses.
 */
package com.oplus.aiunit.plugin.pcr

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.oplus.aiunit.plugin.business.ORTAnalyzer
import com.oplus.aiunit.plugin.business.OrderInfoProcessor
import com.oplus.aiunit.plugin.cloud.CloudRequest
import com.oplus.aiunit.plugin.utils.AssetUtils
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class PCRCodeManager {
    private var ortEnv: OrtEnvironment? = null
    private val sessionOptions = OrtSession.SessionOptions()
    private var ortAnalyzer: ORTAnalyzer? = null
    /**
     * Analyze calls take the read lock and may overlap; releaseSDK takes the write lock.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Returns false if any step throws. When no session is created, the analyzer stays null and
     * true is still returned.
     */
    fun initSDK(context: Context): Boolean {
        Log.d(TAG, "init SDK")

        return try {
            sessionOptions.addConfigEntry("session.load_model_format", "ORT")
            ortEnv = OrtEnvironment.getEnvironment()
            // Set before createOrtSession reads the model through AssetUtils.
            AssetUtils.setApplicationContext(context)
            Log.d(TAG, "init runtime")
            ortAnalyzer = createOrtSession()?.let { ORTAnalyzer(it) }

            true
        } catch (t: Throwable) {
            Log.e(TAG, "initSDK fail: ${t.message}")
            false
        }
    }

    /**
     * Only a processMethod equal to "cloud" goes to the cloud path, which gets the raw list
     * string; a missing or different value runs locally on the split list.
     */
    fun processContent(byteArray: ByteArray?, jsonString: String): Bundle {
        Log.d(TAG, "start process")

        val gson = Gson()
        val jsonMap = gson.fromJson(jsonString, Map::class.java)

        val appNameString = jsonMap["appName"]?.toString() ?: ""
        val appPathString = jsonMap["appPath"]?.toString() ?: ""
        val contentListString = jsonMap["contentList"]?.toString() ?: ""
        val processMethodString = jsonMap["processMethod"]?.toString() ?: ""

        // Gson reads a JSON array as a list whose toString joins items with ", ", so ["ab","cd"]
        // splits into "ab" and " cd", trimmed to "cd" so that whole lines compare equal in
        // checkModelResult; a missing list yields one empty string.
        val contentListModified = contentListString.replace("[", "").replace("]", "").split(",")
            .map { it.trim() }

        val result = if (processMethodString == "cloud") {
            Log.d(TAG, "process method 1 ")
            processCloud(byteArray, contentListString, appNameString, appPathString)
        } else {
            Log.d(TAG, "process method 0 ")
            processLocal(contentListModified, appNameString, appPathString)
        }

        return result
    }

    fun releaseSDK() {
        Log.d(TAG, "release runtime")
        // Taking the write lock waits for any analyze that holds the read lock, so the analyzer is
        // not released while in use.
        lock.writeLock().lock()
        try {
            ortAnalyzer?.release()
            ortAnalyzer = null
        } finally {
            lock.writeLock().unlock()
        }
    }

    private fun processLocal(contentListModified: List<String>, appNameString: String, appPathString: String) : Bundle {
        val start = System.currentTimeMillis()

        var resultBundle = OrderInfoProcessor.orderInfoExtract(
            contentListModified,
            appNameString,
            appPathString
        )

        Log.d(TAG, "process step1 ")
        val orderCodeList = resultBundle.getStringArrayList("orderCodeList")
        // The model is only a fallback, used when extraction found no order codes.
        if (orderCodeList.isNullOrEmpty()) {
            val oldProcessType = resultBundle.getString("processType")

            Log.d(TAG, "process step2")
            // A null analyzer or a null result skips the block, so the extractor's bundle is
            // returned unchanged.
            lock.readLock().withLock {
                ortAnalyzer?.analyze(contentListModified)
            }?.let { result ->
                val newProcessType = "0" + (oldProcessType?.substring(1) ?: "1")

                val orderCodeListCheck: List<String> =
                    OrderInfoProcessor.checkModelResult(contentListModified,
                        result.getStringArrayList("orderCodeList") ?: emptyList())
                resultBundle.putStringArrayList("orderCodeList", ArrayList(orderCodeListCheck))
                resultBundle.putString("processType", newProcessType)
            }
        }
        val end = System.currentTimeMillis()

        Log.d(TAG, "process finished")
        Log.d(TAG, "process cost: ${end - start}ms")
        return resultBundle
    }

    private fun processCloud(byteArray: ByteArray?, contentText: String, appNameString: String,
                             appPathString: String): Bundle {
        val cloudReq = CloudRequest()
        val start = System.currentTimeMillis()

        val result = cloudReq.processContent(byteArray, contentText, appNameString, appPathString)
        val end = System.currentTimeMillis()

        Log.d(TAG, "cloud process finished")
        Log.d(TAG, "cloud process cost: ${end - start}ms")
        return result
    }

    private fun createOrtSession(): OrtSession? {
        // Null only when no environment was obtained.
        return ortEnv?.createSession(readModel(), sessionOptions)
    }

    private fun readModel(): ByteArray {
        return AssetUtils.readAssetFileToByteArray(MODEL_FILENAME)
    }

    companion object {
        private const val MODEL_FILENAME = "ner_model/cnn_model_uint8.ort"
        private const val TAG = "PCRCodeManager"
    }
}
