package de.elvetra.ui.stats

/**
 * Box counts default to zero when omitted; each boxNItems pairs with an initBoxNItems count.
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
        val initBox1Items: Int = 0,
        val box1Items: Int = 0,
        val initBox2Items: Int = 0,
        val box2Items: Int = 0,
        val initBox3Items: Int = 0,
        val box3Items: Int = 0,
        val initBox4Items: Int = 0,
        val box4Items: Int = 0,
)
