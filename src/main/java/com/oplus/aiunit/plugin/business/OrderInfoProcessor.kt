/*
 * Turns the text lines read from a drink-ordering app screen into a Bundle that describes the
 * order: pickup codes, status, drink temperature, ingredients, product name, latest order time and
 * an order-page flag. orderInfoExtract is the entry point. It calls initData, which reloads the
 * product names from an asset JSON and resets the shared fields, then trims every line and passes
 * them to processStringStarbucks or processString depending on appName. In processString,
 * getOrderCodeList must run before the two status methods, because getUncompletedStatus reads
 * orderCodeList and all three write the orderStatus and process-type fields that formatOutput
 * reads at the end. The temperature, ingredient, product and time passes only read the lines, plus
 * productNames in the product pass. checkModelResult is a separate public check that touches no
 * shared state.
 */
package com.oplus.aiunit.plugin.business

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.aiunit.plugin.common.Constants
import com.oplus.aiunit.plugin.utils.AssetUtils
import com.oplus.aiunit.plugin.utils.CommonTool
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

/**
 * 订单信息处理功能
 *   1、提取为列表信息
 *   2、提取可能存在的订单号
 *   3、未完成/待取餐/已完成
 *   6、品名提取
 *   7、订单页识别
 *   8、订单时间提取
 */

object OrderInfoProcessor {
    private const val TAG = "OrderInfoProcessor"

    // 正则表达式用于匹配3到6位大写字母数字组合且不全为字母的字符串
    private const val REGEX_PATTERN = "(?=[A-Z]{0,5}[0-9])[A-Z0-9]{3,6}"
    /**
     * Anchored version used to test a whole piece: 3 to 6 uppercase letters or digits, not all
     * letters. "1234" and "A1B2" pass; "ABC" and "A1B2C3D" fail.
     */
    private const val FULL_REGEX_PATTERN = "^(?![A-Z]+\$)[A-Z0-9]{3,6}$"
    /**
     * Brackets are stripped by removeSpecialKeys before checking whether a regex match sits at the
     * start or end of a line.
     */
    private val ORDER_INFO_SPECIAL_KEYS = listOf("(", ")", "[", "]", "（", "）")

    /**
     * Needs a four-digit year. getOrderTime tries this pattern first.
     */
    private val dateWithYearPattern = Regex("(\\d{4}[-./]\\d{1,2}[-./]\\d{1,2} \\d{1,2}:\\d{1,2})")
    /**
     * The year is optional here. getOrderTime uses this pattern only when no line yields a parsed
     * date with a year.
     */
    private val datePattern =
        Regex("\\b((\\d{4}[-./])?\\d{1,2}[-./]\\d{1,2} \\d{1,2}:\\d{1,2})\\b")
    /**
     * Allows whitespace between the characters of the status label, so a label split by spaces
     * still matches.
     */
    private val STARBUCKS_WECHAT_STATUS_PATTERN = Regex("\\+微信\\s*状\\s*态")

    private const val NUMBER_TWO = 2
    private const val NUMBER_THREE = 3

    private const val TIME_LENGTH_FIVE = 5
    private const val TIME_LENGTH_FOUR = 4
    /**
     * Number of segments when a year is present: year, month, day, hour, minute. The *_INDEX
     * constants below address those segments.
     */
    private const val TIME_LENGTH = 5

    private const val YEAR_INDEX = 0
    private const val MONTH_INDEX = 1
    private const val DAY_INDEX = 2
    private const val HOUR_INDEX = 3
    private const val MINUTE_INDEX = 4

    /**
     * Characters that split a line into parts in both temperature passes: full-width comma and
     * enumeration comma, full- and half-width brackets, pipe, slash and backslash.
     */
    private const val REGEX_PATTERN_ORDER_SPLIT = "[，、（）()|/\\\\]"
    private const val KEYWORD_FULL_MATCH = false


    /**
     * Per-call state lives on the object. initData resets it at the start of every
     * orderInfoExtract, and later steps read what earlier steps wrote.
     */
    private var productNames: List<ProductName> = listOf()
    /**
     * Pickup codes found during the current call. getUncompletedStatus reads it, and formatOutput
     * deduplicates it on output.
     */
    private var orderCodeList = mutableListOf<String>()
    /**
     * Takes the values "uncompleted", "completed" or "waiting". The last rule that matches wins.
     */
    private var orderStatus = "uncompleted"
    /**
     * Single-character codes recording which rule set the code and which set the status.
     * formatOutput receives them joined, e.g. "1" + "3" gives processType "13".
     */
    private var codeProcessType = "1"
    private var statusProcessType = "1"

