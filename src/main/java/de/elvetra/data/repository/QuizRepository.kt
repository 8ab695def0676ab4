/*
 * Reads and writes the learning data (courses, exams, live quizzes, quizzes with their questions
 * and answers, flashcard stacks and cards, purchase bundles) by delegating to the DAOs of one
 * shared QuizDatabase. Calls come in three styles: suspend functions that run DAO calls directly
 * or inside Room's withTransaction, RxJava Single, Maybe and Flowable streams passed on from the
 * DAOs, and fire-and-forget writes handed to a shared thread pool. Multi-row saves always link
 * rows in parent-first order: a quiz or question is saved first, and the local id the DAO returns
 * is copied into its children. The learn-plan helpers at the end compute four per-box cutoff times
 * from the current local date and combine the per-box query results into one count or one ordered
 * id list.
 */
package de.elvetra.data.repository

import androidx.room.withTransaction

import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.structures.FlashcardId
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.data.structures.LearnUnitFavoriteStats
import de.elvetra.data.structures.QuestionId
import de.elvetra.data.structures.QuizQuestionState
import de.elvetra.domain.Answer
import de.elvetra.domain.Edition
import de.elvetra.domain.Exam
import de.elvetra.domain.Flashcard
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.LearnUnitDownloadInfo
import de.elvetra.domain.LiveQuiz
import de.elvetra.domain.LiveQuizRestriction
import de.elvetra.domain.Question
import de.elvetra.domain.Quiz
import de.elvetra.paid.model.PurchaseBundle

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.coroutineScope

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

import timber.log.Timber

/**
 * Created only through getInstance, so every caller in the process shares one database handle, one
 * Prefs and one executor.
 */
