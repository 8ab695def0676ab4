package de.elvetra.util

/**
 * Whether this edition lets a learn unit be shared (its PIN link) from the details screen.
 */
fun isContentSharableApp(): Boolean = true
