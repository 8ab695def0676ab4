/*
 * Shows an explanation in a bottom sheet that opens at full height, styled either as a question
 * result (right, wrong, or submitted when no result is known) or as a neutral card. Callers use
 * the companion's showForQuestion or showForCard, which pack text, optional link and type into the
 * arguments bundle. onCreateView reads that bundle back, styles the view by type and renders the
 * text as Markdown. onViewCreated then expands the sheet once the dialog is shown.
 */
package de.elvetra.quiz.newquiz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.elvetra.R
import de.elvetra.databinding.FragmentQuestionExplanationBinding
import de.elvetra.quiz.QuizViewModel
import de.elvetra.util.markdown.MarkdownHelper

class QuestionExplanationFragment : BottomSheetDialogFragment() {

  private lateinit var binding: FragmentQuestionExplanationBinding
  /**
   * activityViewModels returns the QuizViewModel scoped to the hosting activity, so hideStats set
   * here is seen by the activity and its other fragments.
   */
  private val viewModel: QuizViewModel by activityViewModels()

  enum class ExplanationType {
    QUESTION,
    CARD
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentQuestionExplanationBinding.inflate(
      inflater, container, false
    )

    // A missing key reads as null, which showForQuestion treats as submitted rather than right or
    // wrong.
    val isRight = arguments?.get(ARGS_IS_RIGHT) as Boolean?
    val explanationText = arguments?.let { it.get(ARGS_EXPLANATION) as String } ?: ""
    val explanationLink = arguments?.get(ARGS_LINK) as String?
    val explanationType = arguments?.let { it.get(ARGS_TYPE) as ExplanationType }

    // Any type other than QUESTION, including null when there are no arguments, gets the card
    // styling.
    if (explanationType == ExplanationType.QUESTION) {
      showForQuestion(isRight)
    } else {
      showForCard()
    }

    MarkdownHelper.setMarkdown(binding.explanation, explanationText)
    if (explanationLink != null) {
      binding.weblink.setOnClickListener {
        if (explanationType == ExplanationType.QUESTION) {
          // Only question explanations set this flag before leaving for the link; card links leave
          // it untouched.
          viewModel.hideStats = true
        }
        startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse(explanationLink)
          )
        )
      }
    } else {
      // GONE removes the button from the layout, so no empty space remains when there is no link.
      binding.weblink.visibility = View.GONE
    }

    binding.dismissArrow.setOnClickListener { dismiss() }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet view only exists after the dialog is shown, so sizing and expanding wait for the
    // show listener.
    dialog!!.setOnShowListener { dialog ->
      val d = dialog as BottomSheetDialog
      val bottomSheet =
        d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        setupFullHeight(bottomSheet)
        // Full height alone would still open at the peek height; setting EXPANDED shows the whole
        // sheet at once.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  // Stretches the bottom sheet to the full height of its parent
  private fun setupFullHeight(bottomSheet: View) {
    val layoutParams = bottomSheet.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    bottomSheet.layoutParams = layoutParams
  }

  private fun showForCard() {
    val textColor = ContextCompat.getColor(
      requireContext(),
      R.color.text_tertiary
    )

    binding.status.text = getString(R.string.explanation)
    binding.explanation.setTextColor(textColor)
    binding.status.setTextColor(textColor)
    binding.weblink.setTextColor(textColor)
    // Index 0 is the start/left compound drawable, which must be set in the layout for this tint
    // to apply.
    binding.weblink.compoundDrawables[0].setTint(textColor)
    binding.dismissArrow.setColorFilter(textColor)
    binding.explanationBackground.setBackgroundColor(
      ContextCompat.getColor(requireContext(), R.color.answer_neutral)
    )
  }

  private fun showForQuestion(isRight: Boolean?) {

    // Three outcomes: true gives the right text and color, false the wrong ones, null the
    // submitted ones.
    if (isRight != null) {
      if (isRight) {
        binding.status.text = getString(R.string.explanation_right)
        binding.explanationBackground.setBackgroundColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.answer_correct
          )
        )
      } else {
        binding.status.text = getString(R.string.explanation_wrong)
        binding.explanationBackground.setBackgroundColor(
          ContextCompat.getColor(requireContext(), R.color.answer_wrong)
        )
      }
    } else {
      binding.status.text = getString(R.string.explanation_submitted)
      binding.explanationBackground.setBackgroundColor(
        ContextCompat.getColor(requireContext(), R.color.answer_submitted)
      )
    }
  }

  companion object {
    const val ARGS_IS_RIGHT = "args_is_right"
    const val ARGS_EXPLANATION = "args_explanation"
    const val ARGS_LINK = "args_link"
    const val ARGS_TYPE = "args_type"

    fun showForQuestion(
      fragmentManager: FragmentManager,
      isRight: Boolean?,
      explanation: String,
      weblink: String? = null
    ) {

      val explanationFragment = QuestionExplanationFragment()
      val bundle = Bundle()
      // The Boolean is only stored when known, so a null isRight arrives as a missing key and
      // reads back as null.
      if (isRight != null) {
        bundle.putBoolean(ARGS_IS_RIGHT, isRight)
      }
      bundle.putString(ARGS_EXPLANATION, explanation)
      // putSerializable works here because Kotlin enum classes are Serializable.
      bundle.putSerializable(ARGS_TYPE, ExplanationType.QUESTION)
      if (weblink != null) {
        bundle.putString(ARGS_LINK, weblink)
      }
      explanationFragment.arguments = bundle
      explanationFragment.show(fragmentManager, "Explanation")
    }

    fun showForCard(
      fragmentManager: FragmentManager,
      explanation: String,
      weblink: String? = null
    ) {

      val explanationFragment = QuestionExplanationFragment()
      val bundle = Bundle()
      bundle.putString(ARGS_EXPLANATION, explanation)
      // No result flag is stored for cards, since showForCard ignores it.
      bundle.putSerializable(ARGS_TYPE, ExplanationType.CARD)
      if (weblink != null) {
        bundle.putString(ARGS_LINK, weblink)
      }
      explanationFragment.arguments = bundle
      explanationFragment.show(fragmentManager, "Explanation")
    }
  }
}
