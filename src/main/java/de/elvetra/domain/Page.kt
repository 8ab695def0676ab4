package de.elvetra.domain

/**
 * page class for paging requests
 */
data class Page<Key, Value>(
    val next: Key?,
    val previous: Key?,
    val results: List<Value>,
)
