/*
 * Gives the app one entry point to learn units, which are kept in the local database and can also
 * be searched on the remote quiz service. Search and browse lists come back as paged LiveData
 * built from a local or a remote data source factory, while getLearnUnits returns a single Page
 * for callers that page by hand. Most other methods are thin suspend wrappers over the database
 * DAOs that return local ids of quizzes, questions, stacks or cards for building a learn session,
 * with the choice made by content type and content filter. The LP_ONLY filter is handled the same
 * way in the three places that use it: four learning boxes, each paired with a cutoff at local
 * midnight a set number of days back. Purchase, bundle and deletion state is also written through
 * here.
 */
package de.elvetra.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import de.elvetra.backend.QuizServiceClient
import de.elvetra.billing.BillingDataProvider
import de.elvetra.billing.BillingHandler
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.datasource.LearnUnitDataSourceLocal
import de.elvetra.data.datasource.LearnUnitDataSourceRemote
import de.elvetra.data.datasource.Listing
import de.elvetra.data.structures.FlashcardId
import de.elvetra.data.structures.QuestionId
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Page
import de.elvetra.domain.Quiz
import de.elvetra.paid.isBillingFreeApp
import de.elvetra.paid.model.PurchaseBundle
import de.elvetra.util.CategoryResolver
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import timber.log.Timber

/**
 * The nullable service is only needed on remote paths: learnUnits throws if it is null, while
 * getLearnUnits then returns an empty page. database is internal because the local data source
 * factory receives this repository and reads through it.
 */
