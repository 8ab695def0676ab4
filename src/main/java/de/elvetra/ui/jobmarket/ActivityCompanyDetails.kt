/*
 * Displays a single company's profile, fetched by id from the ad service client. onCreate reads
 * the id from the launching Intent and then either reuses a Company restored from saved state or
 * requests it through loadCompanyData. That request runs on the IO scheduler and reports back on
 * the main thread to showCompanyData or showError. showLoading, showError and showCompanyData each
 * switch the screen between three mutually exclusive states by setting the refresh spinner, the
 * placeholder and the content view. The loaded Company is kept in a field and written to the saved
 * state, so a recreated activity can render it without another request.
 */
package de.elvetra.ui.jobmarket

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.databinding.ActivityCompanyDetailsBinding
import de.elvetra.domain.Company
import de.elvetra.tracking.ScreenId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
class ActivityCompanyDetails : Hilt_ActivityCompanyDetails() {

    companion object {
        const val EXTRA_COMPANY_ID = "extra_company_id"

        /**
         * Call this to open the screen; it stores the id under EXTRA_COMPANY_ID, which onCreate
         * reads back.
         */
        fun start(context: Context, companyId: Long?) {
            context.startActivity(
                Intent(context, ActivityCompanyDetails::class.java)
                    .apply {
                        putExtra(EXTRA_COMPANY_ID, companyId)
                    }
            )
        }

        private const val STATE_COMPANY = "state_company"
    }

    @Inject
    lateinit var adClient: QuizAdServiceClient

    /**
     * This is -1 when the Intent carries no id, because that is the default passed to getLongExtra
     * in onCreate.
     */
    private var companyId = 0L

    private val binding by lazy { ActivityCompanyDetailsBinding.inflate(layoutInflater) }

    /**
     * Holds the last successfully loaded company, or null before a load succeeds;
     * onSaveInstanceState persists it.
     */
    private var company: Company? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The id is read from the Intent on every creation, including restored ones, because it is
        // not part of the saved state.
        companyId = intent.getLongExtra(EXTRA_COMPANY_ID, -1)
        // Tracking runs only on a fresh start, so a configuration change that restores state does
        // not count the profile view again.
        if (savedInstanceState != null) {
            company = savedInstanceState.getSerializable(STATE_COMPANY) as Company?
        } else {
            tracker.trackJobOfferCompanyProfile(companyId)
        }
        // A transparent background lets the layout behind the WebView show through.
        binding.description.setBackgroundColor(Color.TRANSPARENT)
        // A pull refresh is only possible while the refresh layout is enabled, that is, after a
        // failed load or during loading.
        binding.swiperefresh.setOnRefreshListener {
            loadCompanyData()
        }

        // The property is copied into a local val so Kotlin can smart-cast it to non-null.
        val company = this.company
        if (company != null) {
            showCompanyData(company)
        } else {
            loadCompanyData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_COMPANY, company)
    }

    override fun screenId(): ScreenId {
        return ScreenId.JOB_MARKET_COMPANY_DETAILS
    }

    /**
     * A successful load caches the company in the field before rendering it, so it survives the
     * next save.
     */
    private fun loadCompanyData() {
        showLoading()
        adClient.getCompany(companyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ company ->
                this.company = company
                showCompanyData(company)
            }, {
                showError()
            })
    }

    private fun showLoading() {
        binding.swiperefresh.isRefreshing = true
        // The refresh layout is kept enabled while loading so the spinner stays visible.
        binding.swiperefresh.isEnabled = true
        binding.statePlaceholder.visibility = View.GONE
        binding.content.visibility = View.GONE
    }

    private fun showError() {
        binding.swiperefresh.isRefreshing = false
        // Pull-to-refresh is re-enabled here so the user can retry after a failure.
        binding.swiperefresh.isEnabled = true
        binding.statePlaceholder.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
    }

    private fun showCompanyData(company: Company) {
        binding.swiperefresh.isRefreshing = false
        // After a successful load, pull-to-refresh is turned off and the page stays static.
        binding.swiperefresh.isEnabled = false
        binding.statePlaceholder.visibility = View.GONE
        binding.content.visibility = View.VISIBLE

        binding.companyLabel.text = company.name
        // For address "Main St 1", zip "12345" and city "Town", this gives "Main St 1" on one line
        // and "12345, Town" on the next.
        binding.addressLabel.text = String.format(
            "%1\$s\n%2\$s, %3\$s",
            company.address,
            company.zipCode,
            company.city
        )
        // The company page always hides the phone row, whatever data the company holds.
        binding.phoneLabel.visibility = View.GONE
        binding.phoneIcon.visibility = View.GONE
        binding.linkLabel.text = company.weblink
        // A null profile loads an empty HTML document instead of leaving the old content.
        binding.description.loadData(company.profile ?: "", "text/html; charset=UTF-8", null)
    }
}
