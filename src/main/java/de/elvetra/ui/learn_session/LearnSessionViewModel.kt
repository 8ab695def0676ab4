/*
 * Prepares a learn session for one learn unit, identified by pcode, and one content type. It loads
 * any saved configuration, the unit's quizzes or flashcard stacks, and the item counts the
 * repository reports, then publishes each new state through a LiveData. The init coroutine fills
 * in the configuration, then subscribes to an Rx load on the io scheduler. That load switches to
 * the main thread and launches a second coroutine, which computes counts and publishes. User
 * actions change the one shared configuration object, copy it into a new state, recount where
 * needed and republish. Starting emits a LearnSession built from that configuration, and the
 * configuration is saved when the ViewModel is cleared.
 */
package de.elvetra.ui.learn_session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.tracking.Tracker
import de.elvetra.util.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * pcode and contentType are supplied when the ViewModel is created through Factory, while repo and
 * tracker come from the injection graph.
 */
class LearnSessionViewModel @AssistedInject constructor(
    @Assisted val pcode: String,
    @Assisted val contentType: LearnSession.ContentType,
    val repo: LearnUnitRepository,
    val tracker: Tracker
) : ViewModel() {

    /**
     * Dagger generates the implementation of this interface, which passes the two runtime values
     * to the assisted constructor.
     */
    @AssistedFactory
    interface Factory {
        fun create(pcode: String, contentType: LearnSession.ContentType): LearnSessionViewModel
    }

    companion object {
        fun provideFactory(
            factory: Factory,
            pcode: String,
            contentType: LearnSession.ContentType
        ): ViewModelProvider.Factory {
            // The modelClass argument is ignored and a LearnSessionViewModel is always returned,
            // so the unchecked cast holds only when the caller asks for this class.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(pcode, contentType) as T
                }
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * This is the latest snapshot, and only this class can replace it. Each action reads it,
     * builds a copy and writes the copy back, so learnUnitName and getContentUnits see the newest
     * value.
     */
    var state = LearnSessionViewState()
        private set
    /**
     * LiveData.setValue must run on the main thread, so every write below happens on the main
     * thread or in viewModelScope coroutines, which use the main dispatcher.
     */
    private val stateObservable = MutableLiveData<LearnSessionViewState>()
    val learnSessionStart = SingleLiveEvent<LearnSession>()

    init {
        viewModelScope.launch {
            // A saved configuration replaces the default one only when one exists; otherwise the
            // default from LearnSessionViewState() is used.
            val existingConfiguration = repo.loadLearnSessionConfiguration(pcode, contentType)

            if (existingConfiguration != null) {
                state = state.copy(configuration = existingConfiguration)
            }

            // The course must exist, because a null result throws inside this coroutine and stops
            // the rest of the setup.
            val learnUnit = repo.getCourse(pcode)!!
            val configuration = state.configuration
            // Even a loaded configuration has its id and contentType overwritten, so they always
            // match the values this ViewModel was created with.
            configuration.id = learnUnit.pcode
            configuration.contentType = contentType
            state = state.copy(
                configuration = configuration,
                learnUnitName = learnUnit.name ?: ""
            )

            when (contentType) {
                LearnSession.ContentType.QUIZ -> {
                    // The load and this subscriber both run on an io thread, so this state copy is
                    // written off the main thread.
                    repo.loadQuizzesForLearnUnit(pcode)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ quizzes ->
                            state = state.copy(quizzes = quizzes)

                            // This step moves back to the main thread before the LiveData is set.
                            // The lambda reads the state field again rather than the value it
                            // receives.
                            Observable.just(state)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    viewModelScope.launch {
                                        val numberOfContentItems =
                                            getNumberOfContentItems(
                                                state.configuration.selectedContentUnits,
                                                contentType,
                                                LearnSession.Configuration.ContentFilter.from(
                                                    state.configuration.contentFilter
                                                )
                                            )

                                        // An empty selection, as on a first run, selects every
                                        // loaded quiz, and the count made just above is thrown
                                        // away. For example, quizzes with localIds 4, 7 and 9 give
                                        // a selection of [4, 7, 9] and a recount for those three.
                                        if (state.configuration.selectedContentUnits.isEmpty()) {
                                            val configuration = state.configuration
                                            configuration.selectedContentUnits = quizzes.map { quiz -> quiz.localId }
                                            state = state.copy(
                                                configuration = configuration,
                                                quizzes = quizzes,
                                                numberOfContentItems = getNumberOfContentItems(configuration.selectedContentUnits, contentType, LearnSession.Configuration.ContentFilter.from(configuration.contentFilter))
                                            )
                                        } else {
                                            state = state.copy(
                                                numberOfContentItems = numberOfContentItems
                                            )
                                        }

                                        // Observers get their first full state only here, after
                                        // the units and counts are known.
                                        stateObservable.value = state
                                    }
                                })
                        }, { Timber.e(it) })
                }
                // This branch does the same as the quiz branch but for flashcard stacks. Errors
                // from either load are only logged.
                LearnSession.ContentType.FLASHCARD -> {
                    repo.loadStacksForLearnUnit(pcode)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ stacks ->
                            state = state.copy(stacks = stacks)

                            Observable.just(state)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    viewModelScope.launch {
                                        val numberOfContentItems =
                                            getNumberOfContentItems(
                                                state.configuration.selectedContentUnits,
                                                contentType,
                                                LearnSession.Configuration.ContentFilter.from(
                                                    state.configuration.contentFilter
                                                )
                                            )
                                        // With nothing selected, every stack is selected and the
                                        // recount uses that full list.
                                        if (state.configuration.selectedContentUnits.isEmpty()) {
                                            val configuration = state.configuration
                                            configuration.selectedContentUnits = stacks.map { stack -> stack.localId }
                                            state = state.copy(
                                                configuration = configuration,
                                                stacks = stacks,
                                                numberOfContentItems = getNumberOfContentItems(configuration.selectedContentUnits, contentType, LearnSession.Configuration.ContentFilter.from(configuration.contentFilter))
                                            )
                                        } else {
                                            state = state.copy(
                                                numberOfContentItems = numberOfContentItems
                                            )
                                        }
                                        stateObservable.value = state
                                    }
                                }
                        }, { Timber.e(it) })
                }
            }
        }
    }

    /**
     * This replaces the whole selection and recounts using the current filter. It returns the
     * coroutine Job.
     */
    fun confirmContentUnitsSelection(selectedUnits: List<Long>) = viewModelScope.launch {
        val configuration = state.configuration
        configuration.selectedContentUnits = selectedUnits

        val numberOfItems = getNumberOfContentItems(
            selectedUnits,
            contentType,
            LearnSession.Configuration.ContentFilter.from(
                state.configuration.contentFilter
            )
        )
        state = state.copy(
            configuration = configuration,
            numberOfContentItems = numberOfItems
        )
        stateObservable.value = state
    }

    /**
     * Returns one row per loaded quiz or stack, counted alone with filter NONE, so the filter does
     * not change the row counts. It makes one repository call per unit and returns an empty list
     * if nothing has loaded yet.
     */
    suspend fun getContentUnits(): List<ContentUnitViewData> {
        val contentUnits = ArrayList<ContentUnitViewData>()

        when (contentType) {
            LearnSession.ContentType.QUIZ -> {
                for (quiz in state.quizzes) {
                    val numItems = getNumberOfContentItems(
                        listOf(quiz.localId),
                        LearnSession.ContentType.QUIZ,
                        LearnSession.Configuration.ContentFilter.NONE
                    )

                    // A row is marked as selected when its localId is in the current selection.
                    val quizSelected = state.configuration.selectedContentUnits.contains(quiz.localId)
                    contentUnits.add(
                        ContentUnitViewData(
                            quiz.localId,
                            quiz.name,
                            numItems,
                            quizSelected
                        )
                    )
                }
            }
            LearnSession.ContentType.FLASHCARD -> {
                for (stack in state.stacks) {
                    val numItems = getNumberOfContentItems(
                        listOf(stack.localId),
                        LearnSession.ContentType.FLASHCARD,
                        LearnSession.Configuration.ContentFilter.NONE
                    )
                    val stackSelected = state.configuration.selectedContentUnits.contains(stack.localId)
                    contentUnits.add(
                        ContentUnitViewData(
                            stack.localId,
                            stack.name,
                            numItems,
                            stackSelected
                        )
                    )
                }
            }
        }

        return contentUnits
    }

    val learnUnitName: String
        get() = state.learnUnitName

    /**
     * All item counting goes through this repository call, so every count in this class follows
     * the repository's rules for a unit list and a filter.
     */
    suspend fun getNumberOfContentItems(
        selectedContentUnits: List<Long>,
        contentType: LearnSession.ContentType,
        contentFilter: LearnSession.Configuration.ContentFilter
    ) = repo.getNumberOfItemsForContentUnits(selectedContentUnits, contentType, contentFilter)

    /**
     * The returned object is the mutable LiveData itself, so callers can also set values on it.
     */
    fun getStateObservable(): MutableLiveData<LearnSessionViewState> {
        return stateObservable
    }

    override fun onCleared() {
        super.onCleared()
        // Saving runs before the subscriptions are disposed, which stores the latest configuration
        // when the screen goes away.
        saveLearnSessionConfig()
        compositeDisposable.dispose()
    }

    fun saveLearnSessionConfig() {
        // The configuration is stored under this ViewModel's contentType, which matches the key
        // loadLearnSessionConfiguration was called with in init.
        repo.saveLearnSessionConfiguration(state.configuration, contentType)
    }

    fun setContentFilter(filter: LearnSession.Configuration.ContentFilter) = viewModelScope.launch {
        val configuration = state.configuration
        // The configuration keeps the filter's raw value, and ContentFilter.from turns it back
        // into a filter for counting below.
        configuration.contentFilter = filter.value

        val numberOfContentItems = getNumberOfContentItems(
            state.configuration.selectedContentUnits,
            contentType,
            LearnSession.Configuration.ContentFilter.from(
                state.configuration.contentFilter
            )
        )

        state = state.copy(
            configuration = configuration,
            numberOfContentItems = numberOfContentItems
        )
        stateObservable.value = state
    }

    /**
     * Sorting does not change the count, so no recount is made and the method runs synchronously.
     * It must therefore be called on the main thread.
     */
    fun setSorting(isRandomSorting: Boolean) {
        val configuration = state.configuration
        configuration.sorting = if (isRandomSorting) {
            LearnSession.Sorting.RANDOM
        } else {
            LearnSession.Sorting.DEFAULT
        }
        state = state.copy(
            configuration = configuration
        )
        stateObservable.value = state
    }

    fun startLearnSession() = viewModelScope.launch {
        // A new factory is made on each call, and it builds the session from the current
        // configuration.
        val learnSessionFactory = LearnSessionFactory(repo)
        val learnSession = learnSessionFactory.createForConfiguration(state.configuration)
        // Observers of learnSessionStart get the built session through this SingleLiveEvent.
        learnSessionStart.value = learnSession
    }
}
