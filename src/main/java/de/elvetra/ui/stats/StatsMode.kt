/*
 * Enumerates three statistics scopes: content unit, learn unit, learn session.
 */
package de.elvetra.ui.stats

enum class StatsMode {
    CONTENT_UNIT,
    LEARN_UNIT,
    LEARN_SESSION
}
