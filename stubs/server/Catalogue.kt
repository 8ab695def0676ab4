// A small working replacement for the app's backend, which can't be had here: the learn-unit
// catalogue (search, meta by PIN, the stored unit files with their ETag) and the category tree.
package backendstub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse

internal class Catalogue(dataDir: File, private val baseUrl: () -> String) {

    /** meta: the catalogue entry less "file"; bytes: the stored file as served, plain or encrypted. */
    private class Unit(val meta: ObjectNode, val fileName: String, var bytes: ByteArray)

    private val units = readList(File(dataDir, "catalogue.json"), "units").map { entry ->
        val fileName = entry["file"].asText()
        Unit(entry.deepCopy().apply { remove("file") }, fileName, File(dataDir, "units/$fileName").readBytes())
    }

    private val categories = readList(File(dataDir, "categories.json"), "categories")

    @Synchronized
    fun search(query: JsonNode): MockResponse {
        val term = query["filters"]?.get("search_term")?.asText().orEmpty().trim().lowercase()
        val found = units.filter {
            term.isEmpty() || listOf("name", "description").any { key -> it.meta[key]?.asText().orEmpty().lowercase().contains(term) }
        }
        val (items, pagination) = page(found, query["paging"])
        return json(obj("data" to items.map { listEntry(it) }, "pagination" to pagination))
    }

    /** GET pins/course/{pin} and pins/book/{pin}: the unit must be of that type. */
    @Synchronized
    fun meta(type: String, pin: String): MockResponse {
        val unit = units.firstOrNull { it.meta["pin_code"].asText() == normalizePin(pin) && it.meta["type"].asText() == type }
            ?: return error(404, "Unbekannter PIN")
        return json(obj("public_download_link" to link(unit), "updated_at" to unit.meta["updated_at"]))
    }

    /** GET and HEAD files/{name}: the served bytes with an ETag that is a hash of them. */
    @Synchronized
    fun file(name: String, head: Boolean): MockResponse {
        val unit = units.firstOrNull { it.fileName == name } ?: return error(404, "Datei nicht gefunden")
        val bytes = served(unit)
        val response = MockResponse()
            .setHeader("ETag", etag(bytes))
            .setHeader("Content-Type", if (name.endsWith(".json")) "application/json; charset=utf-8" else "application/octet-stream")
        // A HEAD answer carries the length but no body.
        return if (head) response.setHeader("Content-Length", bytes.size) else response.setBody(okio.Buffer().write(bytes))
    }

    @Synchronized
    fun fileBytes(pin: String): ByteArray = served(unitByPin(pin))

    /**
     * A plain unit is served with its own public_download_link, which the app stores and later
     * checks and updates from; the encrypted one is served as stored.
     */
    private fun served(unit: Unit): ByteArray =
        if (unit.bytes.isNotEmpty() && unit.bytes[0] == '{'.code.toByte()) {
            mapper.writeValueAsBytes((mapper.readTree(unit.bytes) as ObjectNode).put("public_download_link", link(unit)))
        } else {
            unit.bytes.copyOf()
        }

    /** Publishes new bytes for a unit: a new ETag, and updated_at and last_published_date now. */
    @Synchronized
    fun replaceFile(pin: String, bytes: ByteArray) {
        val unit = unitByPin(pin)
        unit.bytes = bytes.copyOf()
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        unit.meta.put("updated_at", now)
        unit.meta.put("last_published_date", now)
    }

    /** The root first, then every category after its parent. */
    fun categories(): MockResponse {
        val ordered = categories.filter { it["parent"].isNull }.toMutableList()
        var i = 0
        while (i < ordered.size) {
            val id = ordered[i++]["id"].asLong()
            ordered += categories.filter { !it["parent"].isNull && it["parent"].asLong() == id }
        }
        return json(ordered)
    }

    private fun unitByPin(pin: String) = units.firstOrNull { it.meta["pin_code"].asText() == normalizePin(pin) }
        ?: throw IllegalArgumentException("Keine Lerneinheit mit PIN $pin")

    private fun link(unit: Unit) = baseUrl() + "files/" + unit.fileName

    private fun etag(bytes: ByteArray) =
        "\"" + MessageDigest.getInstance("SHA-256").digest(bytes).take(16).joinToString("") { "%02x".format(it) } + "\""

    /** A search result: the meta data, the download link and the counts of the active content. */
    private fun listEntry(unit: Unit): ObjectNode {
        val entry = unit.meta.deepCopy()
        entry.put("public_download_link", link(unit))
        // An encrypted file can't be read here; its counts come from the catalogue entry.
        if (unit.bytes.isNotEmpty() && unit.bytes[0] == '{'.code.toByte()) {
            val content = mapper.readTree(unit.bytes)
            val quizzes = content["quizzes"]?.filter { it["active"]?.asBoolean() != false }.orEmpty()
            val stacks = content["card_stacks"]?.filter { it["active"]?.asBoolean() != false }.orEmpty()
            entry.put("num_units", quizzes.size)
            entry.put("num_questions", quizzes.sumOf { it["questions"]?.size() ?: 0 })
            entry.put("num_stacks", stacks.size)
            entry.put("num_cards", stacks.sumOf { it["cards"]?.size() ?: 0 })
        }
        return entry
    }
}
