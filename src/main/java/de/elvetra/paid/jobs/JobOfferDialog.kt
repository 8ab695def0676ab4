/*
 * Full-screen dialog that invites the user to open one job offer and lets them postpone or refuse
 * further invitations. It moves through INITIAL, LATER and NEVER: the greeting shows first, cancel
 * switches to the dismiss panel, and a second cancel escalates to never. The state is written to
 * the saved instance bundle, so a recreated dialog shows the same panel. Only a first creation
 * records the offer timestamp and tracks the impression. Callers open it through show(), which
 * passes the offer id as an argument.
 */
package de.elvetra.paid.jobs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.DialogJobOfferBinding
import de.elvetra.tracking.Tracker
import de.elvetra.ui.jobmarket.ActivityJobDetails
import javax.inject.Inject

@AndroidEntryPoint
class JobOfferDialog : Hilt_JobOfferDialog() {

    /**
     * Holds -1 until onCreateView reads the id from the arguments.
     */
    private var jobOfferId: Long = -1L

    @Inject lateinit var jobOfferHandler: JobOfferHandler
    @Inject lateinit var tracker: Tracker

    private lateinit var binding: DialogJobOfferBinding

    /**
     * Decides which panel is visible, and decides whether the dismiss OK button only closes or
     * also turns offers off.
     */
    private var state = State.INITIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built, so the no-title theme applies to it.
        setStyle(STYLE_NO_TITLE, R.style.JobOfferDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        jobOfferId = requireArguments().getLong(ARGS_JOBOFFER_ID)

        // A restored instance skips the timestamp and tracking call, so recreation, such as a
        // rotation, does not count as a new showing.
        if (savedInstanceState != null) {
            state = savedInstanceState.getSerializable(STATE_STATE) as State
        } else {
            jobOfferHandler.updateLastOfferTimestamp()
            tracker.trackJobOfferInviteShow(jobOfferId)
        }

        binding = DialogJobOfferBinding.inflate(inflater, container, false)

        // Rebuilds the visibility for the current state. LATER and NEVER both show the dismiss
        // group, and NEVER also hides its cancel button and shows the never text.
        when (state) {
            State.INITIAL -> {
                binding.initialGreeting.visibility = View.VISIBLE
                binding.dismissGroup.visibility = View.GONE
            }
            State.LATER -> {
                binding.initialGreeting.visibility = View.GONE
                binding.dismissGroup.visibility = View.VISIBLE
            }
            State.NEVER -> {
                binding.initialGreeting.visibility = View.GONE
                binding.dismissGroup.visibility = View.VISIBLE
                binding.dismissCancelButton.visibility = View.GONE
                binding.dismissMessageBoxText.text = getString(R.string.job_offer_dismiss_never)
            }
        }

        // Dismisses first, then opens the details screen with the same offer id.
        binding.okButton.setOnClickListener {
            tracker.trackJobOfferInviteOK()
            dismiss()
            val intent = Intent(context, ActivityJobDetails::class.java)
            intent.putExtra(ActivityJobDetails.EXTRA_JOB_OFFER_ID, jobOfferId)
            startActivity(intent)
        }
        binding.cancelButton.setOnClickListener {
            binding.initialGreeting.visibility = View.GONE
            binding.dismissGroup.visibility = View.VISIBLE
            state = State.LATER
            tracker.trackJobOfferInviteCancel()
        }

        // In LATER this only closes. In any other state it disables offers through the handler,
        // which also resets the stored job data, and then closes.
        binding.dismissOkButton.setOnClickListener {
            if (state == State.LATER) {
                dismiss()
            } else {
                jobOfferHandler.showJobOffers(false)
                tracker.trackJobOfferInviteDoNotShowAgain()
                dismiss()
            }
        }
        // Escalates LATER to NEVER in place by swapping the text and hiding this button, so only
        // the OK button remains.
        binding.dismissCancelButton.setOnClickListener {
            binding.dismissMessageBoxText.text = getString(R.string.job_offer_dismiss_never)
            binding.dismissCancelButton.visibility = View.GONE
            state = State.NEVER
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The enum is Serializable, so it can be put into the bundle directly.
        outState.putSerializable(STATE_STATE, state)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen and colours the status bar. The window can be
        // null, hence the let.
        val window = requireDialog().window
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }

    enum class State {
        INITIAL,
        LATER,
        NEVER
    }

    companion object {

        private const val ARGS_JOBOFFER_ID = "joboffer_id"
        private const val STATE_STATE = "state_state"
        private const val TAG = "JobOfferDialog"

        /**
         * The context cast throws ClassCastException unless the caller is a FragmentActivity.
         */
        fun show(context: Context, jobOfferId: Long) {
            val dialog = JobOfferDialog()
            val b = Bundle()
            b.putLong(ARGS_JOBOFFER_ID, jobOfferId)
            dialog.arguments = b
            dialog.show((context as FragmentActivity).supportFragmentManager, TAG)
        }
    }
}
