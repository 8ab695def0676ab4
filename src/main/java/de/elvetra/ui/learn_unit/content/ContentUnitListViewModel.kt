/*
 * Loads the content units and favorite stats for one course code and content type, publishes them
 * together as one view state, and turns list taps into events. Instances come from Dagger assisted
 * injection: Factory receives pcode and contentType, and provideFactory wraps it for
 * ViewModelProvider. In init, two repository streams run on the io scheduler and deliver on the
 * main thread. Each merges its part into state and posts the whole state, so observers can get
 * units and favorite counts in either order. onCleared clears the subscriptions.
 */
package de.elvetra.ui.learn_unit.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.ContentUnit
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.util.SingleLiveEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ContentUnitListViewModel @AssistedInject constructor(
    @Assisted pcode: String,
    @Assisted contentType: ContentType,
    val repo: QuizRepository
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val clickedContentUnitItem = SingleLiveEvent<ContentUnit>()
    val clickedFavoritesItem = SingleLiveEvent<ContentType>()

    val observableState: MutableLiveData<ContentUnitListViewState> = MutableLiveData()
    /**
     * Both subscriptions merge into this copy. Because both deliver on the main thread, their
     * read, copy and write steps never interleave.
     */
    private var state = ContentUnitListViewState.emptyState()

    init {
        // Only the source of units depends on the content type; favorite stats load the same way
        // for both.
        when (contentType) {
            ContentType.QUIZ -> {
                compositeDisposable.add(repo.loadQuizzesForCourse(pcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { quizzes ->
                        state = state.copy(units = quizzes)
                        observableState.value = state
                    })
            }
            ContentType.FLASHCARD -> {
                compositeDisposable.add(repo.loadFlashcardStacksForCourse(pcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { flashcardStacks ->
                        state = state.copy(units = flashcardStacks)
                        observableState.value = state
                    })
            }
        }

        // numTotal, numAnswered and numWrong become the three favorite counts; a numTotal above
        // zero makes the adapter show the header row.
        compositeDisposable.add(repo.loadFavoriteStatsForCourse(pcode, contentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stats ->
                state = state.copy(
                    favoriteItemsCount = stats.numTotal,
                    answeredFavoriteItemsCount = stats.numAnswered,
                    wrongAnsweredFavoriteItemsCount = stats.numWrong
                )
                observableState.value = state
            })
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Assigning value needs the main thread, as LiveData setValue requires, so these are meant to
     * be called from view click callbacks.
     */
    fun onContentUnitItemClicked(unit: ContentUnit) {
        clickedContentUnitItem.value = unit
    }

    fun onFavoritesItemClicked(contentType: ContentType) {
        clickedFavoritesItem.value = contentType
    }

    @AssistedFactory
    interface Factory {
        fun create(pcode: String, contentType: ContentType): ContentUnitListViewModel
    }

    companion object {
        fun provideFactory(
            factory: Factory,
            pcode: String,
            contentType: ContentType
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Whatever modelClass is requested, this returns a ContentUnitListViewModel built from
            // the captured pcode and contentType.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(pcode, contentType) as T
            }
        }
    }
}
