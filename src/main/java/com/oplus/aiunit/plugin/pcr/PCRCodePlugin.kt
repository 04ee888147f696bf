/*
 * Plugin entry point that turns a frame package into order information as JSON. onCreate
 * initialises the shared PCRCodeManager once; onDestroy releases it and clears the flag, so a
 * later onCreate initialises it again. process reads the input JSON and a source parameter. A
 * source that parses as a JSON object can supply the text, and anything else leads to encrypted
 * bytes being built for the manager. The returned Bundle is flattened into a one-element JSON
 * array and written back as package::json_result, or an empty array when the bundle is empty.
 */
package com.oplus.aiunit.plugin.pcr

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.oplus.aiunit.core.FramePackage
import com.oplus.aiunit.core.protocol.common.ErrorCode
import com.oplus.aiunit.open.framework.IAIPlugin
import com.oplus.aiunit.plugin.base.util.PluginLog
import com.oplus.aiunit.plugin.cloud.KMSCryptUtil
import com.oplus.orange.library.IPlugin
import com.oplus.orange.plugin.ORuntime
import java.io.ByteArrayOutputStream
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

class PCRCodePlugin : IAIPlugin, IPlugin {
    private var initFlag = false
    @Volatile
    private var pcrCodeManager: PCRCodeManager = PCRCodeManager()

    /**
     * Initialises only when a plugin context is given, and always through the PCRCodeContext
     * wrapper.
     */
    @Deprecated(message = "replace by onCreate(host, plugin, runtime)")
    override fun onCreate(host: Context, plugin: Context?) {
        PluginLog.d(TAG, "onCreate host:$host, plugin:$plugin")
        if (!initFlag && plugin != null) {
            pcrCodeManager.initSDK(context = PCRCodeContext(host, plugin))
            initFlag = true
        }
    }

    override fun onCreate(host: Context, plugin: Context, runtime: ORuntime) {
        val hostSdkVersion = runtime.hostSdkVersion
        val pluginSdkCode = sdkCode
        PluginLog.d(TAG, "onCreate host:$host:$hostSdkVersion, plugin:$plugin:$pluginSdkCode")
        if (!initFlag) {
            // Hosts at version 109 or above get the plugin context directly; a version-108 host
            // gets the PCRCodeContext wrapper.
            if (hostSdkVersion >= HOST_SDK_VERSION) {
                pcrCodeManager.initSDK(plugin)
            } else {
                pcrCodeManager.initSDK(PCRCodeContext(host, plugin))
            }
            initFlag = true
        }
    }

    override fun onDestroy() {
        PluginLog.d(TAG, "onDestroy")
        pcrCodeManager.releaseSDK()
        initFlag = false
    }

