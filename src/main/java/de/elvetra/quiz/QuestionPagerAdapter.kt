/*
 * Gives the question pager one NewQuestionFragment per question, plus one extra final page in
 * QUICK_EXAM, EXAM and LIVE_EVENT modes. Assigning pageCount refreshes the pager, and getCount
 * stays zero until pageCount is above zero.
 */
package de.elvetra.quiz

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.elvetra.domain.LearnSession
import de.elvetra.quiz.exam.ExamSubmitPageFragment
import de.elvetra.quiz.exam.QuickExamSubmitPageFragment
import de.elvetra.quiz.live.LiveQuizSummaryFragment
import de.elvetra.quiz.newquiz.NewQuestionFragment

class QuestionPagerAdapter(manager: FragmentManager,
                           val mode: LearnSession.Mode,
                           val brandingColor: String?
) : FragmentStatePagerAdapter(manager) {

    var pageCount = 0
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (pageCount == 0) {
        0
    } else {
        when(mode) {
            LearnSession.Mode.QUICK_EXAM,
            LearnSession.Mode.EXAM,
            LearnSession.Mode.LIVE_EVENT -> pageCount + 1
            else -> pageCount
        }
    }

    /**
     * The index equal to pageCount is the extra final page; e.g. pageCount 5 in EXAM gives 6
     * pages, and position 5 is the exam submit page. Other modes never request that index, so the
     * summary fallback is only reached in LIVE_EVENT.
     */
    override fun getItem(position: Int): Fragment =
            if (position == pageCount) {
                when(mode) {
                    LearnSession.Mode.QUICK_EXAM -> QuickExamSubmitPageFragment.newInstance()
                    LearnSession.Mode.EXAM -> ExamSubmitPageFragment.newInstance()
                    else -> LiveQuizSummaryFragment.newInstance()
                }
            } else {
                NewQuestionFragment.newInstance(position, brandingColor)
            }

}
