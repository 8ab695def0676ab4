// A small working replacement for the app's backend, which can't be had here: live events (by PIN,
// the WebSocket at /live that runs an event's states on the server's clock, scored answers by REST
// and the high-score list).
package backendstub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * The live-event clock. An event starts [startDelayMs] after its first participant registers. Each
 * question is announced [leadMs] before its answer time starts (the app plays its countdown
 * then), is open for [answerTimeSec] (null: the event's answer_time_sec), ends, shows its result
 * [evaluationMs] later and stays there [resultMs] before the next question or the end. The app
 * shows a question only if lead minus its countdown plus the answer time is at least 5 s.
 */
class LiveTiming(
    val startDelayMs: Long = 3000,
    val leadMs: Long = 3000,
    val answerTimeSec: Long? = null,
    val evaluationMs: Long = 1000,
    val resultMs: Long = 4000
)

internal class LiveEvents(dataDir: File, private val timing: LiveTiming) {

    private class Player(var username: String) {
        var score = 0
        var time = 0
        val answered = mutableSetOf<Long>()
    }

    private class Event(val data: ObjectNode, timing: LiveTiming) {
        val id = data["id"].asLong()
        val pin: String = data["pin_code"].asText()
        val questions: List<JsonNode> = data["questions"].toList()
        val answerTimeSec = timing.answerTimeSec ?: data["answer_time_sec"].asLong()
        var state: String = data["status"].asText()
        var questionIndex = -1
        var questionStart: Instant = Instant.EPOCH
        val players = LinkedHashMap<String, Player>()
        val removed = mutableSetOf<String>()
        val sockets = LinkedHashMap<WebSocket, String>()
        var next: ScheduledFuture<*>? = null
    }

    private val lock = Any()
    private val events = readList(File(dataDir, "live-events.json"), "events").map { Event(it, timing) }
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "live-events").apply { isDaemon = true } }

    fun byPin(pin: String): MockResponse = synchronized(lock) {
        val event = events.firstOrNull { it.pin == normalizePin(pin) } ?: return error(404, "Unbekannter PIN")
        json(obj(
            "id" to event.id,
            "name" to event.data["name"],
            "pin_code" to event.pin,
            "status" to event.state,
            "color_code" to event.data["color_code"],
            "logo_url" to event.data["logo_url"],
            "automatic_username_generation" to event.data["automatic_username_generation"].asBoolean(),
            "questions" to event.questions
        ))
    }

    /**
     * An answer counts once, only while its question is open. Choice and open questions are judged
     * here; for true/false the app sends no side, so its verdict stands. Poll questions score
     * nothing. A right answer gives a point and adds its time.
     */
    fun answer(eventId: Long, body: JsonNode): MockResponse = synchronized(lock) {
        val event = events.firstOrNull { it.id == eventId } ?: return error(404, "Unbekanntes Live-Event")
        val player = event.players[body["created_by"]?.asText()] ?: return error(403, "Nicht für dieses Live-Event angemeldet")
        val questionId = body["question_id"]?.asLong() ?: throw BadRequest("question_id fehlt")
        val question = event.questions.getOrNull(event.questionIndex)
        if (event.state != "question" || question?.get("id")?.asLong() != questionId) {
            return error(409, "Diese Frage ist nicht offen")
        }
        if (!player.answered.add(questionId)) return error(409, "Diese Frage wurde bereits beantwortet")
        if (question["is_poll_question"]?.asBoolean() != true) {
            val answers = body["answers"]?.toList().orEmpty()
            val right = when (question["type"].asInt()) {
                1 -> body["result"]?.asInt() == 1
                3 -> Exams.rightByTexts(question, answers.mapNotNull { it["text"]?.takeUnless { t -> t.isNull }?.asText() })
                else -> Exams.rightByIds(question, answers.mapNotNull { it["id"]?.takeUnless { t -> t.isNull }?.asLong() })
            }
            if (right) {
                player.score += 1
                player.time += (body["time"]?.asInt() ?: 0).coerceIn(0, (event.answerTimeSec * 1000).toInt())
            }
        }
        json(obj())
    }

    fun cancel(pin: String) = synchronized(lock) {
        val event = eventByPin(pin)
        event.next?.cancel(false)
        event.state = "canceled"
        broadcast(event)
    }

    fun removeUser(pin: String, uuid: String) = synchronized(lock) {
        val event = eventByPin(pin)
        event.removed += uuid
        event.players.remove(uuid)
        event.sockets.filterValues { it == uuid }.keys.forEach {
            it.send(frame(event, "user_removed"))
            event.sockets.remove(it)
        }
    }

    fun shutdown() {
        clock.shutdownNow()
    }

    /** The answer to a request for /live: a WebSocket whose only client message is "register". */
    fun upgrade(): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = try { mapper.readTree(text) } catch (e: Exception) { null }
            val data = message?.get("data")
            if (message?.get("action")?.asText() != "register" || data == null) {
                webSocket.close(1003, "Unbekannte Nachricht")
                return
            }
            register(webSocket, data["live_event_id"]?.asText(), data["uuid"]?.asText(), data["username"]?.asText())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            drop(webSocket)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
    })

    private fun register(socket: WebSocket, eventId: String?, uuid: String?, username: String?): Unit = synchronized(lock) {
        val event = events.firstOrNull { it.id.toString() == eventId }
        if (event == null || uuid.isNullOrBlank()) {
            socket.close(1008, "Unbekanntes Live-Event")
            return
        }
        if (uuid in event.removed) {
            socket.send(frame(event, "user_removed"))
            return
        }
        event.players.getOrPut(uuid) { Player(username.orEmpty()) }.username = username.orEmpty()
        event.sockets[socket] = uuid
        socket.send(frame(event))
        if (event.state == "waiting_start" && event.next == null) {
            event.next = later(timing.startDelayMs) { startQuestion(event, 0) }
        }
    }

    private fun drop(socket: WebSocket) = synchronized(lock) {
        events.forEach { it.sockets.remove(socket) }
    }

    private fun startQuestion(event: Event, index: Int) {
        event.state = "question"
        event.questionIndex = index
        // Whole seconds, because active_question_start carries no fraction.
        event.questionStart = Instant.now().plusMillis(timing.leadMs + 999).truncatedTo(ChronoUnit.SECONDS)
        broadcast(event)
        val open = event.questionStart.toEpochMilli() + event.answerTimeSec * 1000 - System.currentTimeMillis()
        event.next = later(open) { endQuestion(event) }
    }

    private fun endQuestion(event: Event) {
        event.state = "question_end"
        broadcast(event)
        event.next = later(timing.evaluationMs) { showResult(event) }
    }

    private fun showResult(event: Event) {
        event.state = "question_result"
        broadcast(event)
        event.next = later(timing.resultMs) {
            if (event.questionIndex + 1 < event.questions.size) {
                startQuestion(event, event.questionIndex + 1)
            } else {
                event.state = "end"
                broadcast(event)
            }
        }
    }

    private fun later(delayMs: Long, step: () -> Unit): ScheduledFuture<*> =
        clock.schedule({ synchronized(lock) { step() } }, maxOf(delayMs, 0), TimeUnit.MILLISECONDS)

    private fun broadcast(event: Event) {
        val text = frame(event)
        event.sockets.keys.forEach { it.send(text) }
    }

    /** A LiveQuizStatusDTO: the state, the active question while one runs, the clock and the standings. */
    private fun frame(event: Event, state: String = event.state): String {
        val active = state in setOf("question", "question_end", "question_result")
        return mapper.writeValueAsString(obj(
            "id" to event.id,
            "status" to state,
            "answer_time_sec" to event.answerTimeSec,
            "active_question_id" to if (active) event.questions[event.questionIndex]["id"].asLong() else null,
            "active_question_start" to if (active) START_FORMAT.format(event.questionStart) else null,
            "server_time" to Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(),
            "high_score_list" to event.players.entries
                .sortedWith(compareByDescending<Map.Entry<String, Player>> { it.value.score }.thenBy { it.value.time })
                .map { (uuid, player) -> obj("user" to obj("uuid" to uuid), "score" to player.score, "time" to player.time) }
        ))
    }

    private fun eventByPin(pin: String) = events.firstOrNull { it.pin == normalizePin(pin) }
        ?: throw IllegalArgumentException("Kein Live-Event mit PIN $pin")

    companion object {
        private val START_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
    }
}
