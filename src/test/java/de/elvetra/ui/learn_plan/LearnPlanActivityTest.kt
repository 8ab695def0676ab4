/*
 * Opens the learn plan for the bundled unit c101 from its overview and checks what the plan shows,
 * starts and stores. It covers due counts, the progress bars for each box, the start button, the
 * session handed to the quiz, the count selector and the explainer pages. Each test first empties
 * the shared database and lets the splash import the content again. The tests then move cards and
 * questions between boxes by writing to the DAOs directly, and resume the plan so it reloads.
 * Answers from the card screen are followed through the stack statistics and the course's box
 * counts.
 */
package de.elvetra.ui.learn_plan

import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LearnSession
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.learn_plan.info.LPInfoActivity
import de.elvetra.ui.learn_plan.view.LPProgressBar
import de.elvetra.ui.learn_plan.view.LPSelector
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.learning_card.LearningCardActivity
import de.elvetra.ui.learning_card.LearningCardFragment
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

@RunWith(RobolectricTestRunner::class)
class LearnPlanActivityTest {
    /**
     * Read when the test instance is built, and JUnit builds a new instance for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)

    /** A first start: the splash imports the bundled content into an empty database. */
    private fun importContent() {
        // The database outlives each test, so it is emptied before the splash imports the content
        // again.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
    }

    /** Opens the learn plan from the menu of c101's overview, on the tab [tab] (0 quizzes, 1 cards). */
    private fun openLearnPlan(tab: Int): ActivityController<LearnPlanActivity> {
        val unit = runBlocking { db.learnUnitDao().getCourse("c101") }!!
        val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
        // Setting the pager tab before the menu click decides which plan tab opens.
        overview.findViewById<ViewPager>(R.id.pager).currentItem = tab
        shadowOf(overview).clickMenuItem(R.id.action_learn_plan)
        val plan = Robolectric.buildActivity(LearnPlanActivity::class.java, nextActivity(overview)).setup()
        // Waits until the page for the tab, found by the tag "f" plus its index, has filled its
        // count title, which shows that its data has loaded.
        waitFor { plan.get().supportFragmentManager.findFragmentByTag("f$tab")?.view?.text(R.id.num_questions_title)?.takeIf { it.isNotEmpty() } }
        return plan
    }

    /** The answers stored in the stack's statistics, the last step of recording an answer. */
    private fun answeredCards() = runBlocking { db.flashcardDao().getStacksForCourse("c101") }.single()
        .let { it.numRightAnsweredCards + it.numWrongAnsweredCards }

    private fun LearnPlanActivity.page(tab: Int) = supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the four bars in order. The tests read them as the share of items in boxes 1 to 4, in
     * percent.
     */
    private fun View.bars() = listOf(R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4).map { findViewById<LPProgressBar>(it).progress }

    @Test
    fun followTheCardsPlanAndReadItsExplainer() {
        importContent()
        val planController = openLearnPlan(1)
        val plan = planController.get()
        var page = plan.page(1)
        assertEquals("3 Karten fällig", page.text(R.id.num_questions_title))
        // All three cards start in the first box, so the first bar shows 100.
        assertEquals(listOf(100, 0, 0, 0), page.bars())

        // Start the due cards: known, not known, known
        page.findViewById<View>(R.id.start_button).performClick()
        val controller = Robolectric.buildActivity(LearningCardActivity::class.java, nextActivity(plan)).setup()
        val cards = controller.get()
        val pager = cards.findViewById<ViewPager>(R.id.pager_id)
        waitFor { pager.adapter?.count?.takeIf { it > 0 } }
        for ((position, known) in listOf(0 to true, 1 to false, 2 to true)) {
            // A lambda that never returns a value makes waitFor run for its full time, which lets
            // the pager's animation run on.
            waitFor(1000) { null }
            pager.computeScroll(); pager.computeScroll()
            val card = cards.supportFragmentManager.fragments.filterIsInstance<LearningCardFragment>()
                .first { it.requireArguments().getInt(LearningCardFragment.ARGS_POSITION) == position }.requireView()
            card.findViewById<View>(R.id.card_content).performClick()
            waitFor(1500) { null }
            card.findViewById<View>(if (known) R.id.yesButton else R.id.noButton).performClick()
            // Waits until this answer is stored: at position 0 one answered card is expected, at
            // position 2 three.
            waitFor { answeredCards().takeIf { it == position + 1 } }
            cards.findViewById<View>(R.id.next_question).performClick()
        }
        // After the last card, next starts another screen.
        assertTrue(nextActivity(cards) != null)
        controller.pause().stop()
        // The course's box counts are read after the card screen pauses and stops. Two known cards
        // make learnBox2Cards equal 2.
        waitFor { runBlocking { db.learnUnitDao().getCourse("c101") }!!.learnBox2Cards.takeIf { it == 2 } }

        // Back on the plan: two cards moved to box 2, nothing is due any more
        planController.pause().resume()
        page = plan.page(1)
        waitFor { page.bars().takeIf { it[1] > 0 } }
        assertEquals("Heute sind keine Karten fällig.", page.text(R.id.num_questions_title))
        // One of three cards is left in box 1 and two of three are in box 2, shown as 33 and 67
        // percent.
        assertEquals(listOf(33, 67, 0, 0), page.bars())
        assertFalse(page.findViewById<View>(R.id.start_button).isEnabled)

        // Days later all three are due again: the count selector is back
        runBlocking {
            val cardDao = db.flashcardDao()
            // Setting learnBoxUpdatedAt to 0 puts every card's last move far in the past, so all
            // three are due again.
            cardDao.update(*cardDao.getCardsForStack(cardDao.getStacksForCourse("c101").single().localId).onEach { it.learnBoxUpdatedAt = 0 }.toTypedArray())
        }
        planController.pause().resume()
        waitFor { page.text(R.id.num_questions_title).takeIf { it == "3 Karten fällig" } }
        assertTrue(page.findViewById<View>(R.id.selector_container).isShown)

        // The explainer, page by page
        shadowOf(plan).clickMenuItem(R.id.action_info)
        val info = Robolectric.buildActivity(LPInfoActivity::class.java, nextActivity(plan)).setup().get()
        val progress = info.findViewById<ProgressBar>(R.id.pb_progress)
        val next = info.findViewById<TextView>(R.id.next)
        waitFor(500) { null }
        // The explainer opens on page 1 of 8.
        assertEquals(1 to 8, progress.progress to progress.max)
        // Seven taps reach page 8, where next is hidden.
        repeat(7) { next.performClick(); waitFor(300) { null } }
        assertEquals(8, progress.progress)
        assertEquals(View.GONE, next.visibility)
        val pages = info.findViewById<ViewPager>(R.id.pager)
        // Searches the pager's children for the page that shows the closing text.
        assertTrue((0 until pages.childCount).any { (pages.getChildAt(it) as? de.elvetra.ui.learn_plan.info.LPInfoPageView)?.text?.text == "Los geht's mit deinem Lernplan!" })
        info.findViewById<View>(R.id.previous).performClick()
        waitFor(300) { null }
        assertEquals(7, progress.progress)
        assertEquals(View.VISIBLE, next.visibility)
    }

