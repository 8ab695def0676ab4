/*
 * Shows a fragment dialog in which the user types a comment for one question and sends it. The
 * hosting activity receives the result through the nested Listener. The static show() checks that
 * the activity implements Listener, stores the question id in the arguments, and adds the
 * fragment. onAttach then keeps the host as the listener until onDetach. onCreate resolves the
 * button colours before onCreateView wires the text watcher, keyboard popup and buttons.
 */
package de.elvetra.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import de.elvetra.R
import de.elvetra.databinding.DialogCommentBinding

class CommentDialog : DialogFragment() {

  private lateinit var binding : DialogCommentBinding
  /**
   * Set from the host in onAttach and cleared in onDetach. The button handlers call it with safe
   * calls, so nothing is reported while it is null.
   */
  private var listener : Listener? = null
  private var questionId : Long = 0
  @ColorInt private var colorActive : Int = 0
  @ColorInt private var colorInactive : Int = 0

  /**
   * Any non-empty text passes, including text that is only whitespace.
   */
  private fun isValidComment() = binding.commentEdit.text.length > 0

  /**
   * Called in onCreate so both colours exist before the text watcher first uses them.
   */
  private fun setupResources() {
    colorActive = ContextCompat.getColor(requireContext(), R.color.quiz_question_comment_active)
    colorInactive = ContextCompat.getColor(requireContext(), R.color.quiz_question_comment_inactive)
  }

  /**
   * Only the colour changes. The ok button stays clickable even when the comment is empty.
   */
  private fun updateSendButtonState() {
    if(isValidComment())
      binding.ok.setTextColor(colorActive)
    else
      binding.ok.setTextColor(colorInactive)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host does not implement Listener. show() checks this before
    // the fragment is created.
    listener = context as Listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupResources()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Must run on the dialog before it is shown. It removes the title area above the custom view.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    return dialog
  }

  override fun onCreateView(
    inflater : LayoutInflater,
    container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View? {

    // Reads the id that show() stored. requireArguments throws if the fragment was created without
    // arguments.
    questionId = requireArguments().get(ARGS_QUESTION_ID) as Long

    binding = DialogCommentBinding.inflate(inflater, container, false)

    binding.commentEdit.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s : CharSequence, start : Int, count : Int, after : Int) { }

      override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) { }

      // Runs after every edit, so the ok colour follows the current text.
      override fun afterTextChanged(s : Editable) {
        updateSendButtonState()
      }

    })

    // open the soft keyboard for the comment field
    binding.commentEdit.postDelayed({
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.commentEdit, 0)
    }, 200)

    binding.ok.setOnClickListener {
      // An empty comment is not reported. The dialog still closes, but onCommentCancelled is not
      // called.
      if(isValidComment()) {
        listener?.onCommentSent(questionId, binding.commentEdit.text.toString())
      }
      dismiss()
    }

    binding.cancel.setOnClickListener {
      listener?.onCommentCancelled()
      dismiss()
    }

    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  interface Listener {
    fun onCommentCancelled()
    fun onCommentSent(itemId : Long, comment : String)
  }

  companion object {

    private const val TAG = "CommentDialog"
    private const val ARGS_QUESTION_ID = "question_id"

    /**
     * Fails early with IllegalArgumentException if the context is not a Listener. The context must
     * also be a FragmentActivity, or the cast below throws.
     */
    fun show(context : Context, questionId : Long) {

      if(context !is Listener) {
        throw IllegalArgumentException("context should implement CommentDialog.Listener callback")
      }

      CommentDialog().apply {
        arguments = Bundle().apply {
          putLong(ARGS_QUESTION_ID, questionId)
        }
        // The tag names this fragment in the activity's fragment manager.
        show((context as FragmentActivity).supportFragmentManager, TAG)
      }

    }

  }

}
