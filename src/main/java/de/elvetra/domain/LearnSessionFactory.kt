/*
 * Builds a LearnSession for each way a learner can start practising, filling in its mode, a
 * Configuration and the ordered item ids fetched from the injected LearnUnitRepository. Most
 * builders follow the same path: make an empty session, set the mode, make a Configuration whose
 * id is either the given pcode or the session's own id, fetch item ids, then derive the quiz or
 * stack ids those items belong to. retryLearnSessionWrongOnly is the exception and edits an
 * existing session in place. Every repository call suspends, so each builder must run in a
 * coroutine.
 */
package de.elvetra.domain

import de.elvetra.data.repository.LearnUnitRepository
import javax.inject.Inject

class LearnSessionFactory @Inject constructor(val repo: LearnUnitRepository) {
    suspend fun createForLearnPlan(
        pcode: String,
        contentType: LearnSession.ContentType,
        itemsIds: MutableList<Long>,
        random: Boolean
    ): LearnSession {
        val session = LearnSession()
        session.mode = LearnSession.Mode.LEARN_PLAN
        // Sorting is changed only when random is true; otherwise it keeps the Configuration
        // default.
        session.configuration = LearnSession.Configuration().apply {
            this.contentType = contentType
            if (random)
                sorting = LearnSession.Sorting.RANDOM
        }
        // The id is set after the apply block, on the Configuration already attached to the
        // session.
        session.configuration.id = pcode
        // The content units are derived from the item ids: question ids map to quiz ids, card ids
        // map to stack ids. The when covers both content types, so a new ContentType needs a
        // branch here and in the other builders.
        session.configuration.selectedContentUnits = when (contentType) {
            LearnSession.ContentType.QUIZ -> repo.localQuizIdsForQuestions(itemsIds)
            LearnSession.ContentType.FLASHCARD -> repo.localStackIdsForCards(itemsIds)
        }
        session.items = itemsIds
        return session
    }

    suspend fun createForQuickExam(pcode: String): LearnSession {
        val session = LearnSession()
        session.mode = LearnSession.Mode.QUICK_EXAM
        session.configuration = LearnSession.Configuration().apply {
            id = pcode
        }
        // Items must be fetched first because the next line derives the quiz ids from them.
        session.items = repo.localQuestionIdsFor10Random(pcode)
        session.configuration.selectedContentUnits = repo.localQuizIdsForQuestions(session.items)
        return session
    }

    suspend fun createForExam(examId: Long): LearnSession {
        val learnSession = LearnSession()
        // The id joins a prefix and the exam id, so exam 42 gives "e42".
        learnSession.id = "e" + examId
        learnSession.mode = LearnSession.Mode.EXAM
        learnSession.configuration = LearnSession.Configuration()
        // This copies the session id, so it must come after the id is assigned above.
        learnSession.configuration.id = learnSession.id
        // No content type or content units are set for exams; only the question ids are filled.
        learnSession.items = repo.localQuestionIdsForExam(examId)
        return learnSession

    }

    suspend fun createForWrongAnswered(
        pcode: String,
        contentType: LearnSession.ContentType
    ): LearnSession {
        val learnSession = LearnSession()
        learnSession.mode = LearnSession.Mode.LEARN_SESSION
        val config = LearnSession.Configuration()
        config.contentType = contentType
        // The filter is stored as its value, and ContentFilter.from turns it back into an enum
        // where the filter is read.
        config.contentFilter = LearnSession.Configuration.ContentFilter.WRONG_ONLY.value
        config.id = pcode
        // Items are loaded before the content units because the when below reads
        // learnSession.items.
        learnSession.items = repo.localWrongAnsweredItemsIdsForLearnUnit(pcode, contentType)
        config.selectedContentUnits = when (contentType) {
            LearnSession.ContentType.QUIZ -> repo.localQuizIdsForQuestions(learnSession.items)
            LearnSession.ContentType.FLASHCARD -> repo.localStackIdsForCards(learnSession.items)
        }
        learnSession.configuration = config
        return learnSession
    }

