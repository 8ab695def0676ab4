/*
 * Shows a toolbar and two tabs, quizzes and flashcards, each backed by a ConfigurationsFragment
 * for the same learn unit pcode and branding color. onCreateView unpacks the arguments written by
 * newInstance and makes the binding's toolbar the host activity's action bar. It then attaches a
 * ViewPagerAdapter to the pager, links the tabs to it and selects the tab for the requested
 * content type. The adapter reads pcode and brandingColor from the enclosing fragment, so both
 * must be set before the pager asks for pages.
 */
package de.elvetra.ui.learn_session

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.elvetra.R
import de.elvetra.databinding.FragmentLearnSessionBinding
import de.elvetra.domain.LearnSession
import de.elvetra.util.hexColor

class LearnSessionFragment : Fragment() {

    private var brandingColor = 0

    private var pcode = ""
    private var contentType = LearnSession.ContentType.QUIZ

    private lateinit var binding: FragmentLearnSessionBinding

    /**
     * Declaration order sets tab order and pager positions: QUIZ is 0 and FLASHCARD is 1.
     */
    enum class TabContent { QUIZ, FLASHCARD }

    companion object {
        const val ARGS_UNIT_PCODE = "args_unit_pcode"
        const val ARGS_BRANDING_COLOR = "args_branding_color"
        const val ARGS_CONTENT_TYPE = "args_content_type"

        fun newInstance(
            pcode: String, contentType: LearnSession.ContentType, brandingColor: String
        ): LearnSessionFragment {
            val fragment = LearnSessionFragment()
            fragment.arguments = Bundle().apply {
                putString(ARGS_UNIT_PCODE, pcode)
                putSerializable(ARGS_CONTENT_TYPE, contentType)
                putString(ARGS_BRANDING_COLOR, brandingColor)
            }
            return fragment
        }
    }

    private fun setBrandingColor(color: Int) {
        binding.tabs.setSelectedTabIndicatorColor(color)
        // Keeps the tab layout's unselected text color and uses the branding color only for the
        // selected tab.
        binding.tabs.setTabTextColors(binding.tabs.tabTextColors!!.defaultColor, color)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearnSessionBinding.inflate(inflater, container, false)

        val args = requireArguments()
        pcode = args.getString(ARGS_UNIT_PCODE, "")
        // The typed getSerializable exists from API 33; older versions use the untyped call with a
        // cast.
        contentType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            args.getSerializable(ARGS_CONTENT_TYPE, LearnSession.ContentType::class.java)!!
        else args.getSerializable(ARGS_CONTENT_TYPE) as LearnSession.ContentType
        // Throws if the string is missing or in a format Color.parseColor does not accept.
        brandingColor = Color.parseColor(args.getString(ARGS_BRANDING_COLOR))

        // Create the adapter that will return a fragment for each section.
        val pagerAdapter = ViewPagerAdapter(childFragmentManager)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set up the ViewPager with the sections adapter.
        binding.pager.adapter = pagerAdapter

        binding.tabs.setupWithViewPager(binding.pager)
        // Maps content type to tab by name, so every ContentType name must also exist in
        // TabContent or valueOf throws; FLASHCARD gives position 1.
        binding.pager.currentItem = TabContent.valueOf(contentType.name).ordinal
        setBrandingColor(brandingColor)

        return binding.root
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return TabContent.values().size
        }

        override fun getItem(position: Int): Fragment {
            // Each call builds a fresh ConfigurationsFragment; FragmentPagerAdapter calls this
            // only when no fragment for that position is already held by the child fragment
            // manager.
            return when (TabContent.values()[position]) {
                TabContent.QUIZ -> ConfigurationsFragment.newInstance(
                    pcode,
                    LearnSession.ContentType.QUIZ,
                    brandingColor.hexColor()
                )
                TabContent.FLASHCARD -> ConfigurationsFragment.newInstance(
                    pcode,
                    LearnSession.ContentType.FLASHCARD,
                    brandingColor.hexColor()
                )
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (TabContent.values()[position]) {
                TabContent.QUIZ -> this@LearnSessionFragment.getString(R.string.learn_unit_header_quizzes)
                TabContent.FLASHCARD -> this@LearnSessionFragment.getString(R.string.learn_unit_header_flashcards)
            }
        }
    }
}
