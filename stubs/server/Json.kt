// A small working replacement for the app's backend, which can't be had here: the JSON and HTTP
// helpers its parts share (data files, JSON responses, error bodies, paging).
package backendstub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

internal val mapper = ObjectMapper()

/** A request the server refuses with 400. */
internal class BadRequest(message: String) : Exception(message)

/** Reads one data file, an object with a "_comment" and the list under [key]. */
internal fun readList(file: File, key: String): List<ObjectNode> =
    (mapper.readTree(file)[key] as ArrayNode).map { it as ObjectNode }

internal fun obj(vararg pairs: Pair<String, Any?>): ObjectNode = mapper.valueToTree(linkedMapOf(*pairs))

internal fun json(body: Any, code: Int = 200): MockResponse = MockResponse()
    .setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(mapper.writeValueAsString(body))

internal fun error(code: Int, message: String): MockResponse =
    json(obj("message" to message, "statusCode" to code), code)

internal fun body(request: RecordedRequest): JsonNode = try {
    mapper.readTree(request.body.readUtf8()) ?: throw BadRequest("Leerer Inhalt")
} catch (e: com.fasterxml.jackson.core.JsonProcessingException) {
    throw BadRequest("Ungültiges JSON")
}

/** The part after the last dash, upper-cased: "-L40101" and "D-L40101" both give "L40101". */
internal fun normalizePin(pin: String) = pin.substringAfterLast('-').uppercase()

/** One page (0-based) of [items] and its pagination object, as SearchQuery and JOSearchQuery ask. */
internal fun <T> page(items: List<T>, paging: JsonNode?): Pair<List<T>, ObjectNode> {
    val page = paging?.get("page")?.asInt() ?: 0
    val pageSize = paging?.get("page_size")?.asInt() ?: 25
    if (page < 0 || pageSize <= 0) throw BadRequest("Ungültige Seitenangabe")
    val from = minOf(page.toLong() * pageSize, items.size.toLong()).toInt()
    val to = minOf(from.toLong() + pageSize, items.size.toLong()).toInt()
    val pageCount = (items.size + pageSize - 1) / pageSize
    return items.subList(from, to) to obj(
        "total" to items.size,
        "pageSize" to pageSize,
        "page" to page,
        "pageCount" to pageCount,
        "hasNextPage" to (page + 1 < pageCount),
        "hasPreviousPage" to (page > 0)
    )
}
