/*
 * Displays one job offer, fetched by id, and links out to the offer's company page and a contact
 * dialog. onCreate wires the click and refresh listeners and then shows a JobOffer restored from
 * saved state, or requests it through loadJobOfferData. That request runs on the IO scheduler and
 * delivers its result on the main thread, where it is cached in jobOffer and then rendered. The
 * apply button and the company group both read the cached jobOffer, so they do nothing until a
 * load has succeeded. showLoading, showError and showJobOfferData switch the screen between
 * mutually exclusive states, and the apply button is visible only while content is shown.
 */
package de.elvetra.ui.jobmarket

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.databinding.ActivityJobDetailsBinding
import de.elvetra.domain.JobOffer
import de.elvetra.tracking.ScreenId
import de.elvetra.util.markdown.MarkdownHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
class ActivityJobDetails : Hilt_ActivityJobDetails() {

    companion object {
        val EXTRA_JOB_OFFER_ID = "extra_job_offer_id"

        private val STATE_JOB_OFFER = "state_job_offer"
    }

    @Inject
    lateinit var adClient: QuizAdServiceClient

    private var jobOfferId: Long = 0L

    private val binding by lazy { ActivityJobDetailsBinding.inflate(layoutInflater) }

    private var jobOffer: JobOffer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // If the Intent has no id, -1 is used and sent to the service as-is.
        jobOfferId = intent.getLongExtra(EXTRA_JOB_OFFER_ID, -1)

        if (savedInstanceState != null) {
            jobOffer = savedInstanceState.getSerializable(STATE_JOB_OFFER) as JobOffer?
        } else {
            // Tracking runs only on a fresh start, not when state is restored after recreation.
            tracker.trackJobOfferDetails(jobOfferId)
        }

        binding.description.setBackgroundColor(Color.TRANSPARENT)
        // The addOnClickListener extension attaches this listener to each view the group
        // references, so a tap on any of them opens the company page.
        binding.companyGroup.addOnClickListener { openCompanyDetailsPage() }

        binding.apply.setOnClickListener {
            // A tap before any offer has loaded is ignored, because jobOffer is still null.
            jobOffer?.let {
                JobContactDialog.show(supportFragmentManager, it)
            }
        }

        binding.swiperefresh.setOnRefreshListener {
            loadJobOfferData()
        }

        // showJobOfferData returns Unit, which is non-null, so the run branch executes only when
        // no offer was restored.
        jobOffer?.let {
            showJobOfferData(it)
        } ?: run {
            loadJobOfferData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_JOB_OFFER, jobOffer)
    }

    override fun screenId(): ScreenId {
        return ScreenId.JOB_MARKET_JOB_DETAILS
    }

    /**
     * Each call starts a new request and hides the current content until it finishes.
     */
    private fun loadJobOfferData() {
        showLoading()
        adClient.getJobDetails(jobOfferId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jobOffer ->
                this.jobOffer = jobOffer
                showJobOfferData(jobOffer)
            }, {
                showError()
            })
    }

    private fun showLoading() {
        binding.swiperefresh.isRefreshing = true
        binding.swiperefresh.isEnabled = true
        binding.offerContent.visibility = View.GONE
        binding.apply.visibility = View.GONE
        binding.statePlaceholder.visibility = View.GONE
    }

    private fun showError() {
        binding.swiperefresh.isRefreshing = false
        binding.swiperefresh.isEnabled = true
        binding.offerContent.visibility = View.GONE
        binding.apply.visibility = View.GONE
        binding.statePlaceholder.visibility = View.VISIBLE
    }

    private fun openCompanyDetailsPage() {
        this.jobOffer?.let { jobOffer ->
            ActivityCompanyDetails.start(this, jobOffer.companyId)
        }
    }

    private fun showJobOfferData(jobOffer: JobOffer) {
        binding.swiperefresh.isRefreshing = false
        // Once content is shown, pull-to-refresh is disabled; only showError and showLoading turn
        // it back on.
        binding.swiperefresh.isEnabled = false
        binding.statePlaceholder.visibility = View.GONE
        binding.offerContent.visibility = View.VISIBLE
        binding.apply.visibility = View.VISIBLE

        binding.offerTitleLabel.text = jobOffer.title
        // With min 20 and max 40 this gives "20 - 40". With min 40 and max 40, or whenever min is
        // not below max, only the min value is shown.
        val workTime = if (jobOffer.workTimeMin < jobOffer.workTimeMax)
            jobOffer.workTimeMin.toString() + " - " + jobOffer.workTimeMax
        else
            jobOffer.workTimeMin
        // The job type is joined with the working-time string resource, which receives workTime as
        // its format argument.
        binding.offerTypeLabel.text = "${jobOffer.getType()} ${getString(R.string.job_working_time, workTime)}"
        // If companyName is null, companyLabel keeps whatever text it already had.
        jobOffer.companyName?.let { companyName ->
            val spannable: Spannable = SpannableString(companyName)
            val span = URLSpan("")
            // The span covers the whole name, so it is drawn with link styling. Navigation itself
            // comes from the companyGroup listener.
            spannable.setSpan(span, 0, companyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.companyLabel.setText(spannable, TextView.BufferType.SPANNABLE)
        }
        // A null phone stays null after the safe-call trim.
        binding.phoneLabel.text = jobOffer.contactPhone?.trim()
        // The job address is joined with commas on a single line, for example "Main St 1, 12345,
        // Town", unlike the two-line company address.
        binding.addressLabel.text = String.format(
            "%1\$s, %2\$s, %3\$s",
            jobOffer.address,
            jobOffer.zipcode,
            jobOffer.city
        )
        binding.linkLabel.text = jobOffer.weblink
        // The offer body is markdown and is rendered into the description view by MarkdownHelper.
        MarkdownHelper.setMarkdown(binding.description, jobOffer.content)
    }
}
