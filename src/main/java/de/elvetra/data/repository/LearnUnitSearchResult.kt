/*
 * Wraps a stream of paged learn-unit lists produced by one search.
 */
package de.elvetra.data.repository

import androidx.paging.PagedList

import de.elvetra.domain.LearnUnit

import io.reactivex.Observable

data class LearnUnitSearchResult (
    val learnUnits: Observable<PagedList<LearnUnit>>
)
