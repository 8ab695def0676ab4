/*
 * Robolectric tests that drive the flashcard screen end to end against the real database.
 * importContent empties the tables and lets the splash import the bundled content, openStackList
 * opens course c101's overview on its second pager tab and waits for the stack list to fill, and
 * startCards opens the card screen from the intent that a row click produced. Between answers the
 * tests wait on the database, through answeredCards and the course totals, rather than on the
 * views, so each answer is stored before the pager moves on. importContent must run first in every
 * test, since all later lookups expect c101 to exist.
 */
package de.elvetra.ui.learning_card

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.quiz.newquiz.QuestionExplanationFragment
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LearningCardActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A getter rather than a stored value, so every use asks QuizDatabase.getInstance again
     * instead of keeping one instance for the whole test object.
     */
    private val db get() = QuizDatabase.getInstance(app)

    /** A first start: the splash imports the bundled content into an empty database. */
    private fun importContent() {
        // runBlocking with Dispatchers.IO does the clear on a background thread and blocks until
        // it is done, so the splash always starts against empty tables.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // The intent the splash starts next is not used here; only the import it runs matters.
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
    }

    /** The overview of c101 on its flashcard tab, with the list of stacks shown. */
    private fun openStackList(): Pair<LearnUnitActivity, RecyclerView> {
        // The !! fails the test at once if the import did not create course c101.
        val unit = runBlocking { db.learnUnitDao().getCourse("c101") }!!
        val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
        // Index 1 is the flashcard tab; the tag looked up below follows the
        // android:switcher:<pager id>:<index> pattern that FragmentPagerAdapter gives its page
        // fragments.
        overview.findViewById<ViewPager>(R.id.pager).currentItem = 1
        // The takeIf makes the lookup null while the adapter is missing or has no items, so the
        // wait does not accept a list whose stacks are not loaded yet.
        val list = waitFor {
            overview.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:1")?.view
                ?.findViewById<RecyclerView>(R.id.quiz_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }!!
        return overview to list
    }

    /** The answers stored in the stack's statistics, the last step of recording an answer. */
    private fun answeredCards() = runBlocking { db.flashcardDao().getStacksForCourse("c101") }.single()
        .let { it.numRightAnsweredCards + it.numWrongAnsweredCards }

    /**
     * Measuring and laying out at 1000 by 1000 pixels makes the list attach its rows even though
     * no frame is drawn; position is a child index, which matches the adapter position only while
     * the list is not scrolled.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(1000, 1000)
        layout(0, 0, 1000, 1000)
        return getChildAt(position)
    }

    /** The page of card [position]; the pager's scroll is completed first, as a drawn frame would. */
    private fun LearningCardActivity.card(position: Int): View {
        // A lambda that never yields a value turns waitFor into a fixed pause of its timeout,
        // giving pending work time before the page is looked up.
        waitFor(1000) { null }
        // Two computeScroll calls move the pager's pending scroll on, as the draw passes of a
        // frame would; the page is then found by its position argument, not by the pager's current
        // item.
        findViewById<ViewPager>(R.id.pager_id).apply { computeScroll(); computeScroll() }
        return supportFragmentManager.fragments.filterIsInstance<LearningCardFragment>()
            .first { it.requireArguments().getInt(LearningCardFragment.ARGS_POSITION) == position }.requireView()
    }

    /**
     * setup runs the activity to resumed, then the wait holds until the pager's adapter reports at
     * least one card, so callers can look up card 0 right away.
     */
    private fun startCards(intent: Intent): ActivityController<LearningCardActivity> {
        val controller = Robolectric.buildActivity(LearningCardActivity::class.java, intent).setup()
        waitFor { controller.get().findViewById<ViewPager>(R.id.pager_id).adapter?.count?.takeIf { it > 0 } }
        return controller
    }

    /**
     * Three cards are answered yes, no, yes, and the checks follow those answers through: 2 right
     * and 1 wrong on the stats screen, per-card numRight 1, 0, 1, and learnBox 2 for both known
     * cards and 1 for the unknown one.
     */
    @Test
    fun studyTheStackFromTheOverview() {
        importContent()
        val (overview, list) = openStackList()
        list.row(0).performClick()
        val controller = startCards(nextActivity(overview)!!)
        val cards = controller.get()
        // The activity's ViewModelProvider returns the instance already bound to that activity, so
        // its state reflects the taps on the pages.
        val viewModel = ViewModelProvider(cards)[LearningCardsViewModel::class.java]

        // First card: front, flip to the answer, mark as favourite, comment by mail, "yes"
        var page = cards.card(0)
        // The counter starts at 1 while card positions start at 0.
        assertEquals("Karte 1 von 3", cards.findViewById<TextView>(R.id.card_number).text.toString())
        assertEquals("BBiG", page.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("Berufsbildungsgesetz", page.findViewById<TextView>(R.id.answer).text.toString())
        assertFalse(cards.findViewById<View>(R.id.previous_question).isEnabled)
        page.findViewById<View>(R.id.card_content).performClick()
        assertEquals(LearningCardState.FLIPPED, viewModel.state.value)
        page.findViewById<View>(R.id.favorite).performClick()
        assertEquals("Frage gemerkt.", waitFor { ShadowToast.getTextOfLatestToast() })
        shadowOf(cards).clickMenuItem(R.id.action_comment)
        // The comment menu item starts a mail intent rather than a screen; its text names the
        // card, 10211 for the first card of this stack.
        val mail = shadowOf(cards).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Karte: 10211"))
        // Every answer tap, here and in the loop, follows the same 1500 ms pause after the flip.
        waitFor(1500) { null }
        page.findViewById<View>(R.id.yesButton).performClick()
        // Storing an answer is not finished when the click returns; the count reaching 1 shows it
        // has been written before the pager moves on.
        waitFor { answeredCards().takeIf { it == 1 } }
        cards.findViewById<View>(R.id.next_question).performClick()

        // Second card "no", third card "yes"; "next" on the last card shows the stack's result
        for ((position, known) in listOf(1 to false, 2 to true)) {
            page = cards.card(position)
            page.findViewById<View>(R.id.card_content).performClick()
            waitFor(1500) { null }
            page.findViewById<View>(if (known) R.id.yesButton else R.id.noButton).performClick()
            waitFor { answeredCards().takeIf { it == position + 1 } }
            cards.findViewById<View>(R.id.next_question).performClick()
        }
        // On the last card next_question leaves for StatsActivity and finishes the card screen.
        val statsIntent = nextActivity(cards)!!
        assertEquals(StatsActivity::class.java.name, statsIntent.component?.className)
        assertTrue(cards.isFinishing)
        // After pause and stop the wait expects course c101's total of right answers to reach 2,
        // one for each yes.
        controller.pause().stop()
        waitFor { runBlocking { db.learnUnitDao().getCourse("c101") }!!.numRightAnsweredCards.takeIf { it == 2 } }

        val stats = Robolectric.buildActivity(StatsActivity::class.java, statsIntent).setup().get()
        // The wait skips the initial "0" so the assertions see the loaded numbers.
        waitFor { stats.findViewById<TextView>(R.id.num_correct).text.toString().takeIf { it != "0" } }
        assertEquals("2", stats.findViewById<TextView>(R.id.num_correct).text.toString())
        assertEquals("1", stats.findViewById<TextView>(R.id.num_wrong).text.toString())

        // Stored per card and stack, and shown on the overview (favourites row first, then the stack)
        val stack = runBlocking { db.flashcardDao().getStacksForCourse("c101") }.single()
        val stored = runBlocking { db.flashcardDao().getCardsForStack(stack.localId) }
        // Cards come back in stack order, so the first entry is card 0, the one answered yes and
        // marked as favourite.
        assertEquals(listOf(1, 0, 1), stored.map { it.numRight })
        assertEquals(listOf(2, 1, 2), stored.map { it.learnBox })
        assertEquals(listOf(true, false, false), stored.map { it.favorite })
        assertEquals(2 to 1, stack.numRightAnsweredCards to stack.numWrongAnsweredCards)
        // Two rows are expected because card 0 is now a favourite.
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        // 2 right of 3 answers is 66.7 %, shown as 66 %, so the percentage is cut off rather than
        // rounded; the wait skips the "0 %" shown before the stats load.
        assertEquals("66 %", waitFor { list.row(1).findViewById<TextView>(R.id.accuracy).text.toString().takeIf { it != "0 %" } })
    }

    /**
     * The explanation is written to the first card before the overview opens, so the card screen
     * loads the card with it.
     */
    @Test
    fun theAnswerSideOpensTheCardsExplanation() {
        importContent()
        runBlocking {
            val card = db.flashcardDao().getCardsForStack(db.flashcardDao().getStacksForCourse("c101").single().localId).first()
            db.flashcardDao().update(card.apply { explanation = "Das BBiG gilt für alle Ausbildungsberufe." })
        }
        val (overview, list) = openStackList()
        list.row(0).performClick()
        val cards = startCards(nextActivity(overview)!!).get()
        val page = cards.card(0)
        page.findViewById<View>(R.id.card_content).performClick()
        waitFor(1500) { null }

        // With an explanation present the explain button is visible on the answer side.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.explain).visibility)
        page.findViewById<View>(R.id.explain).performClick()
        // takeIf { it } turns false into null, so waitFor keeps polling until a
        // QuestionExplanationFragment has been added to the activity.
        assertTrue(waitFor { cards.supportFragmentManager.fragments.any { it is QuestionExplanationFragment }.takeIf { it } } == true)
    }
}