    /**
     * Mutates and returns the same session rather than building a new one. Items shrink to those
     * of the current items still answered wrong, and the counters and the current index restart
     * at zero for the new round.
     */
    suspend fun retryLearnSessionWrongOnly(
        learnSession: LearnSession,
        contentType: LearnSession.ContentType
    ): LearnSession {
        // Only the session's current items are passed in, so each retry can only narrow the set.
        // Mode and configuration stay as they were.
        learnSession.items =
            repo.localItemsIdsForLearnSessionWrongOnly(learnSession.items, contentType)
        learnSession.numWrongAnsweredItems = 0
        learnSession.numAnsweredItems = 0
        learnSession.numUnsubmitted = 0
        learnSession.currentItemIndex = 0
        return learnSession
    }

    suspend fun createForFavorites(
        pcode: String,
        contentType: LearnSession.ContentType
    ): LearnSession {
        val learnSession = LearnSession()
        learnSession.mode = LearnSession.Mode.FAVORITES
        val config = LearnSession.Configuration()
        config.contentType = contentType
        config.contentFilter = LearnSession.Configuration.ContentFilter.FAVORITE_ONLY.value
        config.id = pcode
        // This mirrors createForWrongAnswered, using the favourite filter instead of the
        // wrong-only filter.
        learnSession.items = repo.localFavoriteItemsIdsForLearnUnit(pcode, contentType);
        config.selectedContentUnits = when (contentType) {
            LearnSession.ContentType.QUIZ -> repo.localQuizIdsForQuestions(learnSession.items)
            LearnSession.ContentType.FLASHCARD -> repo.localStackIdsForCards(learnSession.items)
        }
        learnSession.configuration = config
        return learnSession

    }


    suspend fun createForLiveEvent(liveEventId: Long): LearnSession {
        val learnSession = LearnSession()
        // This uses the "l" prefix, so live event 7 gives the id "l7", which is then reused as the
        // configuration id.
        learnSession.id = "l" + liveEventId
        learnSession.mode = LearnSession.Mode.LIVE_EVENT
        learnSession.configuration = LearnSession.Configuration()
        learnSession.configuration.id = learnSession.id
        learnSession.items = repo.localQuestionIdsForLiveQuiz(liveEventId)
        return learnSession
    }

    suspend fun createForContentUnit(
        pcode: String,
        contentUnitLocalId: Long,
        contentType: LearnSession.ContentType
    ): LearnSession {
        val session = LearnSession()
        session.mode = LearnSession.Mode.CONTENT_UNIT
        val config = LearnSession.Configuration()
        config.contentType = contentType
        config.id = pcode
        // This session covers exactly one content unit, the one passed in.
        config.selectedContentUnits = listOf(contentUnitLocalId)

        // contentFilter is never assigned in this method, so ContentFilter.from receives the
        // Configuration's default filter value.
        when (contentType) {
            LearnSession.ContentType.QUIZ ->
                session.items = repo.getLocalQuestionsIdsForQuiz(
                    contentUnitLocalId,
                    LearnSession.Configuration.ContentFilter.from(config.contentFilter)
                )

            LearnSession.ContentType.FLASHCARD ->
                session.items = repo.getLocalCardsIdsForStack(
                    contentUnitLocalId,
                    LearnSession.Configuration.ContentFilter.from(config.contentFilter)
                )
        }
        session.configuration = config
        return session
    }

    suspend fun createForConfiguration(
        config: LearnSession.Configuration
    ): LearnSession {
        val learnSession = LearnSession()
        learnSession.mode = LearnSession.Mode.LEARN_SESSION
        learnSession.configuration = config
        val itemIdList = mutableListOf<Long>()
        // Units are visited in list order and their id lists are appended one after another. For
        // example, units [3, 5] give all of unit 3's ids, then all of unit 5's ids. An empty
        // selection gives an empty item list.
        config.selectedContentUnits.forEach { localContentUnitId ->
            when (config.contentType) {
                LearnSession.ContentType.QUIZ ->
                    itemIdList.addAll(
                        repo.getLocalQuestionsIdsForQuiz(
                            localContentUnitId,
                            LearnSession.Configuration.ContentFilter.from(config.contentFilter)
                        )
                    )

                LearnSession.ContentType.FLASHCARD ->
                    itemIdList.addAll(
                        repo.getLocalCardsIdsForStack(
                            localContentUnitId,
                            LearnSession.Configuration.ContentFilter.from(config.contentFilter)
                        )
                    )
            }
        }

        // The shuffle runs after every unit has been collected, so random sorting mixes items
        // across units and not only within each one.
        if (config.sorting == LearnSession.Sorting.RANDOM) itemIdList.shuffle()
        learnSession.items = itemIdList
        return learnSession
    }
}
