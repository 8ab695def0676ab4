package de.elvetra.ui.stats

/**
 * Box counts default to zero when omitted; each boxN pairs with a boxNInitial count.
 */
data class StatsViewState(
        val title: String,
        val mode: StatsMode,
        val accuracy: String,
        val timeSpent: String,
        val numItems: Int,
        val numAnsweredItems: Int,
        val numRightAnsweredItems: Int,
        val numWrongAnsweredItems: Int,
        val box1Initial: Int = 0,
        val box1: Int = 0,
        val box2Initial: Int = 0,
        val box2: Int = 0,
        val box3Initial: Int = 0,
        val box3: Int = 0,
        val box4Initial: Int = 0,
        val box4: Int = 0,
)
