/*
 * Declares an empty class with no members or behavior.
 */
package de.elvetra.ui.learn_plan

class NotificationManager
