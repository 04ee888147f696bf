/*
 * Two checks on model output: the shape of a single candidate, and whether any text contains a
 * finished-order keyword.
 */
package com.oplus.aiunit.plugin.utils

import com.oplus.aiunit.plugin.common.Constants

/**
 * Rules applied to the model's output.
 */
class TextProcess {
    /**
     * The lookahead rejects strings that are all letters: "A123" passes; "ABC", "a123" and
     * "1234567" fail.
     */
    private val codeRegex = Regex("^(?![A-Z]+\$)[A-Z0-9]{3,6}$")

    /** The candidate is shaped like a pick-up code: 3 to 6 capitals and digits, not all letters. */
    fun checkRule(text: String): Boolean = codeRegex.matches(text)

    /** The texts show a finished order. */
    fun checkLabel(texts: List<String>): Boolean {
        return texts.any { text -> Constants.KEYWORD_FINISHED_TEXT_LIST.any { text.contains(it) } }
    }
}
