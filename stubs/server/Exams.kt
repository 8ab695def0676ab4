// A small working replacement for the app's backend, which can't be had here: online exams (by PIN
// with password and participant limit, registration, questions, submission and evaluation).
package backendstub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

internal class Exams(dataDir: File) {

    private class Participant(val username: String, var uuid: String?, var started: Boolean, var submitted: Boolean)

    private class Exam(val data: ObjectNode) {
        val id = data["id"].asLong()
        val pin: String = data["pin_code"].asText()
        val password: String? = data["password"]?.takeUnless { it.isNull }?.asText()
        val limit = data["participant_limit"].asInt()
        val selfRegistration = data["self_registration"].asBoolean()
        val questions: List<JsonNode> = data["questions"].toList()
        val participants = data["participants"].map {
            Participant(it["username"].asText(), it["uuid"]?.takeUnless { u -> u.isNull }?.asText(),
                it["started"].asBoolean(), it["submitted"].asBoolean())
        }.toMutableList()

        fun registered() = participants.count { it.uuid != null }
        fun participant(uuid: String?) = participants.firstOrNull { uuid != null && it.uuid == uuid }
    }

    private val exams = readList(File(dataDir, "exams.json"), "exams").map { Exam(it) }

    /** 404 unknown PIN, 402 participant limit reached, 403 password missing or wrong. */
    @Synchronized
    fun byPin(pin: String, password: String?): MockResponse {
        val exam = exams.firstOrNull { it.pin == normalizePin(pin) } ?: return error(404, "Unbekannter PIN")
        if (exam.registered() >= exam.limit) return error(402, "Die Teilnehmergrenze dieser Prüfung ist erreicht")
        if (exam.password != null && exam.password != password) return error(403, "Passwort fehlt oder ist falsch")
        val out = obj()
        listOf("id", "pin_code", "name", "description", "logo_url", "color_code", "duration").forEach { key ->
            exam.data[key]?.takeUnless { it.isNull }?.let { out.set<JsonNode>(key, it) }
        }
        return json(out)
    }

    /** Every refusal carries a RegistrationErrorDTO body, the only error body the app reads here. */
    @Synchronized
    fun register(examId: Long, request: JsonNode): MockResponse {
        val exam = exams.firstOrNull { it.id == examId }
            ?: return registrationError(404, "Not Found", "EXAM_NOT_FOUND", "Unbekannte Prüfung")
        val name = request["username"]?.takeUnless { it.isNull }?.asText()?.trim().orEmpty()
        if (name.isEmpty()) {
            return registrationError(400, "Bad Request", "EXAM_REGISTRATION_ERROR_MISSING_DATA", "Bitte einen Namen angeben")
        }
        val known = exam.participants.firstOrNull { it.username.equals(name, ignoreCase = true) }
        if (known?.uuid != null) {
            return if (known.submitted) {
                registrationError(409, "Conflict", "EXAM_REGISTRATION_ERROR_USER_TURNED_IN_RESULTS", "Unter diesem Namen wurde bereits abgegeben")
            } else {
                registrationError(409, "Conflict", "EXAM_REGISTRATION_ERROR_USER_ALREADY_STARTED", "Dieser Name ist bereits vergeben")
            }
        }
        if (known == null && !exam.selfRegistration) {
            return registrationError(404, "Not Found", "EXAM_REGISTRATION_ERROR_USER_NOT_FOUND", "Dieser Name steht nicht auf der Teilnehmerliste")
        }
        if (exam.registered() >= exam.limit) {
            return registrationError(403, "Forbidden", "EXAM_REGISTRATION_ERROR_NOT_OPEN_FOR_REGISTRATION", "Die Anmeldung ist geschlossen")
        }
        val participant = known ?: Participant(name, null, false, false).also { exam.participants += it }
        participant.uuid = UUID.randomUUID().toString()
        return json(obj("uuid" to participant.uuid, "username" to participant.username, "has_registered" to true))
    }