class QuizRepository private constructor(
    internal val database: QuizDatabase,
    private val prefs: Prefs
) {

    companion object {
        /**
         * Holds the single instance once the first getInstance call has built it; it stays null
         * until then.
         */
        private var instance: QuizRepository? = null

        @JvmStatic
        fun getInstance(database: QuizDatabase, prefs: Prefs): QuizRepository {
            // Double-checked locking on the companion object: the unlocked read covers the common
            // case, and the second check inside synchronized stops two threads that both saw null
            // from building two repositories. Only the arguments of the first successful call are
            // used; later calls get the existing instance and ignore the database and prefs they
            // pass.
            return instance ?: synchronized(this) {
                instance ?: QuizRepository(
                    database,
                    prefs
                ).also { instance = it }
            }
        }
    }

    /**
     * Five worker threads run the fire-and-forget writes. Two tasks submitted one after the other
     * may therefore run at the same time or finish out of order, and an exception thrown in a task
     * never reaches the caller.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * Passed through saveCourse to saveCourseEntries as an optional listener taking a done count
     * and a total count.
     */
    interface ProgressCallback {
        fun onProgress(done: Int, total: Int)
    }

    suspend fun saveCourse(
        course: LearnUnit,
        source: Edition,
        progressCallback: ProgressCallback? = null
    ) {
        // withTransaction makes all writes done by saveCourseEntries one unit, so a failure part
        // way rolls back every row it wrote for this course.
        return database.withTransaction {
            saveCourseEntries(course, source, progressCallback)
        }
    }

    suspend fun saveExamQuestions(exam: Exam, questions: List<Question>) {
        return database.withTransaction {
            // Writes the exam, then a placeholder quiz that carries the exam's name and id, then
            // each question and its answers, all in one transaction so a partial save is rolled
            // back.
            database.examDao().update(exam)

            //save quiz
            val dummyQuiz = Quiz()
            dummyQuiz.name = exam.name
            dummyQuiz.examId = exam.id
            // The first element of the array returned by save is used as the quiz's local row id.
            // It must exist before the loop, because every question stores it in localQuizId.
            val localQuizId = database.quizDao().save(dummyQuiz)[0]

            //save questions
            questions.forEach { question ->
                question.localQuizId = localQuizId
                question.quizId = dummyQuiz.id
                question.examId = exam.id
                // Each question is saved before its answers because the answers need this local
                // id. Each answer keeps both the local question id and the question's own id.
                val localQuestionId = database.questionDao().save(question)[0]

                //save answers
                question.answers.forEach { answer ->
                    answer.localQuestionId = localQuestionId
                    answer.questionId = question.id
                    database.answerDao().save(answer)
                }
            }
        }
    }

    fun saveExam(exam: Exam, source: Edition) {
        executor.execute {
            // Runs on the pool and returns at once. The deleteAll call comes before the save in
            // the same task, so the save always happens after the delete.
            database.examDao().deleteAll()

            // The pcode is the id prefixed with "e", for example an exam with id 42 gets "e42";
            // saveLiveQuiz uses "l" in the same way, so the two kinds never share a pcode.
            exam.pcode = "e" + exam.id
            exam.edition = source
            database.examDao().save(exam)
        }
    }

    fun loadExamByPin(pinCode: String): Single<Exam> {
        return database.examDao().getByPin(pinCode)
    }

    suspend fun loadExamById(examId: Long): Exam {
        // The !! turns a missing row into a NullPointerException instead of returning null.
        return database.examDao().getById(examId)!!
    }

    //LIVE QUIZ
    suspend fun saveLiveQuiz(liveQuiz: LiveQuiz, source: Edition) {
        return database.withTransaction {
            // Inside one transaction, deleteAll is called, then the live quiz is saved with its
            // "l" pcode and edition, then its questions and answers. Because of the transaction, a
            // failure leaves the rows as they were before the call.
            database.liveQuizDao().deleteAll()

            liveQuiz.pcode = "l" + liveQuiz.id
            liveQuiz.edition = source
            database.liveQuizDao().save(liveQuiz)

            if (liveQuiz.questions.isNotEmpty()) {
                //save questions
                for (q in liveQuiz.questions) {
                    // Live-quiz questions get quizId -1 and position 0, and are tied to the live
                    // quiz only through liveQuizId.
                    q.quizId = -1
                    q.liveQuizId = liveQuiz.id
                    q.positionOfQuiz = 0
                    val localQuestionId = database.questionDao().save(q)[0]
                    for (a in q.answers) {
                        a.localQuestionId = localQuestionId
                        a.questionId = q.id
                        database.answerDao().save(a)
                    }
                }
            }
        }
    }

    suspend fun updateLiveQuiz(liveQuiz: LiveQuiz) {
        database.withTransaction {
            database.liveQuizDao().update(liveQuiz)

            // Stored questions are replaced only when the new list is non-empty. An update
            // carrying no questions changes the live quiz row and keeps the questions already
            // stored.
            if (liveQuiz.questions.isNotEmpty()) {
                //Delete all questions
                database.questionDao().deleteQuestionsFromLiveEvent(liveQuiz.id)

                //Save all questions
                for (q in liveQuiz.questions) {
                    q.quizId = -1
                    q.liveQuizId = liveQuiz.id
                    q.positionOfQuiz = 0
                    val localQuestionId = database.questionDao().save(q)[0]
                    for (a in q.answers) {
                        a.localQuestionId = localQuestionId
                        a.questionId = q.id
                        database.answerDao().save(a)
                    }
                }
            }
        }
    }

    fun loadLiveQuizByPin(pinCode: String): Single<LiveQuiz> {
        return database.liveQuizDao().getByPin(pinCode)
    }

    suspend fun loadLiveEventById(liveEventId: Long): LiveQuiz? {
        return database.liveQuizDao().getById(liveEventId)
    }

    fun addLiveQuizRestriction(pinCode: String) {
        executor.execute {
            // Records the pin with the current time in epoch milliseconds.
            // clearExpiredLiveQuizRestrictions later compares against this value.
            database.liveQuizDao().addRestriction(LiveQuizRestriction(pinCode, Instant.now().toEpochMilli()))
        }
    }

    suspend fun checkLiveQuizRestriction(pinCode: String): Boolean {
        // Returns true when the DAO finds a record for the pin and false when it returns null.
        return database.liveQuizDao().checkRestriction(pinCode) != null
    }

    fun clearExpiredLiveQuizRestrictions() {
        executor.execute {
            // The cutoff is three hours before now in epoch milliseconds; for example, now =
            // 10,800,000 ms gives a cutoff of 0. The call runs asynchronously on the pool.
            database.liveQuizDao().clearExpiredRestrictions(
                Instant.now().minus(3, ChronoUnit.HOURS).toEpochMilli()
            )
        }
    }

    //FLASHCARDS
    fun loadFlashcardStacksForCourse(pcode: String): Flowable<List<FlashcardStack>> {
        return database.learnUnitDao().loadFlashcardStacks(pcode)
    }

    fun loadCardsByStackId(localStackId: Long): Single<List<Flashcard>> {
        return database.flashcardDao().loadFlashcardsByStackId(localStackId)
    }

    fun loadCardById(localCardId: Long): Single<Flashcard> {
        return database.flashcardDao().loadFlashcardById(localCardId)
    }

    fun loadFlashcardStackById(localId: Long): Single<FlashcardStack> {
        return database.flashcardDao().loadStackById(localId)
    }

    suspend fun loadStatsForStack(localStackId: Long): Pair<Int, Int> {
        // First is the wrong-answered count and second is the right-answered count, made by two
        // separate queries.
        return database.flashcardDao().getNumWrongAnsweredCardsForStack(localStackId) to database.flashcardDao().getNumRightAnsweredCardsForStack(localStackId)
    }

    //Quiz
    fun loadQuizById(id: Long): Single<Quiz> {
        return database.quizDao().loadById(id)
    }

    fun loadQuizzesForCourse(pcode: String): Flowable<List<Quiz>> {
        return database.learnUnitDao().loadQuizzes(pcode)
    }

    fun loadQuestionsForQuiz(localQuizId: Long): Single<List<Question>> {
        // Turns the joined rows into Question objects. Rows without a question are skipped, and a
        // row with null answers gets an empty list, so no returned question has null answers.
        return database.quizDao().loadAllQuestionsWithAnswersForQuiz(localQuizId).map { list ->
            val resultList = ArrayList<Question>()
            list.forEach {
                val question = it.question
                question?.answers = it.answers ?: emptyList()
                if (question != null) {
                    resultList.add(question)
                }
            }
            return@map resultList
        }
    }

    fun getStateForQuestion(localQuizId: Long, localQuestionId: Long): Maybe<QuizQuestionState> {
        // Wraps each raw record in a QuizQuestionState. When the DAO's Maybe completes empty,
        // nothing is mapped and the result also completes empty.
        return database.quizDao().getQuizQuestionState(localQuizId, localQuestionId).map { record ->
            QuizQuestionState(record)
        }
    }

    fun loadAnswersForQuestion(localQuestionId: Long): Single<List<Answer>> {
        return database.answerDao().loadAllAnswersForQuestion(localQuestionId)
    }

    fun loadQuestionById(id: Long): Single<Question> {
        return database.questionDao().loadById(id)
    }

    fun saveQuizQuestionState(questionState: QuizQuestionState) {
        // Asynchronous write of the state's record. The caller cannot tell when or whether it
        // finished.
        executor.execute {
            database.quizDao().saveState(questionState.record)
        }
    }

    suspend fun saveQuestion(question: Question) {
        database.questionDao().save(question)
    }

    suspend fun updateQuestion(question: Question) {
        return database.questionDao().update(question)
    }

    suspend fun updateAnswer(localQuestionId: Long, answerId: Long, isRight: Boolean) {
        return database.answerDao().updateAnswer(localQuestionId, answerId, isRight)
    }

    suspend fun saveQuiz(quiz: Quiz) {
        database.quizDao().save(quiz)
    }

    suspend fun updateQuiz(quiz: Quiz) {
        return database.quizDao().update(quiz)
    }

    fun updateQuizSpentTime(quizLocalId: Long, additionalTime: Long) {
        executor.execute {
            // Passes the extra time through unchanged; any adding to the stored value happens
            // inside the DAO call. The write runs asynchronously on the pool.
            database.quizDao().updateTimeSpent(quizLocalId, additionalTime)
        }
    }

    suspend fun loadStatsForQuiz(localQuizId: Long): Pair<Int, Int> {
        // Same pair order as loadStatsForStack: wrong count first, right count second.
        return database.questionDao().getNumWrongAnsweredQuestionsForQuiz(localQuizId) to database.questionDao().getNumRightAnsweredQuestionsForQuiz(localQuizId)
    }

    suspend fun clearQuizState(localQuizId: Long) {
        return database.quizDao().clearQuizState(localQuizId)
    }

    suspend fun resetUnit(pcode: String) {
        resetCourse(pcode)
    }

    private suspend fun resetCourse(pcode: String) {
        // Six reset calls run in this order for the pcode, each as its own DAO call with no
        // surrounding transaction.
        this.database.learnUnitDao().resetCourse(pcode)
        this.database.learnUnitDao().resetQuiz(pcode)
        this.database.learnUnitDao().resetQuizState(pcode)
        this.database.learnUnitDao().resetQuestions(pcode)
        this.database.learnUnitDao().resetStacks(pcode)
        this.database.learnUnitDao().resetCards(pcode)
    }

    fun loadFavoriteFlashcardsForCourse(pcode: String): Single<List<Flashcard>> {
        return database.flashcardDao().loadFavoriteFlashcardsForCourse(pcode)
    }

    fun loadFavoriteStatsForCourse(
        pcode: String,
        contentType: ContentType
    ): Flowable<LearnUnitFavoriteStats> {
        return when (contentType) {
            // Flowable.zip pairs the nth emission of each of the three counts, so nothing is
            // emitted until all three sources have emitted once. Each later value needs a new
            // emission from every source.
            ContentType.QUIZ -> Flowable.zip(
                database.questionDao().getNumFavoriteQuestionsForCourse(pcode),
                database.questionDao().getNumAnsweredFavoriteQuestionsForCourse(pcode),
                database.questionDao().getNumWrongAnsweredFavoriteQuestionsForCourse(pcode),
                { total, answered, wrong ->
                    return@zip LearnUnitFavoriteStats(total, answered, wrong)
                })
            ContentType.FLASHCARD -> Flowable.zip(
                database.flashcardDao().getNumFavoriteCardsForCourse(pcode),
                database.flashcardDao().getNumAnsweredFavoriteCardsForCourse(pcode),
                database.flashcardDao().getNumWrongAnsweredFavoriteCardsForCourse(pcode),
                { total, answered, wrong ->
                    return@zip LearnUnitFavoriteStats(total, answered, wrong)
                })
        }
    }

    suspend fun loadFlashcardsByIds(ids: List<Long>): List<Flashcard> {
        return this.database.flashcardDao().loadFlashcardsByIds(ids)
    }

    suspend fun loadStacksByIds(ids: List<Long>): List<FlashcardStack> {
        return this.database.flashcardDao().loadByIds(ids)
    }

    suspend fun loadQuestionsByIds(ids: List<Long>): List<Question> {
        return this.database.questionDao().loadByIds(ids)
    }

    suspend fun loadQuizzesByIds(ids: List<Long>): List<Quiz> {
        return this.database.quizDao().loadByIds(ids);
    }

    suspend fun updateCourse(course: LearnUnit) {
        Timber.d("updating course")
        Timber.d("timeSpent = " + course.timeSpent)
        this.database.learnUnitDao().update(course)
    }

    suspend fun saveCard(card: Flashcard): Array<Long> {
        return coroutineScope {
            this@QuizRepository.database.flashcardDao().save(card)
        }
    }

    suspend fun updateCard(card: Flashcard) {
        coroutineScope {
            this@QuizRepository.database.flashcardDao().update(card)
        }
    }

    suspend fun updateFlashcard(card: Flashcard) {
        this.database.flashcardDao().update(card)
    }

    suspend fun getCourse(pcode: String): LearnUnit {
        return this.database.learnUnitDao().loadByPcode(pcode)!!
    }

    suspend fun updateStack(stack: FlashcardStack) {
        coroutineScope {
            this@QuizRepository.database.flashcardDao().update(stack)
        }
    }

    suspend fun deleteQuestions(localQuizId: Long, ids: LongArray) {
        coroutineScope {
            this@QuizRepository.database.questionDao().deleteQuestions(localQuizId, *ids)
        }
    }

    suspend fun deleteQuizzes(pcode: String, ids: LongArray) {
        coroutineScope {
            this@QuizRepository.database.quizDao().deleteQuizzes(pcode, *ids)
        }
    }

    suspend fun deleteAnswers(localQuestionId: Long, ids: LongArray) {
        coroutineScope {
            this@QuizRepository.database.answerDao().deleteAnswers(localQuestionId, *ids)
        }
    }

    suspend fun deleteQuestion(question: Question) {
        coroutineScope {
            this@QuizRepository.database.questionDao().delete(question)
        }
    }

    suspend fun deleteStacks(ids: LongArray) {
        coroutineScope {
            this@QuizRepository.database.flashcardDao().deleteStacks(*ids)
        }
    }

    suspend fun deleteCards(ids: LongArray) {
        coroutineScope {
            this@QuizRepository.database.flashcardDao().deleteCards(*ids)
        }
    }

    suspend fun markOutdated(pcode: String) {
        return this.database.learnUnitDao().markOutdated(pcode)
    }

    suspend fun updateLearnUnit(unit: LearnUnit) {
        return this.database.learnUnitDao().update(unit)
    }

    suspend fun loadStatsForLearnUnit(pcode: String, contentType: ContentType): LearnPlanStats {
        // One timestamp, taken once, is passed to all four box queries. This differs from the due
        // helpers below, which pass a different cutoff per box.
        val current = System.currentTimeMillis()
        return when (contentType) {
            ContentType.QUIZ -> {
                val wrongAnswered = database.questionDao().getNumWrongAnsweredQuestionsForCourse(pcode)
                val rightAnswered = database.questionDao().getNumRightAnsweredQuestionsForCourse(pcode)
                // LearnPlanStats takes the right count before the wrong count, the reverse of the
                // Pair order used by loadStatsForStack and loadStatsForQuiz.
                LearnPlanStats(
                    rightAnswered,
                    wrongAnswered,
                    database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 1, current),
                    database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 2, current),
                    database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 3, current),
                    database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 4, current)
                )
            }
            ContentType.FLASHCARD -> {
                val wrongAnswered = database.flashcardDao().getNumWrongAnsweredCardsForCourse(pcode)
                val rightAnswered = database.flashcardDao().getNumRightAnsweredCardsForCourse(pcode)
                LearnPlanStats(
                    rightAnswered,
                    wrongAnswered,
                    database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 1, current),
                    database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 2, current),
                    database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 3, current),
                    database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 4, current)
                )
            }
        }
    }

    suspend fun updateCourseLastUse(courseId: Long, timestamp: Long) {
        return this.database.learnUnitDao().updateLastUse(courseId, timestamp)
    }

    /**
     * Chooses the question or the card helper from the content type. threshold caps how many ids
     * are returned.
     */
    suspend fun getLearnPlanItemsDueIds(pcode: String, contentType: ContentType, threshold: Int): List<Long> {
        return when (contentType) {
            ContentType.QUIZ -> getCurrentLearnPlanQuestionsDueIds(pcode, threshold)
            ContentType.FLASHCARD -> getCurrentLearnPlanCardsDueIds(pcode, threshold)
        }
    }

    suspend fun getLearnPlanItemsDueCount(pcode: String, contentType: ContentType): Int {
        return when (contentType) {
            ContentType.QUIZ -> getLearnPlanQuestionsDueCount(pcode)
            ContentType.FLASHCARD -> getLearnPlanCardsDueCount(pcode)
        }
    }

    suspend fun getDownloadInfos(outdatedOnly: Boolean): List<LearnUnitDownloadInfo> {
        return this.database.learnUnitDao().loadDownloadInfo(outdatedOnly)
    }

    suspend fun getPurchaseBundlesForCourse(pcode: String): List<PurchaseBundle> {
        return coroutineScope {
            val result = this@QuizRepository.database.purchaseBundleDao().getPurchaseBundlesForCourse(pcode)
            // Null-safe from start to end: a null result or a null bundle list yields an empty
            // list. Bundles are sorted with PurchaseBundleIdComparator, and each is loaded again
            // with its courses attached. A bundle whose second lookup has no purchaseBundle is
            // dropped by filterNotNull.
            val resultList = result?.purchaseBundles?.sortedWith(PurchaseBundleIdComparator())?.map { pb ->
                val res = this@QuizRepository.database.purchaseBundleDao().getLearnUnitsForPurchaseBundle(pb.id)
                if (res?.purchaseBundle != null) {
                    res.purchaseBundle!!.courses = res.courses
                    return@map res.purchaseBundle!!
                }
                return@map null
            }?.filterNotNull()

            // The Elvis operator covers a null result from any step of the chain above.
            return@coroutineScope resultList ?: emptyList()
        }
    }

    /**
     * Ids of the questions due in all learning boxes, ordered by quiz position and question position
     */
    private suspend fun getCurrentLearnPlanQuestionsDueIds(pcode: String, threshold: Int): List<Long> {
        // Each box gets its own cutoff: the start of today for box 1, and the start of the day 2,
        // 6 and 29 days back for boxes 2, 3 and 4, all in the system time zone. For example,
        // called on the 30th of a month, box 2 uses midnight of the 28th.
        val startTimeBox1 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox2 = LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox3 = LocalDate.now().minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox4 = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val unorderedQuestions = ArrayList<QuestionId>()

        // The lists are appended box by box, so before sorting, box 1 entries come first and box 4
        // entries come last.
        unorderedQuestions.addAll(database.questionDao().getLocalIdsOfAllForLearningBox(pcode, 1, startTimeBox1))
        unorderedQuestions.addAll(database.questionDao().getLocalIdsOfAllForLearningBox(pcode, 2, startTimeBox2))
        unorderedQuestions.addAll(database.questionDao().getLocalIdsOfAllForLearningBox(pcode, 3, startTimeBox3))
        unorderedQuestions.addAll(database.questionDao().getLocalIdsOfAllForLearningBox(pcode, 4, startTimeBox4))

        // The sort orders by quiz position, then by question position, and is stable, so exact
        // ties keep box order. take(threshold) returns an empty list for 0 and throws
        // IllegalArgumentException for a negative threshold.
        return unorderedQuestions.sortedWith(compareBy({ it.positionOfQuiz }, { it.position })).take(threshold).map { it.id }
    }

    /**
     * Same cutoffs and steps as the question version, but for flashcards.
     */
    private suspend fun getCurrentLearnPlanCardsDueIds(pcode: String, threshold: Int): List<Long> {
        val startTimeBox1 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox2 = LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox3 = LocalDate.now().minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox4 = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val unorderedCards = ArrayList<FlashcardId>()

        unorderedCards.addAll(database.flashcardDao().getLocalIdsOfAllForLearningBoxForCourse(pcode, 1, startTimeBox1))
        unorderedCards.addAll(database.flashcardDao().getLocalIdsOfAllForLearningBoxForCourse(pcode, 2, startTimeBox2))
        unorderedCards.addAll(database.flashcardDao().getLocalIdsOfAllForLearningBoxForCourse(pcode, 3, startTimeBox3))
        unorderedCards.addAll(database.flashcardDao().getLocalIdsOfAllForLearningBoxForCourse(pcode, 4, startTimeBox4))

        // Sorts by stack position, then by card position within the stack, before the same take
        // and id mapping.
        return unorderedCards.sortedWith(compareBy(FlashcardId::positionOfStack, FlashcardId::position)).take(threshold).map { it.id }
    }

    /**
     * Uses the same four cutoffs as getCurrentLearnPlanQuestionsDueIds but only counts matches per
     * box. The result has no threshold cap.
     */
    private suspend fun getLearnPlanQuestionsDueCount(pcode: String): Int {
        val startTimeBox1 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox2 = LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox3 = LocalDate.now().minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox4 = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val num1 = database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 1, startTimeBox1)
        val num2 = database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 2, startTimeBox2)
        val num3 = database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 3, startTimeBox3)
        val num4 = database.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 4, startTimeBox4)

        // Plain Int sum of the four box counts; for example, 3 + 0 + 5 + 1 gives 9.
        return num1 + num2 + num3 + num4
    }

    /**
     * Card version of the due count, with the same four cutoffs and no cap.
     */
    private suspend fun getLearnPlanCardsDueCount(pcode: String): Int {
        val startTimeBox1 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox2 = LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox3 = LocalDate.now().minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTimeBox4 = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val num1 = database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 1, startTimeBox1)
        val num2 = database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 2, startTimeBox2)
        val num3 = database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 3, startTimeBox3)
        val num4 = database.flashcardDao().getNumCardsForLearningBoxForCourse(pcode, 4, startTimeBox4)

        return num1 + num2 + num3 + num4
    }

}
