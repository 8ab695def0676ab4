/*
 * Holds the values the learn-plan screen shows: time spent, last exercise, notification flag,
 * progress per box and overall, and item counts.
 */
package de.elvetra.ui.learn_plan

/**
 * All fields are read-only except numItemsSelected, which can be changed on an existing instance.
 */
data class LearnPlanViewState(
    val timeSpent: String,
    val lastExercise: String,
    val notifications: Boolean,
    val box1Progress: Int,
    val box2Progress: Int,
    val box3Progress: Int,
    val box4Progress: Int,
    val generalProgress: Int,
    val numItemsDue: Int = 0,
    val numItemsInSession: Int = 0,
    var numItemsSelected: Int = 0,
    val sortingRandom: Boolean = false)
