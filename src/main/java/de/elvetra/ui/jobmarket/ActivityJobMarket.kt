/*
 * Shows a searchable, paged list of job offers. Search terms reach the view model along two paths:
 * typed text goes through a debounced stream, and the keyboard's Done action handles 1–2 character
 * terms. A speech result is written into the search field, which feeds that same stream. The view
 * model's networkState drives the swipe-refresh spinner and the empty-state text, while jobOffers
 * feeds the adapter. The adapter highlights the current search term in every row it binds and
 * passes row clicks back to onItemClick.
 */
package de.elvetra.ui.jobmarket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.datasource.Status
import de.elvetra.databinding.ActivityJobmarketBinding
import de.elvetra.domain.JobOffer
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import de.elvetra.util.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ActivityJobMarket: Hilt_ActivityJobMarket(), JobOfferOnClickListener {

    override val contentView = R.layout.activity_jobmarket
    override val section = AppSections.CAREER_PORTAL
    override fun screenId(): ScreenId { return ScreenId.JOB_MARKET_SEARCH }
    /**
     * Overridden with an empty body, so nothing runs from this hook here.
     */
    override fun setupDrawerToggle() {}

    private lateinit var adapter: JobOfferAdapter
    private val viewModel: JobMarketViewModel by viewModels()

    /**
     * findViewById can only find drawer_layout once it is in the window, so the first access must
     * come after super.onCreate. binding.root is that same view.
     */
    private val binding: ActivityJobmarketBinding by lazy {
        val view = findViewById<View>(R.id.drawer_layout)
        ActivityJobmarketBinding.bind(view)
    }

    /**
     * Called on Done, on scroll, on navigation opening and after resume, so the keyboard never
     * stays up over the list.
     */
    private fun clearSearchEditFocus() {
        binding.searchEdit.clearFocus()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
    }

    private fun startSpeechRecognition() {
        val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_hint))
        // The request code 1 is never checked in onActivityResult.
        startActivityForResult(voiceIntent, 1)
    }

    /**
     * Any RESULT_OK result is taken as speech input, whatever the request code. Other result codes
     * go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(resultCode) {
            RESULT_OK -> {
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first recognition result is used. Setting the text fires the debounced
                // stream, so a spoken "nurse" (5 characters) runs a search about 500 ms later.
                binding.searchEdit.setText(results?.get(0) ?: "")
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = JobOfferAdapter(this)
        adapter.setListener(this)
        binding.recycler.adapter = adapter

        // Pulling down re-runs the current query through reload, not through findJobOffers.
        binding.swiperefresh.setOnRefreshListener {
            viewModel.reload()
        }

        // Returning true consumes Done. Any other action returns false and keeps its default
        // handling.
        binding.searchEdit.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    clearSearchEditFocus()
                    val pattern = binding.searchEdit.text.toString()
                    // short terms are not searched while typing, only on confirmation
                    if(pattern.length in 1..2)
                        viewModel.findJobOffers(pattern)
                    true
                }
                else -> false
            }
        })

        // Terms of 1–2 characters are dropped, but an empty field passes, so clearing the field
        // searches with an empty term. After 500 ms without changes only the latest text is
        // emitted: typing "abc" then "abcd" quickly sends just "abcd". distinctUntilChanged skips
        // a term equal to the previous one.
        val debounceObservable = RxTextView.textChangeEvents(binding.searchEdit)
                .filter { it.text().length >= 3 || it.text().isEmpty() }
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { searchTermChangedEvent -> searchTermChangedEvent.text().toString() }
                .distinctUntilChanged()

        // Errors are only logged. In RxJava an error also ends the stream, so later typing would
        // no longer search.
        debounceObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        { viewModel.findJobOffers(it) },
                        { Timber.d(it) }
                )

        // Any change of scroll state, including the start of a drag, clears focus and hides the
        // keyboard.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                clearSearchEditFocus()
            }
        })

        // setRefreshing ties isEnabled to isRefreshing. So while loading the gesture is enabled,
        // and after SUCCESS it is disabled until the jobOffers observer re-enables it for an empty
        // list.
        viewModel.networkState.observe(this, { state ->
            fun setRefreshing(enabled: Boolean) {
                binding.swiperefresh.isRefreshing = enabled
                binding.swiperefresh.isEnabled = enabled
            }

            when (state.status) {
                Status.RUNNING -> {
                    Timber.d("network state running")
                    setRefreshing(true)
                }
                Status.SUCCESS -> {
                    Timber.d("network state success")
                    binding.stateIcon.setImageResource(R.drawable.ic_emptyfolder_grey_180dp)
                    // The empty-state text is filled in even when results exist. Whether the
                    // placeholder shows is decided only by the jobOffers observer.
                    binding.stateText.text = getString(R.string.search_empty_state, viewModel.searchTerm.value)
                    setRefreshing(false)
                }
                // After a failure the spinner stops but pull-to-refresh stays enabled, so the user
                // can retry.
                Status.FAILED -> {
                    Timber.d("network state failed")
                    binding.stateIcon.setImageResource(R.drawable.ic_nocloud)
                    binding.stateText.text = getString(R.string.connection_no_internet)
                    binding.swiperefresh.isRefreshing = false
                    binding.swiperefresh.isEnabled = true
                }
            }
        })

        viewModel.jobOffers.observe(this, {
            Timber.d("observing job offers")
            // An empty list shows the placeholder and re-enables pull-to-refresh, undoing the
            // disable from SUCCESS.
            if(it.size == 0) {
                binding.statePlaceholder.visibility = View.VISIBLE
                binding.swiperefresh.isEnabled = true
            } else {
                binding.statePlaceholder.visibility = View.GONE
            }
            // Set before submitList so newly bound rows use the current term. Rows DiffUtil judges
            // unchanged are not rebound and keep their earlier highlight.
            adapter.searchTerm = viewModel.searchTerm.value ?: ""
            adapter.submitList(it)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemClick(view: View, jobOffer: JobOffer) {
        // Only the offer id is passed on. Without a network, a toast is shown instead of opening
        // the details.
        if(Utilities.hasNetwork(this)) {
            val i = Intent(this, ActivityJobDetails::class.java)
            i.putExtra(ActivityJobDetails.EXTRA_JOB_OFFER_ID, jobOffer.id)
            startActivity(i)
        } else {
            Toast.makeText(this, R.string.connection_no_internet, Toast.LENGTH_LONG).show()
        }
    }

    override fun onNavigationOpened() {
        clearSearchEditFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Home closes this screen rather than opening a drawer.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_voice -> {
                startSpeechRecognition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // fixes unwanted focus on searchEdit
        binding.root.postDelayed({ clearSearchEditFocus() }, 100)
    }

    /**
     * Binds paged job offers into rows and highlights the current searchTerm in each text field.
     * Clicks are reported to the listener set by setListener.
     */
    class JobOfferAdapter(
        val context: Context
    ): PagedListAdapter<JobOffer, JobOfferAdapter.ViewHolder>(JOBOFFER_COMPARATOR) {

        companion object {
            /**
             * Rows are matched by id and redrawn only when equals reports a change.
             */
            private val JOBOFFER_COMPARATOR = object : DiffUtil.ItemCallback<JobOffer>() {
                override fun areItemsTheSame(oldItem: JobOffer, newItem: JobOffer): Boolean = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: JobOffer, newItem: JobOffer): Boolean = oldItem == newItem
            }
        }

        private var listener: JobOfferOnClickListener? = null
        private var jobOffers: List<JobOffer> = listOf()
        var searchTerm: String = ""

        /**
         * One span instance, built once with the highlight colour, is reused for every label.
         */
        val highlightSpan =
                BackgroundColorSpan(ContextCompat.getColor(context, R.color.search_highlight))

        fun setListener(listener: JobOfferOnClickListener) {
            this.listener = listener
        }

        // highlights the first case-insensitive occurrence of the search term
        private fun setHighlightedLabel(label: TextView, value: String?) {
            // A null value sets the label text to null with no highlight. For example, the term
            // "dev" in "Web Developer" is found at index 4, so characters 4 to 7 get the highlight
            // span.
            value?.let {
                val spannable = SpannableString(it)

                // With an empty searchTerm indexOf returns 0, so a zero-length span is set and
                // nothing visible is highlighted.
                val index = it.indexOf(searchTerm, ignoreCase = true)
                if(index >= 0)
                    spannable.setSpan(highlightSpan, index, index + searchTerm.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                label.text = spannable
            } ?: run {
                label.text = value
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_job_offer, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getItem can return null for items of a paged list that are not loaded yet. The
            // holder is then left as it was.
            getItem(position)?.let {
                holder.bind(it)
            }
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            private val title: TextView = v.findViewById(R.id.job_offer_title)
            private val type: TextView = v.findViewById(R.id.job_offer_type)
            private val company: TextView = v.findViewById(R.id.job_offer_company)
            private val address: TextView = v.findViewById(R.id.job_offer_address)
            private val workingTime: TextView = v.findViewById(R.id.job_offer_working_time)

            fun bind(jobOffer: JobOffer) {
                setHighlightedLabel(title, jobOffer.title)
                setHighlightedLabel(type, jobOffer.getType())
                setHighlightedLabel(company, jobOffer.companyName)

                // A null or empty zipcode gives the city alone. Otherwise the address reads
                // "zipcode, city".
                val addressString = if(jobOffer.zipcode.isNullOrEmpty()) {
                    jobOffer.city
                } else {
                    "${jobOffer.zipcode}, ${jobOffer.city}"
                }
                setHighlightedLabel(address, addressString)

                // A range is shown only when min < max. For example, 20 and 40 give "20 - 40",
                // while 40 and 40 give just 40. Both cases go through the job_working_time string.
                val workingTimeText = "${jobOffer.workTimeMin} - ${jobOffer.workTimeMax}"
                setHighlightedLabel(workingTime,
                        context.getString(R.string.job_working_time, if(jobOffer.workTimeMin < jobOffer.workTimeMax) workingTimeText else jobOffer.workTimeMin))

                // The listener is replaced on every bind, so a recycled row always reports the
                // offer it currently shows.
                itemView.setOnClickListener{
                    listener?.onItemClick(it, jobOffer)
                }
            }
        }
    }
}
