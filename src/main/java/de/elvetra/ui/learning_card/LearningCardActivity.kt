/*
 * Shows a learn session's cards in a swipeable cover-flow pager, with next and previous buttons, a
 * card counter, and menu and dialog actions for feedback, explanations, images and comments. The
 * session and an optional branding color string come in as intent extras built by newIntent and
 * are read in onCreate. The view model is created lazily from that session, so the session must be
 * assigned before anything touches the view model. The view model owns the current card index:
 * swipes and button presses are reported to it, and its observed index then drives the counter and
 * the pager. Stats are saved on every pause, and moving past the last card opens the stats screen.
 */
package de.elvetra.ui.learning_card

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import de.elvetra.R
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.databinding.ActivityLearningCardsBinding
import de.elvetra.dialogs.CommentDialog
import de.elvetra.dialogs.PhotoImageDialog
import de.elvetra.domain.LearnSession
import de.elvetra.quiz.newquiz.QuestionExplanationFragment
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learning_card.view.CoverFlow
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.util.hexColor

import javax.inject.Inject

@AndroidEntryPoint
class LearningCardActivity : Hilt_LearningCardActivity(), CommentDialog.Listener {

    companion object {
        val EXTRAS_LEARN_SESSION = "extras_learn_session"
        val EXTRAS_BRANDING_COLOR = "extras_branding_color"

        /**
         * The branding color is passed as a string and parsed in onCreate with Color.parseColor,
         * so it must be in a format that method accepts, such as "#RRGGBB". Pass null to use the
         * default primary color.
         */
        fun newIntent(context: Context?, session: LearnSession, brandingColor: String? = null): Intent {
            val intent = Intent(context, LearningCardActivity::class.java)
            intent.putExtra(EXTRAS_LEARN_SESSION, session)
            intent.putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
            return intent
        }
    }

    /**
     * Mirrors the index last delivered by the view model's current-card observer; onComment reads
     * it to pick the card to report.
     */
    private var currentPageIndex = 0

    private var brandingColor: Int? = null

    private lateinit var learnSession: LearnSession

    private val binding: ActivityLearningCardsBinding by lazy {
        ActivityLearningCardsBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: LearningCardsViewModel.Factory

    /**
     * Created on first access from the injected factory and learnSession, so onCreate must set
     * learnSession before any code reads viewModel.
     */
    private val viewModel: LearningCardsViewModel by viewModels {
        LearningCardsViewModel.provideFactory(viewModelFactory, learnSession)
    }

    private fun onComment() {
        // Does nothing if there is no card at the current index. Inside run, id, learnUnitId and
        // stackId are the card's own fields, and they identify the card in the feedback mail.
        viewModel.getCard(currentPageIndex)?.run {
            val subject = getString(R.string.feedback_email_subject_card, getString(R.string.app_name), id)
            val text = getString(R.string.feedback_email_text_card, getString(R.string.app_name), learnUnitId, stackId, id)

            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                type = "text/html"
                // The mailto URI carries the subject and body, and the same text is also supplied
                // as extras.
                data = Uri.parse("mailto:" + getString(R.string.email_contact) + "?subject=" + subject + "&body=" + text)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
            }

            // Without an app that handles this mail intent, startActivity throws, and the user
            // sees a short toast instead of a crash.
            try {
                startActivity(emailIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this@LearningCardActivity, getString(R.string.email_chooser_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setBrandingColor(color: Int) {
        binding.contentRoot.setBackgroundColor(color)
        window.statusBarColor = color
        binding.bottomPanelCard.root.setBackgroundColor(color)
        binding.progress.pbProgress.progressTintList = ColorStateList.valueOf(color)
        // The secondary progress always uses the fixed empty color, whatever branding color is
        // given.
        binding.progress.pbProgress.secondaryProgressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.progress_empty))
    }

    private fun setupBottomPanel() {
        binding.bottomPanelCard.run {
            nextQuestion.setOnClickListener {
                // On the last card, "next" leaves for the stats screen
                if (binding.coverFlow.viewPager.currentItem == viewModel.cardCount - 1) {
                    // The stats screen opens with empty stats. The content-unit variant also gets
                    // the first selected content unit. The branding color goes back as a hex
                    // string, or null when none was passed.
                    when (learnSession.mode) {
                        LearnSession.Mode.CONTENT_UNIT ->
                            startActivity(StatsActivity.newIntentForContentUnit(this@LearningCardActivity, LearnPlanStats.emptyStats, viewModel.learnSession,
                                viewModel.learnSession.configuration.selectedContentUnits[0], brandingColor?.let { it.hexColor() }))
                        else ->
                            startActivity(StatsActivity.newIntentForLearnSession(this@LearningCardActivity, LearnPlanStats.emptyStats, viewModel.learnSession, brandingColor?.let { it.hexColor() }))
                    }
                    // Closes this screen so that going back from the stats screen does not return
                    // to the last card.
                    finish()
                } else {
                    // Otherwise only the view model advances; the pager moves once the new index
                    // reaches the index observer.
                    viewModel.onNext()
                }
            }
            previousQuestion.setOnClickListener {
                viewModel.onPrevious()
            }
        }
    }

    override fun onCommentCancelled() {}

    override fun onCommentSent(cardId: Long, comment: String) {
        viewModel.onCommentSent(cardId, comment)
    }

    override fun screenId(): ScreenId {
        return ScreenId.STACK_PLAY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Keeps the status bar icons light so they stay readable on the branding color set on the
        // status bar.
        insetsController.isAppearanceLightStatusBars = false

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads only the top and bottom by the system bars and returns the insets unchanged, so
            // child views still receive them.
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }

        intent.extras?.let {
            // brandingColor stays null when the extra is absent. A present string is parsed with
            // Color.parseColor, which throws IllegalArgumentException for an unknown format.
            learnSession = it.get(EXTRAS_LEARN_SESSION) as LearnSession
            brandingColor = (it.get(EXTRAS_BRANDING_COLOR) as String?)?.let { color ->
                Color.parseColor(color)
            }
        } ?: finish()

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = LearningCardPagerAdapter(supportFragmentManager)
        binding.coverFlow.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Do nothing
            }

            override fun onPageSelected(position: Int) {
                // A swipe reports the new position to the view model and updates the 1-based
                // counter; for example, position 0 shows as card 1.
                viewModel.setCurrentCard(position)
                binding.currentCard = position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing
            }
        })