    /**
     * Trims the input and removes both ASCII and full-width colons.
     */
    private fun textProcess(inputString: String): String {
        return inputString.trim().replace(":", "").replace("：", "")
    }

    /**
     * Only the first occurrence of stringB is examined. The result is true when a space follows it
     * directly, so "订单已完成 查看" gives true, while "订单已完成" alone gives false because nothing follows
     * it.
     */
    private fun isSubStrWithSpace(stringA: String, stringB: String): Boolean {
        return if (stringA.contains(stringB)) {
            val indexA = stringA.indexOf(stringB)
            if (indexA + stringB.length < stringA.length && stringA[indexA + stringB.length] == ' ') {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Delegates to four CommonTool checks. All three negated checks must be false and
     * startsWithAlphaNumRegex must be true.
     */
    private fun isTextLegal(input: String): Boolean {
        return !CommonTool.isDateTime(input) && !CommonTool.isAlphaNumOver6(input) &&
                CommonTool.startsWithAlphaNumRegex(input) && !CommonTool.isTooLongOrInvalid(input)
    }

    /**
     * Must run before any extraction step. It reparses the product list and resets every per-call
     * field, so codes or a status from an earlier call cannot leak into this one.
     */
    private fun initData() {
        val fileContent =
            AssetUtils.readAssetFileToString("config/product_info.json")
        productNames = Gson().fromJson(
            fileContent,
            object :
                TypeToken<List<ProductName>>() {}.type
        )
        // 初始化变量
        orderCodeList = mutableListOf()
        orderStatus = "uncompleted"
        codeProcessType = "1"
        statusProcessType = "1"
    }

    /**
     * The key names here are the output contract. removeDuplicates also drops blacklisted codes
     * and keeps the first occurrence of each.
     */
    private fun formatOutput(
        processType: String, temperature: String, ingredientList: List<String>,
        productName: String, orderTime: String, orderPageFlag: Boolean
    ): Bundle {
        val bundle = Bundle()
        //需要去重后返回
        bundle.run {
            putStringArrayList("orderCodeList", ArrayList(removeDuplicates(orderCodeList)))
            putStringArrayList("ingredientList", ArrayList(ingredientList))
            putString("orderStatus", orderStatus)
            putString("processType", processType)
            putString("drinkTemperature", temperature)
            putString("productName", productName)
            putString("orderTime", orderTime)
            putBoolean("orderPageFlag", orderPageFlag)
        }
        return bundle
    }

    /**
     * The order matters. Codes come first; then the completed rules run, and the uncompleted rules
     * run after them, so a matching in-progress line overrides a completed status found earlier.
     */
    private fun processString(
        stringList: List<String>,
        appName: String, appPath: String
    ): Bundle {
        //补充判断现象：订单号的类型
        orderCodeList = getOrderCodeList(stringList, appName, appPath)
        getCompletedStatus(stringList, appName, appPath)
        getUncompletedStatus(stringList, appName, appPath)
        return formatOutput(
            codeProcessType + statusProcessType, getTemperature(stringList),
            getIngredientList(stringList), getProductName(stringList, appName),
            getOrderTime(stringList), getOrderPageFlag(stringList)
        )
    }

    /**
     * Lines are checked in order and any line that matches overwrites the status. The keyword
     * "订单已完成" only counts when the line is at most five characters long (the keyword alone) or the
     * keyword is followed by a space. Any other finished keyword counts wherever it appears in the
     * line.
     */
    private fun getCompletedStatus(
        stringList: List<String>,
        appName: String,
        appPath: String,
    ) {
        for (index in stringList.indices) {
            val sentence = stringList[index]
            val trimmedSentence = sentence.trim()
            // 订单已完成
            if (Constants.KEYWORD_FINISHED_TEXT_LIST.any { keyword ->
                    trimmedSentence.contains(keyword) && if (keyword == "订单已完成") {
                        trimmedSentence.length <= 5 || isSubStrWithSpace(
                            trimmedSentence,
                            "订单已完成"
                        )
                    } else {
                        true
                    }
                }) {
                orderStatus = "completed"
                statusProcessType = "1"
            }

            // 已完成
            if (trimmedSentence == "已完成") {
                val start = maxOf(index - NUMBER_TWO, 0)
                val end = minOf(index + NUMBER_THREE, stringList.size)
                val aroundList =
                    if (start <= index && index < end) stringList.subList(start, index) + stringList.subList(
                        index + 1, end
                    ) else stringList.subList(start, end)
                val isProcess =
                    aroundList.any { Constants.KEYWORD_PROCESS_TEXT_LIST.contains(it.trim()) }
                val isFinished = aroundList.any { it.trim() == "已完成" }
                // Completed unless an in-progress keyword sits nearby. Another exact "已完成" in the
                // window still forces completed.
                if (!isProcess || isFinished) {
                    orderStatus = "completed"
                    statusProcessType = "2"
                }
            }
        }
    }

    private fun getUncompletedStatus(
        stringList: List<String>,
        appName: String,
        appPath: String
    ) {
        // For this appName and appPath pair the status is always uncompleted with type 3,
        // overriding whatever getCompletedStatus set.
        if (appName == "icecreamtea" && appPath == "pages/order/index") {
            // 冰淇淋订单页直接判定为未完成
            orderStatus = "uncompleted"
            statusProcessType = "3"
        } else {
            for (index in stringList.indices) {
                val sentence = stringList[index]
                // 制作中3
                if (sentence.trim() in Constants.KEYWORD_PROCESS_TEXT_LIST) {
                    val start = maxOf(index - NUMBER_TWO, 0)
                    val end = minOf(index + NUMBER_THREE, stringList.size)
                    val aroundList =
                        if (start <= index && index < end) stringList.subList(start, index) + stringList.subList(
                            index + 1, end
                        ) else stringList.subList(start, end)
                    val hasProcessAround =
                        aroundList.any { it.trim() in Constants.KEYWORD_PROCESS_TEXT_LIST }
                    // An in-progress line only counts when no other in-progress line is within its
                    // window, so two adjacent in-progress lines cancel each other. For the one app
                    // checked here with no codes found, the status becomes "waiting" and
                    // statusProcessType is left unchanged.
                    if (!hasProcessAround) {
                        if (orderCodeList.isEmpty() && appName == "luckin") {
                            orderStatus = "waiting"
                        } else {
                            orderStatus = "uncompleted"
                            statusProcessType = "3"
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits every line on the full-width comma, then tests each piece along one of three routes.
     * A piece that is itself a code (FULL_REGEX_PATTERN) is kept when a code keyword is nearby, or
     * under a timestamp rule for one app's pages (types 1 and 3). A piece containing an in-line
     * keyword yields its longest code at the start or end (type 2). Any other piece near a code
     * keyword yields a leading code (type 1). The returned list keeps only the code strings.
     */
    private fun getOrderCodeList(
        origStringList: List<String>,
        appName: String,
        appPath: String,
    ): MutableList<String> {
        val textDetectedList = mutableListOf<String>()
        val matchIndexList = mutableListOf<Int>()
        val codeList = mutableListOf<String>()
        // From here on, indices and window sizes count split pieces, not original lines.
        origStringList.forEach {
            codeList.addAll(it.split("，"))
        }
        val regex = Regex(FULL_REGEX_PATTERN)
        for ((index, string) in codeList.withIndex()) {
            //初步判断当前字符类型合法性
            if (regex.find(string.trim()) != null) {
                val isIcecreamteaOrderPage = (appName == "icecreamtea") &&
                        (appPath == "pages/order/index" ||
                                appPath == "com.mxbc.mxsa.modules.main.MainActivity")
                if (isIcecreamteaOrderPage) {
                    //取餐码为了防止时间识别到满足类型匹配限制加强校验
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    // A parse failure throws before the add, so the piece is kept only when the
                    // next piece parses as "yyyy-MM-dd HH:mm:ss" or when there is no next piece.
                    runCatching {
                        if (index + 1 < codeList.size) {
                            LocalDateTime.parse(codeList[index + 1].trim(), formatter)
                        }
                        textDetectedList.add(string.trim())
                        matchIndexList.add(index)
                        codeProcessType = "3"
                    }.onFailure {
                        //不以为意
                    }

                } else {
                    val offsetCode = if (appName == "manner" ||
                        appName == "heytea"
                    ) 6 else 3

                    // The window runs from index - offset to index + offset, end exclusive, and
                    // includes the piece itself. For index 1, offset 3 and 10 pieces, that is
                    // subList(0, 4), covering pieces 0 to 3.
                    val codeListAround = codeList.subList(
                        maxOf(
                            index - offsetCode,
                            0
                        )
                        , minOf(offsetCode + index, codeList.size)
                    )
                    val isOrderCodeAround = Constants.KEYWORD_CODE_TEXT_LIST.any { keyword ->
                        codeListAround.any { element -> element.contains(keyword) }
                    }
                    // 首先判断周围文字中是否存在“取餐码”等相关信息
                    if (isOrderCodeAround && !checkAroundText(codeList, index)) {
                        textDetectedList.add(string.trim())
                        matchIndexList.add(index)
                        codeProcessType = "1"
                    }
                }
            } else if (Constants.KEYWORD_IN_LINE_LIST.any { string.trim().contains(it) }) {
                val matchList = Regex(REGEX_PATTERN).findAll(string.trim()).map {
                    it.value
                }.toList()
                if (matchList.isNotEmpty()) {
                    val textProcessed = removeSpecialKeys(string.trim())
                    // Only matches at the start or end of the bracket-stripped text survive. For
                    // "(A12)" the text becomes "A12" and the match "A12" is kept. maxByOrNull
                    // keeps the first of several equally long matches.
                    val filteredFullList = matchList.filter { value ->
                        textProcessed.startsWith(value) || textProcessed.endsWith(value)
                    }
                    val maxLengthString = filteredFullList.maxByOrNull { it.length }
                    if (maxLengthString != null && !checkAroundText(codeList, index)) {
                        textDetectedList.add(maxLengthString)
                        matchIndexList.add(index)
                        codeProcessType = "2"
                    }
                }
            } else {
                val hasWideWindow = appName == "manner" ||
                        appName == "heytea"

                val offsetCode = if (hasWideWindow) 6 else 3

                val codeListAround = codeList.subList(
                    maxOf(
                        index - offsetCode,
                        0
                    ),
                    minOf(
                        offsetCode + index, codeList.size
                    )
                )
                val isOrderCodeAround = Constants.KEYWORD_CODE_TEXT_LIST.any { keyword ->
                    codeListAround.any { element -> element.contains(keyword) }
                }
                // 首先判断周围文字中是否存在“取餐码”等相关信息
                if (isOrderCodeAround) {
                    if (isTextLegal(string.trim()) && !checkAroundText(codeList, index)) {
                        val text = string.trim()
                        val value = Regex(REGEX_PATTERN).find(text)?.value
                        // The code must open the text and be followed by the end of the text, '/',
                        // ' ' or '.'. In "A12/冰" the match "A12" is followed by '/', so it is
                        // kept.
                        if (value != null && text.startsWith(value) &&
                            (value.length == text.length || text[value.length] in listOf(
                                '/',
                                ' ',
                                '.'
                            ))
                        ) {
                            textDetectedList.add(value)
                            matchIndexList.add(index)
                            codeProcessType = "1"

                        }
                    }

                }
            }
        }

        // This can set "waiting" before the status methods run, and getCompletedStatus may still
        // overwrite it.
        if (textDetectedList.isEmpty() && appName == "luckin" && codeList.any {
                it.trim() == "取餐码"
            }
        ) {
            orderStatus = "waiting"
        }
        return textDetectedList
    }

    /**
     * Returns false for index 0, because there is no previous piece. Otherwise it returns true
     * only on an exact match of the trimmed previous piece.
     */
    private fun checkAroundText(
        stringList: List<String>,
        index: Int
    ): Boolean {
        val previousString = stringList.getOrNull(index - 1)
        if (previousString == null) return false
        return Constants.SPECIAL_KEYWORD_LIST.contains(previousString.trim())
    }

    private fun removeSpecialKeys(origString: String): String {
        var string = origString

        ORDER_INFO_SPECIAL_KEYS.forEach {
            string = string.replace(it, "")
        }

        return string
    }


    /**
     * True only when some line contains an in-line keyword and some line, which may be a different
     * one, contains an order-info keyword.
     */
    private fun getOrderPageFlag(stringList: List<String>): Boolean {
        val inLineFlags = Constants.KEYWORD_IN_LINE_LIST.any { keyword ->
            stringList.any { it.contains(keyword) }
        }
        val infoFlags = Constants.KEYWORD_ORDER_INFO.any { keyword ->
            stringList.any { it.contains(keyword) }
        }
        return inLineFlags && infoFlags
    }

    /**
     * Each known name is checked two ways: as a substring of a line, and inside the string formed
     * by joining a run of consecutive two-character lines, so "生椰" and "拿铁" on separate lines form
     * "生椰拿铁". A run is joined again from each of its lines, so later starts give shorter strings.
     * The same name can be added many times; processProductName removes the duplicates. If no name
     * is found, the keyword fallback runs.
     */
    private fun getProductName(stringList: List<String>, appName: String): String {
        val productNameList = mutableListOf<String>()
        val allProductNames =
            productNames.flatMap { it.productNames }
                .toSet()
                .toMutableList()
        var textString = ""
        allProductNames.forEach { productName ->
            stringList.forEachIndexed { index, string ->
                if (string.length == 2) {
                    if (index > -1) {
                        // One step past the end, so a run that ends the list is checked and cleared too.
                        for (i in index..stringList.size) {
                            if (stringList.getOrNull(i)?.length == 2) {
                                textString += stringList[i]
                            } else {
                                if (textString.contains(productName)) {
                                    productNameList.add(productName)
                                }
                                textString = ""
                                break
                            }
                        }
                    }
                }
                if (string.contains(productName)) {
                    productNameList.add(productName)
                }
            }
        }
        val brandProductList =
            if (productNameList.size == 0) getProductNameByKeywords(stringList) else productNameList
        return processProductName(brandProductList)
    }

    /**
     * Adds the text before the first '/' once for every tea keyword the line contains, so
     * duplicates are possible. When the coffee list is non-empty, a line containing "生椰拿铁" is
     * added once and its coffee keywords are not checked individually.
     */
    private fun getProductNameByKeywords(stringList: List<String>): List<String> {
        val productList = mutableListOf<String>()
        stringList.forEach { string ->
            Constants.KEYWORD_TEA_TEXT_LIST.forEach { product ->
                if (string.contains(product)) {
                    productList.add(string.split("/")[0])
                }
            }
            run breaking@{
                Constants.KEYWORD_COFFEE_TEXT_LIST.forEach { product ->
                    if (string.contains("生椰拿铁")) {
                        productList.add(string.split("/")[0])
                        return@breaking
                    }
                    if (string.contains(product)) {
                        productList.add(string.split("/")[0])
                    }
                }
            }
        }
        return productList
    }

    /**
     * A missing year is filled with the current year. The latest parsed time wins and is returned
     * through LocalDateTime.toString, which uses a 'T' between date and time; with no match the
     * result is an empty string.
     */
    private fun getOrderTime(stringList: List<String>): String {
        val currentYear = LocalDateTime.now().year
        val matches = mutableListOf<LocalDateTime>()
        stringList.forEach { string ->
            val findAll = dateWithYearPattern.findAll(string)
            findAll.mapNotNull {
                parseOrderTimeMatch(it.value, currentYear)
            }.forEach {
                matches.add(it)
            }
        }
        if (matches.isEmpty()) {
            stringList.forEach { string ->
                val findAll = datePattern.findAll(string)
                findAll.mapNotNull {
                    parseOrderTimeMatch(it.value, currentYear)
                }.forEach {
                    matches.add(it)
                }
            }
        }
        return matches
            .maxWithOrNull { first, second -> first.compareTo(second) }
            ?.toString() ?: ""
    }

    /**
     * Malformed matches, such as month 13 or a string too short to cut, become null and are
     * skipped instead of aborting the scan.
     */
    private fun parseOrderTimeMatch(dateTimeStr: String, currentYear: Int): LocalDateTime? {
        return try {
            parseDateTimeWithRequiredTime(dateTimeStr, currentYear)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: StringIndexOutOfBoundsException) {
            null
        } catch (e: DateTimeException) {
            null
        }
    }

    /**
     * Pads every standalone one- or two-digit number, so "3-5 9:07" becomes "03-05 09:07". A
     * four-digit year has no word boundary inside it and is left unchanged.
     */
    private fun padAllDateTimeComponents(input: String): String {
        return input.replace("\\b\\d{1,2}\\b".toRegex()) { matchResult ->
            matchResult.value.padStart(2, '0')
        }
    }

    /**
     * 解析包含月份、日期以及时间（年份可选）的日期时间字符串
     */
    private fun parseDateTimeWithRequiredTime(dateTimeStr: String, currentYear: Int): LocalDateTime? {
        val newDateTimeStr = padAllDateTimeComponents(dateTimeStr.trim())
        // The first of '-', '.' or '/' found is used as the separator. The split class also
        // contains '|', space and ':', so "YYYY-MM-DD HH:MM" gives five segments and "MM-DD HH:MM"
        // gives four.
        val separator = when {
            newDateTimeStr.contains("-") -> "-"
            newDateTimeStr.contains(".") -> "."
            newDateTimeStr.contains("/") -> "/"
            else -> return null
        }

        val segments = if (newDateTimeStr.contains(":")) {
            newDateTimeStr.split(Regex("[$separator| |:]"))
        } else {
            return null
        }

        // A year is assumed when the first three characters are all digits. With padded
        // month-first text such as "03-05 09:07" the third character is '-', so the four-segment
        // branch runs with currentYear prepended.
        val year = newDateTimeStr.substring(0, 3)
        return when {
            // 匹配年份
            year matches Regex("\\d{3}") ->
                if (segments.size == TIME_LENGTH) {
                    LocalDateTime.parse(
                        "${segments[YEAR_INDEX]}-" +
                                "${segments[MONTH_INDEX]}-" +
                                "${segments[DAY_INDEX]} " +
                                "${segments[HOUR_INDEX]}:" +
                                segments[MINUTE_INDEX],
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    )
                } else {
                    return null
                }
            else ->
                if (segments.size == TIME_LENGTH_FOUR) {
                    LocalDateTime.parse(
                        "$currentYear-" +
                                "${segments[0]}-" +
                                "${segments[1]} " +
                                "${segments[2]}:" +
                                segments[3],
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    )
                } else {
                    return null
                }
        }
    }


    /**
     * Joins the two passes. If either pass is "mixed", the result is unknown. If the whole-part
     * pass is unknown, the split result is used. If the split pass is unknown or agrees, the
     * whole-part result is used. Any other disagreement gives unknown.
     */
    private fun getTemperature(stringList: List<String>): String {
        val fullStringTemperature = getFullTemperature(stringList)
        val splitTemperature = getSplitTemperature(stringList)

        if (fullStringTemperature == "mixed" || splitTemperature == "mixed") {
            return "unknown"
        }
        if (fullStringTemperature == "unknown") {
            return splitTemperature
        } else if (splitTemperature == "unknown" || fullStringTemperature == splitTemperature) {
            return fullStringTemperature
        }
        return "unknown"
    }

    /**
     * For each line and category, only the first part containing a keyword as a substring is
     * taken, and only that part is checked against the blacklist. The first category found sets
     * the temperature, and any later different category returns "mixed" at once.
     */
    private fun getSplitTemperature(stringList: List<String>): String {
        var temperature = "unknown"
        val temperatureDetectList =
            listOf(
                Pair(Constants.KEYWORD_COLD_TEXT_LIST, "cold"),
                Pair(Constants.KEYWORD_HOT_TEXT_LIST, "hot"),
                Pair(Constants.KEYWORD_NORMAL_TEXT_LIST, "normal")
            )
        for (string in stringList) {
            for ((keywordList, detectTemperature) in temperatureDetectList) {
                // 使用split方法
                val parts = Pattern.compile(REGEX_PATTERN_ORDER_SPLIT).split(string.trim())
                val singleMatch = parts.firstOrNull() {
                    keywordList.any { key -> it.trim().contains(key) }
                }
                val matchResult = singleMatch != null


                val containBlackKeyword = singleMatch?.let { part ->
                    Constants.drinkListBlackKeyword.any { part.contains(it) }
                } ?: false
                if (matchResult && !containBlackKeyword) {
                    if (temperature == "unknown") {
                        temperature = detectTemperature
                    } else {
                        if (temperature != detectTemperature) {
                            return "mixed"
                        }
                    }
                }
            }
        }
        return temperature
    }

    /**
     * Same flow as getSplitTemperature, except that a part must equal a keyword exactly and a
     * blacklisted word anywhere in the whole line cancels the match.
     */
    private fun getFullTemperature(stringList: List<String>): String {
        var temperature = "unknown"
        val temperatureDetectList =
            listOf(
                Pair(Constants.KEYWORD_COLD_TEXT_LIST, "cold"),
                Pair(Constants.KEYWORD_HOT_TEXT_LIST, "hot"),
                Pair(Constants.KEYWORD_NORMAL_TEXT_LIST, "normal")
            )
        for (string in stringList) {
            for ((keywordList, detectTemperature) in temperatureDetectList) {
                val parts = Pattern.compile(REGEX_PATTERN_ORDER_SPLIT).split(string.trim())
                val matchResult = parts.any { part ->
                    keywordList.any { key -> part.trim() == key }
                }
                val containBlackKeyword = Constants.drinkListBlackKeyword.any { string.contains(it) }
                if (matchResult && !containBlackKeyword) {
                    if (temperature == "unknown") {
                        temperature = detectTemperature
                    } else {
                        if (temperature != detectTemperature) {
                            return "mixed"
                        }
                    }
                }
            }
        }
        return temperature
    }

    /**
     * Collects the keywords themselves rather than line text. A line containing "生椰拿铁" adds "生椰"
     * and "拿铁" and skips its other coffee keywords.
     */
    private fun getIngredientList(stringList: List<String>): List<String> {
        val ingredientList = mutableListOf<String>()
        stringList.forEach { string ->
            Constants.KEYWORD_TEA_TEXT_LIST.forEach {
                if (string.contains(it)) {
                    ingredientList.add(it)
                }
            }

            run breaking@{
                Constants.KEYWORD_COFFEE_TEXT_LIST.forEach {
                    if (string.contains("生椰拿铁")) {
                        ingredientList.add("生椰")
                        ingredientList.add("拿铁")
                        return@breaking
                    }
                    if (string.contains(it)) {
                        ingredientList.add(it)
                    }
                }
            }
        }
        return removeDuplicates(ingredientList)
    }

    /**
     * Drops blacklisted entries first, then keeps the first occurrence of each remaining string,
     * in its original order.
     */
    private fun removeDuplicates(stringList: List<String>): List<String> {
        return stringList.filter { !Constants.blacklistKeyword.contains(it) }.distinct()
    }

    /**
     * 检测获取到的订单号是否符合要求
     */
    private fun verifyStarbucks(codeText: String): Boolean {
        // The whole code must be digits, a dot, then any characters except a newline. "12.ABC"
        // passes and "A12" fails.
        return (Regex("\\d+\\.[^\\n]*").matchEntire(codeText) != null)
    }

    /**
     * Every exact occurrence of each model string is checked. The window runs from two lines
     * before to two after and includes the line itself. A string is kept if any line in that
     * window contains a code keyword.
     */
    fun checkModelResult(
        origStringList: List<String>,
        modelResult: List<String>
    ): List<String> {
        val textDetectedList = mutableListOf<String>()
        val matchIndexList = mutableListOf<Int>()

        for (detectedString in modelResult) {
            val matchingIndex = origStringList.withIndex()
                .filter { it.value == detectedString }
                .map { it.index }

            if (matchingIndex.isNotEmpty()) {
                for (index in matchingIndex) {
                    val start = maxOf(index - NUMBER_TWO, 0)
                    val end = minOf(index + NUMBER_THREE, origStringList.size)
                    val aroundList = origStringList.subList(start, end)
                    val isOrderCodeAround = Constants.KEYWORD_CODE_TEXT_LIST.any { keyword ->
                        aroundList.any { element -> element.contains(keyword) }
                    }
                    if (isOrderCodeAround) {
                        textDetectedList.add(detectedString.trim())
                        matchIndexList.add(index)
                    }
                }
            }
        }
        return removeDuplicates(textDetectedList)
    }


    /**
     * A single distinct name is returned as is. With several names, the result is the longer name
     * only when exactly one containing pair exists: ["拿铁", "生椰拿铁"] gives one pair and "生椰拿铁".
     * Unrelated names, or more than one pair, give an empty string.
     */
    private fun processProductName(productNameList: List<String>): String {
        var productName = ""
        val singleProductNameList = productNameList.toSet().toMutableList()
        if (singleProductNameList.size == 1) {
            productName = singleProductNameList[0]
        } else {
            val containingPairs = findContainingPairs(singleProductNameList)
            if (containingPairs.size == 1) {
                productName = containingPairs[0].first
            }
        }
        return productName
    }

    /**
     * 数据循环所有包含关联所有品名
     */
    private fun findContainingPairs(strings: List<String>): List<Pair<String, String>> {
        val pairs = mutableListOf<Pair<String, String>>()

        for (i in strings.indices) {
            for (j in strings.indices) {
                if (i != j && strings[i].contains(strings[j])) {
                    pairs.add(Pair(strings[i], strings[j]))
                }
            }
        }

        return pairs
    }

    /**
     * 获取对应品牌响应字符串&奶茶相关字符串
     */
    fun orderInfoExtract(
        contentList: List<String>,
        appName: String,
        appPath: String
    ): Bundle {
        // 初始化变量
        initData()
        // initData has already run at this point. Empty input returns a Bundle with no keys at
        // all.
        if (contentList.isEmpty()) {
            return Bundle()
        }

        //去空格处理
        val trimmedList = mutableListOf<String>()
        contentList.forEach {
            trimmedList.add(it.trim())
        }
        return if (appName == "starbucks") {
            processStringStarbucks(trimmedList, appName)
        } else {
            processString(trimmedList, appName, appPath)
        }
    }

    /**
     * The local statusProcessType hides the field of the same name, so processType here always
     * starts with "1" and ends with this local value.
     */
    private fun processStringStarbucks(
        stringList: List<String>,
        appName: String
    ): Bundle {
        val filterList = mutableListOf<Int>()
        var statusProcessType = "1"
        var hasPredictTime = false
        for (index in stringList.indices) {
            val string = stringList[index]
            //获取订单号&订单页等
            if (Constants.STARBUCKS_KEYWORD_LIST.any { string.trim().contains(it) } ||
                STARBUCKS_WECHAT_STATUS_PATTERN.containsMatchIn(string.trim())
            ) {
                var orderCode =
                    string.trim().split(":").getOrNull(1) ?: ""
                if (orderCode.isEmpty()) {
                    orderCode = if (Constants.STARBUCKS_KEYWORD_SHOW.any {
                            (stringList.getOrNull(index + 1) ?: "").contains(it)
                        }
                    ) {
                        //如果存在展示字段则需要再拿一个元素
                        stringList.getOrNull(index + 2) ?: ""
                    } else {
                        stringList.getOrNull(index + 1) ?: ""
                    }
                }
                orderCode = removeSpecificKeys(orderCode.trim())
                if (verifyStarbucks(orderCode)) {
                    orderCodeList.add(orderCode)
                    filterList.add(index)
                }
            } else if (Constants.STARBUCKS_KEYWORD_SHOW.any { string.trim().contains(it) }) {
                // The range may start below zero or run past the end; getOrNull returns null there
                // and isNullOrEmpty skips those lines. The same code can be added once per label
                // line near it, and formatOutput removes the repeats.
                for (i in index - 3..index + 2) {
                    val line = stringList.getOrNull(i)
                    var orderCode =
                        (stringList.getOrNull(i))?.let { removeSpecificKeys(it.trim()) } ?: ""
                    if (!line.isNullOrEmpty() && verifyStarbucks(orderCode)
                    ) {
                        orderCode = removeSpecificKeys(orderCode)
                        orderCodeList.add(orderCode)
                        filterList.add(index)
                    }
                }
            }

            // 订单已完成
            if (Constants.KEYWORD_FINISHED_TEXT_LIST.any { string.trim().contains(it) }) {
                orderStatus = "completed"
                statusProcessType = "1"
            }

            // 已完成
            if (string.trim() == "已完成") {
                val start = maxOf(index - NUMBER_TWO, 0)
                val end = minOf(index + NUMBER_THREE, stringList.size)
                // This window includes the "已完成" line itself, and lines are compared with the
                // in-progress keywords without trimming.
                val aroundList = stringList.subList(start, end)
                val isProcess =
                    aroundList.any {
                        Constants.KEYWORD_PROCESS_TEXT_LIST.contains(it)
                    }
                if (!isProcess) {
                    orderStatus = "completed"
                    statusProcessType = "2"
                }
            }

            if (string.trim() == "预计取单时间") {
                hasPredictTime = true
            }

        }

        // A found code plus a predicted-pickup-time line overrides any completed status set in the
        // loop.
        if (orderCodeList.isNotEmpty() && hasPredictTime) {
            orderStatus = "uncompleted"
            statusProcessType = "3"
        }
        return formatOutput(
            "1" + statusProcessType, getTemperature(stringList),
            getIngredientList(stringList), getProductName(stringList, appName),
            getOrderTime(stringList), getOrderPageFlag(stringList)
        )
    }

    /**
     * Curly double quotes are removed only at the ends. Straight single and double quotes are
     * removed everywhere.
     */
    private fun removeSpecificKeys(inputString: String): String {
        val specialKeys = listOf('“', '”')
        //前后特定符号去除
        return inputString.trim { it in specialKeys }
            .replace("'", "")
            .replace("\"", "")
    }

}
