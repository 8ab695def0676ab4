/*
 * Builds a random display name from a prefix, a postfix and a number from 1 to 9999, with the
 * prefix's first character uppercased; the word lists are loaded once, at construction.
 */
package de.elvetra.quiz.live

import android.content.Context

class NameGenerator(context: Context) {

    private val nameParts: NameParts = NameParts.load(context)

    fun generate(): String {
        // random() on an empty range throws, so both lists need at least one entry.
        val prefixIndex = (0 until nameParts.prefixList.size).random()
        val postfixIndex = (0 until nameParts.postfixList.size).random()
        val randomNumber = (1 until 10000).random()

        var result = nameParts.prefixList[prefixIndex]
        if (result.isNotEmpty()) {
            // For example, prefix "quick", postfix "Fox" and number 42 give "QuickFox42".
            result = result[0].toString().uppercase() + result.substring(1)
        }
        result += nameParts.postfixList[postfixIndex]
        result += randomNumber
        return result
    }

}
