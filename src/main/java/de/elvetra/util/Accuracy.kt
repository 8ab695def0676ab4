package de.elvetra.util

/**
 * Right answers as a whole percentage of all items, for R.string.stats_accuracy_value; "0" when
 * there are no items.
 */
fun calculateAccuracy(numRight: Int, numAll: Int): String =
    if (numAll > 0) (numRight * 100 / numAll).toString() else "0"
