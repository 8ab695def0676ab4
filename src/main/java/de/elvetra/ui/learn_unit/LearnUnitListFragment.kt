/*
 * Shows a paged list of learn units in home or search mode, driven by a view model shared with the
 * host activity. The view model's UI state flow delivers paging data into the adapter, and the
 * adapter's load-state listener decides whether the list, an empty placeholder or a no-internet
 * placeholder is visible. A long press selects rows and drives action mode through the view model,
 * while delete events remove units provisionally, offer undo in a snackbar and confirm the
 * deletion once it is dismissed. Download start and finish events keep a set of row positions that
 * the adapter reads when drawing progress. The mode must be read from the arguments in onCreate
 * before the lazy adapter is first touched, because the adapter captures it when it is created.
 */
package de.elvetra.ui.learn_unit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.billing.BillingHandler
import de.elvetra.data.Prefs
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.LearnUnitListFragmentBinding
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.learn_unit.list.LearnUnitLoadStateAdapter
import de.elvetra.util.CategoryResolver
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LearnUnitListFragment : Hilt_LearnUnitListFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity see the same search term, UI
     * state and action-mode flows.
     */
    internal val viewModel: LearnUnitListViewModel by activityViewModels()

    @Inject
    lateinit var repo: QuizRepository

    @Inject
    lateinit var billingHandler: BillingHandler

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var adapterFactory: LearnUnitListAdapter.Factory

    internal lateinit var binding: LearnUnitListFragmentBinding

    /**
     * Assigned in onResume, which must happen before any row asks the handler below for category
     * data, since reading an unset lateinit throws.
     */
    internal lateinit var categoryResolver: CategoryResolver

    /**
     * Stays HOME when the fragment has no arguments, and is otherwise replaced in onCreate from
     * ARGS_MODE.
     */
    internal var mode = LearnUnitListMode.HOME

    /**
     * Built on first access, which happens in onCreateView, so it keeps the mode set in onCreate
     * and later changes to the field do not reach it. The handler answers the per-row questions
     * the adapter asks while binding, and the listener routes taps and long presses.
     */
    internal val adapter: LearnUnitListAdapter by lazy {
        adapterFactory.create(
            requireContext(),
            mode,
            object : LearnUnitHandler {
                override fun getCategoryData(categoryName: String) =
                    categoryResolver.getCategoryData(categoryName)
                override fun isInLocalStorage(item: LearnUnit) =
                    viewModel.isInLocalStorage(item)
                override fun isLocalVersionOutdated(item: LearnUnit) =
                    viewModel.isLocalVersionOutdated(item)
                // Download state is keyed by adapter position, so the flag belongs to whatever
                // unit sits at that position.
                override fun isDownloadInProgress(position: Int) =
                    downloadingPositions.contains(position)
            },
            object : LearnUnitOnClickListener {
                override fun onLearnUnitClicked(item: LearnUnit, position: Int) {
                    // In home mode during action mode, a tap changes the selection instead of
                    // opening the unit. For example, with two rows selected, tapping one of them
                    // reports a count of 1 and action mode stays on, while a count of 0 makes the
                    // actionMode collector clear the selection.
                    if (viewModel.isInActionMode && mode == LearnUnitListMode.HOME) {
                        adapter.toggleSelection(position)
                        viewModel.toggleActionMode(adapter.getSelectedItemCount())
                    } else {
                        viewModel.onLearnUnitClicked(item, position)
                    }
                }

                override fun onLongPress(position: Int) {
                    // A long press selects the unit, and the first selection starts action mode.
                    adapter.toggleSelection(position)
                    viewModel.toggleActionMode(adapter.getSelectedItemCount())
                }
            }
        )
    }

    /**
     * Filled by learnUnitDownloadStarted, emptied by learnUnitDownloadFinished, and read through
     * isDownloadInProgress each time a row is bound.
     */
    internal val downloadingPositions = mutableSetOf<Int>()

    private fun handleError(error: Throwable) {
    }

    /**
     * The placeholder icon and text depend on connectivity, then mode, then whether a filter is
     * on. In the offline case the spinner is stopped and pull-to-refresh is enabled so the user
     * can retry.
     */
    private fun showEmptyState(hasNoInternet: Boolean) {
        binding.statePlaceholder.visibility = View.VISIBLE

        if (hasNoInternet) {
            binding.stateIcon.setImageResource(R.drawable.ic_nocloud)
            binding.stateText.text = getString(R.string.connection_no_internet)
            binding.swiperefresh.isRefreshing = false
            binding.swiperefresh.isEnabled = true

        } else {
            when (mode) {
                LearnUnitListMode.HOME -> {
                    // With a filter on, the message includes the current search term, and without
                    // one the generic empty-home text is used.
                    if (viewModel.filterOn) {
                        binding.stateIcon.setImageResource(R.drawable.ic_emptyfolder_grey_180dp)
                        binding.stateText.text = getString(
                            R.string.home_empty_state_filter,
                            viewModel.searchTerm
                        )
                    } else {
                        binding.stateIcon.setImageResource(R.drawable.ic_empty_home)
                        binding.stateText.text = getString(R.string.home_empty_state)
                    }
                }

                LearnUnitListMode.SEARCH -> {

                    if (viewModel.filterOn) {
                        binding.stateIcon.setImageResource(R.drawable.ic_emptyfolder_grey_180dp)
                        binding.stateText.text = getString(
                            R.string.search_empty_state,
                            viewModel.searchTerm
                        )
                    } else {
                        // In search mode without a filter, the placeholder is hidden entirely,
                        // leaving a blank list instead of a message.
                        binding.statePlaceholder.visibility = View.GONE
                    }

                    // Adjust recycler view padding
                    val top = resources.getDimension(R.dimen.learn_unit_list_padding_top).toInt()
                    val bottom =
                        resources.getDimension(R.dimen.learn_unit_list_padding_bottom).toInt()
                    val sides =
                        resources.getDimension(R.dimen.learn_unit_list_padding_sides).toInt()
                    binding.learnUnitList.setPadding(sides, top, sides, bottom)

                    // Pull-to-refresh starts disabled in onCreateView and is turned on only once
                    // an empty or error state has been shown.
                    binding.swiperefresh.isEnabled = true
                }
            }
        }
    }

    private fun showList() {
        binding.statePlaceholder.visibility = View.GONE
    }

    private fun confirmDeleteAt(fragment: LearnUnitListFragment, i: Int) {
        // After 200 ms, the unit at position i is looked up, and a null result skips everything.
        // The unit is removed provisionally and the list redrawn, and 500 ms later a snackbar
        // offers undo.
        fragment.binding.root.postDelayed({
            fragment.adapter.getLearnUnit(i)?.let { learnUnit ->
                fragment.viewModel.deleteTemporary(listOf(learnUnit))

                fragment.adapter.notifyDataSetChanged()
                fragment.binding.root.postDelayed({
                    // The flag belongs to this snackbar only. An action click dismisses the
                    // snackbar, so onDismissed runs after the undo handler and an undone unit is
                    // not confirmed.
                    var undo = false

                    Snackbar.make(
                            fragment.binding.root,
                            fragment.getString(R.string.learn_unit_delete_confirmation, learnUnit.name),
                            Snackbar.LENGTH_SHORT
                        )
                        .setAction(R.string.item_undo) {
                            undo = true
                            fragment.viewModel.undoDeletion(listOf(learnUnit))
                        }
                        .setActionTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.controls))
                        .addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                if (!undo) {
                                    fragment.viewModel.confirmDeletion(listOf(learnUnit))
                                }
                            }
                        })
                        .show()
                }, 500L)
            }
        }, 200L)
    }

    private fun ignoreSwipe(i: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Expects ARGS_MODE to hold a LearnUnitListMode whenever arguments are present, as
            // newInstance stores it.
            mode = requireArguments().get(ARGS_MODE) as LearnUnitListMode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LearnUnitListFragmentBinding.inflate(inflater, container, false)

        if (savedInstanceState != null) {
            // Restores the positions written in onSaveInstanceState, and this is also the first
            // access that creates the lazy adapter.
            adapter.setSelections(savedInstanceState[STATE_SELECTIONS] as List<Int>)
        }

        binding.learnUnitList.layoutManager = LinearLayoutManager(context)
        binding.learnUnitList.itemAnimator = LearnUnitItemAnimator()
        binding.learnUnitList.adapter = adapter
        // Stays off until a placeholder state turns it on, so the user cannot pull to refresh over
        // a normal list.
        binding.swiperefresh.isEnabled = false
        binding.swiperefresh.setOnRefreshListener {
            viewModel.reload()
        }

        binding.stateText.setOnClickListener { viewModel.onStateTextClicked() }

        // Scrolling the list counts as interaction with the content frame
        binding.learnUnitList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll state change, including the start of a drag and settling, is reported
            // as content interaction.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                viewModel.onContentFrameClicked()
            }
        })

        // Consume every touch on the placeholder
        binding.statePlaceholder.setOnTouchListener { v, event ->
            viewModel.onContentFrameClicked()
            // Returning true consumes the touch, so it does not reach the list behind the
            // placeholder.
            true
        }

        val mode = LearnUnitListMode.HOME
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume from the stored category tree, so category changes made
        // elsewhere show up on return. It is handed to the view model before reload so the reload
        // can use it.
        categoryResolver = CategoryResolver(requireContext(), prefs.categoryTree)
        viewModel.categoryResolver = categoryResolver
        viewModel.reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as a Serializable list and read back as List<Int> in onCreateView.
        outState.putSerializable(STATE_SELECTIONS, adapter.getSelectedItemsPositions() as Serializable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every combined load-state change and does nothing below STARTED. The order
        // matters, because each early return skips the final placeholder check.
        adapter.addLoadStateListener { combinedLoadStates ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                // The spinner mirrors refresh loading here, and it is also set by the UI state
                // collector.
                binding.swiperefresh.isRefreshing =
                    combinedLoadStates.refresh is LoadState.Loading

                when (val state = combinedLoadStates.refresh) {
                    is LoadState.Error -> {
                        // A failed refresh with nothing loaded is shown as no internet. If items
                        // are still present, the error goes to handleError and the list stays
                        // visible.
                        if (adapter.itemCount == 0) {
                            showEmptyState(true)
                            return@addLoadStateListener // Quit early
                        } else handleError(state.error)
                    }
                    else -> {
                        // Do nothing
                    }
                }

                when (val state = combinedLoadStates.append) {
                    is LoadState.Error -> handleError(state.error)
                    else -> {
                        // Any append state other than an error, with zero items, shows the empty
                        // placeholder and returns. For example, refresh Loading, append NotLoading
                        // and itemCount 0 leads to showEmptyState(false).
                        if (adapter.itemCount == 0) {
                            showEmptyState(false)
                            return@addLoadStateListener // Quit early
                        }
                    }
                }

                when (val state = combinedLoadStates.prepend) {
                    is LoadState.Error -> handleError(state.error)
                    is LoadState.Loading -> {

                    }
                    is LoadState.NotLoading -> {
                    }
                }

                // Refresh finished without items while the view model still reports loading
                if (viewModel.uiState.value is LearnUnitListViewModel.UiState.Loading
                    && combinedLoadStates.refresh is LoadState.NotLoading
                    && adapter.itemCount == 0) {
                    // Reached with an empty list only when the append state is an error, because
                    // otherwise the earlier branch has already returned.
                    showEmptyState(false)

                } else if (adapter.itemCount > 0) {
                    // Any loaded item hides the placeholder, whichever load state triggered this
                    // call.
                    showList()
                }
            }
        }

        binding.learnUnitList.apply {
            // Wraps the paging adapter in one with load-state header and footer rows. Their retry
            // buttons call retry on the paging adapter, while selection and click handling still
            // go through the inner adapter.
            adapter = this@LearnUnitListFragment.adapter.withLoadStateHeaderAndFooter(
                header = LearnUnitLoadStateAdapter { this@LearnUnitListFragment.adapter.retry() },
                footer = LearnUnitLoadStateAdapter { this@LearnUnitListFragment.adapter.retry() }
            )

            layoutManager = LinearLayoutManager(requireContext())
        }

        // Observe the UI state in a lifecycle-aware coroutine
        lifecycleScope.launch {
            // The collectors run only while the view is RESUMED. They are cancelled when it drops
            // below that state and relaunched on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // Observe the UI state
                launch {
                    viewModel.uiState.collect { state ->
                        when (state) {
                            is LearnUnitListViewModel.UiState.Loading -> {
                                binding.swiperefresh.isRefreshing = true
                            }

                            is LearnUnitListViewModel.UiState.Error -> {
                                binding.swiperefresh.isRefreshing = false
                                binding.swiperefresh.isEnabled = true

                            }

                            is LearnUnitListViewModel.UiState.Success -> {
                                // The filter term is set before the data is submitted, so rows
                                // bound from the new page can use it.
                                adapter.filterTerm = viewModel.searchTerm
                                adapter.submitData(viewLifecycleOwner.lifecycle, state.units)
                            }
                        }
                    }
                }

                launch {
                    viewModel.learnUnitDownloadStarted.collect { position ->
                        downloadingPositions.add(position)
                        // Redraws only that row so its download indicator appears.
                        adapter.notifyItemChanged(position)
                    }
                }

                launch {
                    viewModel.learnUnitDownloadFinished.collect { position ->
                        downloadingPositions.remove(position)
                        // The position leaves the set at once, but the row is redrawn 500 ms
                        // later.
                        binding.root.postDelayed({
                            adapter.notifyItemChanged(position)
                        }, 500)
                    }
                }


                // Clear selections when action mode ends
                launch {
                    viewModel.actionMode.collect { selectedCount ->
                        if (selectedCount == 0) {
                            adapter.clearSelections()
                        }
                    }
                }

                // Delete action
                launch {
                    viewModel.actionDelete.collect { _ ->
                        val deleted = adapter.getSelectedItems()
                        adapter.clearSelections()
                        viewModel.toggleActionMode(0)

                        viewModel.deleteTemporary(deleted)

                        // After 500 ms the list is reloaded to reflect the provisional delete, and
                        // a plural message is shown. For example, three units select the quantity
                        // form for 3 and insert 3.
                        binding.root.postDelayed({
                            viewModel.reload()

                            var undo = false

                            Snackbar.make(
                                binding.root,
                                resources.getQuantityString(
                                    R.plurals.learn_unit_delete_confirmation_batch,
                                    deleted.size,
                                    deleted.size
                                ),
                                Snackbar.LENGTH_SHORT
                            )
                                .setAction(R.string.item_undo) {
                                    undo = true
                                    // Undo restores the same captured list and reloads 500 ms
                                    // later so the restored units reappear.
                                    viewModel.undoDeletion(deleted)
                                    binding.root.postDelayed({
                                        viewModel.reload()
                                    }, 500)
                                }
                                .setActionTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.controls
                                    )
                                )
                                .addCallback(object : Snackbar.Callback() {
                                    override fun onDismissed(
                                        transientBottomBar: Snackbar?,
                                        event: Int
                                    ) {
                                        super.onDismissed(transientBottomBar, event)
                                        if (!undo) {
                                            // Only units not restored through undo are confirmed,
                                            // using the list captured when the delete event
                                            // arrived.
                                            viewModel.confirmDeletion(deleted)
                                        }
                                    }
                                })
                                .show()
                        }, 500)
                    }
                }

                launch {
                    // A refresh action clears the selection and ends action mode without deleting
                    // anything.
                    viewModel.actionRefresh.collect { _ ->
                        val deleted = adapter.getSelectedItems()
                        adapter.clearSelections()
                        viewModel.toggleActionMode(0)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key under which newInstance stores the list mode.
         */
        const val ARGS_MODE = "args_mode"
        /**
         * Saved-state key for the selected positions.
         */
        const val STATE_SELECTIONS = "state_selections"

        /**
         * Passing the mode through arguments lets it come back in onCreate when the system
         * recreates the fragment.
         */
        fun newInstance(mode: LearnUnitListMode): LearnUnitListFragment {
            return LearnUnitListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_MODE, mode)
                }
            }
        }
    }
}
