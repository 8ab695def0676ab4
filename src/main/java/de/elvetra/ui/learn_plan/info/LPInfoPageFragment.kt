/*
 * Shows a single introduction page as a fragment, taking the page from its arguments Bundle.
 * newInstance stores the LPInfoPage as a Serializable, and onCreateView reads it back to set the
 * icon and text. The activity's pager builds LPInfoPageView instances instead of these fragments.
 */
package de.elvetra.ui.learn_plan.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elvetra.databinding.LPInfoPageFragmentBinding

@Deprecated("obsolete")
class LPInfoPageFragment: Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: LPInfoPageFragmentBinding

    companion object {
        const val ARGS_PAGE = "args_page"

        @JvmStatic
        fun newInstance(page: LPInfoPage): Fragment {
            return LPInfoPageFragment().apply {
                arguments = Bundle().apply {
                    // Enum constants are Serializable, so the page can go into the Bundle
                    // directly.
                    putSerializable(ARGS_PAGE, page)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LPInfoPageFragmentBinding.inflate(inflater, container, false)

        // With no arguments the inflated layout is returned without setting the icon or text.
        arguments?.apply {
            getSerializable(ARGS_PAGE).let {
                val page = it as LPInfoPage

                binding.icon.setImageResource(page.iconResId)
                binding.text.setText(page.textResId)
            }
        }

        return binding.root
    }

}
