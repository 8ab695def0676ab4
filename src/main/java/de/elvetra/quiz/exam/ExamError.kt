/*
 * Lists the exam failure cases, each carrying the string resource id of the message shown for that
 * case.
 */
package de.elvetra.quiz.exam

import androidx.annotation.StringRes
import de.elvetra.R

enum class ExamError(@StringRes val messageId: Int) {
    ALREADY_STARTED(R.string.exam_error_already_started),
    USER_ALREADY_STARTED(R.string.exam_error_user_already_started),
    REGISTRATION_CLOSED(R.string.exam_error_registration_closed),
    REGISTRATION_USER_NAME_NOT_ALLOWED(R.string.exam_error_registration_user_name_not_allowed),
    REGISTRATION_UNKNOWN(R.string.exam_error_registration_unknown),
    START_NOT_CLEARED(R.string.exam_error_start_not_cleared),
    SUBMIT(R.string.exam_error_submit)
}
