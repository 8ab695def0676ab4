/*
 * Lists product editions with integer codes.
 */
package de.elvetra.domain

enum class Edition(val value: Int) {
    NONE(-1),
    DEV(0),
    BUSINESS(1),
    SCHOOL(2),
    UNIVERSITY(3);

    companion object {
        /**
         * Turns a stored code back into an edition; any unlisted code, -1 included, gives NONE.
         */
        fun fromValue(value: Int): Edition {
            return when (value) {
                0 -> DEV
                1 -> BUSINESS
                2 -> SCHOOL
                3 -> UNIVERSITY
                else -> NONE
            }
        }
    }
}
