/*
 * Shows learn units in a paged RecyclerView, with each row bound in one of two layouts chosen by
 * the list mode. It also keeps a multi-selection keyed by adapter position and highlights the
 * current filter term in each row's title and category. LearnUnitListAdapter owns the selection
 * and filter state and passes them into LearnUnitViewHolder.bind on every bind. The holder asks
 * the handler for category data, download state and local-storage state, and sends clicks and long
 * presses to the listener. Changing the filter term or clearing all selections rebinds every
 * visible row.
 */
package de.elvetra.ui.learn_unit

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.R
import de.elvetra.billing.BillingHandler
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.LearnUnitItemBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.learn_plan.LearnPlanActivity
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.util.runInBackground
import de.elvetra.util.visible

/**
 * Dagger supplies repo and billingHandler, and the caller supplies the context, mode, handler and
 * listener through Factory; here the context is only used to resolve the highlight colour.
 */
class LearnUnitListAdapter @AssistedInject constructor(
    @Assisted context: Context,
    val repo: QuizRepository,
    val billingHandler: BillingHandler,
    @Assisted val mode: LearnUnitListMode,
    @Assisted val handler: LearnUnitHandler,
    @Assisted val listener: LearnUnitOnClickListener
) : PagingDataAdapter<LearnUnit, RecyclerView.ViewHolder>(LEARNUNIT_COMPARATOR) {
    /**
     * Dagger generates this factory; callers pass the runtime arguments and get a fully injected
     * adapter.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            mode: LearnUnitListMode,
            handler: LearnUnitHandler,
            listener: LearnUnitOnClickListener
        ): LearnUnitListAdapter
    }

    /**
     * Built once from the search highlight colour and reused for every row's title and category
     * label.
     */
    private val highlightSpan = BackgroundColorSpan(
        ContextCompat.getColor(context, R.color.search_highlight)
    )

    /**
     * Assigning a new term calls notifyDataSetChanged, so every bound row reruns
     * setHighlightedLabel with the new term.
     */
    var filterTerm: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Keys are adapter positions and stored values are always true; a missing key means not
     * selected.
     */
    private var selectedItems = SparseBooleanArray()

    /**
     * Removes the entry without notifying, so the row keeps its old selected look until it is
     * rebound; toggleSelection handles the notify itself.
     */
    fun clearSelection(position: Int) {
        selectedItems.delete(position)
    }

    fun clearSelections() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Only RecyclerView.NO_POSITION (-1) maps to NONE; every real position gets ITEM, and the enum
     * ordinal is returned.
     */
    override fun getItemViewType(position: Int): Int {
        val type = if (position == RecyclerView.NO_POSITION) UnitViewType.NONE
        else UnitViewType.ITEM
        return type.ordinal
    }

    /**
     * May return null for a placeholder that has not been loaded yet.
     */
    fun getLearnUnit(position: Int): LearnUnit? {
        return getItem(position)
    }

    fun getSelectedItemCount(): Int {
        return selectedItems.size()
    }

    /**
     * Walks the selected positions in ascending key order; positions whose item is still null are
     * skipped, so the list can be shorter than getSelectedItemCount().
     */
    fun getSelectedItems(): List<LearnUnit> {
        val itemsList = ArrayList<LearnUnit>(selectedItems.size())
        for (i in 0 until selectedItems.size()) {
            getItem(selectedItems.keyAt(i))?.run { itemsList.add(this) }
        }

        return itemsList
    }

    /**
     * Positions come out in ascending order because SparseBooleanArray keeps its keys sorted.
     */
    fun getSelectedItemsPositions(): List<Int> {
        val list = ArrayList<Int>(selectedItems.size())
        for (i in 0 until selectedItems.size()) {
            list.add(selectedItems.keyAt(i))
        }

        return list
    }

    fun isItemSelected(position: Int): Boolean {
        return selectedItems[position, false]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Turns the ordinal back into the enum; when getItem returns null for an ITEM row, the
        // holder is not rebound.
        when (UnitViewType.values()[getItemViewType(position)]) {
            UnitViewType.ITEM -> getItem(position)?.let {
                (holder as LearnUnitViewHolder).bind(
                    unit = it,
                    infoHandler = handler,
                    mode = mode,
                    listener = listener,
                    filterTerm = filterTerm,
                    highlightSpan = highlightSpan,
                    isSelected = isItemSelected(position)
                )
            }

            UnitViewType.NONE -> {
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same LearnUnitItemBinding holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LearnUnitItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LearnUnitViewHolder(binding, repo, billingHandler)
    }

    /**
     * Replaces the whole selection without notifying; the caller must trigger a rebind for the
     * change to show.
     */
    fun setSelections(selectedItemsPositions: List<Int>) {
        selectedItems.clear()
        for (position: Int in selectedItemsPositions) {
            selectedItems.put(position, true)
        }
    }

    /**
     * Flips one position, then rebinds only that row so its isSelected state updates.
     */
    fun toggleSelection(position: Int) {
        if (isItemSelected(position)) clearSelection(position)
        else selectedItems.put(position, true)
        notifyItemChanged(position)
    }

    /**
     * Holds one row's binding; repo is used to save a course after its learn plan reminder is
     * dismissed.
     */
    class LearnUnitViewHolder(
        val binding: LearnUnitItemBinding,
        val repo: QuizRepository,
        val billingHandler: BillingHandler
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Finds the first case-insensitive match and covers it with the span; for example, text
         * "Biology Basics" with filter "bio" gives idx 0 and highlights characters 0 to 3. With no
         * match the plain text is set.
         */
        private fun setHighlightedLabel(
            label: TextView,
            text: String?,
            filterTerm: String,
            highlightSpan: BackgroundColorSpan
        ) {
            val spannableString = SpannableString(text)
            val idx = text?.indexOf(filterTerm, 0, true) ?: -1
            if (idx >= 0) spannableString.setSpan(
                highlightSpan,
                idx,
                idx + filterTerm.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            label.text = spannableString
        }


        /**
         * Only when the branding logo is visible, it copies the card's current constraints and
         * pins the title's end to the logo's start with the branding margin so the two cannot
         * overlap; otherwise the constraints are left as they are.
         */
        private fun setTitleConstraints() {
            val constraints = ConstraintSet()

            if (binding.brandingLogoContainer.visibility == View.VISIBLE) {
                constraints.clone(binding.courseCardContent)
                constraints.connect(
                    binding.title.id,
                    ConstraintSet.END,
                    binding.brandingLogoContainer.id,
                    ConstraintSet.START,
                    binding.root.resources.getDimension(R.dimen.learn_unit_branding_margin_horizontal)
                        .toInt()
                )

                constraints.applyTo(binding.courseCardContent)
            }
        }

        /**
         * When a logo URL exists, it shows the container and starts the Glide load; into() returns
         * a target, so the let returns early and the container stays visible. Without a URL it
         * falls through and hides the container.
         */
        private fun setupBrandingLogo(unit: LearnUnit, context: Context) {
            unit.brandingLogoUrl?.let { url ->
                binding.brandingLogoContainer.visibility = View.VISIBLE

                Glide.with(context).load(url).into(binding.brandingLogo)?.let { return }
            }

            binding.brandingLogoContainer.visibility = View.GONE
        }

        /**
         * Resets every view whose state depends on the unit or mode, because holders are recycled
         * between units and modes.
         */
        fun bind(
            unit: LearnUnit,
            infoHandler: LearnUnitHandler,
            mode: LearnUnitListMode,
            listener: LearnUnitOnClickListener,
            filterTerm: String,
            highlightSpan: BackgroundColorSpan,
            isSelected: Boolean
        ) {
            val context = binding.root.context

            // A null category name is passed to the handler as an empty string.
            val catData = infoHandler.getCategoryData(unit.categoryName ?: "")

            // Download state is looked up by the holder's current adapter position, not by unit.
            if (infoHandler.isDownloadInProgress(bindingAdapterPosition)) {
                binding.progress.visibility = View.VISIBLE
                binding.progress.playAnimation()
            } else {
                binding.progress.cancelAnimation()
                binding.progress.visibility = View.INVISIBLE
            }

            // Outdated units get the black info icon and the outdated tint; all others get the
            // gray icon and the menu icon tint.
            binding.infoIcon.setImageResource(
                if (unit.outdated) R.drawable.icon_info_black_24dp else R.drawable.icon_info_gray_24dp
            )

            ImageViewCompat.setImageTintList(
                binding.infoIcon,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (unit.outdated) R.color.learn_unit_outdated_icn else R.color.menu_icon_color
                    )
                )
            )

            when (mode) {
                LearnUnitListMode.HOME -> {
                    binding.ribbonUpdateAvailable.visible(unit.outdated)
                    binding.ribbonUpdateAvailable.setOnClickListener {
                        context.startActivity(LearnUnitDetailsActivity.newIntent(context, unit))
                    }

                    binding.title.maxLines = 1
                    binding.category.visibility = View.GONE

                    binding.savedIcon.visibility = View.GONE
                    binding.lockIcon.visibility = View.GONE

                    binding.categoryIcon.setImageResource(catData.resourceId)

                    // With no quizzes the line becomes INVISIBLE rather than GONE, so it still
                    // takes up its layout space.
                    if (unit.numQuizzes > 0) {
                        binding.infoQuiz.text = context.getString(
                            R.string.course_info_quiz, unit.numQuizzes, unit.numQuestions
                        )
                        binding.infoQuiz.visibility = View.VISIBLE
                    } else {
                        binding.infoQuiz.visibility = View.INVISIBLE
                    }

                    binding.learnUnitProgress.lpProgress.cardElevation = 0f

                    // Tapping the progress area opens the learn plan for this unit's quiz content,
                    // passing its pcode and branding colour.
                    binding.learnUnitProgress.root.setOnClickListener {
                        context.startActivity(
                            LearnPlanActivity.newIntent(
                                context,
                                unit.pcode,
                                LearnSession.ContentType.QUIZ,
                                unit.brandingColor
                            )
                        )
                    }

                    // A unit that is neither free, purchased nor unlocked is shown as locked
                    // premium: light background, premium badge shown and progress hidden.
                    if (!unit.billingFree && !unit.billingPurchased && !unit.billingUnlocked) {
                        binding.courseCardContent.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.primaryLight)
                        )

                        binding.premiumContent.visibility = View.VISIBLE
                        binding.premiumContentImage.visibility = View.VISIBLE

                        binding.learnUnitProgress.root.visibility = View.GONE
                    } else {
                        binding.courseCardContent.setBackgroundResource(R.drawable.selector_list_item)
                        // The badge shows only for purchased or unlocked units; for a free unit
                        // (billingFree true, the other two false) it is GONE.
                        binding.premiumContent.visibility =
                            if (unit.billingPurchased || unit.billingUnlocked) View.VISIBLE else View.GONE

                        binding.premiumContentImage.visibility =
                            if (unit.billingPurchased || unit.billingUnlocked) View.VISIBLE else View.GONE

                        binding.learnUnitProgress.root.visibility = View.VISIBLE
                        binding.learnUnitProgress.box1.progress = unit.learnBox1ProgressQuestions
                        binding.learnUnitProgress.box2.progress = unit.learnBox2ProgressQuestions
                        binding.learnUnitProgress.box3.progress = unit.learnBox3ProgressQuestions
                        binding.learnUnitProgress.box4.progress = unit.learnBox4ProgressQuestions

                        // The switcher shows either the progress boxes or the learn plan reminder
                        if (unit.learnPlanDue) {
                            binding.learnUnitProgress.learnPlanSeparator.visibility = View.VISIBLE
                            // Dismissing the reminder flips the switcher back, sets learnPlanDue
                            // to false on the unit object and saves it through the repository off
                            // the main thread.
                            binding.learnUnitProgress.lpReminderClose.setOnClickListener {
                                binding.learnUnitProgress.learnPlanSeparator.visibility = View.INVISIBLE
                                binding.learnUnitProgress.lpSwitcher.showNext()

                                unit.learnPlanDue = false
                                runInBackground {
                                    repo.updateCourse(unit)
                                }
                            }

                            // The switcher keeps its current child across recycled binds, so
                            // showNext is only called when the wrong child is showing; calling it
                            // on every bind would toggle it back and forth.
                            if (binding.learnUnitProgress.lpSwitcher.currentView == binding.learnUnitProgress.lpProgress)
                                binding.learnUnitProgress.lpSwitcher.showNext()
                        } else if (binding.learnUnitProgress.lpSwitcher.currentView == binding.learnUnitProgress.lpReminder)
                            binding.learnUnitProgress.lpSwitcher.showNext()
                    }

                    // Returning true consumes the long press so the plain click listener does not
                    // also fire.
                    binding.root.setOnLongClickListener {
                        listener.onLongPress(bindingAdapterPosition)
                        true
                    }
                    // Drives the selected state of the selector_list_item background for rows in
                    // multi-selection.
                    binding.root.isSelected = isSelected
                }

                LearnUnitListMode.SEARCH -> {
                    binding.ribbonUpdateAvailable.visible(false)
                    val padding =
                        context.resources.getDimension(R.dimen.learning_card_padding_bottom)
                            .toInt()
                    (binding.courseCard.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        0,
                        padding
                    )

                    // Must run before setTitleConstraints, which reads the logo container's
                    // visibility set here.
                    setupBrandingLogo(unit, context)
                    setTitleConstraints()

                    binding.premiumContent.visibility = View.GONE
                    binding.premiumContentImage.visibility = View.GONE

                    binding.title.maxLines = 2
                    binding.circleGroup.visibility = View.GONE
                    // The saved icon appears only when the handler reports the unit in local
                    // storage.
                    binding.savedIcon.visibility = if (infoHandler.isInLocalStorage(unit)) View.VISIBLE else View.GONE

                    binding.lockIcon.visibility =
                        if (unit.passwordProtected) View.VISIBLE else View.GONE

                    binding.learnUnitProgress.root.visibility = View.GONE
                    binding.infoQuiz.visibility = View.GONE
                }
            }

            // Set for both modes; the position passed is the holder's adapter position at click
            // time.
            binding.root.setOnClickListener {
                listener.onLearnUnitClicked(unit, bindingAdapterPosition)
            }

            setHighlightedLabel(
                label = binding.category,
                text = catData.name,
                filterTerm = filterTerm,
                highlightSpan = highlightSpan
            )

            // Sets the circle's range to 0..numQuestions, with answered as the current value and
            // wrong answers as the invalid value; for example, 40 questions, 20 answered and 5
            // wrong gives range 0..40, current 20 and invalid 5.
            if (mode == LearnUnitListMode.HOME) {
                binding.progressCircle.setStartValue(0)
                binding.progressCircle.setEndValue(unit.numQuestions)
                binding.progressCircle.setInvalidValue(unit.numWrongAnsweredQuestions)
                binding.progressCircle.setCurrentValue(unit.numAnsweredQuestions)
                binding.progressCircle.setEndAngle()
            }

            setHighlightedLabel(
                label = binding.title,
                text = unit.name,
                filterTerm = filterTerm,
                highlightSpan = highlightSpan
            )

            // Unlike the quiz line, the flashcard line is GONE when there are no stacks, so it
            // frees its space.
            if (unit.numStacks > 0) {
                binding.infoFlashcard.text = context.getString(
                    R.string.course_info_card, unit.numStacks, unit.numCards
                )
                binding.infoFlashcard.visibility = View.VISIBLE
            } else {
                binding.infoFlashcard.visibility = View.GONE
            }

            binding.infoIcon.setOnClickListener {
                context.startActivity(
                    LearnUnitDetailsActivity.newIntent(
                        context,
                        unit
                    )
                )
            }
        }
    }

    /**
     * Ordinals are what getItemViewType returns, so the order of these constants must stay in step
     * with that mapping.
     */
    enum class UnitViewType {
        NONE, ITEM
    }

    companion object {
        /**
         * Rows keep their identity by id, and a row is rebound only when equals reports a content
         * change.
         */
        private val LEARNUNIT_COMPARATOR = object : DiffUtil.ItemCallback<LearnUnit>() {
            override fun areContentsTheSame(oldItem: LearnUnit, newItem: LearnUnit): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: LearnUnit, newItem: LearnUnit): Boolean =
                oldItem.id == newItem.id
        }
    }
}
