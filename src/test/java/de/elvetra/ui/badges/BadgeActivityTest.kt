/*
 * Robolectric test that earns the lightning badge through the real quiz screen and follows it to
 * the badge list. After the splash screen imports the bundled units, it builds a LearnSession for
 * the first quiz of c101 and ticks the right answers on the pager's pages. It then reads the
 * Compose text of BadgeDialog and BadgeActivity through their semantics trees. Small helpers
 * flatten the View tree and the semantics tree, so texts can be matched and clicks fired without a
 * Compose test rule.
 */
package de.elvetra.ui.badges

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.quiz.newquiz.AnswerView
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BadgeActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Flattens the view tree depth-first, with the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * The page is the ancestor whose parent is the pager itself.
     */
    private fun View.parentPage(pager: ViewPager): View = if (parent === pager) this else (parent as View).parentPage(pager)

    /**
     * Flattens the semantics tree depth-first, with the node itself first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The Compose nodes under [view], merged as a screen reader reads them. */
    private fun composeNodes(view: View) =
        view.all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    /**
     * Returns the node's Text values, or an empty list when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun composeTexts(view: View) = composeNodes(view).flatMap { it.texts() }

    /**
     * Picks the first node that shows the text and has a click action, then invokes that action,
     * as a tap would.
     */
    private fun composeClick(view: View, text: String) {
        composeNodes(view).first { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    @Config(qualifiers = "h800dp") // the whole badge list on one screen
    fun aFastRightAnswerEarnsABadgeThatTheDialogAnnouncesAndTheBadgeScreenLists() {
        // the first start imports the bundled units
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        val db = QuizDatabase.getInstance(app)
        // The quiz with the lowest position is the one the session opens.
        val quiz = runBlocking { db.quizDao().getQuizzesForCourse("c101") }.minBy { it.position }
        val session = runBlocking {
            // The lambda runs each task it is given right away, on the calling thread.
            LearnSessionFactory(LearnUnitRepository(db, null, { it.run() }, Prefs(app)))
                .createForContentUnit("c101", quiz.localId, LearnSession.ContentType.QUIZ)
        }
        val quizActivity = Robolectric.buildActivity(QuizActivity::class.java, QuizActivity.newIntent(app, session)).setup().get()
        val pager = quizActivity.findViewById<ViewPager>(R.id.pager)!!
        // The texts of all right answers of the quiz, used to pick which answers to tick.
        val right = runBlocking { db.quizDao().loadAllQuestionsWithAnswersForQuiz(quiz.localId).blockingGet() }
            .flatMap { it.answers!! }.filter { it.right }.map { it.text }
        // Ticks the right answers on the page shown and registers them.
        fun answerRight(page: Int) {
            val answers = waitFor {
                // A page is found by its left edge; for example, page 1 with a pager 480 px wide
                // starts at 480. null until its AnswerViews exist, so waitFor polls.
                pager.all().filterIsInstance<AnswerView>().filter { it.parentPage(pager).left == page * pager.width }.ifEmpty { null }
            }!!
            answers.filter { it.findViewById<TextView>(R.id.answer_text)!!.text.toString() in right }.forEach { it.performClick() }
            // Tapping the answer panel registers the ticked answers.
            answers.first().parentPage(pager).findViewById<View>(R.id.answer_panel)!!.performClick()
        }
        // the first page opened while the screen was built; the second one is answered at once
        answerRight(0)
        // The next button is enabled only after the first page has been answered.
        waitFor { quizActivity.findViewById<View>(R.id.next_question)?.takeIf { it.isEnabled } }!!.performClick()
        answerRight(1)

        // Waits until the BadgeDialog fragment has a view to read.
        val dialog = waitFor { quizActivity.supportFragmentManager.fragments.filterIsInstance<BadgeDialog>().firstOrNull()?.view }!!
        // The Compose content may render after the view exists, so this waits for the badge name.
        waitFor { composeTexts(dialog).takeIf { "Blitz" in it } }
        assertTrue(composeTexts(dialog).containsAll(listOf("Neues Abzeichen!", "Blitz")))
        // Only the lightning badge is stored.
        assertEquals(listOf(Badge.LIGHTNING), Prefs(app).badges)

        composeClick(dialog, "Alle anzeigen")
        val badgesIntent = nextActivity(quizActivity)!!
        val badges = Robolectric.buildActivity(BadgeActivity::class.java, badgesIntent).setup().get()
        // Waits until "Planer", the last badge, shows; orEmpty makes a timeout fail at the asserts
        // below.
        val texts = waitFor { composeTexts(badges.window.decorView).takeIf { "Planer" in it } }.orEmpty()
        // 1 of the 4 badges: 25 % is the third level
        assertTrue(texts.containsAll(listOf("Stufe:", "Besserwisser", "Blitz", "Du hast ein Quiz besonders schnell beantwortet.",
            "Fehlerfrei", "Serie", "Planer")))
        // Three of the four badges are not yet earned.
        assertEquals(3, texts.count { it == "Noch nicht erreicht." })

        // the drawer opens the same screen
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        // Fires the drawer's badges item as if it were tapped.
        home.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.menu_item_badges, 0)
        assertEquals(BadgeActivity::class.java.name, nextActivity(home)?.component?.className)
    }
}
