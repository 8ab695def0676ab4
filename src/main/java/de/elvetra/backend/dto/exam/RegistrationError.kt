/*
 * Exam registration failures, each paired with a string code; from() turns a received code back
 * into its constant.
 */
package de.elvetra.backend.dto.exam

enum class RegistrationError(val code: String) {

    MISSING_DATA("EXAM_REGISTRATION_ERROR_MISSING_DATA"),
    NOT_OPEN_FOR_REGISTRATION("EXAM_REGISTRATION_ERROR_NOT_OPEN_FOR_REGISTRATION"),
    ALREADY_STARTED("EXAM_REGISTRATION_ERROR_ALREADY_STARTED"),
    EXAM_ENDED("EXAM_REGISTRATION_ERROR_EXAM_ENDED"),
    USER_NOT_FOUND("EXAM_REGISTRATION_ERROR_USER_NOT_FOUND"),
    NO_SELF_REGISTRATION("EXAM_REGISTRATION_ERROR_NO_SELF_REGISTRATION"),
    USER_TURNED_IN_RESULTS("EXAM_REGISTRATION_ERROR_USER_TURNED_IN_RESULTS"),
    USER_ALREADY_STARTED("EXAM_REGISTRATION_ERROR_USER_ALREADY_STARTED"),
    /**
     * The empty code marks the fallback constant that from() returns for anything it does not
     * match.
     */
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive, and every constant except UNKNOWN has its own
         * branch, so from(x.code) returns x for each constant; a new constant needs a matching
         * branch here, or its code resolves to UNKNOWN.
         */
        fun from(code: String) : RegistrationError {
            return when(code) {
                "EXAM_REGISTRATION_ERROR_MISSING_DATA" -> MISSING_DATA
                "EXAM_REGISTRATION_ERROR_ALREADY_STARTED" -> ALREADY_STARTED
                "EXAM_REGISTRATION_ERROR_USER_TURNED_IN_RESULTS" -> USER_TURNED_IN_RESULTS
                "EXAM_REGISTRATION_ERROR_USER_NOT_FOUND" -> USER_NOT_FOUND
                "EXAM_REGISTRATION_ERROR_USER_ALREADY_STARTED" -> USER_ALREADY_STARTED
                "EXAM_REGISTRATION_ERROR_NO_SELF_REGISTRATION" -> NO_SELF_REGISTRATION
                "EXAM_REGISTRATION_ERROR_EXAM_ENDED" -> EXAM_ENDED
                "EXAM_REGISTRATION_ERROR_NOT_OPEN_FOR_REGISTRATION" -> NOT_OPEN_FOR_REGISTRATION
                else -> UNKNOWN
            }
        }
    }
}
