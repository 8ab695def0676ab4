/*
 * Parses version text into numbers and pre-release identifiers, orders versions by them, and tests
 * a version against range expressions. isInside splits a range into alternatives and each
 * alternative into comparators. It parses each comparator's version with the same loose flag and
 * compares this version against it with compareTo.
 */
package de.elvetra.util

/**
 * A semantic version major.minor.patch[-prerelease][+build]. The build part is kept but, as
 * semver says, plays no part in the order.
 */
class SemVer(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: List<String> = emptyList(),
    val build: String? = null
) : Comparable<SemVer> {

    companion object {
        /**
         * STRICT needs all three numbers. In both patterns, groups that did not match come back
         * from destructured as empty strings, which parse turns into 0, an empty list or null.
         */
        private val STRICT = Regex("""(\d+)\.(\d+)\.(\d+)(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?""")
        private val LOOSE = Regex("""[v=]?\s*(\d+)(?:\.(\d+))?(?:\.(\d+))?(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?""")
        /**
         * An optional operator followed by a version token. For example, ">=1.0.0 <1.2.0" gives
         * the matches (>=, 1.0.0) and (<, 1.2.0).
         */
        private val COMPARATOR = Regex("""(<=|>=|<|>|=)?\s*([^\s<>=]\S*)""")

        /**
         * @param loose also accepts a leading "v" or "=", and missing minor or patch numbers
         * ("1.2" is 1.2.0)
         * @throws IllegalArgumentException if the text is no version
         */
        fun parse(version: String, loose: Boolean): SemVer {
            val match = (if (loose) LOOSE else STRICT).matchEntire(version.trim())
                ?: throw IllegalArgumentException("Invalid version: $version")
            val (major, minor, patch, pre, build) = match.destructured
            return SemVer(
                major.toInt(),
                minor.ifEmpty { "0" }.toInt(),
                patch.ifEmpty { "0" }.toInt(),
                if (pre.isEmpty()) emptyList() else pre.split("."),
                build.ifEmpty { null }
            )
        }
    }

    override fun compareTo(other: SemVer): Int {
        compareValues(major, other.major).let { if (it != 0) return it }
        compareValues(minor, other.minor).let { if (it != 0) return it }
        compareValues(patch, other.patch).let { if (it != 0) return it }
        // a version without pre-release parts ranks above one with them
        if (preRelease.isEmpty() || other.preRelease.isEmpty()) {
            // Here at least one list is empty, and two empty lists give 0. For example, 1.0.0-rc.1
            // against 1.0.0 gives compareValues(0, 2) = -1, so the pre-release ranks lower.
            return compareValues(other.preRelease.size, preRelease.size).coerceIn(-1, 1)
        }
        for (i in 0 until minOf(preRelease.size, other.preRelease.size)) {
            val a = preRelease[i]
            val b = other.preRelease[i]
            val an = a.toIntOrNull()
            val bn = b.toIntOrNull()
            // Numeric identifiers rank below alphanumeric ones, e.g. alpha.1 < alpha.beta. Two
            // alphanumeric identifiers compare as strings.
            val c = when {
                an != null && bn != null -> compareValues(an, bn)
                an != null -> -1
                bn != null -> 1
                else -> a.compareTo(b)
            }
            if (c != 0) return c
        }
        // When all shared identifiers are equal, the shorter list ranks lower, so alpha < alpha.1.
        return compareValues(preRelease.size, other.preRelease.size)
    }

    /**
     * Whether this version lies in a range of comparators: "<1.2.0", ">=1.0.0 <1.2.0" (all must
     * hold) and alternatives joined by "||", e.g. "<1.0.0 || >=1.2.0 <1.2.5". A bare version means
     * "=". An empty range holds no version.
     */
    fun isInside(range: String, loose: Boolean): Boolean {
        return range.split("||").map { it.trim() }.filter { it.isNotEmpty() }.any { set ->
            COMPARATOR.findAll(set).all { comparator ->
                val (op, version) = comparator.destructured
                // A comparator whose version does not parse makes parse throw, and the exception
                // leaves isInside. Trace: 1.1.0 against ">=1.0.0 <1.2.0" compares positive, then
                // negative, so both comparators hold.
                val c = compareTo(parse(version, loose))
                when (op) {
                    "<" -> c < 0
                    "<=" -> c <= 0
                    ">" -> c > 0
                    ">=" -> c >= 0
                    else -> c == 0
                }
            }
        }
    }
}
