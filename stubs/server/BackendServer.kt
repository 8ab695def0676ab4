// A small working replacement for the app's backend (quiz API, job market, live-event WebSocket),
// which can't be had here. It serves on loopback only and computes every answer from the files in
// stubs/server/data. The paths are those listed atop QuizServiceAPI and QuizAdServiceClient.
package backendstub

import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * [dataDir] defaults to stubs/server/data below the working directory (the project directory
 * under Maven). [timing] sets the live-event clock; tests pass short times.
 */
class BackendServer(
    dataDir: File = File(System.getProperty("user.dir"), "stubs/server/data"),
    timing: LiveTiming = LiveTiming()
) {
    private val server = MockWebServer()
    private val catalogue = Catalogue(dataDir) { baseUrl() }
    private val exams = Exams(dataDir)
    private val live = LiveEvents(dataDir, timing)
    private val jobs = JobMarket(dataDir)

    /** Binds to the loopback address on [port] (0: any free port). */
    fun start(port: Int = 0): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(request)
            } catch (e: BadRequest) {
                error(400, e.message.orEmpty())
            } catch (e: NumberFormatException) {
                error(400, "Ungültige Zahl")
            }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
        return this
    }

    /** The quiz API's and the job market's base URL, ending in "/". */
    fun baseUrl(): String = "http://${host()}:${server.port}/"

    /** The live-event WebSocket (the app's live_event_ws). */
    fun wsUrl(): String = "ws://${host()}:${server.port}/live"

    fun shutdown() {
        live.shutdown()
        server.shutdown()
    }

    /** The bytes served for the unit with this PIN (plain JSON, or the encrypted Base64 text). */
    fun unitFile(pin: String): ByteArray = catalogue.fileBytes(pin)

    /** Publishes new bytes for the unit with this PIN: its ETag and dates change. */
    fun replaceUnitFile(pin: String, bytes: ByteArray) = catalogue.replaceFile(pin, bytes)

    /** The host cancels a live event: every participant gets "canceled". */
    fun cancelLiveEvent(pin: String) = live.cancel(pin)

    /** The host removes a participant: that one gets "user_removed" and can't join again. */
    fun removeLiveUser(pin: String, uuid: String) = live.removeUser(pin, uuid)

    private fun host(): String = InetAddress.getLoopbackAddress().let {
        if (it is Inet6Address) "[${it.hostAddress}]" else it.hostAddress
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "Ungültige Anfrage")
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val method = request.method.orEmpty()
        fun at(vararg pattern: String) = path.size == pattern.size && pattern.indices.all { pattern[it] == "*" || pattern[it] == path[it] }
        return when {
            method == "GET" && at("live") ->
                if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) live.upgrade()
                else error(400, "Nur als WebSocket")
            // quiz API
            method == "GET" && at("pins", "course", "*") -> catalogue.meta("course", path[2])
            method == "GET" && at("pins", "book", "*") -> catalogue.meta("book", path[2])
            (method == "GET" || method == "HEAD") && at("files", "*") -> catalogue.file(path[1], method == "HEAD")
            method == "POST" && at("learn-units", "search") -> catalogue.search(body(request))
            method == "GET" && at("categories") -> catalogue.categories()
            method == "GET" && at("exams", "pin", "*") -> exams.byPin(path[2], url.queryParameter("password"))
            method == "POST" && at("exams", "*", "register") -> exams.register(path[1].toLong(), body(request))
            method == "GET" && at("exams", "*", "questions") -> exams.questions(path[1].toLong(), url.queryParameter("user"))
            method == "POST" && at("exams", "*", "submit") -> exams.submit(path[1].toLong(), url.queryParameter("user"), body(request))
            method == "GET" && at("live-events", "pin", "*") -> live.byPin(path[2])
            method == "POST" && at("live-events", "*", "results") -> live.answer(path[1].toLong(), body(request))
            method == "POST" && at("comments") -> comment(body(request))
            method == "POST" && (at("results", "cards") || at("results", "questions")) -> {
                body(request)
                MockResponse().setResponseCode(204)
            }
            // job market
            method == "POST" && at("jobs", "search") -> jobs.search(body(request))
            method == "GET" && at("apps", "*", "job-offers") -> jobs.appOffers()
            method == "GET" && at("jobs", "*") -> jobs.offer(path[1].toLong())
            method == "GET" && at("companies", "*") -> jobs.company(path[1].toLong())
            else -> error(404, "Unbekannter Pfad")
        }
    }

    /** A comment on a question (question_id) or a flashcard (flash_card_id). */
    private fun comment(body: com.fasterxml.jackson.databind.JsonNode): MockResponse {
        if (body["comment"]?.asText()?.trim().isNullOrEmpty() || (body["question_id"] == null && body["flash_card_id"] == null)) {
            throw BadRequest("Kommentar und question_id oder flash_card_id erwartet")
        }
        return json(obj())
    }
}

/** Starts the server on the port given first (default 8080) and keeps it running. */
fun main(args: Array<String>) {
    val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend-Ersatz läuft: ${server.baseUrl()} (WebSocket ${server.wsUrl()})")
    CountDownLatch(1).await()
}
