/*
 * Shows one learning card as a two-sided view and flips between the sides with an animation when
 * the card is tapped. The front holds the question text, a favorite icon and optional media, and
 * the back holds the answer, an explain button and yes/no buttons. The card's position is set by
 * newInstance and read in onCreate. onCreateView binds both sides, restores the saved side and
 * answer choice, and wires the click listeners. onActivityCreated then fills both sides from
 * viewModel.getCard(position). The view model is scoped to the activity, so the observers act only
 * when this card's position equals viewModel's current index.
 */
package de.elvetra.ui.learning_card

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import de.elvetra.R
import de.elvetra.databinding.FragmentLcBinding
import de.elvetra.databinding.LcBackBinding
import de.elvetra.databinding.LcFrontBinding
import de.elvetra.ui.learning_card.view.YesNoView
import de.elvetra.util.ScaleTransformation
import de.elvetra.util.markdown.MarkdownHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LearningCardFragment : Fragment() {
    /**
     * True while the back is showing; toggled inside flipCard before the animation runs, so the
     * animation listener sees the new side.
     */
    private var flipped: Boolean = false
    /**
     * Set only while the flip animation runs, so taps during a flip are ignored.
     */
    private var isFlipping: Boolean = false
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var position: Int = 0
    private lateinit var binding: FragmentLcBinding
    private lateinit var back: LcBackBinding
    private lateinit var front: LcFrontBinding
    private val viewModel: LearningCardsViewModel by activityViewModels()
    /**
     * Null until the user picks yes or no; a null value is not written to the saved state.
     */
    private var answerKnown: Boolean? = null

    /**
     * Animates the visible side out and the hidden side in at the same time, then updates which
     * side takes clicks; FLIPPED is reported only when turning to the back.
     */
    private fun flipCard() {
        val outAnim: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.card_flip_out) as AnimatorSet
        val inAnim: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.card_flip_in) as AnimatorSet

        if (flipped) {
            outAnim.setTarget(back.root)
            inAnim.setTarget(front.root)
        } else {
            outAnim.setTarget(front.root)
            inAnim.setTarget(back.root)
            viewModel.changeState(LearningCardState.FLIPPED)
        }

        flipped = !flipped

        // The camera distance scales with screen density to keep the 3D perspective similar across
        // screens; at density 3.0 it is 42000.
        val scale = resources.displayMetrics.density
        val distance = scale * CAMERA_DISTANCE
        front.root.cameraDistance = distance
        back.root.cameraDistance = distance

        val set = AnimatorSet()
        set.playTogether(outAnim, inAnim)
        set.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                isFlipping = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isFlipping = false

                // Only the side now showing stays enabled, so the hidden side's text, image and
                // video do not react to touches.
                front.description.isEnabled = !flipped
                front.descriptionImage.isEnabled = !flipped
                front.descriptionVideo.isEnabled = !flipped

                back.answer.isEnabled = flipped
                back.answerImage.isEnabled = flipped
                back.answerVideo.isEnabled = flipped

                // Raising the visible side in z-order puts it on top for drawing and touch
                // handling.
                if (flipped) {
                    back.root.bringToFront()
                } else {
                    front.root.bringToFront()
                }
            }

            // A cancel only clears the busy flag, and the enabled states and z-order stay as they
            // were.
            override fun onAnimationCancel(animation: Animator) {
                isFlipping = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        set.start()
    }

    /**
     * Applies the favorite tint only when this card is the current one and the value is non-null.
     */
    private val cardIsFavoriteObserver: Observer<Boolean?> = Observer {
        if (position == viewModel.currentCardIndex && it != null) {
            setFavorite(it)
        }
    }

    /**
     * When this card becomes current, its side is reported again, so returning to a card left on
     * its back restores FLIPPED.
     */
    private val currentCardIndexObserver: Observer<Int> = Observer {
        if (it == position) {
            viewModel.changeState(if (flipped) LearningCardState.FLIPPED else LearningCardState.NORMAL)
        }
    }

    /**
     * SRC_IN replaces the icon's colors with the chosen tint.
     */
    private fun setFavorite(value: Boolean) {
        if (value) {
            front.favorite.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary
                ),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            front.favorite.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.quiz_card_question_favorite_no
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.observableCurrentCardIndex.observe(viewLifecycleOwner, currentCardIndexObserver)
        viewModel.observableCurrentCardFavorite.observe(viewLifecycleOwner, cardIsFavoriteObserver)

        // If there is no card at this position, both sides stay empty.
        val data = viewModel.getCard(position)

        data?.let {
            // mediaInAnswer decides whether the image and video go on the back or the front.
            if (it.mediaInAnswer) {
                it.getImageUrl()?.let { url ->
                    back.answerImage.visibility = View.VISIBLE
                    // This replaces the flip listener set on the image in onCreateView, so tapping
                    // an image opens it instead of flipping the card.
                    back.answerImage.setOnClickListener {
                        viewModel.onImageClicked(url)
                    }
                    // Image width is 80% of the screen width minus 40dp; for example, 1080 px at
                    // density 2.625 gives 864 minus 105, which is 759 px.
                    val imageSize = (resources.displayMetrics.widthPixels * 0.8f
                            - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f,
                        resources.displayMetrics
                    )
                            ).toInt()
                    Glide.with(requireContext()).load(url).transform(ScaleTransformation(imageSize))
                        .into(back.answerImage)
                }

                it.youtubeUrl?.let {
                    back.answerVideo.visibility = View.VISIBLE
                    back.answerVideo.settings.javaScriptEnabled = true
                    back.answerVideo.settings.loadWithOverviewMode = true
                    back.answerVideo.settings.useWideViewPort = true
                    back.answerVideo.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    // Returning false lets the WebView follow links itself rather than handing
                    // them to another app.
                    back.answerVideo.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView? , url: String?): Boolean {
                            return false
                        }
                    }
                    back.answerVideo.loadUrl(it)
                }
            } else {
                it.getImageUrl()?.let { url ->
                    front.descriptionImage.visibility = View.VISIBLE
                    // As on the back, this replaces the flip listener for the front image.
                    front.descriptionImage.setOnClickListener {
                        viewModel.onImageClicked(url)
                    }

                    val imageSize = (resources.displayMetrics.widthPixels * 0.8f
                            - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f,
                        resources.displayMetrics
                    )
                            ).toInt()
                    Glide.with(requireContext()).load(url).transform(ScaleTransformation(imageSize))
                        .into(front.descriptionImage)
                }

                it.youtubeUrl?.let {
                    front.descriptionVideo.visibility = View.VISIBLE
                    front.descriptionVideo.settings.javaScriptEnabled = true
                    front.descriptionVideo.settings.loadWithOverviewMode = true
                    front.descriptionVideo.settings.useWideViewPort = true
                    front.descriptionVideo.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    front.descriptionVideo.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView? , url: String?): Boolean {
                            return false
                        }
                    }
                    front.descriptionVideo.loadUrl(it)
                }
            }

            MarkdownHelper.setMarkdown(front.description, data.text)
            MarkdownHelper.setMarkdown(back.answer, data.answer)

            // The title is loaded on the io scheduler and set on the main thread, and on error the
            // title is left as it was; a null localStackId throws here.
            viewModel.getStackTitle(data.localStackId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        front.quizTitle.text = it
                    },
                    {
                        // errors are ignored
                    }
                )

            // Sets the initial tint from the card data; later changes come through
            // cardIsFavoriteObserver.
            setFavorite(data.favorite)


            // explain support
            data.explanation?.let {
                // The explain button shows only for a non-empty explanation; INVISIBLE keeps its
                // layout space.
                if (!it.isEmpty()) {
                    back.explain.visibility = View.VISIBLE
                } else {
                    back.explain.visibility = View.INVISIBLE
                }
            } ?: run {
                back.explain.visibility = View.INVISIBLE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARGS_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLcBinding.inflate(inflater, container, false)
        // front and back are layouts included in the fragment layout, found by id and bound
        // separately.
        back = LcBackBinding.bind(binding.root.findViewById(R.id.back))
        front = LcFrontBinding.bind(binding.root.findViewById(R.id.front))

        savedInstanceState?.let {
            flipped = it.getBoolean(STATE_FLIPPED)
            if (it.containsKey(STATE_ANSWER_KNOWN)) {
                answerKnown = it.getBoolean(STATE_ANSWER_KNOWN)
            }
        }

        // A restored back side is brought to the top without an animation.
        if (flipped) {
            back.root.bringToFront()
        }

        // A tap flips the card only when it is the current card and fully visible horizontally; a
        // partly visible neighboring card reports a narrower visible rect.
        val clickListener = View.OnClickListener {
            if (isFlipping) return@OnClickListener

            val visibleRect = Rect()

            binding.root.getGlobalVisibleRect(visibleRect)

            if (viewModel.currentCardIndex == position && visibleRect.width() == binding.root.width) {
                flipCard()
            }
        }

        // The same listener sits on the container, both sides and their content, so a tap on text
        // or an image also flips the card.
        binding.cardContent.setOnClickListener(clickListener)
        front.root.setOnClickListener(clickListener)
        back.root.setOnClickListener(clickListener)

        front.description.setOnClickListener(clickListener)
        front.descriptionImage.setOnClickListener(clickListener)

        back.answer.setOnClickListener(clickListener)
        back.answerImage.setOnClickListener(clickListener)

        front.favorite.setOnClickListener {
            viewModel.onFavorite()
        }

        back.explain.setOnClickListener {
            viewModel.onExplanation()
        }

        // The choice is kept locally so it survives recreation, and it is also passed to the view
        // model.
        back.lpButtons.listener = object : YesNoView.Listener {
            override fun onValueChanged(value: Boolean) {
                answerKnown = value
                viewModel.onAnswerKnown(value)
            }
        }

        // Posting delays restoring the buttons' value until after the view has been returned and
        // attached.
        binding.root.post {
            back.lpButtons.sumbittedValue = answerKnown
        }

        return binding.root
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_FLIPPED, flipped)

        // Only a non-null choice is saved, and onCreateView checks containsKey, so "no choice" is
        // restored as null.
        if (answerKnown != null) {
            outState.putBoolean(STATE_ANSWER_KNOWN, answerKnown!!)
        }
    }


    companion object {
        /**
         * The value is multiplied by display density in flipCard.
         */
        private const val CAMERA_DISTANCE = 14000
        const val ARGS_POSITION = "args_position"
        const val STATE_FLIPPED = "state_flipped"
        const val STATE_ANSWER_KNOWN = "state_answer_known"

        /**
         * Stores the position in the arguments, which onCreate reads back.
         */
        fun newInstance(position: Int) = LearningCardFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGS_POSITION, position)
            }
        }
    }
}