    /**
     * The questions without their solutions (open questions without their answers); only for a
     * registered participant who hasn't submitted.
     */
    @Synchronized
    fun questions(examId: Long, user: String?): MockResponse {
        val exam = exams.firstOrNull { it.id == examId } ?: return error(404, "Unbekannte Prüfung")
        val participant = exam.participant(user) ?: return error(403, "Nicht für diese Prüfung angemeldet")
        if (participant.submitted) return error(403, "Die Prüfung wurde bereits abgegeben")
        participant.started = true
        return json(exam.questions.map { question ->
            (question.deepCopy() as ObjectNode).apply {
                remove(listOf("is_right", "explanation", "points"))
                if (question["type"].asInt() == 3) putArray("answers")
                else this["answers"].forEach { (it as ObjectNode).remove("is_right") }
            }
        })
    }

    /** Scores each question of the exam against its correct answers; one submission per participant. */
    @Synchronized
    fun submit(examId: Long, user: String?, results: JsonNode): MockResponse {
        val exam = exams.firstOrNull { it.id == examId } ?: return error(404, "Unbekannte Prüfung")
        val participant = exam.participant(user) ?: return error(403, "Nicht für diese Prüfung angemeldet")
        if (participant.submitted) return error(409, "Die Prüfung wurde bereits abgegeben")
        if (!results.isArray) throw BadRequest("Eine Liste von Ergebnissen erwartet")
        participant.submitted = true
        return json(exam.questions.map { question ->
            val id = question["id"].asLong()
            val result = results.firstOrNull { it["question"]?.get("id")?.asLong() == id }
            val maxScore = question["points"]?.asInt() ?: 1
            val rightIds = question["answers"].filter { it["is_right"]?.asBoolean() == true }.map { it["id"].asLong() }
            obj(
                "score" to if (result != null && isRight(question, result)) maxScore else 0,
                "max_score" to maxScore,
                "question" to obj(
                    "id" to id,
                    // For true/false the truth of the statement, as the app reads it.
                    "is_right" to if (question["type"].asInt() == 1) question["is_right"].asBoolean() else null,
                    "explanation" to question["explanation"]?.takeUnless { it.isNull || it.asText().isEmpty() }?.asText(),
                    "answers" to rightIds.map { obj("id" to it) }
                )
            )
        })
    }

    private fun registrationError(code: Int, error: String, apiErrorCode: String, message: String) =
        json(obj("message" to message, "statusCode" to code, "error" to error, "apiErrorCode" to apiErrorCode), code)

    companion object {
        /**
         * Choice: the selected ids are exactly the correct ones. True/false: tf_answer matches the
         * statement. Open: see [rightByTexts].
         */
        internal fun isRight(question: JsonNode, result: JsonNode): Boolean {
            val selected = result["selected_answers"]?.toList().orEmpty()
            return when (question["type"].asInt()) {
                1 -> result["tf_answer"]?.takeUnless { it.isNull }?.asBoolean() == question["is_right"]?.asBoolean()
                3 -> rightByTexts(question, selected.mapNotNull { it["text"]?.takeUnless { t -> t.isNull }?.asText() })
                else -> rightByIds(question, selected.mapNotNull { it["id"]?.asLong() })
            }
        }

        internal fun rightByIds(question: JsonNode, ids: List<Long>): Boolean =
            ids.toSet() == question["answers"].filter { it["is_right"]?.asBoolean() == true }.map { it["id"].asLong() }.toSet()

        /** At least one text, each one a correct answer (case and outer spaces ignored). */
        internal fun rightByTexts(question: JsonNode, texts: List<String>): Boolean {
            val given = texts.map { it.trim().lowercase() }.filter { it.isNotEmpty() }
            val right = question["answers"].filter { it["is_right"]?.asBoolean() == true }.map { it["text"].asText().trim().lowercase() }
            return given.isNotEmpty() && given.all { it in right }
        }
    }
}
