/*
 * Sorts learn units by billingFree in descending order, because the arguments are compared in
 * swapped order.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnUnit

import java.util.Comparator

import kotlin.comparisons.compareValues

class LearnUnitByBillingFreeComparator : Comparator<LearnUnit> {
    override fun compare(o1: LearnUnit, o2: LearnUnit): Int = compareValues(o2.billingFree, o1.billingFree)
}
