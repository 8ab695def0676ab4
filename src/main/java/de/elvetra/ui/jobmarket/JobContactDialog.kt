/*
 * Shows a dialog of contact rows for a JobOffer that travels in the dialog's arguments. Each row
 * starts a platform intent, and the dialog then closes. show() packs the offer into a Bundle.
 * onCreateDialog reads it back, trims each contact, hides the rows whose value is null or blank,
 * and sends every click through open(). open() turns a missing handler app into an optional toast
 * and dismisses in every case.
 */
package de.elvetra.ui.jobmarket

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.elvetra.R
import de.elvetra.databinding.DialogJobContactBinding
import de.elvetra.domain.JobOffer

/**
 * Ways to apply for a job offer: write an e-mail, call, or open the offer's web link. A row is
 * shown only when the offer has that contact.
 */
class JobContactDialog : DialogFragment() {

    /**
     * Assigned in onCreateDialog; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: DialogJobContactBinding

    companion object {
        private const val ARGS_JOB_OFFER = "args.job_offer"
        private const val TAG = "JobContactDialog"

        /**
         * The offer goes into the arguments rather than a field, so it survives when the system
         * recreates the dialog through its no-argument constructor and restores the arguments.
         */
        fun show(fragmentManager: FragmentManager, jobOffer: JobOffer) {
            val dialog = JobContactDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARGS_JOB_OFFER, jobOffer)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was created without show(), since then no
        // arguments were set.
        val jobOffer = requireArguments().getSerializable(ARGS_JOB_OFFER) as JobOffer
        binding = DialogJobContactBinding.inflate(layoutInflater)

        // Trimming first means a value of only spaces, such as "  ", becomes "" and its row is
        // hidden by the isNullOrEmpty checks below.
        val mail = jobOffer.contactMail?.trim()
        val phone = jobOffer.contactPhone?.trim()
        val weblink = jobOffer.weblink?.trim()

        binding.email.visibility = if (mail.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.email.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail"))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.job_contact_email_subject))
            open(intent, R.string.email_chooser_error)
        }
        binding.phone.visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.phone.setOnClickListener {
            // No error text is passed for the dialer, so on a device without one the dialog just
            // closes silently.
            open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), null)
        }
        binding.weblink.visibility = if (weblink.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.weblink.setOnClickListener {
            open(Intent(Intent.ACTION_VIEW, Uri.parse(weblink)), R.string.error_no_browser)
        }
        binding.cancelButton.setOnClickListener { dismiss() }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    /**
     * Starts the intent and closes the dialog. Without an app for it, the error text is shown as a
     * toast instead (nothing when it is null).
     */
    private fun open(intent: Intent, @StringRes error: Int?) {
        try {
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // propagates and skips the dismiss below.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        dismiss()
    }
}