        setupBottomPanel()

        brandingColor?.let { setBrandingColor(it) } ?: setBrandingColor(ContextCompat.getColor(this, R.color.primary))

        viewModel.observableCurrentCardIndex.observe(this, { currentIndex ->

            currentIndex?.let { index ->
                currentPageIndex = index
                with(binding) {
                    // Setup runs only while pageCount is zero. It copies the card count from the
                    // view model, attaches the adapter, keeps 3 pages alive on each side and
                    // applies the cover-flow scaling and spacing.
                    if (adapter.pageCount == 0) {
                        adapter.pageCount = viewModel.cardCount
                        coverFlow.viewPager.adapter = adapter
                        coverFlow.viewPager.offscreenPageLimit = 3
                        CoverFlow.Builder()
                            .with(coverFlow.viewPager)
                            .scale(0.2f)
                            .pagerMargin(resources.getDimensionPixelSize(R.dimen.pager_margin))
                            .spaceSize(resources.getDimension(R.dimen.learning_card_space))
                            .build()
                    }

                    // The counter is 1-based: index 4 with 10 cards shows as card 5 of 10.
                    currentCard = index + 1
                    numberOfCards = viewModel.cardCount

                    cardNumber.text = getString(R.string.flashcard_question_number, currentCard, numberOfCards)

                    // Scrolls only when the pager is elsewhere, as after a button press. After a
                    // swipe the pager already sits at this index, so no second scroll starts.
                    if (coverFlow.viewPager.currentItem != index) {
                        coverFlow.viewPager.setCurrentItem(index, true)
                    }
                }
            }
        })

        viewModel.isFirstCard.observe(this, { firstCard ->
            firstCard?.let {
                // The previous button is disabled on the first card.
                binding.bottomPanelCard.previousQuestion.isEnabled = !firstCard
            }
        })

        viewModel.observableCurrentCardFavorite.observe(this, { favorite: Boolean? ->
            favorite?.let {
                if (favorite) {
                    Toast.makeText(this, R.string.quiz_question_favorite_added, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.quiz_question_favorite_removed, Toast.LENGTH_SHORT).show()
                }
                // Resetting to null, which the let above skips, stops the toast from showing again
                // when the observer receives the last value again, for example after recreation.
                viewModel.observableCurrentCardFavorite.postValue(null)
            }
        })

        viewModel.observableCurrentCardExplanation.observe(this, {
            // The emitted value is not used. The explanation is read from the card at the view
            // model's current index, and a null explanation is shown as empty text.
            viewModel.getCard(viewModel.currentCardIndex)?.let { card ->
                QuestionExplanationFragment.showForCard(supportFragmentManager, card.explanation ?: "", card.weblink)
            }
        })

        viewModel.onImageClicked.observe(this, { image ->
            PhotoImageDialog().show(this, image)
        })

        viewModel.onCommentSent.observe(this, { success ->
            val message = if (success) R.string.comment_send_success else R.string.comment_send_failure
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        })

        // Loading starts only after every observer above is attached.
        viewModel.load()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_flashcard, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_comment -> {
                onComment()
                // Returning true marks the comment action as handled; all other items go to the
                // default handling.
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stats are written on each pause, including when finish() leaves for the stats screen.
        viewModel.updateStats()
    }

}
