/*
 * Ticks the exam clock once a second, re-posting itself on the activity's handler until the
 * explanation state or time-up stops it.
 */
package de.elvetra.quiz

class ExamTimeRunnable(private val activity: QuizActivity) : Runnable {

    override fun run() {
        if (activity.state != QuizState.EXPLANATION && !activity.examTimesUp) {
            activity.updateExamTime()
            activity.timeHandler?.postDelayed(this, 1_000)
        }
    }
}
