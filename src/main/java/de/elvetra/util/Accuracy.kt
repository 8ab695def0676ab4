package de.elvetra.util

/**
 * Share of right answers in all items as a whole percentage text, e.g. 3 of 4 gives "75"; no items
 * give "0".
 */
fun calculateAccuracy(numRight: Int, numAll: Int): String =
    if (numAll > 0) (numRight * 100 / numAll).toString() else "0"
