/*
 * Holds three counts: total, answered and wrong.
 */
package de.elvetra.data.structures

data class LearnUnitFavoriteStats(
    val numTotal: Int,
    val numAnswered: Int,
    val numWrong: Int
) {
    /**
     * With this instance in scope, destructuring a Map.Entry yields these counts, not its key and
     * value.
     */
    fun <K, V> Map.Entry<K, V>.component1(): Int = numTotal

    fun <K, V> Map.Entry<K, V>.component2(): Int = numAnswered

    fun <K, V> Map.Entry<K, V>.component3(): Int = numWrong
}
