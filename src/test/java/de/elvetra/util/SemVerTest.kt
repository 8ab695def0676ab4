/*
 * Tests SemVer.parse, compareTo and isInside against the installed version 1.2.8+7, mostly in the
 * loose form.
 */
package de.elvetra.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SemVerTest {
    /** The installed version as Prefs parses it. */
    private val local = SemVer.parse("1.2.8+7", true)

    private fun v(text: String) = SemVer.parse(text, true)

    @Test
    fun versionsCompareByNumbersThenPreReleaseAndIgnoreTheBuild() {
        // Build metadata is ignored, so 1.2.8+7 equals both 1.2.8 and 1.2.8+9; a leading = is
        // accepted.
        assertEquals(0, local.compareTo(v("1.2.8")))
        assertEquals(0, local.compareTo(v("=1.2.8+9")))
        // The size of compareTo's result is not asserted, so it is clamped to -1..1.
        assertEquals(-1, local.compareTo(v("1.2.9")).coerceIn(-1, 1))
        // Numeric parts compare as numbers: 10 > 8, although "10" sorts before "8" as text.
        assertEquals(-1, local.compareTo(v("1.2.10")).coerceIn(-1, 1))
        assertEquals(-1, local.compareTo(v("v1.3")).coerceIn(-1, 1))
        // A release ranks above its own pre-release.
        assertEquals(1, local.compareTo(v("1.2.8-rc.1")).coerceIn(-1, 1))
        assertEquals(1, local.compareTo(v("1.1.99")).coerceIn(-1, 1))
        // pre-releases: numbers rank below words, numbers compare as numbers, more parts rank higher
        assertEquals(-1, v("1.3.0-2").compareTo(v("1.3.0-beta")).coerceIn(-1, 1))
        assertEquals(-1, v("1.3.0-rc.2").compareTo(v("1.3.0-rc.10")).coerceIn(-1, 1))
        assertEquals(-1, v("1.3.0-alpha").compareTo(v("1.3.0-alpha.1")).coerceIn(-1, 1))
        // only the loose form takes a "v" or missing parts
        assertThrows(IllegalArgumentException::class.java) { SemVer.parse("1.3", false) }
        assertThrows(IllegalArgumentException::class.java) { v("neu") }
    }

    @Test
    fun rangesHoldWhenAllComparatorsOfOneAlternativeHold() {
        // 1.2.8 satisfies each range; the last one holds through its second alternative, where
        // >=1.2.0 and <1.2.9 both hold.
        val inside = listOf("<1.2.9", "<=1.2.8", "> 1.2.7", "1.2.8", ">=1.0.0 <1.2.9", "<1.0.0 || >=1.2.0 <1.2.9")
        // An empty range holds for no version.
        val outside = listOf("", "<1.2.8", ">1.2.8", ">=1.0.0 <1.2.8", "<1.0.0 || >1.2.8", "<1.1.0")
        assertEquals(inside.map { true }, inside.map { local.isInside(it, true) })
        assertEquals(outside.map { false }, outside.map { local.isInside(it, true) })
        assertThrows(IllegalArgumentException::class.java) { local.isInside("<bald", true) }
    }
}
