/*
 * Shows content units as checkable rows and tracks the chosen units by localId in selectedUnits.
 * setData seeds the selection from each unit's selected flag. Row clicks, selectAll and
 * deselectAll change the selection, redraw every row and emit it to selectedUnitsObservable.
 */
package de.elvetra.ui.learn_session

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemLearningSessionQuizBinding
import io.reactivex.subjects.BehaviorSubject

class ContentUnitAdapter(val brandingColor: Int) :
    RecyclerView.Adapter<ContentUnitAdapter.ViewHolder>() {

    var selectedUnits = mutableListOf<Long>()
    /**
     * Emits the selectedUnits list object itself, so subscribers hold the live list and see later
     * changes. New subscribers get the latest emission replayed.
     */
    val selectedUnitsObservable = BehaviorSubject.create<List<Long>>()

    var contentUnits = listOf<ContentUnitViewData>()

    /**
     * Compares sizes only: it is true when the selection holds as many ids as there are units.
     */
    fun allSelected() = selectedUnits.size == contentUnits.size

    /**
     * Sums questionCount over the selected units. For example, counts 5, 3 and 7 with the first
     * and third selected give 12.
     */
    fun getQuestionsCount() = contentUnits.filter { selectedUnits.contains(it.localId) }.sumBy { it.questionCount }

    override fun getItemCount() = contentUnits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemLearningSessionQuizBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(contentUnits[position], brandingColor)

    /**
     * Neither redraws rows nor emits, so observers keep the previous value until the next
     * selection change.
     */
    fun setData(units: List<ContentUnitViewData>) {
        selectedUnits.clear()
        selectedUnits.addAll(units.filter { it.selected }.map { it.localId })
        contentUnits = units
    }

    fun selectAll() {
        selectedUnits.clear()
        selectedUnits.addAll(contentUnits.map { it.localId })
        notifyDataSetChanged()
        selectedUnitsObservable.onNext(selectedUnits)
    }

    fun deselectAll() {
        selectedUnits.clear()
        notifyDataSetChanged()
        selectedUnitsObservable.onNext(selectedUnits)
    }

    inner class ViewHolder(val binding: ItemLearningSessionQuizBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(unit: ContentUnitViewData, brandingColor: Int) {
            binding.quizName.text = unit.name

            binding.quizCheckbox.setCheckboxEnabled(selectedUnits.contains(unit.localId))

            // Toggles this unit's id, then redraws all rows so every checkmark matches before
            // emitting.
            binding.root.setOnClickListener {
                if (selectedUnits.contains(unit.localId)) {
                    selectedUnits.remove(unit.localId)
                } else {
                    selectedUnits.add(unit.localId)
                }
                notifyDataSetChanged()
                selectedUnitsObservable.onNext(selectedUnits)
            }
        }

        private fun ImageView.setCheckboxEnabled(isEnabled: Boolean) {
            setImageResource(
                if (isEnabled) {
                    R.drawable.ic_checkmark_filled_20dp_old
                } else {
                    R.drawable.ic_checkmark_empty_20dp_old
                }
            )

            // A null tint clears the branding tint left on a recycled view by its previous row.
            ImageViewCompat.setImageTintList(
                this, if (isEnabled) {
                    ColorStateList.valueOf(brandingColor)
                } else {
                    null
                }
            )
        }

    }
}
