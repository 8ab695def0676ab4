/*
 * Serializable row data, so lists of items can travel in fragment arguments.
 */
package de.elvetra.ui.learn_session

import java.io.Serializable

data class ContentUnitViewData(
    val localId: Long,
    val name: String?,
    val questionCount: Int,
    val selected: Boolean
) : Serializable
