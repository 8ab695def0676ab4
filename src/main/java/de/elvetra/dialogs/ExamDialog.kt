/*
 * Shows one of three confirmation dialogs for an exam screen and reports the user's choice to the
 * host activity through Listener. show puts the Mode and the optional answer counts into the
 * arguments bundle, and onCreateDialog reads them back and fills the layout from the Mode's string
 * resources. For TIMES_UP only, onCreateDialog also starts a once-per-second countdown on the main
 * looper. The host is captured in onAttach and released in onDetach, which also stops the
 * countdown, and the remaining time is carried across recreation through the saved state.
 */
package de.elvetra.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.elvetra.R
import de.elvetra.databinding.ExamDialogBinding
import org.threeten.bp.Duration

class ExamDialog : DialogFragment() {
    /**
     * Each constant bundles the string resources and visibility switches for one dialog variant;
     * locked is non-null exactly where showLocked is true, which onCreateDialog relies on.
     */
    enum class Mode(
        @StringRes val title: Int,
        @StringRes val text: Int,
        @StringRes val ok: Int,
        @StringRes val cancel: Int,
        val showLocked: Boolean,
        @StringRes val locked: Int?,
        val showTime: Boolean
    ) {
        TIMES_UP(
            title = R.string.exam_time_title,
            text = R.string.exam_time_no_change,
            ok = R.string.exam_time_submit_yes,
            cancel = R.string.exam_time_submit_no,
            showLocked = true,
            locked = R.string.exam_time_answers_locked,
            showTime = true
        ),
        SUBMIT(
            title = R.string.exam_confirm_submit_title,
            text = R.string.exam_confirm_submit_text,
            ok = R.string.exam_confirm_submit_yes,
            cancel = R.string.exam_confirm_submit_no,
            showLocked = true,
            locked = R.string.exam_confirm_submit_answers_locked,
            showTime = false
        ),
        LEAVE(
            title = R.string.exam_leave_title,
            text = R.string.exam_leave_text,
            ok = R.string.exam_leave_yes,
            cancel = R.string.exam_leave_no,
            showLocked = false,
            locked = null,
            showTime = false
        )
    }

    /**
     * The host activity must implement this, because onAttach casts the context to it and any
     * other non-null context throws a ClassCastException.
     */
    interface Listener {
        fun onOkClicked(mode: Mode)
        fun onCancelClicked(mode: Mode)
    }

    private lateinit var mode: Mode
    private var locked: Int? = null
    private var total: Int? = null
    private lateinit var binding: ExamDialogBinding
    private var listener: Listener? = null

    private lateinit var timeHandler: Handler
    /**
     * Countdown in milliseconds, starting at one minute; onSaveInstanceState stores it and
     * onCreateDialog restores it when the dialog is recreated.
     */
    private var remainingTime = 60000L

    companion object {
        private const val ARGS_MODE = "args.mode"
        private const val ARGS_TOTAL = "args.total"
        private const val ARGS_LOCKED = "args.locked"
        private const val STATE_REMAINING_TIME = "state.remaining_time"

        private fun newInstance(
            mode: Mode,
            locked: Int? = null,
            total: Int? = null
        ): DialogFragment {
            val fragment = ExamDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARGS_MODE, mode)
            locked?.let { bundle.putInt(ARGS_LOCKED, locked) }
            total?.let { bundle.putInt(ARGS_TOTAL, total) }
            fragment.arguments = bundle
            // A TIMES_UP dialog cannot be closed by back press or an outside touch, so onCancel
            // never fires for it and the user must press a button or wait for the countdown.
            if (mode == Mode.TIMES_UP) {
                fragment.isCancelable = false
            }
            return fragment
        }

        fun show(fragmentManager: FragmentManager, mode: Mode, locked: Int? = null, total: Int? = null) {
            newInstance(mode, locked, total).show(fragmentManager, "ExamDialog")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always writes the mode; locked and total come back as null when they were
        // not passed.
        mode = requireArguments().get(ARGS_MODE) as Mode
        locked = requireArguments().get(ARGS_LOCKED) as Int?
        total = requireArguments().get(ARGS_TOTAL) as Int?
        binding = ExamDialogBinding.inflate(layoutInflater)

        if (savedInstanceState != null) {
            remainingTime = savedInstanceState.get(STATE_REMAINING_TIME) as Long
        }

        binding.title.setText(mode.title)
        binding.text.setText(mode.text)
        if (mode.showLocked) {
            // The !! holds because only TIMES_UP and SUBMIT show this line, and both define a
            // locked string; that string is formatted with locked and total as its two arguments.
            binding.answersLocked.setText(getString(mode.locked!!, locked, total))
            binding.answersLocked.visibility = View.VISIBLE
        }
        if (mode.showTime) {
            // The first label is fixed at one minute, and the first tick of updateTime replaces
            // it.
            binding.remainingTime.setText(getString(R.string.exam_time_remaining_time, "01:00"))
            binding.remainingTime.visibility = View.VISIBLE
            // timeHandler is initialized only in this branch, so every later use must be guarded
            // by mode.showTime.
            timeHandler = Handler(requireContext().mainLooper)
            val timeRunnable = object : Runnable {
                override fun run() {
                    // While time remains, each tick takes away one second and schedules the next
                    // tick. Starting from 60000, the 60th tick shows 00:00 and the 61st calls the
                    // cancel callback, about 61 seconds after creation.
                    if (remainingTime > 0) {
                        updateTime(requireContext())
                        timeHandler.postDelayed(this, 1000L)
                    } else {
                        // isAdded keeps the callback from firing once the fragment has left its
                        // host.
                        if (isAdded) {
                            listener?.onCancelClicked(mode)
                        }
                    }
                }
            }
            timeHandler.postDelayed(timeRunnable, 1000L)
        }
        binding.ok.setText(mode.ok)
        binding.ok.setOnClickListener {
            listener?.onOkClicked(mode)
            dismiss()
        }
        binding.cancel.setText(mode.cancel)
        binding.cancel.setOnClickListener {
            listener?.onCancelClicked(mode)
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setOnDismissListener {
                listener?.onCancelClicked(mode)
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelClicked(mode)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // The showTime check avoids touching the uninitialized handler in other modes; removing
        // all callbacks drops the pending tick so it cannot run after detach.
        if (mode.showTime) {
            timeHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_REMAINING_TIME, remainingTime)
    }

    /**
     * Example: from 60000 the first call leaves 59000, which is 0 whole minutes plus 59000 ms, so
     * seconds is 59 and the label reads 00:59.
     */
    private fun updateTime(context: Context) {
        remainingTime -= 1000
        val duration = Duration.ofMillis(remainingTime)
        val minutes = duration.toMinutes()
        val seconds = duration.minusMinutes(minutes).toMillis() / 1000
        val time = String.format("%02d:%02d", minutes, seconds)
        binding.remainingTime.text = context.getString(R.string.exam_time_remaining_time, time)
    }
}
