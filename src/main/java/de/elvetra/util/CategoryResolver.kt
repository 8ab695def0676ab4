/*
 * Turns a category id or a raw name into a display name and an icon. An id is looked up in the
 * optional category tree, and "Sonstiges" is used when that fails. The name then picks a drawable,
 * first from a fixed table of known names, then by building a resource name from it, and finally
 * the generic icon.
 */
package de.elvetra.util

import android.content.Context
import de.elvetra.R
import de.elvetra.domain.CategoryNode

class CategoryResolver(
    val context: Context,
    val categoryTree: CategoryNode?
) {
    private fun getNameForCategory(categoryId: Long?): String {
        // A null id, a missing tree or an id that is not in the tree all yield the fallback name.
        return categoryId?.let { categoryTree?.findNode(it)?.name } ?: "Sonstiges"
    }

    private fun getResourceForCategory(categoryName: String): Int {
        // Several names share one icon. Matching is exact and case-sensitive, so "biologie" misses
        // this table and goes on to the resource lookup below.
        return when(categoryName) {
            "JURA" -> R.drawable.ic_category_yura_24dp
            "Biologie" -> R.drawable.ic_category_biologie_24dp
            "Botanik" -> R.drawable.ic_category_biologie_24dp
            "Chemie" -> R.drawable.ic_category_chemie_24dp
            "Physikalische Chemie" -> R.drawable.ic_category_chemie_24dp
            "BWL" -> R.drawable.ic_category_wirtschaft_24dp
            "VWL" -> R.drawable.ic_category_wirtschaft_24dp
            "Wirtschaft" -> R.drawable.ic_category_wirtschaft_24dp
            "Wirtschaftsinformatik" -> R.drawable.ic_category_wirtschaft_24dp
            "Politikwissenschaft" -> R.drawable.ic_category_geografie_24dp
            "Feuerwehr" -> R.drawable.ic_category_feuerwehr_24dp
            "Erziehungswissenschaft" -> R.drawable.ic_category_lehramt_24dp
            "Lehramt" -> R.drawable.ic_category_lehramt_24dp
            "Methoden" -> R.drawable.ic_category_lehramt_24dp
            "Humanmedizin" -> R.drawable.ic_category_human_medicine_24dp
            "Ernährungswissenschaft" -> R.drawable.ic_category_ernaehrungswissenschaft_24dp
            "Informatik" -> R.drawable.ic_category_informatik_24dp
            "Psychologie" -> R.drawable.ic_category_psychology_24dp
            "Sportwissenschaft" -> R.drawable.ic_category_sport_24dp
            "Sport" -> R.drawable.ic_category_sport_24dp
            "Verbrennung" -> R.drawable.ic_category_verbrennung_24dp
            "Ingenieurwissenschaft" -> R.drawable.ic_category_werkstoffwissenschaft_24dp
            "Werkstoffwissenschaften" -> R.drawable.ic_category_werkstoffwissenschaft_24dp
            "Sprachausbildung" -> R.drawable.ic_category_umwelt_24dp
            else -> {
                // For "Mathematik" this looks up ic_category_mathematik_24dp; lowercase() does not
                // depend on the locale, and names containing spaces cannot match a resource.
                val id = context.resources.getIdentifier(
                    "ic_category_${categoryName.lowercase()}_24dp",
                    "drawable",
                    context.packageName)
                when {
                    // getIdentifier returns 0 when no such drawable exists, and that case selects
                    // the generic icon.
                    id > 0 -> id
                    else -> R.drawable.ic_category_sonstiges_24dp
                }
            }
        }
    }

    fun getCategoryData(categoryId: Long?): CategoryData {
        val name = getNameForCategory(categoryId)
        val icon = getResourceForCategory(name)
        return CategoryData(name, icon)
    }

    fun getCategoryData(name: String): CategoryData {
        // The literal text "null" and the empty string count as no category, which gives the same
        // fallback name as the id-based overload.
        val categoryName = when(name) {
            "null", "" -> "Sonstiges"
            else -> name
        }
        val icon = getResourceForCategory(categoryName)
        return CategoryData(categoryName, icon)
    }
}
