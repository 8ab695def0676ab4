/*
 * Shared helpers and tests for playing a unit's content under Robolectric. The top-level functions
 * seed the bundled units, open a unit's overview, tap quiz or flashcard rows and drive the quiz
 * screen page by page. Each waits for the view state the app reaches asynchronously, and they are
 * public so other test files can use them. The tests use them to play every question type, resume
 * a quiz, practise favourites, run a timed quick exam and send feedback mail. They check screen
 * texts, the LearnSession carried in the started intent and the counters stored in the database.
 */
package de.elvetra.quiz

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Edition
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.nextActivity
import de.elvetra.quiz.exam.ExamQuestionViewGroup
import de.elvetra.quiz.exam.QuickExamSubmitPageFragment
import de.elvetra.quiz.newquiz.AnswerListView
import de.elvetra.quiz.newquiz.AnswerView
import de.elvetra.quiz.newquiz.NewQuestionFragment
import de.elvetra.quiz.newquiz.QuestionExplanationFragment
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.learning_card.LearningCardActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.util.JsonHelper
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Seeds the bundled units as the splash does; the database outlives a test, so it is emptied first. */
fun seedBundledContent(app: App): LearnUnit = runBlocking(Dispatchers.IO) {
    val db = QuizDatabase.getInstance(app)
    db.clearAllTables()
    val repo = QuizRepository.getInstance(db, Prefs(app))
    // Every unit in content.json is saved with Edition.NONE, and the returned c101 is the unit
    // each test here plays.
    JsonHelper.parseList(app.assets.open("content.json"), LearnUnit::class.java).forEach { repo.saveCourse(it, Edition.NONE) }
    repo.getCourse("c101")
}

/** Opens the overview of [unit] and taps the row at [position] of the quiz list; returns the overview and what it starts. */
fun tapQuizRow(unit: LearnUnit, position: Int): Pair<LearnUnitActivity, Intent?> {
    val app = ApplicationProvider.getApplicationContext<App>()
    val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
    // Waits until the list has a child at position; the !! fails the test if it never does.
    val list = waitFor { overview.findViewById<RecyclerView>(R.id.quiz_list)?.takeIf { it.childCount > position } }!!
    list.getChildAt(position).performClick()
    // nextActivity gives the intent the tap started, or null if it started nothing.
    return overview to nextActivity(overview)
}

/** Starts the quiz screen and waits, as the user does, until the start countdown has run. */
fun startQuiz(intent: Intent?): QuizActivity {
    val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
    // Robolectric keeps the window's visibility at GONE, which pauses the countdown's drawable; a user's window is visible.
    quiz.findViewById<View>(R.id.lottie).onVisibilityAggregated(true)
    // The countdown view turning GONE marks the end of the countdown, and a filled question number
    // shows that the first page is bound.
    assertNotNull(waitFor { quiz.findViewById<View>(R.id.lottie).takeIf { it.visibility == View.GONE } })
    assertNotNull(waitFor { questionNumber(quiz).takeIf { it.isNotEmpty() } })
    return quiz
}

/** The list of the overview's flashcard tab. */
fun stackList(overview: LearnUnitActivity): RecyclerView =
    waitFor { overview.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.quiz_list) }.getOrNull(1)?.takeIf { it.childCount > 0 } }!!

/** Switches the overview to its flashcard tab and taps the first row there. */
fun tapStackRow(overview: LearnUnitActivity): Intent? {
    // Pager page 1 is the flashcard tab.
    overview.findViewById<ViewPager>(R.id.pager).currentItem = 1
    stackList(overview).getChildAt(0).performClick()
    return nextActivity(overview)
}

/**
 * The pager keeps fragments for neighbouring pages, so the page is picked by its ARGS_POSITION
 * argument, and only once its view exists; otherwise the result is null.
 */
fun questionPage(quiz: QuizActivity, pos: Int): View? = quiz.supportFragmentManager.fragments
    .filterIsInstance<NewQuestionFragment>()
    .firstOrNull { it.requireArguments().getInt(NewQuestionFragment.ARGS_POSITION) == pos && it.view != null }?.view

