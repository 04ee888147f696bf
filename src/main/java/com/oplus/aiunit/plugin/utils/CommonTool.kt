/*
 * Stateless predicates that flag screen text as not being a pick-up code: dates or times, long
 * runs of letters and digits, blank or long lines, and lines containing a listed keyword.
 */
package com.oplus.aiunit.plugin.utils

import com.oplus.aiunit.plugin.common.Constants

/**
 * Checks that keep a screen line from counting as a pick-up code.
 */
object CommonTool {
    private const val MAX_TEXT_LENGTH = 15
    private val dateTimeRegex =
        Regex("\\d{1,4}[-./年]\\d{1,2}([-./月]\\d{1,2})?|\\d{1,2}:\\d{2}")
    private val alphaNumOver6Regex = Regex("[A-Za-z0-9]{7,}")
    private val startsWithAlphaNumRegex = Regex("^[A-Za-z0-9]")

    /** The line holds a date (2024-05-06, 5/6, 5月6) or a time (12:30). */
    fun isDateTime(text: String): Boolean = dateTimeRegex.containsMatchIn(text)

    /** The line holds a run of more than 6 letters and digits, such as a phone or order number. */
    fun isAlphaNumOver6(text: String): Boolean = alphaNumOver6Regex.containsMatchIn(text)

    /**
     * Only the first char is tested: "A12" gives true, " A12" gives false.
     */
    fun startsWithAlphaNumRegex(text: String): Boolean = startsWithAlphaNumRegex.containsMatchIn(text)

    /** The line is blank, longer than a code line can be, or a price. */
    fun isTooLongOrInvalid(text: String): Boolean {
        // Length counts UTF-16 chars, so any line of 16 or more chars is rejected whatever it
        // holds.
        return text.isBlank() || text.length > MAX_TEXT_LENGTH ||
                Constants.SPECIAL_KEYWORD_LIST.any { text.contains(it) }
    }
}
