/*
 * Declares what a learn unit list can ask about local storage, outdated versions, category data
 * and download state by position.
 */
package de.elvetra.ui.learn_unit

import de.elvetra.domain.LearnUnit
import de.elvetra.util.CategoryData

interface LearnUnitHandler {
    fun isInLocalStorage(unit: LearnUnit): Boolean
    /**
     * Java callers must catch or declare InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun isLocalVersionOutdated(unit: LearnUnit): Boolean
    fun getCategoryData(categoryName: String): CategoryData
    fun isDownloadInProgress(position: Int): Boolean
}
