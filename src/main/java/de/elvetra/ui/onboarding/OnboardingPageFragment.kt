/*
 * Shows a single onboarding page: newInstance stores an OnboardingPage in the fragment's
 * arguments, and onCreateView reads it back to fill the title, text and icon from its resource
 * ids.
 */
package de.elvetra.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elvetra.databinding.OnboardingPageFragmentBinding

class OnboardingPageFragment : Fragment() {

    companion object {
        const val ARGS_PAGE = "args_page"

        /**
         * The page goes into the arguments rather than a constructor so it is restored when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(page: OnboardingPage): Fragment {
            val fragment = OnboardingPageFragment()
            val args = Bundle()
            // Passing page to putSerializable requires OnboardingPage to be a Serializable type.
            args.putSerializable(ARGS_PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: OnboardingPageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = OnboardingPageFragmentBinding.inflate(inflater, container, false)

        // Without arguments the views keep their layout defaults; with arguments but no page under
        // ARGS_PAGE, the cast fails and throws.
        arguments?.let { args ->
            val page = args[ARGS_PAGE] as OnboardingPage

            binding.featureTitle.text = getString(page.titleRedId)
            binding.featureText.text = getString(page.textResId)
            binding.featureIcon.setImageResource(page.iconResId)
        }

        return binding.root
    }
}