class LearnUnitRepository(
    internal val database: QuizDatabase,
    private val service: QuizServiceClient?,
    private val networkExecutor: Executor,
    private val prefs: Prefs
) {

    /** Search uses local data source */
    fun filteredLearnUnits(
        searchTerm: String,
        categoryResolver: CategoryResolver,
        billingHandler: BillingHandler
    ): LiveData<PagedList<LearnUnit>> {
        // Passing this repository lets the local source run its queries through the same DAOs,
        // with the category resolver and billing handler applied to what it loads.
        val dataSourceFactory = LearnUnitDataSourceLocal.Factory(this, categoryResolver, billingHandler, searchTerm = searchTerm)
        // Loads 50 items first, then pages of 30, and fetches the next page when the list comes
        // within 10 items of the loaded end; placeholders let the list report its full size before
        // all items are loaded.
        val config = PagedList.Config.Builder()
                .setPageSize(30)
                .setInitialLoadSizeHint(50)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(true)
                .build()

        // No boundary callback is set, so reaching the end of the local data never starts a
        // network load.
        return LivePagedListBuilder(dataSourceFactory, config)
                .setBoundaryCallback(null)
                .build()
    }

    /** Browse uses remote data source */
    fun learnUnits(searchTerm: String): Listing<LearnUnit> {
        // Throws if the repository was built without a service client. sourceLiveData holds the
        // data source the factory created most recently.
        val dataSourceFactory = LearnUnitDataSourceRemote.Factory(service!!, searchTerm, networkExecutor)

        // Same paging sizes as the local search, but pages are fetched on networkExecutor so that
        // remote calls run off the main thread.
        val livePagedList = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(30)
                .setInitialLoadSizeHint(50)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(true)
                .build()
        ).setFetchExecutor(networkExecutor)
                .build()

        // switchMap follows whichever data source is current, so after a refresh the state comes
        // from the new source and not from the invalidated one.
        val refreshState = dataSourceFactory.sourceLiveData.switchMap { it.initialLoad }
        // retry and refresh act on the current source and do nothing before the factory has
        // created one. Invalidating makes the paged list ask the factory for a fresh source, which
        // restarts loading from the first page.
        return Listing(
            pagedList = livePagedList,
            networkState =  dataSourceFactory.sourceLiveData.switchMap { it.networkState },
            retry = { dataSourceFactory.sourceLiveData.value?.retryAllFailed() },
            refresh = { dataSourceFactory.sourceLiveData.value?.invalidate() },
            refreshState = refreshState
        )
    }

    suspend fun getCount(): Int {
        return database.learnUnitDao().getCount()
    }

    /**
     * The remote branch asks the service for one page; the local branch ignores page and pageSize
     * and returns every matching local unit in a single page.
     */
    suspend fun getLearnUnits(searchTerm: String?, local: Boolean, pageSize: Int, page: Int = 0, billingDataProvider: BillingDataProvider) : Page<Int, LearnUnit> {
        return if (!local) {
            // A null searchTerm is sent as an empty string. If the service is absent, response is
            // null and the empty page below is returned.
            val response = service?.searchLearnUnits(searchTerm.orEmpty(), page, pageSize)

            if (response != null) {
                // The next key is the following page number whenever the server reports another page
                // and null otherwise.
                // There is never a previous key. Every result gets the edition currently selected
                // in prefs.
                Page(if (response.paging.hasNextPage) page + 1 else null, null, response.results.onEach { it.edition = prefs.selectedEdition })
            } else {
                // Empty page with no keys, so a pager stops here.
                Page(null, null, emptyList())
            }
        } else {
            // All local units are loaded before filtering, so the search runs in memory.
            var courses = localLearnUnits()
            // Find items matching search query
            if (!searchTerm.isNullOrEmpty()) {
                // The match is a case-insensitive substring test: the query "bio" matches a unit
                // named "Biology". A null category, organization or responsible becomes "", and ""
                // never contains a non-empty query, so null fields never produce a match.
                val query = searchTerm.lowercase()
                courses = courses.filter {
                    it.name.lowercase().contains(query)
                        || (it.categoryName ?: "").lowercase().contains(query)
                        || (it.organizationName?.lowercase() ?: "").contains(query)
                        || (it.responsible?.lowercase() ?: "").contains(query)
                }
            }

            // Billing filtering and sorting only happen when the app is not billing-free. In a
            // billing-free app every matching unit is returned in the order the DAO gave.
            if (!isBillingFreeApp()) {
                // A unit is kept if any one of these holds: it is free, it is already purchased,
                // the billing provider can offer it, or it is unlocked.
                courses = courses.filter {
                    it.billingFree
                        || it.billingPurchased
                        || billingDataProvider.isAvailable(it.pcode)
                        || it.billingUnlocked
                }

                // Units that are neither free nor purchased, including unlocked ones, get their
                // price from the billing provider. This changes the LearnUnit objects in place.
                courses.forEach { unit ->
                    if (!unit.billingFree && !unit.billingPurchased) {
                        unit.price = billingDataProvider.getPrice(unit.pcode)
                    }
                }
            }

            // Sort by descending ID
            val learnUnits = if (!isBillingFreeApp()) courses.sortedByDescending { it.id } else courses

            // Local results come back without next or previous keys, so a pager treats them as
            // complete.
            Page(null, null, learnUnits)
        }
    }

    /**
     * runBlocking blocks the calling thread until the DAO query returns.
     */
    fun ownsLearnUnit(pcode: String): Boolean = runBlocking {
        database.learnUnitDao().checkCourseOwned(pcode)
    }

    /**
     * Blocks the calling thread like ownsLearnUnit. The unit counts as present when a row with
     * this pcode loads as non-null.
     */
    fun hasLearnUnitInLocalStorage(pcode: String): Boolean {
        var exists = false
        runBlocking { exists = localLearnUnitByPcode(pcode) != null }
        return exists
    }

    /**
     * Builds the full object tree of one course. There is one query for the course, one per quiz
     * for its questions, one per question for its answers, and one per stack for its cards, so the
     * query count grows with the size of the content. Returns null if no course has this pcode.
     */
    suspend fun getCourse(pcode: String) : LearnUnit? {
        val course = database.learnUnitDao().getCourse(pcode)

        return course?.let { course ->
            course.quizzes = database.quizDao().getQuizzesForCourse(pcode).onEach { quiz ->
                quiz.questions = database.questionDao().getQuestionsForQuiz(quiz.localId).onEach { question ->
                    question.answers = database.answerDao().getAnswersForQuestion(question.localId)
                }
            }
            // Stacks and their cards are attached after the quizzes. Both lists are set on the
            // same course object that is returned.
            course.stacks = database.flashcardDao().getStacksForCourse(pcode).onEach { stack ->
                stack.cards = database.flashcardDao().getCardsForStack(stack.localId)
            }

            course
        }
    }

    /** Returns a flowable for the quizzes in a learn unit. */
    fun loadQuizzesForLearnUnit(pcode: String): Flowable<List<Quiz>> = database.learnUnitDao().loadQuizzes(pcode)

    /**
     * Like loadQuizzesForLearnUnit, this returns a Flowable from the DAO rather than a single
     * result.
     */
    fun loadStacksForLearnUnit(pcode: String): Flowable<List<FlashcardStack>> = database.learnUnitDao().loadFlashcardStacks(pcode)

    suspend fun localQuizIdsForQuestions(questionLocalIds: List<Long>): List<Long> {
        // Questions without a local quiz id are dropped. toSet removes duplicate quiz ids and
        // keeps the first-seen order, so ten questions from two quizzes yield two ids.
        return database.questionDao().loadByIds(questionLocalIds).mapNotNull { it.localQuizId }.toSet().toList()
    }

    suspend fun localQuizIdsForLearnUnit(pcode: String): List<Long> {
        return database.quizDao().getLocalIdsOfAllQuizzesForCourse(pcode)
    }

    suspend fun localStackIdsForLearnUnit(unitId: Long, unitType: LearnUnit.Type): List<Long> {
        return database.flashcardDao().getLocalIdsOfAllForStacks(unitId)
    }

    suspend fun localStackIdsForCards(cardLocalIds: List<Long>): List<Long> {
        // Same de-duplication as localQuizIdsForQuestions, applied to cards and their stacks.
        return database.flashcardDao().loadFlashcardsByIds(cardLocalIds).mapNotNull { it.localStackId }.toSet().toList()
    }

    suspend fun localLearnUnitByPcode(pcode: String) = database.learnUnitDao().loadByPcode(pcode)

    /** Loads the learn unit with the given [pinCode] and returns it wrapped in a [Maybe] */
    fun localLearnUnitByPin(pinCode: String): Maybe<out LearnUnit> = database.learnUnitDao().loadByPin(pinCode)

    suspend fun localLearnUnits() = database.learnUnitDao().localCourses()

    suspend fun localQuestionIdsForExam(examId : Long): List<Long> {
        return database.questionDao().getLocalIdsOfAllForExam(examId)
    }

    suspend fun localQuestionIdsForLiveQuiz(liveQuizId : Long): List<Long> {
        return database.questionDao().getLocalIdsOfAllForLiveQuiz(liveQuizId)
    }

    suspend fun localQuestionIdsFor10Random(pcode: String): List<Long> {
        return database.questionDao().getLocalIdsOfRandom10Question(pcode)
    }

    suspend fun updatePurchaseInfo(pcode: String, purchased: Boolean) {
        database.learnUnitDao().updatePurchaseInfo(pcode, purchased)
    }

    /**
     * Returns null if the DAO finds no bundle row. Otherwise it copies the pcodes of the bundle's
     * courses onto the bundle and returns the bundle, which may itself be null.
     */
    suspend fun getBundle(bundleId: String) : PurchaseBundle? = coroutineScope {
        database.purchaseBundleDao().getLearnUnitsForPurchaseBundle(bundleId)?.let {
            it.also {
                it.purchaseBundle?.pcodes = it.courses.map { c -> c.pcode }
            }.purchaseBundle
        }
    }

    /**
     * Every row returned by the DAO must carry a bundle; a row without one throws. Each bundle's
     * pcodes are filled from its courses before it is returned.
     */
    suspend fun getBundles() : List<PurchaseBundle> = coroutineScope {
        database.purchaseBundleDao().bundles().map {
            it.also { it.purchaseBundle!!.pcodes = it.courses.map { c -> c.pcode } }.purchaseBundle!!
        }
    }

    suspend fun updatePurchaseBundleInfo(bundleId: String, purchased: Boolean) {
        database.purchaseBundleDao().updatePurchaseInfo(bundleId, purchased)
    }

    /**
     * Picks the question DAO or the flashcard DAO by content type; the when expression covers both
     * types.
     */
    suspend fun localWrongAnsweredItemsIdsForLearnUnit(pcode: String, contentType: LearnSession.ContentType)
            : List<Long> = when (contentType) {
        LearnSession.ContentType.QUIZ -> database.questionDao().getLocalIdsOfWrongAnsweredForCourse(pcode)
        LearnSession.ContentType.FLASHCARD -> database.flashcardDao().getLocalIdsOfWrongAnsweredForCourse(pcode)
    }

    /**
     * Narrows the given local ids to those answered wrongly, using the DAO that matches the
     * content type.
     */
    suspend fun localItemsIdsForLearnSessionWrongOnly(localIds: List<Long>, contentType: LearnSession.ContentType)
            : List<Long> = when (contentType) {
        LearnSession.ContentType.QUIZ -> database.questionDao().getLocalIdsOfWrongAnsweredForLearnSession(localIds)
        LearnSession.ContentType.FLASHCARD -> database.flashcardDao().getLocalIdsOfWrongAnsweredForLearnSession(localIds)
    }

    suspend fun localFavoriteItemsIdsForLearnUnit(pcode: String, contentType: LearnSession.ContentType)
            : List<Long> = when (contentType) {
        LearnSession.ContentType.QUIZ -> database.questionDao().getLocalIdsOfFavoritesForCourse(pcode)
        LearnSession.ContentType.FLASHCARD -> database.flashcardDao().getLocalIdsOfFavoritesForCourse(pcode)
    }

    /**
     * Returns the question local ids of one quiz for the chosen filter. Only LP_ONLY builds its
     * list here; every other filter is a single DAO query.
     */
    suspend fun getLocalQuestionsIdsForQuiz(quizLocalId: Long,
                                                    filter: LearnSession.Configuration.ContentFilter) : List<Long> {
        with(database.questionDao()) {
            return when (filter) {
                LearnSession.Configuration.ContentFilter.NONE -> {
                    getLocalIdsOfAllForQuizzes(quizLocalId)
                }
                LearnSession.Configuration.ContentFilter.WRONG_ONLY -> {
                    getLocalIdsOfWrongAnsweredForQuizzes(quizLocalId)
                }
                LearnSession.Configuration.ContentFilter.FAVORITE_ONLY -> {
                    getLocalIdsOfFavoritesForQuizzes(quizLocalId)
                }
                LearnSession.Configuration.ContentFilter.UNANSWERED_ONLY -> {
                    getLocalIdsOfUnansweredForQuizzes(quizLocalId)
                }
                LearnSession.Configuration.ContentFilter.LP_ONLY -> {
                    // Each box gets its own cutoff at the start of a day in the device's default
                    // time zone: box 1 today, box 2 two days ago, box 3 six days ago, box 4
                    // twenty-nine days ago. If the device clock is on day D, box 3 gets midnight
                    // at the start of D−6.
                    val now = LocalDate.now()
                    val timestamp1 = now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp2 = now.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp3 = now.minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp4 = now.minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

                    // The DAO is given the box number and its cutoff; how the cutoff limits the
                    // rows is decided by the DAO query.
                    val list1 = getLocalIdsOfAllLearningBoxForQuizzes(listOf(quizLocalId), 1, timestamp1)
                    val list2 = getLocalIdsOfAllLearningBoxForQuizzes(listOf(quizLocalId), 2, timestamp2)
                    val list3 = getLocalIdsOfAllLearningBoxForQuizzes(listOf(quizLocalId), 3, timestamp3)
                    val list4 = getLocalIdsOfAllLearningBoxForQuizzes(listOf(quizLocalId), 4, timestamp4)

                    // The four box results are concatenated and then sorted by the quiz position
                    // first and the question position second, so the final order follows the
                    // content and not the box. sortedWith is stable, so items with equal positions
                    // keep box order.
                    val result = mutableListOf<QuestionId>()
                    result.addAll(list1)
                    result.addAll(list2)
                    result.addAll(list3)
                    result.addAll(list4)

                    return result
                        .sortedWith(compareBy({ it.positionOfQuiz }, { it.position }))
                        .map { it.id }
                }
            }
        }
    }

    /**
     * Flashcard version of getLocalQuestionsIdsForQuiz, with stacks in place of quizzes and the
     * same per-filter dispatch.
     */
    suspend fun getLocalCardsIdsForStack(stackLocalId: Long,
                                            filter: LearnSession.Configuration.ContentFilter) : List<Long> {
        with(database.flashcardDao()) {
            return when (filter) {
                LearnSession.Configuration.ContentFilter.NONE -> {
                    getLocalIdsOfAllForStacks(stackLocalId)
                }
                LearnSession.Configuration.ContentFilter.WRONG_ONLY -> {
                    getLocalIdsOfWrongAnsweredForStacks(stackLocalId)
                }
                LearnSession.Configuration.ContentFilter.FAVORITE_ONLY -> {
                    getLocalIdsOfFavoritesForStacks(stackLocalId)
                }
                LearnSession.Configuration.ContentFilter.UNANSWERED_ONLY -> {
                    getLocalIdsOfUnansweredForStacks(stackLocalId)
                }
                LearnSession.Configuration.ContentFilter.LP_ONLY -> {
                    // Same four box cutoffs as the quiz version: today, two, six and twenty-nine
                    // days back, each at local midnight.
                    val now = LocalDate.now()
                    val timestamp1 = now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp2 = now.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp3 = now.minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp4 = now.minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

                    val list1 = getLocalIdsOfAllLearningBoxForStacks(listOf(stackLocalId), 1, timestamp1)
                    val list2 = getLocalIdsOfAllLearningBoxForStacks(listOf(stackLocalId), 2, timestamp2)
                    val list3 = getLocalIdsOfAllLearningBoxForStacks(listOf(stackLocalId), 3, timestamp3)
                    val list4 = getLocalIdsOfAllLearningBoxForStacks(listOf(stackLocalId), 4, timestamp4)

                    // Cards are ordered by stack position and then by card position. The sort is
                    // stable, so ties keep box order.
                    val result = mutableListOf<FlashcardId>()
                    result.addAll(list1)
                    result.addAll(list2)
                    result.addAll(list3)
                    result.addAll(list4)

                    return result
                        .sortedWith(compareBy({ it.positionOfStack }, { it.position }))
                        .map { it.id }
                }
            }
        }
    }

    /**
     * Counts items across several content units for a content type and filter. It mirrors the id
     * queries above but returns a count instead of ids.
     */
    suspend fun getNumberOfItemsForContentUnits(localUnitIds: List<Long>,
                         unitType: LearnSession.ContentType,
                         filter: LearnSession.Configuration.ContentFilter): Int {
        with(database) {
            return when (filter) {
                LearnSession.Configuration.ContentFilter.NONE -> {
                    when (unitType) {
                        LearnSession.ContentType.QUIZ -> {
                            questionDao().getNumQuestionsForQuizzes(localUnitIds)
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            flashcardDao().getNumCardsForStacks(localUnitIds)
                        }
                    }
                }
                LearnSession.Configuration.ContentFilter.WRONG_ONLY -> {
                    when (unitType) {
                        LearnSession.ContentType.QUIZ -> {
                            questionDao().getNumWrongAnsweredQuestionsForQuizzes(localUnitIds)
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            flashcardDao().getNumWrongAnsweredCardsForStacks(localUnitIds)
                        }
                    }
                }
                LearnSession.Configuration.ContentFilter.FAVORITE_ONLY -> {
                    when (unitType) {
                        LearnSession.ContentType.QUIZ -> {
                            questionDao().getNumFavoriteQuestionsForQuizzes(localUnitIds)
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            flashcardDao().getNumFavoriteCardsForStacks(localUnitIds)
                        }
                    }
                }
                LearnSession.Configuration.ContentFilter.UNANSWERED_ONLY -> {
                    when (unitType) {
                        LearnSession.ContentType.QUIZ -> {
                            questionDao().getNumUnansweredQuestionsForQuizzes(localUnitIds)
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            flashcardDao().getNumUnansweredCardsForStacks(localUnitIds)
                        }
                    }
                }
                LearnSession.Configuration.ContentFilter.LP_ONLY -> {
                    // Uses the same four box cutoffs as the id queries, so the count covers the
                    // same boxes and cutoffs as those queries.
                    val now = LocalDate.now()
                    val timestamp1 = now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp2 = now.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp3 = now.minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    val timestamp4 = now.minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

                    // One count is taken per box and the four are summed; for example, counts of
                    // 3, 0, 5 and 2 give 10.
                    return when (unitType) {
                        LearnSession.ContentType.QUIZ -> {
                            listOf(questionDao().getNumLearningBoxQuestionsForQuizzes(localUnitIds, 1, timestamp1),
                                    questionDao().getNumLearningBoxQuestionsForQuizzes(localUnitIds, 2, timestamp2),
                                    questionDao().getNumLearningBoxQuestionsForQuizzes(localUnitIds, 3, timestamp3),
                                    questionDao().getNumLearningBoxQuestionsForQuizzes(localUnitIds, 4, timestamp4))
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            listOf(flashcardDao().getNumLearningBoxCardsForStacks(localUnitIds, 1, timestamp1),
                                    flashcardDao().getNumLearningBoxCardsForStacks(localUnitIds, 2, timestamp2),
                                    flashcardDao().getNumLearningBoxCardsForStacks(localUnitIds, 3, timestamp3),
                                    flashcardDao().getNumLearningBoxCardsForStacks(localUnitIds, 4, timestamp4))
                        }
                    }.sum()
                }
            }
        }
    }

    /**
     * Only pcodes whose first character is c or C are unlocked; others are ignored. The pcode must
     * not be empty, since its first character is read.
     */
    suspend fun unlockLearnUnit(pcode: String) {
        if (pcode[0].lowercaseChar() == 'c') {
            database.learnUnitDao().unlock(pcode)
        }
    }

    suspend fun deleteAll() {
        database.learnUnitDao().deleteAll()
    }

    suspend fun markLearnUnitsForDeletion(learnUnits: List<LearnUnit>) {
        // Logs each id while it collects the ids, then passes them as a vararg to the DAO.
        val learnUnitIds = learnUnits.map { unit -> Timber.d("id: ${unit.id}"); unit.id}.toLongArray()
        Timber.d(learnUnitIds.toString())
        database.learnUnitDao().markCoursesForDeletion(*learnUnitIds)
    }

    suspend fun clearLearnUnitsForDeletion(learnUnits: List<LearnUnit>) {
        // Each id is negated before it is passed to the DAO, unlike markLearnUnitsForDeletion,
        // which passes the ids as they are.
        val learnUnitIds = learnUnits.map { -it.id }.toLongArray()
        database.learnUnitDao().clearCoursesForDeletion(*learnUnitIds)
    }

    suspend fun confirmLearnUnitsDeletion(learnUnits: List<LearnUnit>) {
        // Uses the same negated ids as clearLearnUnitsForDeletion.
        val learnUnitIds = learnUnits.map { -it.id }.toLongArray()
        database.learnUnitDao().deleteCourses(*learnUnitIds)
    }

    suspend fun deleteLearnUnit(unit: LearnUnit) {
        database.learnUnitDao().delete(unit)
    }

    /**
     * Loads the stored session configuration for one learn unit and one content type.
     */
    suspend fun loadLearnSessionConfiguration(pcode: String, contentType: LearnSession.ContentType)
            = database.learnSessionDao().loadConfigurationForLearnUnit(pcode, contentType)

    /**
     * Returns at once; the write runs later on the RxJava IO scheduler, so callers cannot rely on
     * it having finished.
     */
    fun saveLearnSessionConfiguration(learnSessionConfiguration: LearnSession.Configuration,
                                      contentType: LearnSession.ContentType) {
        // A configuration with an empty id is not saved at all.
        if (learnSessionConfiguration.id.isNotEmpty()) {
            Observable.just(database.learnSessionDao())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        // The configuration row is written before its content units. Each selected
                        // unit then becomes one ContentUnit row keyed by the configuration id and
                        // content type, with its value converted by toLong().
                        it.save(learnSessionConfiguration)

                        for (contentUnit in learnSessionConfiguration.selectedContentUnits) {
                            database.learnSessionDao().save(LearnSession.Configuration.ContentUnit(
                                    learnSessionConfiguration.id, contentType, contentUnit.toLong()))
                        }
                    }
        }
    }
}
