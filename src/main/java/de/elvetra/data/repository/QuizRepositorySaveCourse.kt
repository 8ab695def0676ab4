/*
 * Merges a freshly received learn unit with the rows stored on the previous run and writes the
 * result to the database. It first snapshots the old course row, the old quizzes with their
 * questions and the old stacks with their cards. It then derives the unit's pcode and counters and
 * copies learning progress from matching old rows. After saving the course it walks the active
 * quizzes and then the active stacks. For each one it deletes children that have gone, saves the
 * parent, saves the children under the parent's local id and reports progress.
 */
package de.elvetra.data.repository

import de.elvetra.domain.Edition
import de.elvetra.domain.LearnUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Requires course.type to name a LearnUnit.Type case in any letter case, otherwise valueOf throws
 * IllegalArgumentException; progressCallback may be null, in which case no progress is reported.
 */
internal suspend fun QuizRepository.saveCourseEntries(
    course: LearnUnit,
    source: Edition,
    progressCallback: QuizRepository.ProgressCallback?
) {
    course.edition = source
    Timber.d("saving course")

    // The snapshots are taken before anything is saved, so every later comparison and progress
    // copy sees the state of the last run rather than rows written here.
    val courseOld = runBlocking { loadCourseOld(course) }
    val quizzesOld = runBlocking { quizzesOld(course) }
    val questionsOld = runBlocking { loadQuestionsForQuizzes(quizzesOld) }
    val stacksOld = runBlocking { stacksOld(course) }
    val cardsOld = runBlocking { loadCardsForStacks(stacksOld) }

    // Only active entries are counted and saved; an inactive quiz or stack is missing from these
    // lists, so its old rows fall into the removed sets below.
    val activeQuizzes = course.quizzes.filter { it.active }
    val activeStacks = course.stacks.filter { it.active }

    // here we have the reconciliation between the new data structure and the data of the last run

    course.pcode = when (LearnUnit.Type.valueOf(course.type.uppercase())){
        // The prefix keeps the two types apart, e.g. id 42 of type "book" gives "b42"; this pcode
        // is stamped on every quiz, question, stack and card saved below.
        LearnUnit.Type.COURSE -> "c" + course.id
        LearnUnit.Type.BOOK -> "b" + course.id
    }

    course.numQuizzes = activeQuizzes.size
    course.numQuestions = activeQuizzes.sumOf { it.questions.size}
    course.numStacks = activeStacks.size
    course.numCards = activeStacks.sumOf { it.cards.size}

    if (courseOld != null) {
        course.timeSpent = courseOld.timeSpent
        course.lastUseTimestamp = courseOld.lastUseTimestamp

        course.learnPlanNotifications = courseOld.learnPlanNotifications
        course.learnPlanDue = courseOld.learnPlanDue

        course.numRightAnsweredQuestions = courseOld.numRightAnsweredQuestions
        course.numWrongAnsweredQuestions = courseOld.numWrongAnsweredQuestions
        // Boxes are counted over the whole snapshot, including questions deleted further down, and
        // capped at the new total: 12 old box-1 questions against 10 current ones gives 10.
        course.learnBox1Questions = min(course.numQuestions, questionsOld.count { it.learnBox == 1 })
        course.learnBox2Questions = min(course.numQuestions, questionsOld.count { it.learnBox == 2 })
        course.learnBox3Questions = min(course.numQuestions, questionsOld.count { it.learnBox == 3 })
        course.learnBox4Questions = min(course.numQuestions, questionsOld.count { it.learnBox == 4 })

        course.numRightAnsweredCards = courseOld.numRightAnsweredCards
        course.numWrongAnsweredCards = courseOld.numWrongAnsweredCards
        course.learnBox1Cards = min(course.numCards, cardsOld.count { it.learnBox == 1 })
        course.learnBox2Cards = min(course.numCards, cardsOld.count { it.learnBox == 2 })
        course.learnBox3Cards = min(course.numCards, cardsOld.count { it.learnBox == 3 })
        course.learnBox4Cards = min(course.numCards, cardsOld.count { it.learnBox == 4 })

        course.billingPurchased = courseOld.billingPurchased
        if(course == null){
            // new one
            course.learnBox1Questions = course.numQuestions
            course.learnBox1Cards = course.numCards
        }
    } else {
        // new one
        course.learnBox1Questions = course.numQuestions
        course.learnBox1Cards = course.numCards
    }

    // The course row is written once, before any quiz or stack, with its counters already final.
    database.learnUnitDao().save(*arrayOf(course))

    var progress = 0
    // Inactive quizzes and stacks are part of this total but never advance progress, so with
    // inactive entries the last reported value stays below total.
    val total = course.quizzes.size + course.stacks.size

    // handle removed quizzes
    val quizzesRemoved = (quizzesOld.map { it.id }.toSet() subtract activeQuizzes.map { it.id }.toSet()).toLongArray()
    if(quizzesRemoved.isNotEmpty()) {
        runBlocking { deleteQuizzesAndClearSelection(course, quizzesRemoved) }
    }

    for (quiz in activeQuizzes) {
        quiz.learnUnitPcode = course.pcode
        quiz.numQuestions = quiz.questions.size

        // handle removed questions
        val quizQuestionsOld = questionsOld.filter { it.quizId == quiz.id }
        // Only questions of this quiz are compared, so a question id that is now in another quiz
        // is deleted here under its old quiz.
        val questionsRemoved = (quizQuestionsOld.map { it.id }.toSet() subtract quiz.questions.map { it.id }.toSet())
            .filterNotNull().toLongArray()
        if(questionsRemoved.isNotEmpty()) {
            runBlocking { deleteQuestionsForCourse(course, questionsRemoved) }
        }


        val oldQuiz = quizzesOld.firstOrNull {it.id == quiz.id }
        if(oldQuiz != null) {
            // did we change the editorial plan? this resets the state of a quiz
            quiz.localId = oldQuiz.localId
            // Carried counters are capped at the new question count so they cannot exceed what the
            // quiz now holds.
            quiz.numRightAnsweredQuestions = min(oldQuiz.numRightAnsweredQuestions, quiz.numQuestions!!)
            quiz.numWrongAnsweredQuestions = min(oldQuiz.numWrongAnsweredQuestions, quiz.numQuestions!!)
            quiz.lastUseTimestamp = oldQuiz.lastUseTimestamp
            quiz.timeSpent = oldQuiz.timeSpent

            // sort original questions and database questions and compare
            val questionOldIds =
                quizQuestionsOld.sortedBy { it.id }.map { it.id }
            val questionNewIds = quiz.questions.sortedBy { it.id }.map { it.id }
            // Both lists are sorted by id, so only the set of question ids matters and reordering
            // alone keeps the plan.
            val samePlan = questionOldIds == questionNewIds
            if (samePlan) {
                // adjust position if quiz now has less questions
                quiz.nextQuestionPosition = min(oldQuiz.nextQuestionPosition, max(quiz.numQuestions!! -1, 0))
            } else {
                // hard reset quiz
                clearQuizState(oldQuiz.localId)
            }
        }

        // A local id of 0 means the quiz has no stored row yet; it is inserted and the first
        // element of the save result becomes its local id; otherwise the row is updated in place.
        val quizLocalId = if(quiz.localId == 0L){
            database.quizDao().save(quiz)[0]
        } else {
            database.quizDao().save(quiz)
            quiz.localId
        }

        val quizId = quiz.id

        val position = quiz.position

        for (question in quiz.questions) {
            question.localQuizId = quizLocalId
            question.learnUnitPcode = course.pcode
            question.quizId = quizId
            question.positionOfQuiz = position

            // do we have questionProgress for this question
            val oldQuestion =
                questionsOld.firstOrNull { it.id == question.id && it.quizId == question.quizId }
            if (oldQuestion != null) {
                question.localId = oldQuestion.localId
                question.favorite = oldQuestion.favorite
                question.learnBox = oldQuestion.learnBox
                question.learnBoxPrevious = oldQuestion.learnBoxPrevious
                question.wrongAnswered = oldQuestion.wrongAnswered
                question.numRight = oldQuestion.numRight
                question.numWrong = oldQuestion.numWrong
            }

            val questionLocalId = if(question.localId == 0L) {
                database.questionDao().save(*arrayOf(question))[0]
            } else {
                database.questionDao().save(*arrayOf(question))
                question.localId
            }

            // Stored answers of the question are dropped before the incoming ones are written, so
            // answers removed from the source do not linger.
            database.answerDao().deleteAnswersForQuestion(question.localId)

            for (i in question.answers.indices) {
                val answer = question.answers[i]
                answer.localQuestionId = questionLocalId
                answer.questionId = question.id
                database.answerDao().save(*arrayOf(answer))
            }
        }

        progress++
        progressCallback?.onProgress(progress, total)
    }

    // handle removed stacks
    val stacksRemoved = (stacksOld.map { it.id }.toSet() subtract activeStacks.map { it.id }.toSet()).toLongArray()
    if(stacksRemoved.isNotEmpty()) {
        runBlocking { deleteStacksAndClearSelection(course, stacksRemoved) }
    }

    for (stack in activeStacks) {
        stack.learnUnitPcode = course.pcode
        stack.numCards = stack.cards.size

        // handle removed cards
        val stackCardsOld = cardsOld.filter { it.stackId == stack.id }
        val cardsRemoved = (stackCardsOld.map { it.id }.toSet() subtract stack.cards.map { it.id }.toSet()).toLongArray()
        if(cardsRemoved.isNotEmpty()) {
            runBlocking { deleteCardsForCourse(course, cardsRemoved) }
        }


        val oldStack = stacksOld.firstOrNull {it.id == stack.id }
        if(oldStack != null) {
            stack.localId = oldStack.localId
            // Card counters are capped at the new card count, as with quizzes; stacks have no plan
            // comparison or state reset.
            stack.numRightAnsweredCards = min(oldStack.numRightAnsweredCards, stack.numCards)
            stack.numWrongAnsweredCards = min(oldStack.numWrongAnsweredCards, stack.numCards)
            stack.lastUseTimestamp = oldStack.lastUseTimestamp
            stack.timeSpent = oldStack.timeSpent
        }

        // Same insert-or-update rule as for quizzes: local id 0 inserts and takes the first
        // element of the save result, anything else updates the row.
        val stackLocalId = if(stack.localId == 0L){
            database.flashcardDao().save(*arrayOf(stack))[0]
        } else {
            database.flashcardDao().save(*arrayOf(stack))
            stack.localId
        }

        val stackId = stack.id

        val position = stack.position

        for (flashcard in stack.cards) {
            flashcard.localStackId = stackLocalId
            flashcard.learnUnitPcode = course.pcode
            flashcard.stackId = stackId
            flashcard.positionOfStack = position

            // do we have cardProgress for a card on this stack
            val oldCard =
                cardsOld.firstOrNull { it.id == flashcard.id && it.stackId == flashcard.stackId }
            if (oldCard != null) {
                flashcard.localId = oldCard.localId
                flashcard.favorite = oldCard.favorite
                flashcard.learnBox = oldCard.learnBox
                flashcard.learnBoxPrevious = oldCard.learnBoxPrevious
                flashcard.wrongAnswered = oldCard.wrongAnswered
                flashcard.numRight = oldCard.numRight
                flashcard.numWrong = oldCard.numWrong
            }

            // Each card is saved on its own; nothing below depends on its local id, so the save
            // result is not read.
            database.flashcardDao().save(*arrayOf(flashcard))
        }

        // Progress counts quizzes and stacks together, so stacks continue from where the quiz
        // count ended.
        progress++
        progressCallback?.onProgress(progress, total)
    }

}
