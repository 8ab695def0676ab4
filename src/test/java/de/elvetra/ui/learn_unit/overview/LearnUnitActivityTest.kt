/*
 * Goes from Home into a unit's overview and checks its tabs, lists, branding, and the screens its
 * floating menu and options menu start. startHome clears the shared database and lets the splash
 * import the bundled units, so each test starts from fresh content. openOverviewFromHome can seed
 * progress between that import and the tap on the unit row, and it builds the overview from the
 * intent Home started. Rows are read by collecting every TextView text inside them. Because lists
 * fill asynchronously, the helpers poll until the expected row or row count is there.
 */
package de.elvetra.ui.learn_unit.overview

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.LearnSession
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.learn_plan.LearnPlanActivity
import de.elvetra.ui.learn_session.LearnSessionActivity
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.ui.stats.StatsManager
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnUnitActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)

    /** The app keeps one database per process: the next test finds it empty. */
    @After
    fun clearDatabase() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** First start with the bundled content (onboarding already seen): the splash imports it and opens Home. */
    private fun startHome(): HomeActivity {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        app.prefs.showOnboarding = false
        // The intent the splash starts next is the one used to build Home.
        val intent = nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())!!
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /**
     * Collects texts depth-first; views that are neither text nor groups contribute nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Only the rows the RecyclerView currently has as children, that is, the ones laid out.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** The list of the tab at [position] once it shows [count] rows. */
    private fun tabRows(overview: LearnUnitActivity, position: Int, count: Int): List<View> = waitFor {
        // Each tab's fragment is found by the tag the pager adapter gives it, which is built from
        // the pager's id and the tab position.
        val fragment = overview.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:$position")
        // The list is accepted only at exactly count rows, so a list still filling is read again.
        fragment?.view?.findViewById<RecyclerView>(R.id.quiz_list)?.rows()?.takeIf { it.size == count }
    } ?: error("tab $position does not show $count rows")

    /** One right answer and one remembered question in the first quiz, as a played quiz leaves them. */
    private fun answerAndRememberAQuestion() = runBlocking(Dispatchers.IO) {
        val repo = QuizRepository.getInstance(db, app.prefs)
        val quiz = db.quizDao().getQuizzesForCourse("c101").first { it.name == "Ausbildung planen" }
        val question = db.questionDao().getQuestionsForQuiz(quiz.localId).first()
        val session = LearnSession().apply { mode = LearnSession.Mode.CONTENT_UNIT }
        // The true argument records a right answer, which gives this quiz 1 of its 4 questions
        // answered.
        StatsManager(repo).onQuestionAnswered(quiz, question, 0, true, session, false)
        question.favorite = true
        // The favourite flag only takes effect once the question is saved through the repository.
        repo.updateQuestion(question)
    }

    private fun openOverviewFromHome(prepare: () -> Unit = {}): LearnUnitActivity {
        val home = startHome()
        // prepare runs after the import and before Home's list is read, so the overview shows the
        // seeded progress.
        prepare()
        val list = home.findViewById<RecyclerView>(R.id.learn_unit_list)
        val item = waitFor { list.rows().firstOrNull { "AEVO Grundlagen" in it.texts() } }!!
        item.performClick()
        val intent = nextActivity(home)!!
        assertEquals(LearnUnitActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LearnUnitActivity::class.java, intent).setup().get()
    }

    @Test
    fun tappingAUnitOnHomeShowsItsQuizzesAndStacksWithProgressAndFavourites() {
        val overview = openOverviewFromHome { answerAndRememberAQuestion() }

        assertEquals("AEVO Grundlagen", overview.supportActionBar?.title)
        val tabs = overview.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Quizze", "Karteikarten"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the unit's branding colour
        val branding = Color.parseColor("#1565C0")
        // The floating button's tint and the status bar both take the unit's branding colour.
        assertEquals(branding, overview.findViewById<FloatingActionButton>(R.id.fab).backgroundTintList?.defaultColor)
        assertEquals(branding, overview.window.statusBarColor)

        // favourites row first, then the quizzes with their progress
        val quizzes = tabRows(overview, 0, 3).map { it.texts() }
        assertTrue(quizzes[0].toString(), "1 gemerkte Frage" in quizzes[0])
        // 1 of 4 questions answered gives 25 %.
        assertEquals(listOf("Ausbildung planen", "4 Fragen, 1 beantwortet", "25 %"), quizzes[1])
        assertEquals(listOf("Ausbildung durchführen", "3 Fragen, 0 beantwortet", "0 %"), quizzes[2])

        // Switching to the flashcard tab, which lists one stack.
        overview.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val stacks = tabRows(overview, 1, 1).map { it.texts() }
        assertEquals(listOf("Begriffe der Ausbildung", "3 Karten", "0 %"), stacks[0])
    }

    @Test
    fun floatingMenuAndMenuStartTheirScreens() {
        val overview = openOverviewFromHome()
        val shadow = shadowOf(overview)
        // Each call to nextStartedActivity takes one recorded intent, so every check reads the
        // intent of the click just before it.
        fun started(): Intent = waitFor { shadow.nextStartedActivity } ?: error("nothing started")
        fun fab(id: Int) = overview.findViewById<View>(id)

        // quiz tab: learn plan, learn session and quick exam
        fab(R.id.fab).performClick()
        // The quick-exam entry is shown only on the quiz tab.
        assertTrue(fab(R.id.exam).visibility == View.VISIBLE)
        fab(R.id.learn_plan_fab).performClick()
        started().let {
            assertEquals(LearnPlanActivity::class.java.name, it.component?.className)
            assertEquals(LearnSession.ContentType.QUIZ, it.getSerializableExtra("extras_content_type"))
        }
        // The main button is pressed again before each entry so that its menu is open.
        fab(R.id.fab).performClick()
        // The entry's label starts the learn session just as its button does.
        fab(R.id.learn_session_label).performClick()
        assertEquals(LearnSessionActivity::class.java.name, started().component?.className)
        fab(R.id.fab).performClick()
        fab(R.id.exam_fab).performClick()
        started().let {
            assertEquals(QuizActivity::class.java.name, it.component?.className)
            assertEquals(LearnSession.Mode.QUICK_EXAM, (it.getSerializableExtra("extras_learn_session") as LearnSession).mode)
        }

        // the flashcard tab offers no quick exam
        overview.findViewById<ViewPager>(R.id.pager).currentItem = 1
        fab(R.id.fab).performClick()
        assertFalse(fab(R.id.exam).visibility == View.VISIBLE)
        fab(R.id.learn_session_fab).performClick()
        started().let {
            assertEquals(LearnSessionActivity::class.java.name, it.component?.className)
            assertEquals(LearnSession.ContentType.FLASHCARD, it.getSerializableExtra("extras_content_type"))
        }

        // the menu
        val screens = mapOf(
            R.id.action_stats to StatsActivity::class.java,
            R.id.action_learn_session to LearnSessionActivity::class.java,
            R.id.action_learn_plan to LearnPlanActivity::class.java,
            R.id.action_details to LearnUnitDetailsActivity::class.java,
        )
        for ((item, screen) in screens) {
            // clickMenuItem returns true only when the activity handled the item.
            assertTrue(shadow.clickMenuItem(item))
            assertEquals(screen.name, started().component?.className)
        }
    }
}