    /**
     * Returns an error code value: invalid parameter for a null package or when both inputs are
     * empty, process failure for any exception, and none otherwise. Every path past the parameter
     * checks writes a json_result.
     */
    override fun process(framePackage: FramePackage?): Int {
        PluginLog.d(TAG, "start process")
        if (null == framePackage) {
            return ErrorCode.kErrorInvalidParam.value()
        }

        var result: Int = ErrorCode.kErrorNone.value()
        var resultBundle: Bundle = Bundle.EMPTY

        val processResult = kotlin.runCatching {
            var jsonString = framePackage.getParamStr("custom::input_json")

            val jsonSource = framePackage.getParamStr("package::json_source")
            if (jsonString.isEmpty() && jsonSource.isEmpty()) {
                // Because runCatching is inline, this return leaves process itself, so no
                // json_result is written.
                return ErrorCode.kErrorInvalidParam.value()
            }

            var byteArray: ByteArray? = null

            // An empty source fails to parse. With an input json given, bytes are then still
            // built, here from the frame list.
            if (isJson(jsonSource)) {
                // Without an input json, the content is taken from the json source
                if (jsonString.isEmpty()) {
                    val jsonObject = JSONObject(jsonSource)
                    // optString gives an empty string when processedSource is absent.
                    jsonString = jsonObject.optString("processedSource")
                }
            } else {
                byteArray = buildImgData(framePackage)
            }

            resultBundle = pcrCodeManager.processContent(byteArray, jsonString)
        }

        // On failure resultBundle normally stays Bundle.EMPTY, so the branch below writes an empty
        // array.
        processResult.exceptionOrNull()?.let {
            result = ErrorCode.kErrorProcessFail.value()
            PluginLog.e(TAG, "process failed. ${it.message}")
        }

        // Any bundle with at least one key counts as a result, even one without order codes.
        val statusText = if (!resultBundle.isEmpty) {
            PluginLog.d(TAG, "plugin success !!!!!!!!!")
            val orderCodeList = resultBundle.getStringArrayList("orderCodeList")
            // Each default applies when its key is absent.
            val orderStatus = resultBundle.getString("orderStatus", "uncompleted")
            val processType = resultBundle.getString("processType", "")
            val drinkTemperature = resultBundle.getString("drinkTemperature", "unknown")
            val ingredientList = resultBundle.getStringArrayList("ingredientList")
            val productName = resultBundle.getString("productName", "")
            val orderTime = resultBundle.getString("orderTime", "")
            val waitTime = resultBundle.getString("waitTime", "")
            val drinkType = resultBundle.getString("drinkType", "")
            val merchantName = resultBundle.getString("merchantName", "")
            val brand = resultBundle.getString("brand", "")
            val orderPageFlag = resultBundle.getBoolean("orderPageFlag", false)

            val resultArr = JSONArray()
            val resultObj = JSONObject().apply {
                // Missing lists become empty JSON arrays rather than null.
                put("orderCodeList", orderCodeList?.let { JSONArray(it) } ?: JSONArray())
                put("orderStatus", orderStatus)
                put("processType", processType)
                put("drinkTemperature", drinkTemperature)
                put("productName", productName)
                put("ingredientList", ingredientList?.let { JSONArray(it) } ?: JSONArray())
                put("orderTime", orderTime)
                put("waitTime", waitTime)
                put("drinkType", drinkType)
                put("merchantName", merchantName)
                put("brand", brand)
                put("orderPageFlag", orderPageFlag)
            }
            resultArr.put(resultObj)
            // Written as an array holding one object, such as [{"orderCodeList":[...],...}].
            framePackage.setParam("package::json_result", resultArr.toString())
            "plugin result true"
        } else {
            framePackage.setParam("package::json_result", JSONArray().toString())
            "plugin result false"
        }
        PluginLog.d(TAG, statusText)
        return result
    }

    /**
     * Prefers the source parameter: non-blank text is Base64-decoded and encrypted, and an invalid
     * Base64 string throws, which process reports as a failure. Only a blank source falls back to
     * the frames.
     */
    private fun buildImgData(framePackage: FramePackage): ByteArray? {
        val jsonSource = framePackage.getParamStr("package::json_source")
        PluginLog.i(TAG, "startRequest: jsonSource length = ${jsonSource.length}")
        if (jsonSource.isNotBlank()){
            val decodeBuffer = Base64.getDecoder().decode(jsonSource)
            return KMSCryptUtil.encrypt(decodeBuffer)
        }

        val frameList = framePackage.frameUnitList
        if (frameList.isNullOrEmpty()) {
            PluginLog.e(TAG, "buildImgData: frameUnitList is null or empty")
            return null
        }
        // Only the first frame unit is used.
        val frameUnit = frameList[0]
        val bitmap: Bitmap = frameUnit.createBitmap()
        PluginLog.i(TAG, "buildImgData: bitmap size = ${bitmap.byteCount}")

        // Compress the bitmap to JPEG and encrypt the bytes
        val encrypted = ByteArrayOutputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            val byteArray = output.toByteArray()
            KMSCryptUtil.encrypt(byteArray)
        }
        bitmap.recycle()
        return encrypted
    }

    /**
     * True only for text that org.json parses as an object; arrays, plain text and empty strings
     * give false and are logged.
     */
    private fun isJson(jsonString: String): Boolean {
        return runCatching {
            JSONObject(jsonString)
        }
            .onFailure {
                PluginLog.d(TAG, "plugin json process error ${it.message}")
            }
            .isSuccess
    }

    companion object {
        private const val TAG = "PCRCodePlugin"
        private const val HOST_SDK_VERSION = 109
        private const val WORD_THRESHOLD = 15
        private const val TIMEOUT = 3L
    }

    override fun getId(): String {
        return "187699292"
    }

    override fun getSdkName(): String {
        return "1.1.0-alphae312313"
    }

    override fun getSdkCode(): Int {
        return 110
    }

    override fun getVersion(): Int {
       return 1060
    }
}
