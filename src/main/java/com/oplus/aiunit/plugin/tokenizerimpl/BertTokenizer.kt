/*
 * Turns text into BERT input: basicTokenize lower-cases, strips accents and splits the text into
 * words, wordPiece breaks each word into vocabulary pieces, and tokenize wraps the result in [CLS]
 * and [SEP]. convertTokensToIds maps tokens to vocabulary line numbers. The vocabulary is read
 * once, when the tokenizer is built, so AssetUtils must already hold a context; after that every
 * method only reads the map.
 */
package com.oplus.aiunit.plugin.tokenizerimpl

import com.oplus.aiunit.plugin.utils.AssetUtils
import java.text.Normalizer

/**
 * BERT's tokenizer: basic tokenization (lower case, accents dropped, every CJK character and every
 * punctuation mark its own token), then greedy longest-match WordPiece over the vocabulary asset,
 * one token a line with the line number as id.
 */
class BertTokenizer {
    /**
     * Blank lines are dropped but still counted, so ids stay equal to line indexes: lines "a", "",
     * "b" give a→0 and b→2. A token on two lines keeps the later index, because associate lets the
     * last pair win.
     */
    private val vocab: Map<String, Int> =
        AssetUtils.readAssetFileToString(VOCAB_FILENAME).lines()
            .withIndex().filter { it.value.isNotEmpty() }.associate { it.value to it.index }

    fun tokenize(text: String): List<String> {
        return listOf(CLS) + basicTokenize(text).flatMap { wordPiece(it) } + listOf(SEP)
    }

    fun convertTokensToIds(tokens: List<String>): List<Int> {
        // A token missing from the vocabulary takes the [UNK] id. getValue throws if the
        // vocabulary has no [UNK] line.
        return tokens.map { vocab[it] ?: vocab.getValue(UNK) }
    }

    private fun basicTokenize(text: String): List<String> {
        val spaced = StringBuilder()
        // NFD splits "é" into "e" plus a combining mark, and the next branch drops the mark, so
        // "Café" becomes "cafe". The loop runs per UTF-16 char, so a character outside the BMP
        // arrives as two surrogate halves.
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).forEach { c ->
            when {
                Character.getType(c) == Character.NON_SPACING_MARK.toInt() -> Unit
                // Tab and newline are ISO controls, but isWhitespace holds for them, so they are
                // not removed here and become spaces in the whitespace branch.
                c == '\u0000' || c == '\ufffd' || (Character.isISOControl(c) && !c.isWhitespace()) -> Unit
                // Padding with spaces makes each such char a separate token after the split: "a,b"
                // becomes " a , b " and then a, ",", b.
                isCjk(c) || isPunctuation(c) -> spaced.append(' ').append(c).append(' ')
                c.isWhitespace() -> spaced.append(' ')
                else -> spaced.append(c)
            }
        }
        // Runs of spaces leave empty strings, which are filtered out. Empty or all-space text
        // therefore gives no words, and tokenize returns only [CLS], [SEP].
        return spaced.split(' ').filter { it.isNotEmpty() }
    }

    private fun wordPiece(word: String): List<String> {
        if (word.length > MAX_CHARS_PER_WORD) {
            return listOf(UNK)
        }
        val pieces = mutableListOf<String>()
        var start = 0
        // Greedy longest match: for each start, end shrinks from the word's end until the
        // candidate is in the vocabulary, and every piece after the first carries "##". With "un",
        // "##aff" and "##able" in the vocabulary, "unaffable" gives un, ##aff, ##able.
        while (start < word.length) {
            var end = word.length
            var piece: String? = null
            while (start < end) {
                val candidate = (if (start > 0) "##" else "") + word.substring(start, end)
                if (vocab.containsKey(candidate)) {
                    piece = candidate
                    break
                }
                end--
            }
            if (piece == null) {
                // One unmatched position turns the whole word into a single [UNK], and pieces
                // already found are discarded.
                return listOf(UNK)
            }
            pieces.add(piece)
            // A match always has end > start, so start moves forward and the outer loop ends.
            start = end
        }
        return pieces
    }

    private fun isCjk(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
    }

    private fun isPunctuation(c: Char): Boolean {
        val code = c.code
        // These four ranges are exactly the printable ASCII chars that are neither letters, digits
        // nor space. So $, + and ^ count as punctuation here, even though Unicode classes them as
        // symbols.
        if (code in 33..47 || code in 58..64 || code in 91..96 || code in 123..126) {
            return true
        }
        // Outside ASCII only the punctuation categories count, so a non-ASCII symbol such as ¥
        // stays inside its word.
        return when (Character.getType(c).toByte()) {
            Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION,
            Character.START_PUNCTUATION, Character.END_PUNCTUATION,
            Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
            Character.OTHER_PUNCTUATION -> true
            else -> false
        }
    }

    companion object {
        private const val VOCAB_FILENAME = "ner_model/vocab.txt"
        private const val MAX_CHARS_PER_WORD = 100
        private const val CLS = "[CLS]"
        private const val SEP = "[SEP]"
        private const val UNK = "[UNK]"
    }
}
