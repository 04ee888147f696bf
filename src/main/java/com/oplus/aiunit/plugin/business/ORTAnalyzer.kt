/*
 * Runs a token-classification ONNX model over a list of text snippets and turns its per-token
 * labels into a Bundle of order codes and a completion status. analyze joins all snippets into one
 * id sequence with SEG_TAG between them and records where those separators fall. It feeds the ids
 * as a [1, N] tensor to the session's first input and takes the highest-scoring label of each
 * token. processOutput then uses the separator positions to cut the labels back into one segment
 * per snippet, votes a label per segment, and keeps the snippets labelled 0 that pass
 * TextProcess.checkRule. The caller supplies the session, and it is closed only through release.
 */
package com.oplus.aiunit.plugin.business

import ai.onnxruntime.NodeInfo
import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OnnxValue
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import ai.onnxruntime.OrtUtil
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.oplus.aiunit.plugin.tokenizerimpl.BertTokenizer
import com.oplus.aiunit.plugin.utils.AssetUtils
import com.oplus.aiunit.plugin.utils.TextProcess
import java.util.Optional
import java.util.regex.Pattern

class ORTAnalyzer(private val ortSession: OrtSession) {
    /**
     * Anchored at both ends, so it matches only a whole string of three to six uppercase ASCII
     * letters or digits.
     */
    private val pattern = Pattern.compile("^[A-Z0-9]{3,6}\$")
    /**
     * Read once per instance; getViewText parses it as a JSON array indexed by class id.
     */
    private val labelFile = AssetUtils.readAssetFileToString("ner_model/label.json")
    private val textProcess = TextProcess()

    /**
     * Marks every nonzero id with 1 and every id equal to 0 with 0, keeping each array's length.
     */
    private fun convertTextToAttentionMask(inputIds: List<IntArray>): List<IntArray> {
        return inputIds.map { ids: IntArray ->
            IntArray(ids.size) { i: Int -> if (ids[i] != 0) 1 else 0 }
        }
    }

    /**
     * Example: two texts tokenized as [C,a,b,E] and [C,c,E] give [SEG_TAG,a,b,SEG_TAG,c,SEG_TAG];
     * the result is a list of exactly one array holding all texts.
     */
    private fun convertTextToInputIds(inputTextList: List<String>): List<IntArray> {
        val tokenizer = BertTokenizer()
        val tokenizedTexts = inputTextList.map { tokenizer.tokenize(it) }
        val inputIds = mutableListOf<Int>()
        inputIds.add(SEG_TAG)
        // Strip the leading and trailing special tokens of each text and separate texts with SEG_TAG
        tokenizedTexts.forEach {
            val token = tokenizer.convertTokensToIds(it.drop(1).dropLast(1))
            inputIds.addAll(token)
            inputIds.add(SEG_TAG)
        }
        Log.d(TAG, "inputIdsTemp ids: ${inputIds.toIntArray()} ")
        return listOf(inputIds.toIntArray())
    }

    private fun convertTextToTokenTypeIds(inputIds: List<IntArray>): List<IntArray> {
        return inputIds.map { ids: IntArray ->
            IntArray(ids.size) { i: Int -> if (i < ids.size) 0 else 1 }
        }
    }

    /**
     * Copies the arrays end to end in list order, so the result length is the sum of their sizes.
     */
    private fun intArraysToLongArray(intLists: List<IntArray>): LongArray {
        val totalLength = intLists.sumOf { it.size }
        val longArray = LongArray(totalLength)
        var index = 0
        for (intArray in intLists) {
            for (value in intArray) {
                longArray[index] = value.toLong()
                index++
            }
        }
        return longArray
    }

