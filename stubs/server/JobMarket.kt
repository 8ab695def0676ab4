// A small working replacement for the app's job-market ("ad") backend, which can't be had here:
// job search with paging, offer details, companies and the offers booked for display in the app.
package backendstub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import okhttp3.mockwebserver.MockResponse

internal class JobMarket(dataDir: File) {

    private val companies = readList(File(dataDir, "companies.json"), "companies").associateBy { it["id"].asLong() }

    /** As the app reads them: the company as {id, name}, no internal keys. */
    private val offers = readList(File(dataDir, "jobs.json"), "offers").map { stored ->
        val company = companies.getValue(stored["company_id"].asLong())
        stored.deepCopy().apply {
            remove(listOf("company_id", "app_placement"))
            set<JsonNode>("company", obj("id" to company["id"], "name" to company["name"]))
        } to stored["app_placement"].asBoolean()
    }

    /** The term (filters.title) is looked for in title, type, company, city and zip code. */
    fun search(query: JsonNode): MockResponse {
        val term = query["filters"]?.get("title")?.takeUnless { it.isNull }?.asText().orEmpty().trim().lowercase()
        val found = offers.map { it.first }.filter { offer ->
            term.isEmpty() || listOf(offer["title"], offer["ad_type"]?.get("name"), offer["company"]["name"], offer["city"], offer["zipcode"])
                .any { it?.asText().orEmpty().lowercase().contains(term) }
        }
        val (items, pagination) = page(found, query["paging"])
        return json(obj("data" to items, "pagination" to pagination))
    }

    fun appOffers(): MockResponse = json(offers.filter { it.second }.map { it.first["id"].asLong() })

    fun offer(id: Long): MockResponse =
        offers.firstOrNull { it.first["id"].asLong() == id }?.let { json(it.first) } ?: error(404, "Stellenangebot nicht gefunden")

    fun company(id: Long): MockResponse = companies[id]?.let { json(it) } ?: error(404, "Unternehmen nicht gefunden")
}