fun tapAnswer(quiz: QuizActivity, pos: Int, text: String) {
    // Waits until the page shows answers, then taps the one whose text matches exactly; first
    // throws if none does. In the tests a tap toggles a multiple-choice answer and moves a
    // single-choice selection.
    val list = waitFor { questionPage(quiz, pos)?.findViewById<AnswerListView>(R.id.question_answers)?.takeIf { it.childCount > 0 } }!!
    (0 until list.childCount).map { list.getChildAt(it) as AnswerView }
        .first { it.binding.answerText.text.toString() == text }.performClick()
}

/** Taps the answer panel of page [pos] and returns what it then says. */
fun submitAnswer(quiz: QuizActivity, pos: Int): String {
    val panel = questionPage(quiz, pos)!!.findViewById<View>(R.id.answer_panel)
    // Enabled only once an answer is given, as the open-answer check in the first test shows.
    assertTrue(panel.isEnabled)
    panel.performClick()
    val register = quiz.getString(R.string.question_register_answer)
    // The panel shows the register label until the answer is judged, and the first other text,
    // such as "Richtig!", is returned.
    return waitFor { questionPage(quiz, pos)!!.findViewById<TextView>(R.id.answer_panel_text).text.toString().takeIf { it != register } }!!
}

fun nextQuestion(quiz: QuizActivity) {
    val next = quiz.findViewById<View>(R.id.next_question)
    assertNotNull(waitFor { next.isEnabled.takeIf { it } })
    next.performClick()
}

fun questionNumber(quiz: QuizActivity): String = quiz.findViewById<TextView>(R.id.question_number).text.toString()

