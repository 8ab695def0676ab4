/*
 * Checks AwardManager's threshold rules and UserLevel's mapping from collected badges to a level.
 * The check methods return true only when a badge is newly earned at its threshold. awardBadge
 * stores the badge in Prefs and shows the BadgeDialog. A second AwardManager built on the same
 * Prefs no longer awards badges that are already stored.
 */
package de.elvetra.ui.badges

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.Prefs
import de.elvetra.tracking.Tracker
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AwardRulesTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun eachBadgeIsEarnedOnceAtItsThreshold() {
        val awards = AwardManager(Prefs(app), Tracker.getInstance(app))
        // 1999 earns the lightning badge and 2000 does not, so the limit lies between them.
        assertEquals(listOf(true, false), listOf(awards.checkLightning(1999), awards.checkLightning(2000)))
        // Two of two earns it, one of one is too few, and three with two right is not without
        // mistakes.
        assertEquals(listOf(true, false, false), listOf(awards.checkNoMistakes(2, 2), awards.checkNoMistakes(1, 1), awards.checkNoMistakes(3, 2)))
        // Ten earns the librarian badge and nine does not.
        assertEquals(listOf(true, false), listOf(awards.checkLibrarian(10), awards.checkLibrarian(9)))

        val activity = Robolectric.buildActivity(BadgeActivity::class.java, BadgeActivity.newIntent(app)).setup().get()
        awards.awardBadge(activity, Badge.LIBRARIAN)
        awards.awardBadge(activity, Badge.LIGHTNING)
        // Waits until the dialog fragment announcing the badges is added.
        waitFor { activity.supportFragmentManager.findFragmentByTag("BadgeDialog") }!!

        // stored in display order and read back by the next start
        assertEquals(listOf(Badge.LIGHTNING, Badge.LIBRARIAN), Prefs(app).badges)
        val next = AwardManager(Prefs(app), Tracker.getInstance(app))
        // Lightning and librarian are stored, so the new manager refuses them even at earning
        // values, while the no-mistakes badge is still open.
        assertEquals(listOf(false, false, true), listOf(next.checkLightning(0), next.checkLibrarian(50), next.checkNoMistakes(4, 4)))
    }

    @Test
    fun theLevelIsTheShareOfCollectedBadges() {
        // From zero to four of four badges, each count maps to the next of five levels.
        val levels = (0..4).map { UserLevel.currentLevel(it, 4) }
        assertEquals(listOf(UserLevel.BEGINNER, UserLevel.KNOW_IT_ALL, UserLevel.EXPERT, UserLevel.GENIUS, UserLevel.WORLD_CHAMPION), levels)
        // 1 of 4 gives 25 as the progress value.
        assertEquals(25, UserLevel.currentLevel(1, 4).progress)
        // With other totals, 1 of 10, 3 of 10 and 17 of 20 fall on the levels listed.
        assertEquals(listOf(UserLevel.ROOKIE, UserLevel.CONNOISSEUR, UserLevel.CHAMPION),
            listOf(UserLevel.currentLevel(1, 10), UserLevel.currentLevel(3, 10), UserLevel.currentLevel(17, 20)))
    }
}
