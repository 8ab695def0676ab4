/*
 * Lets the user pick which quizzes or flashcard stacks of a learn unit to include, then hands the
 * chosen local ids back through a fragment result. newInstance packs the unit name, items, content
 * type and a colour string into arguments, and onCreateView unpacks them and builds the adapter. A
 * subscription to the adapter's selection stream keeps selectedUnits, the question count and the
 * menu title current. The content type picks the titles, request key and screen id.
 */
package de.elvetra.ui.learn_session

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.elvetra.BaseFragment
import de.elvetra.R
import de.elvetra.databinding.FragmentLearnSessionQuizSelectionBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.tracking.ScreenId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class ContentUnitSelectionFragment : BaseFragment() {

    companion object {
        /**
         * The ids are always stored under RESULT_SELECTED_UNITS; the listener tells quizzes from
         * stacks by which of the two request keys below was used.
         */
        const val RESULT_SELECTED_UNITS = "result_selected_units"
        const val REQUEST_SELECTED_QUIZ = "request_selected_quiz"
        const val REQUEST_SELECTED_STACKS = "request_selected_stacks"

        /**
         * Written in onSaveInstanceState and read back in onActivityCreated.
         */
        const val STATE_SELECTED_UNITS = "state_selected_units"

        const val ARGS_LEARN_UNIT_NAME = "args_learn_unit_name"
        const val ARGS_CONTENT_UNITS = "args_content_units"
        const val ARGS_CONTENT_UNITS_TYPE = "args_content_units_type"
        const val ARGS_BRANDING_COLOR = "args_branding_color"

        /**
         * onCreateView reads all four ARGS_ keys through requireArguments, so the fragment must be
         * built here.
         */
        @JvmStatic
        fun newInstance(
            learnUnitName: String,
            contentUnits: List<ContentUnitViewData>,
            contentUnitsType: LearnSession.ContentType,
            brandingColor: String
        ): ContentUnitSelectionFragment {
            val fragment = ContentUnitSelectionFragment()
            val args = Bundle()
            args.putString(ARGS_LEARN_UNIT_NAME, learnUnitName)
            // The passed list must be a Serializable implementation, or this cast throws
            // ClassCastException.
            args.putSerializable(ARGS_CONTENT_UNITS, contentUnits as Serializable)
            args.putSerializable(ARGS_CONTENT_UNITS_TYPE, contentUnitsType)
            args.putString(ARGS_BRANDING_COLOR, brandingColor)
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var binding: FragmentLearnSessionQuizSelectionBinding

    private lateinit var adapter: ContentUnitAdapter
    private lateinit var contentUnitsType: ContentType

    /**
     * Ids of the checked items as last reported by the adapter; the submit button sends these and
     * a state save keeps them.
     */
    private var selectedUnits: List<Long> = emptyList()

    private lateinit var selectionMenuItem: MenuItem

    private fun setBrandingColor(brandingColor: Int) {
        // Android uses the first state that matches: enabled shows the branding colour, and the
        // negated attribute matches any disabled state, which gets the shared disabled colour.
        binding.submitSelection.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),  // enabled
                intArrayOf(-android.R.attr.state_enabled) // disabled
            ),
            intArrayOf(
                brandingColor,
                ContextCompat.getColor(requireContext(), R.color.button_disabled),  //disabled
            )
        )
    }

    /**
     * A partial selection counts as not all selected, so with 3 of 5 items checked the action
     * selects all 5; only a full selection is cleared.
     */
    private fun toggleQuizSelection() {
        if (adapter.allSelected()) {
            adapter.deselectAll()
        } else {
            adapter.selectAll()
        }
    }

    /**
     * The title names what the next tap will do, so a full selection offers deselect all.
     */
    private fun updateSelectionToggler(allSelected: Boolean) {
        if (allSelected) {
            selectionMenuItem.title = getString(R.string.learn_session_quiz_selection_deselect_all)
        } else {
            selectionMenuItem.title = getString(R.string.learn_session_quiz_selection_select_all)
        }
    }

    /**
     * Runs after onCreateView, so the adapter already exists and a restored selection can be
     * copied into it here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Replaces the selection that setData produced with the ids saved before the state
            // loss.
            selectedUnits = savedInstanceState.get(STATE_SELECTED_UNITS) as List<Long>
            adapter.selectedUnits.clear()
            adapter.selectedUnits.addAll(selectedUnits)
        }
        binding.numberOfQuestions.text =
            getString(R.string.learn_session_number_of_questions, adapter.getQuestionsCount())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_learning_session_quiz_selection, menu)
        selectionMenuItem = menu.findItem(R.id.action_toggle_selection)
        // Gives the toggle a title that matches the adapter's current selection as soon as the
        // item exists.
        updateSelectionToggler(adapter.allSelected())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLearnSessionQuizSelectionBinding.inflate(inflater, container, false)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val learnUnitName = requireArguments().getString(ARGS_LEARN_UNIT_NAME)
        // parseColor throws IllegalArgumentException on a string that is not a valid colour, such
        // as a hex value.
        val brandingColor = Color.parseColor(requireArguments().getString(ARGS_BRANDING_COLOR))
        val contentUnits =
            requireArguments().getSerializable(ARGS_CONTENT_UNITS) as List<ContentUnitViewData>
        // Kept as a field because the click handler and screenId read it later, so screenId must
        // not run before this line.
        contentUnitsType =
            requireArguments().getSerializable(ARGS_CONTENT_UNITS_TYPE) as ContentType

        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.title = when (contentUnitsType) {
                ContentType.QUIZ -> getString(R.string.learn_session_quiz_selection_title)
                ContentType.FLASHCARD -> getString(R.string.learn_session_stack_selection_title)
            }
        }

        adapter = ContentUnitAdapter(brandingColor)
        adapter.setData(contentUnits)
        // Copies the adapter's selection right after setData, so submitting without any change
        // still sends it.
        selectedUnits = adapter.selectedUnits.toList()
        binding.header.text = when (contentUnitsType) {
            ContentType.QUIZ -> getString(R.string.learn_session_quiz_selection_header, learnUnitName)
            ContentType.FLASHCARD -> getString(R.string.learn_session_stack_selection_header, learnUnitName)
        }
        binding.quizList.layoutManager = LinearLayoutManager(context)
        binding.quizList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.quizList.adapter = adapter
        binding.submitSelection.setOnClickListener {
            // The result goes to the activity's fragment manager, so the listener must be
            // registered there under the same request key.
            requireActivity().supportFragmentManager.setFragmentResult(
                when (contentUnitsType) {
                    ContentType.QUIZ -> REQUEST_SELECTED_QUIZ
                    ContentType.FLASHCARD -> REQUEST_SELECTED_STACKS
                },
                bundleOf(RESULT_SELECTED_UNITS to selectedUnits)
            )
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Placeholder until onActivityCreated or the first selection event sets the real count.
        binding.numberOfQuestions.text = getString(R.string.learn_session_number_of_questions, 0)
        setBrandingColor(brandingColor)
        // The handler writes to views and the menu item, which is why events are observed on the
        // main thread.
        adapter.selectedUnitsObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedUnits ->
                this.selectedUnits = selectedUnits
                binding.numberOfQuestions.text =
                    getString(R.string.learn_session_number_of_questions, adapter.getQuestionsCount())
                updateSelectionToggler(adapter.allSelected())
            }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            // The up arrow enabled in onCreateView closes the screen without posting a result.
            android.R.id.home -> {
                requireActivity().supportFragmentManager.popBackStack()
                true
            }
            R.id.action_toggle_selection -> {
                toggleQuizSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putSerializable needs a Serializable, so the list is cast; it holds the ids last stored
        // in selectedUnits.
        outState.putSerializable(STATE_SELECTED_UNITS, selectedUnits as Serializable)
    }

    override fun screenId(): ScreenId {
        return when(contentUnitsType) {
            ContentType.QUIZ -> ScreenId.LEARN_SESSION_CONFIG_QUIZ_SELECT
            ContentType.FLASHCARD -> ScreenId.LEARN_SESSION_CONFIG_STACKS_SELECT
        }
    }
}