/** Taps the answer whose text is [text] on this question page. */
fun View.clickAnswer(text: String) {
    // Unlike tapAnswer, this compares trimmed text read through View.text and does not wait for
    // the answers to appear.
    val answers = findViewById<ViewGroup>(R.id.question_answers)
    (0 until answers.childCount).map { answers.getChildAt(it) }
        .first { it.text(R.id.answer_text).trim() == text }.performClick()
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Throws if the intent is null or carries no LearnSession.
 */
fun sessionOf(intent: Intent?) = intent!!.getSerializableExtra(QuizActivity.EXTRAS_LEARN_SESSION) as LearnSession

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private lateinit var unit: LearnUnit

    @Before
    fun seed() {
        unit = seedBundledContent(app)
    }

    @Test
    fun playsEveryQuestionTypeAndContinuesWhereTheUserLeft() {
        val (overview, intent) = tapQuizRow(unit, 0)
        assertEquals(QuizActivity::class.java.name, intent?.component?.className)
        val quiz = startQuiz(intent)
        // The first quiz of c101 holds four questions.
        assertEquals("Frage 1 von 4", questionNumber(quiz))

        // Multiple choice: only the full set of right answers, nothing more
        tapAnswer(quiz, 0, "Berufsbildungsgesetz")
        assertFalse(quiz.viewModel.validateAnswers())
        tapAnswer(quiz, 0, "Straßenverkehrsordnung")
        tapAnswer(quiz, 0, "Handwerksordnung")
        assertFalse(quiz.viewModel.validateAnswers())
        tapAnswer(quiz, 0, "Straßenverkehrsordnung")
        assertTrue(quiz.viewModel.validateAnswers())
        assertEquals("Richtig!", submitAnswer(quiz, 0))
        nextQuestion(quiz)
        // Single choice: a second tap moves the selection
        tapAnswer(quiz, 1, "Vier Monate")
        assertTrue(quiz.viewModel.validateAnswers())
        tapAnswer(quiz, 1, "Ein Monat")
        val single = quiz.viewModel.questionState!!
        // The selection map's true keys index into answers, so after the second tap only "Ein
        // Monat" remains.
        assertEquals(listOf("Ein Monat"), single.answersSelection.filterValues { it }.keys.map { single.answers[it].text })
        assertEquals("Leider falsch.", submitAnswer(quiz, 1))
        // Tapping the panel again after the answer is judged opens the explanation sheet.
        questionPage(quiz, 1)!!.findViewById<View>(R.id.answer_panel).performClick()
        val sheet = waitFor { quiz.supportFragmentManager.fragments.filterIsInstance<QuestionExplanationFragment>().firstOrNull()?.view }!!
        assertEquals("Die Probezeit beträgt mindestens einen und höchstens vier Monate.", sheet.findViewById<TextView>(R.id.explanation).text.toString())
        nextQuestion(quiz)
        // True/false against is_right (true here)
        tapAnswer(quiz, 2, "Falsch")
        assertFalse(quiz.viewModel.validateAnswers())
        tapAnswer(quiz, 2, "Richtig")
        assertEquals("Richtig!", submitAnswer(quiz, 2))
        quiz.onBackPressedDispatcher.onBackPressed()
        assertTrue(quiz.isFinishing)
        val quizId = sessionOf(intent).configuration.selectedContentUnits[0]
        // After three answered questions, nextQuestionPosition is 3, the zero-based index of
        // question 4.
        assertEquals(3, QuizDatabase.getInstance(app).quizDao().loadById(quizId).blockingGet().nextQuestionPosition)

        // Back on the overview the same quiz offers to continue
        overview.findViewById<RecyclerView>(R.id.quiz_list).getChildAt(0).performClick()
        // Tapping a started quiz asks whether to continue; ok resumes it.
        val dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } }!!
        dialog.findViewById<View>(R.id.ok).performClick()
        val resumed = startQuiz(nextActivity(overview))
        assertEquals("Frage 4 von 4", questionNumber(resumed))
        // A page answered before leaving still shows its result when resumed.
        assertEquals("Richtig!", waitFor { questionPage(resumed, 2)?.findViewById<TextView>(R.id.answer_panel_text)?.text?.toString()?.takeIf { it == "Richtig!" } })

        // Open answer: submit needs text; the practice mode has no matching, any text counts
        val input = questionPage(resumed, 3)!!.findViewById<EditText>(R.id.input)
        // With empty input the panel stays disabled.
        input.setText("")
        assertFalse(questionPage(resumed, 3)!!.findViewById<View>(R.id.answer_panel).isEnabled)
        input.setText("Kammer")
        assertEquals("Richtig!", submitAnswer(resumed, 3))
        nextQuestion(resumed)
        // After the last question the quiz starts the stats screen.
        assertEquals(StatsActivity::class.java.name, nextActivity(resumed)?.component?.className)
    }

    @Test
    fun favouriteQuestionAndCardArePractisedFromTheFavouritesRow() {
        val (overview, intent) = tapQuizRow(unit, 0)
        val quiz = startQuiz(intent)
        // Marks the first question as a favourite through the menu.
        shadowOf(quiz).clickMenuItem(R.id.action_favorite)
        assertEquals("Frage gemerkt.", waitFor { ShadowToast.getTextOfLatestToast() })
        quiz.onBackPressedDispatcher.onBackPressed()

        // The favourites row now heads the quiz list and starts a quiz of just that question
        val row = waitFor { overview.findViewById<RecyclerView>(R.id.quiz_list).getChildAt(0).takeIf { it.findViewById<View>(R.id.favorited) != null } }!!
        assertEquals("1 gemerkte Frage", row.findViewById<TextView>(R.id.info).text.toString())
        row.performClick()
        val favourites = nextActivity(overview)
        assertEquals(LearnSession.Mode.FAVORITES, sessionOf(favourites).mode)
        val played = startQuiz(favourites)
        assertEquals("Frage 1 von 1", questionNumber(played))
        assertEquals("Welche Vorschriften regeln die Berufsausbildung?", questionPage(played, 0)!!.findViewById<TextView>(R.id.description).text.toString().trim())

        // A card marked on its front appears in the stack list's favourites row
        val cards = Robolectric.buildActivity(LearningCardActivity::class.java, tapStackRow(overview)).setup().get()
        val stacks = stackList(overview)
        waitFor { cards.findViewById<ImageView>(R.id.favorite) }!!.performClick()
        // The quiz's toast is still the latest one, so the wait also needs a toast count of 2 to
        // see the card's own toast.
        assertEquals("Frage gemerkt.", waitFor { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() == 2 } })
        cards.onBackPressedDispatcher.onBackPressed()
        val cardRow = waitFor { stacks.getChildAt(0).takeIf { it.findViewById<View>(R.id.favorited) != null } }!!
        assertEquals("1 gemerkte Karte", cardRow.findViewById<TextView>(R.id.info).text.toString())
        cardRow.performClick()
        val cardFavourites = nextActivity(overview)
        assertEquals(LearningCardActivity::class.java.name, cardFavourites?.component?.className)
        // The card favourites session holds only the one marked card.
        assertEquals(1, sessionOf(cardFavourites).items.size)
    }

    @Test
    fun quickExamFromTheFabRunsTimedAndEndsOnItsResult() {
        val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
        overview.findViewById<View>(R.id.fab).performClick()
        overview.findViewById<View>(R.id.exam_fab).performClick()
        val intent = nextActivity(overview)
        assertEquals(LearnSession.Mode.QUICK_EXAM, sessionOf(intent).mode)
        assertEquals(7, sessionOf(intent).items.size) // all questions of the unit, as it has fewer than 10
        val exam = startQuiz(intent)
        // In exam mode the header also shows the share of locked answers, none yet.
        assertEquals("Frage 1 von 7 · 0 % festgelegt", questionNumber(exam))
        assertTrue(waitFor { exam.findViewById<TextView>(R.id.time_counter).text.toString().takeIf { it.startsWith("00:00:") } } != null)

        // Lock one answer, then open the summary: six questions are still open
        questionPage(exam, 0)!!.findViewById<AnswerListView>(R.id.question_answers).getChildAt(0).performClick()
        // Tapping the panel locks the chosen answer, and its label then offers to change it.
        questionPage(exam, 0)!!.findViewById<View>(R.id.answer_panel).performClick()
        assertEquals("Antwort ändern", questionPage(exam, 0)!!.findViewById<TextView>(R.id.answer_panel_text).text.toString())
        exam.findViewById<View>(R.id.to_summary).performClick()
        val summary = waitFor { exam.supportFragmentManager.fragments.filterIsInstance<QuickExamSubmitPageFragment>().firstOrNull()?.view }!!
        // 7 questions − 1 locked = 6 open.
        assertEquals("6 Fragen sind noch offen.", summary.findViewById<TextView>(R.id.warning).text.toString())

        // Submit grades every question; the unanswered ones count as wrong
        exam.findViewById<TextView>(R.id.to_summary).performClick()
        val group = summary.findViewById<ExamQuestionViewGroup>(R.id.questions)
        // Grading is done once no status icon shows the warning drawable any more.
        val icons = waitFor {
            (0 until 7).map { group.getQuestionAt(it).findViewById<ImageView>(R.id.status).drawable?.let { d -> shadowOf(d).createdFromResId } }
                .takeIf { ids -> ids.none { it == R.drawable.ic_submit_warning_24dp } }
        }!!
        // The first question's grade depends on which answer came first in the list; the six
        // unanswered ones are wrong.
        assertTrue(icons.drop(1).all { it == R.drawable.ic_cross_red_24dp })
        val questions = runBlocking { QuizDatabase.getInstance(app).questionDao().loadByIds(sessionOf(intent).items) }
        // Each question is counted exactly once, and six or seven are wrong, depending on the
        // first answer.
        assertEquals(7, questions.count { it.numRight + it.numWrong == 1 })
        assertTrue(questions.count { it.numWrong == 1 } >= 6)
        assertEquals("Beenden", exam.findViewById<TextView>(R.id.to_summary).text.toString())
        // A third tap on the button, now labelled "Beenden", closes the exam.
        exam.findViewById<View>(R.id.to_summary).performClick()
        assertTrue(exam.isFinishing)
    }

    @Test
    fun commentMenuWritesAMailOrSaysThereIsNoMailApp() {
        val (overview, intent) = tapQuizRow(unit, 0)
        val quiz = startQuiz(intent)
        shadowOf(quiz).clickMenuItem(R.id.action_comment)
        val mail = shadowOf(quiz).nextStartedActivity
        // The quiz writes the mail as a SENDTO intent with mailto data, and its subject names the
        // question's id; the card screen names the card's id.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:kontakt@example.org?subject="))
        assertEquals("AEVO: Feedback zur Frage 10111", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val cards = Robolectric.buildActivity(LearningCardActivity::class.java, tapStackRow(overview)).setup().get()
        waitFor { cards.findViewById<ImageView>(R.id.favorite) }
        shadowOf(cards).clickMenuItem(R.id.action_comment)
        assertEquals("AEVO: Feedback zur Karte 10211", shadowOf(cards).nextStartedActivity.getStringExtra(Intent.EXTRA_SUBJECT))

        // With checkActivities on, Robolectric throws when an intent resolves to no activity, so
        // the mail cannot start; the quiz shows a toast instead and stays open.
        shadowOf(app).checkActivities(true)
        shadowOf(quiz).clickMenuItem(R.id.action_comment)
        assertEquals("Keine E-Mail-App gefunden.", ShadowToast.getTextOfLatestToast())
        assertFalse(quiz.isFinishing)
    }
}
