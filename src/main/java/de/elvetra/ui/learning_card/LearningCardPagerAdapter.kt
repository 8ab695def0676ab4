/*
 * Pager adapter that builds one card fragment for each position, with the page count set by its
 * owner.
 */
package de.elvetra.ui.learning_card

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LearningCardPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pageCount

    var pageCount: Int = 0
        set(value) {
            field = value
            // Notifies the pager so that a new count takes effect.
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment {
        return LearningCardFragment.newInstance(position)
    }
}
