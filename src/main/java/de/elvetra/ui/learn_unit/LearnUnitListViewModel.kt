/*
 * Holds the state of a paged learning-unit list, shown from local storage in HOME mode and from
 * the remote source in SEARCH mode. load turns the pager's PagingData stream into uiState, and the
 * search, delete and undo calls all end in load with the current searchTerm. UI events are passed
 * on through shared flows for the screen to collect. uiState stays Loading until load is called
 * and the stream emits or fails. Two blocking helpers compare a unit with its locally stored copy.
 */
package de.elvetra.ui.learn_unit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.billing.BillingHandler
import de.elvetra.data.datasource.LearnUnitPagingProvider
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.badges.AwardManager
import de.elvetra.ui.badges.Badge
import de.elvetra.util.CategoryResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LearnUnitListViewModel @AssistedInject constructor(
    @Assisted val mode: LearnUnitListMode,
    val pager: LearnUnitPagingProvider,
    val repo: LearnUnitRepository,
    val billingHandler: BillingHandler,
    @Assisted var categoryResolver: CategoryResolver,
    val awardManager: AwardManager
) : ViewModel() {

    /**
     * Starts as Loading and changes only when a load collector emits a page set or fails.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState
    var searchTerm = ""
        private set
    /**
     * Holds the running collector so that the next load can cancel it, which leaves only one
     * stream writing uiState.
     */
    private var loadJob: Job? = null

    /**
     * The local flag picks the source the pager reads. cachedIn keeps the loaded pages in
     * viewModelScope, so the UI can collect the flow again without paging from scratch.
     */
    private fun getLearnUnits(searchTerm: String, local: Boolean): Flow<PagingData<LearnUnit>> =
        pager.getLearnUnitStream(searchTerm, local)
            .map { it }
            .cachedIn(viewModelScope)

    /**
     * These flows have no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val stateTextClicked = MutableSharedFlow<Unit>()
    val contentFrameClicked = MutableSharedFlow<Unit>()
    val learnUnitClicked = MutableSharedFlow<Pair<LearnUnit, Int>>()
    val learnUnitDownloadStarted = MutableSharedFlow<Int>()
    val learnUnitDownloadFinished = MutableSharedFlow<Int>()
    /**
     * Holds the number of selected items, where 0 means action mode is off. As a StateFlow, it
     * ignores a value equal to the current one.
     */
    val actionMode = MutableStateFlow(0)
    val actionDelete = MutableSharedFlow<Unit>()
    val actionRefresh = MutableSharedFlow<Unit>()
    val badgeEarned = MutableSharedFlow<Badge>()
    val isInActionMode get() = actionMode.value > 0
    val filterOn get() = searchTerm.isNotBlank()

    /**
     * Passes the repository's unit count to checkLibrarian and emits LIBRARIAN only when that
     * returns true.
     */
    fun checkAwards() {
        viewModelScope.launch {
            if (awardManager.checkLibrarian(repo.getCount()))
                badgeEarned.emit(Badge.LIBRARIAN)
        }
    }

    /**
     * Unlike deleteTemporary and undoDeletion, this does not reload the list afterwards.
     */
    fun confirmDeletion(units: List<LearnUnit>) = viewModelScope.launch {
        repo.confirmLearnUnitsDeletion(units)
    }

    /**
     * Reloads with the stored searchTerm so the list reflects the repository change under the
     * current filter.
     */
    fun deleteTemporary(units: List<LearnUnit>) = viewModelScope.launch {
        repo.markLearnUnitsForDeletion(units)
        load(searchTerm)
    }

    /**
     * Each call cancels the previous collector and starts a new one. collectLatest keeps suspending
     * while the paging stream is active, so the catch only gets errors the stream itself throws,
     * and the state becomes Error.
     */
    fun load(searchTerm: String = "") {
        // Cancelling before launching stops an older collector from overwriting uiState after the
        // new one starts.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // HOME passes local = true and SEARCH passes local = false; both branches publish
                // each PagingData as Success.
                when (mode) {
                    LearnUnitListMode.HOME -> {
                        getLearnUnits(searchTerm, true).collectLatest {
                            _uiState.value = UiState.Success(it)
                        }
                    }
                    LearnUnitListMode.SEARCH -> {
                        getLearnUnits(searchTerm, false).collectLatest {
                            _uiState.value = UiState.Success(it)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _uiState.value = UiState.Error(e)
            }
        }
    }

    fun onContentFrameClicked() = viewModelScope.launch {
        contentFrameClicked.emit(Unit)
    }

    fun onDelete() = viewModelScope.launch {
        actionDelete.emit(Unit)
    }

    fun onLearnUnitClicked(unit: LearnUnit, position: Int) = viewModelScope.launch {
        learnUnitClicked.emit(Pair(unit, position))
    }

    fun onLearnUnitDownloadFinished(position: Int) = viewModelScope.launch {
        learnUnitDownloadFinished.emit(position)
    }

    fun onLearnUnitDownloadStarted(position: Int) = viewModelScope.launch {
        learnUnitDownloadStarted.emit(position)
    }

    fun onRefresh() = viewModelScope.launch {
        actionRefresh.emit(Unit)
    }

    fun onStateTextClicked() = viewModelScope.launch {
        stateTextClicked.emit(Unit)
    }

    fun reload() {
        load(searchTerm)
    }

    fun searchLearnUnits(query: String?): Boolean {
        // A null query counts as "". With searchTerm "abc", the query "abc" returns false and
        // nothing reloads. A null query while searchTerm is "" also returns false.
        if (searchTerm == (query ?: "")) return false

        // Loading is set before load so the UI shows it until the new stream's first emission.
        _uiState.value = UiState.Loading
        searchTerm = query ?: ""
        load(searchTerm)

        return true
    }

    fun toggleActionMode(selectedItems: Int) = viewModelScope.launch {
        actionMode.emit(selectedItems)
    }

    fun undoDeletion(units: List<LearnUnit>) = viewModelScope.launch {
        repo.clearLearnUnitsForDeletion(units)
        load(searchTerm)
    }

    /**
     * Loading is the starting state, Error carries the stream's exception and Success carries the
     * current page data.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val exception: Throwable) : UiState()
        data class Success(val units: PagingData<LearnUnit>) : UiState()
    }

    /**
     * Checks (blocking) whether a LearnUnit is already cached in the local storage.
     */
    fun isInLocalStorage(unit: LearnUnit): Boolean = runBlocking {
        repo.hasLearnUnitInLocalStorage(unit.pcode)
    }

    /**
     * Checks (blocking) whether the locally cached copy of a LearnUnit is older than the given one.
     */
    @Throws(InterruptedException::class)
    fun isLocalVersionOutdated(unit: LearnUnit): Boolean = runBlocking {
        // A unit with no local copy is reported as not outdated.
        if (!repo.hasLearnUnitInLocalStorage(unit.pcode))
            false   // local version not existing, so it's not "outdated"
        else {
            // Compare the last publishing time of remote with local version
            (unit.lastPublishedAt?.toEpochMilli() ?: 0L) >
                    (repo.localLearnUnitByPcode(unit.pcode)?.lastPublishedAt?.toEpochMilli()
                        ?: 0L)
        }
    }

    /**
     * Supplies mode and categoryResolver at creation time; the other constructor parameters are
     * injected.
     */
    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(mode: LearnUnitListMode, categoryResolver: CategoryResolver): LearnUnitListViewModel
    }


    companion object {
        fun provideFactory(
            factory: Factory,
            mode: LearnUnitListMode,
            categoryResolver: CategoryResolver
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is not checked, so every request gets this ViewModel cast to T.
                    return factory.create(mode, categoryResolver) as T
                }
            }
        }
    }

}
