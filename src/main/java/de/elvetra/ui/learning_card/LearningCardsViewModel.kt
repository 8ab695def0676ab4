/*
 * Drives a flashcard learning screen for one LearnSession. load() fetches the course, the selected
 * stacks and the session's cards, shuffles them when sorting is RANDOM, and then moves to the
 * stored index. onNext, onPrevious and setCurrentCard keep currentCardIndex, the session's
 * currentItemIndex and the first/last LiveData flags in step. Answer, favourite and stats calls
 * run as viewModelScope coroutines that read cards, stacks and learnUnit, so they rely on load()
 * having finished. Comments are sent through RxJava on the IO scheduler, and results are posted
 * back on the main thread.
 */
package de.elvetra.ui.learning_card

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.Prefs
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Edition
import de.elvetra.domain.Flashcard
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.tracking.Tracker
import de.elvetra.ui.stats.StatsManager
import de.elvetra.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber

class LearningCardsViewModel @AssistedInject constructor(
        app: Application,
        @Assisted val learnSession: LearnSession,
        val repo: QuizRepository,
        val quizClient: QuizServiceClient?,
        val httpClient: OkHttpClient,
        val prefs: Prefs,
        val tracker: Tracker
) : AndroidViewModel(app){

    /**
     * Dagger injects the repository, clients, prefs and tracker, while the caller supplies only
     * the LearnSession.
     */
    @AssistedFactory
    interface Factory {
        fun create(learnSession: LearnSession): LearningCardsViewModel
    }

    companion object {

        /**
         * Ignores modelClass and always builds a LearningCardsViewModel, so the unchecked cast
         * holds only when this class is requested.
         */
        fun provideFactory(factory: Factory, learnSession: LearnSession): ViewModelProvider.Factory {

            return object : ViewModelProvider.Factory {

                @Suppress("unchecked_cast")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(learnSession) as T
                }
            }
        }
    }

    /**
     * Used without injection, it builds a new OkHttpClient and a Prefs from the application.
     */
    constructor(
            app: Application,
            learnSession: LearnSession,
            repo: QuizRepository,
            quizClient: QuizServiceClient?,
            tracker: Tracker
    ) : this(
            app,
            learnSession,
            repo,
            quizClient,
            OkHttpClient(),
            Prefs(app),
            tracker
    )

    /**
     * Assigned only inside load(), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var learnUnit: LearnUnit

    val statsManager = StatsManager(repo)

    var currentCardIndex: Int = 0
        private set

    var currentCardFavorite: Boolean? = null
        private set

    /**Live data*/
    val state = MutableLiveData<LearningCardState>()

    val observableCurrentCardIndex = MutableLiveData<Int>()

    val isLastCard = MutableLiveData<Boolean>()

    val isFirstCard = MutableLiveData<Boolean>()

    val observableCurrentCardFavorite = MutableLiveData<Boolean?>()

    val observableCurrentCardExplanation = SingleLiveEvent<Void?>()

    val onImageClicked = SingleLiveEvent<String>()

    val onCommentSent = SingleLiveEvent<Boolean>()

    private var stacks: List<FlashcardStack> = emptyList()

    /**
     * Starts from the preferred edition and is replaced by the course's edition once load() runs.
     */
    private var edition: Edition = prefs.selectedEdition

    var cards = emptyList<Flashcard>()

    val cardCount get() = cards.size

    /**
     * An equal state is dropped, so observers are not notified again with the same value.
     */
    fun changeState(newState: LearningCardState){
        if(newState == state.value)
            return

        state.value = newState
    }

    /**
     * Returns null only while no cards are loaded; otherwise position must lie in 0 until
     * cardCount.
     */
    fun getCard(position: Int) : Flashcard? {
        if(cards.isNotEmpty()) {
            return cards[position]
        }

        return null
    }

    /**
     * A stack with a null name maps to an empty string.
     */
    fun getStackTitle(localStackId: Long) = repo.loadFlashcardStackById(localStackId).map { it.name ?: "" }

    fun load() {
        viewModelScope.launch {
            learnUnit = repo.getCourse(learnSession.configuration.id)
            edition = learnUnit.edition
            stacks = repo.loadStacksByIds(learnSession.configuration.selectedContentUnits)

            val loadedCards = mutableListOf<Flashcard>()
            loadedCards.addAll(repo.loadFlashcardsByIds(learnSession.items))

            // Shuffling happens locally, so the order differs between loads and no longer follows
            // learnSession.items.
            if(learnSession.configuration.sorting == LearnSession.Sorting.RANDOM) {
                Collections.shuffle(loadedCards)
            }

            cards = loadedCards

            // Reapplies the stored index (0 on a fresh session) with notification, so observers
            // move to it once the cards exist.
            setCurrentCard(currentCardIndex, true)
        }
    }

    fun onAnswerKnown(answerKnown: Boolean) = viewModelScope.launch {
        val card = getCard(currentCardIndex) ?: return@launch
        // The card's stack must be among those loaded for the configuration, or the non-null
        // assertion throws.
        val stack = stacks.firstOrNull { it.localId == card.localStackId }!!

        statsManager.onFlashcardAnswered(stack, card, answerKnown, learnSession)

        // Stats record every answer, but storeResult runs only for the first answer to a card in
        // this session.
        if(!card.answeredInSession) {
            storeResult(card, answerKnown)
        }

    }

    /**
     * Does nothing when quizClient is null; on success onCommentSent receives true, and on error
     * it receives false.
     */
    fun onCommentSent(cardId: Long, comment: String){
        quizClient?.sendComment(cardId, LearnSession.ContentType.FLASHCARD, comment)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    onCommentSent.value = true
                }, { e ->
                    onCommentSent.value = false
                    Timber.d(e)
                })
    }

    fun onExplanation() {
        // Fires a one-shot event with no payload; observers react to the event itself.
        observableCurrentCardExplanation.value = null
    }

    /**
     * The card is toggled in memory, then persisted, and only then published. For example,
     * favourite false becomes true, and both currentCardFavorite and the LiveData report true.
     */
    fun onFavorite() = viewModelScope.launch {
        getCard(currentCardIndex)?.let { card ->
            val wasFavorite = card.favorite
            card.favorite = !wasFavorite

            repo.updateFlashcard(card)

            currentCardFavorite = !wasFavorite
            observableCurrentCardFavorite.value = !wasFavorite
        }
    }

    fun onImageClicked(imageUrl: String) {
        onImageClicked.value = imageUrl
    }

    fun onNext() {
        // With 5 cards, onNext stops at index 4 and onPrevious stops at index 0.
        if (currentCardIndex < cardCount - 1) {
            setCurrentCard(currentCardIndex + 1)
        }
    }

    fun onPrevious() {
        if (currentCardIndex > 0) {
            setCurrentCard(currentCardIndex - 1)
        }
    }

    /**
     * With notify false, the index and flags are updated but observableCurrentCardIndex is not
     * emitted.
     */
    fun setCurrentCard(position: Int, notify: Boolean = true) {
        currentCardIndex = position
        learnSession.currentItemIndex = currentCardIndex

        if(notify) {
            observableCurrentCardIndex.value = position
        }

        // With one card, both flags are true; with no cards, position 0 gives isLastCard false
        // because cardCount - 1 is -1.
        isLastCard.value = position == cardCount - 1
        isFirstCard.value = position == 0
    }

    /**
     * Marks the card as answered in the current session
     */
    fun storeResult(card: Flashcard, knewIt: Boolean) {
        card.answeredInSession = true
    }

    fun updateStats() = viewModelScope.launch {
        // Needs learnUnit, which load() assigns.
        statsManager.updateStats(learnUnit, learnSession)
    }
}