    /**
     * Because the pattern is anchored, each text adds either itself, unchanged, or nothing.
     */
    private fun extractSubstrings(inputTextList: List<String>): List<String> {
        val results = mutableListOf<String>()
        inputTextList.forEach { text ->
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                results.add(matcher.group())
            }
        }
        return results
    }

    // Picks the most frequent label of each segment; empty segments get 0
    private fun getNerResult(predicted: List<List<Int>>): IntArray {
        val ret = IntArray(predicted.size)
        predicted.forEachIndexed { i, temp ->
            val counts = HashMap<Int, Int>()
            if (temp.isEmpty()) {
                ret[i] = 0
            } else {
                var maxVal = temp[0]
                var maxCnt = 0
                // On ties, the value that first reaches the highest count wins: [2,1,1,2] gives 1,
                // because 1 reaches count 2 before the second 2 does.
                for (v in temp) {
                    val cnt = counts.getOrDefault(v, 0) + 1
                    counts[v] = cnt
                    if (cnt > maxCnt) {
                        maxCnt = cnt
                        maxVal = v
                    }
                }
                ret[i] = maxVal
            }
        }
        return ret
    }

    /**
     * Only logs, returning nothing; zip stops at the shorter list, and a class id past the end of
     * the label array throws.
     */
    private fun getViewText(inputTextList: List<String>, clsList: List<Int>) {
        Log.d(TAG, "clsList : $clsList")
        val gson = Gson()
        val labelMapJsonArray: JsonArray = gson.fromJson(labelFile, JsonElement::class.java).asJsonArray
        inputTextList.zip(clsList).forEachIndexed { index, pair ->
            val cls = labelMapJsonArray[pair.second].toString()
            if (cls == "1") {
                Log.d(TAG, "${inputTextList[index]} : $cls")
            }
        }
    }

    // Returns the first index whose element equals value, or null if there is none
    private fun FloatArray.indexOf(value: Float): Int? {
        for (i in indices) {
            if (this[i] == value) {
                return i
            }
        }
        return null
    }

    /**
     * The mask and token types are derived from the ids, so the ids must be built first.
     */
    private fun preprocessInput(inputTextList: List<String>): Triple<List<IntArray>, List<IntArray>, List<IntArray>> {
        val inputIds = convertTextToInputIds(inputTextList)
        val attentionMask = convertTextToAttentionMask(inputIds)
        val tokenTypeIds = convertTextToTokenTypeIds(inputIds)
        return Triple(inputIds, attentionMask, tokenTypeIds)
    }

    // Splits listA into the segments lying between consecutive separator positions of listB
    private fun splitListByIndices(listA: List<Int>, listB: List<Int>): List<List<Int>> {
        // The first separator sits at position 0 and is dropped; with separators [0,3,5], the
        // segments are positions 1..2 and 4..4.
        val sortedIndices = listB.sorted().drop(1)
        val results = mutableListOf<List<Int>>()
        var startIndex = 1
        for (index in sortedIndices) {
            val subList = listA.subList(startIndex, index)
            results.add(subList)
            startIndex = index + 1
        }
        return results
    }

    /**
     * Only row 0 of the labels is used, and segment i is paired with inputTextList[i], which holds
     * because each text adds exactly one separator.
     */
    private fun processOutput(inputTextList: List<String>, outputArray: Array<IntArray>, segIndex: List<Int>): Bundle {
        val clsData = outputArray[0].toList()
        val outputData = splitListByIndices(clsData, segIndex)
        val clsResult = getNerResult(outputData)
        val resultList = clsResult.toList()
        val inputList = mutableListOf<String>()
        val orderList = mutableListOf<String>()
        var index = 0
        for (i in resultList) {
            // A text whose tokens were all stripped yields an empty segment, which gets label 0,
            // so it is kept here.
            if (i == 0) {
                inputList.add(inputTextList[index])
            }
            index++
        }
        for (item in inputList) {
            if (textProcess.checkRule(item.trim())) {
                orderList.add(item.trim())
            }
        }
        // The status is checked against every input text, not only the ones kept as order codes.
        val status = if (textProcess.checkLabel(inputTextList)) "completed" else "uncompleted"
        return Bundle().apply {
            putStringArrayList(EXTRA_KEY_ORDER_CODE_LIST, ArrayList(orderList))
            putString(EXTRA_KEY_ORDER_STATUS, status)
            putString(EXTRA_KEY_PROCESS_TYPE, "00")
        }
    }

    fun analyze(inputTextList: List<String>): Bundle {
        Log.d(TAG, "onnx runtime running!!! ")
        val env = OrtEnvironment.getEnvironment()
        val (inputIds, attentionMask, tokenTypeIds) = preprocessInput(inputTextList)
        val segIndex = mutableListOf<Int>()
        // Positions are collected in ascending order, which splitListByIndices depends on.
        inputIds[0].forEachIndexed { index, id ->
            if(id == SEG_TAG) segIndex.add(index)
        }

        val inputIdsLong = intArraysToLongArray(inputIds)

        Log.d(TAG, "onnx get input info ")
        val inputInfo: Map<String, NodeInfo> = ortSession.inputInfo
        val inputTensorMap = mutableMapOf<String, OnnxTensor>()
        // Only the ids tensor is sent, under the name of the first entry that the session's input
        // map yields; with no inputs, the map stays empty.
        val firstInputInfo = inputInfo.values.firstOrNull()
        // Batch size one: shape [1, number of ids].
        val reshapeInputId = OrtUtil.reshape(inputIdsLong, longArrayOf(1, inputIdsLong.size.toLong()))
        val inputIdsTensor = OnnxTensor.createTensor(env, reshapeInputId)
        if (firstInputInfo != null) {
            inputTensorMap[firstInputInfo.name] = inputIdsTensor
        }

        // The input tensor and the run result hold native memory: both are closed once the scores
        // are copied out.
        val inferenceResult = inputIdsTensor.use {
            ortSession.run(inputTensorMap).use { result ->
                val outputData: Optional<OnnxValue> = result.get(ortSession.outputNames.iterator().next())
                (outputData.get() as OnnxTensor).value
            }
        }
        // Assumes the first output is float scores shaped [batch][token][label].
        val inferenceScore = inferenceResult as Array<Array<FloatArray>>
        val labelIndex = Array(inferenceScore.size){IntArray(0)}
        for (i in inferenceScore.indices){
            // Every row is sized by row 0's token count.
            labelIndex[i] = IntArray(inferenceScore[0].size)
        }

        for (i in inferenceScore.indices) {
            for (j in inferenceScore[i].indices) {
                // The result is the index of the first maximum score; an empty score array, or any
                // NaN score (which makes maxOrNull return NaN, and NaN equals nothing), yields -1.
                val maxVal = inferenceScore[i][j].maxOrNull()
                if (maxVal != null) {
                    labelIndex[i][j] = inferenceScore[i][j].indexOf(maxVal) ?: -1
                } else {
                    labelIndex[i][j] = -1
                }
            }
        }
        return processOutput(inputTextList, labelIndex, segIndex)
    }

    /**
     * A failure to close is logged and not rethrown.
     */
    fun release() {
        kotlin.runCatching {
            ortSession.close()
        }.onFailure {
            Log.e(TAG, "close fail error msg = ${it.message}")

        }
    }

    companion object {
        const val TAG = "ORTProcessNER"
        /**
         * Separator id placed before, between and after the texts' ids; its positions define the
         * per-text segments.
         */
        const val SEG_TAG = 21128
        const val EXTRA_KEY_ORDER_CODE_LIST = "orderCodeList"
        const val EXTRA_KEY_PROCESS_TYPE = "processType"
        const val EXTRA_KEY_ORDER_STATUS = "orderStatus"
        const val EXTRA_KEY_ORDER_TYPE = "orderType"
    }
}