    @Test
    fun startingTheQuizPlanTakesTheDueQuestionsInContentOrder() {
        importContent()
        // The first three questions were moved to box 2 today, so four are due
        val questions = runBlocking {
            // Questions are ordered by quiz position, then by question position: the content order
            // the session must keep.
            db.quizDao().getQuizzesForCourse("c101").sortedBy { it.position }.flatMap { db.questionDao().getQuestionsForQuiz(it.localId).sortedBy { q -> q.position } }
        }
        runBlocking {
            // These three are stamped as moved into box 2 now, so they are not due, and four of
            // the seven remain due.
            questions.take(3).forEach { db.questionDao().update(it.apply { learnBox = 2; learnBoxUpdatedAt = System.currentTimeMillis() }) }
        }
        val plan = openLearnPlan(0).get()
        val page = plan.page(0)
        assertEquals("4 Fragen fällig", page.text(R.id.num_questions_title))
        assertEquals("4 Fragen in dieser Runde", page.text(R.id.num_questions))

        // Switching notifications off is stored on the course, as the last assertion checks.
        page.findViewById<SwitchCompat>(R.id.notification_switch).performClick()
        page.findViewById<SwitchCompat>(R.id.sorting_random_switch).performClick()
        page.findViewById<View>(R.id.start_button).performClick()
        val intent = nextActivity(plan)!!

        assertEquals(QuizActivity::class.java.name, intent.component?.className)
        val session = intent.getSerializableExtra(QuizActivity.EXTRAS_LEARN_SESSION) as LearnSession
        assertEquals(LearnSession.Mode.LEARN_PLAN, session.mode)
        // The session lists the four due questions in content order even with random sorting
        // chosen; the sorting travels only in the configuration.
        assertEquals(questions.drop(3).map { it.localId }, session.items)
        // Each quiz that holds a due question appears once, in content order.
        assertEquals(questions.drop(3).map { it.localQuizId }.distinct(), session.configuration.selectedContentUnits)
        assertEquals(LearnSession.Sorting.RANDOM, session.configuration.sorting)
        assertFalse(runBlocking { db.learnUnitDao().getCourse("c101") }!!.learnPlanNotifications)
    }

    @Test
    fun allOnTheSelectorMeansEveryItemDueLater() {
        importContent()
        val questions = runBlocking {
            db.quizDao().getQuizzesForCourse("c101").flatMap { db.questionDao().getQuestionsForQuiz(it.localId) }
        }
        runBlocking { questions.take(3).forEach { db.questionDao().update(it.apply { learnBox = 2; learnBoxUpdatedAt = System.currentTimeMillis() }) } }
        val plan = openLearnPlan(0).get()
        val selector = plan.page(0).findViewById<LPSelector>(R.id.questions_count_selector)
        // Eight dp converted to pixels. The touch lands at 16 dp across and 8 dp down on the
        // selector, which the later check reads as tickmark 0, the "all" choice.
        val y = 8 * selector.resources.displayMetrics.density
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2 * y, y, 0))
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2 * y, y, 0))
        assertEquals("4 Fragen in dieser Runde", plan.page(0).text(R.id.num_questions))
        // Waits until the selector's choice is stored as this unit's quiz configuration, so the
        // next opening reads it.
        waitFor { runBlocking { db.learnSessionDao().loadConfigurationForLearnUnit("c101", LearnSession.ContentType.QUIZ) } }
        plan.finish()

        // "All" is kept as all, not as the four due at the time: next time all seven are due
        runBlocking { questions.take(3).forEach { db.questionDao().update(it.apply { learnBox = 1; learnBoxUpdatedAt = 0 }) } }
        val later = openLearnPlan(0).get()
        assertEquals("7 Fragen fällig", later.page(0).text(R.id.num_questions_title))
        // The selector reopens on tickmark 0, since "all" was stored as a choice rather than as
        // the count of four.
        assertEquals(0, later.page(0).findViewById<LPSelector>(R.id.questions_count_selector).selectedTickmark)
        assertEquals("7 Fragen in dieser Runde", later.page(0).text(R.id.num_questions))
    }
}
