// Stand-in for the Algolia search service (not reachable here): a Ktor client engine that ServiceLoader finds
// (META-INF/services/io.ktor.client.HttpClientEngineContainer) when a client is built without an engine, as the
// Algolia client is. It answers an index's query with all the records of algolia/records.json as hits and, for
// each facet attribute asked, how many records hold each value.
package co.belvirex.stubs.algolia

import io.ktor.client.HttpClientEngineContainer
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.callContext
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.*

class AlgoliaStandInContainer : HttpClientEngineContainer {
    override val factory = object : HttpClientEngineFactory<HttpClientEngineConfig> {
        override fun create(block: HttpClientEngineConfig.() -> Unit): HttpClientEngine =
            AlgoliaStandInEngine(HttpClientEngineConfig().apply(block))
    }
}

class AlgoliaStandInEngine(override val config: HttpClientEngineConfig) : HttpClientEngineBase("algolia-stand-in") {
    override val dispatcher = Dispatchers.IO
    override val supportedCapabilities = setOf(HttpTimeout) // the Algolia client sets timeouts

    @OptIn(InternalAPI::class)
    override suspend fun execute(data: HttpRequestData): HttpResponseData {
        val path = data.url.encodedPath.split('/') // /1/indexes/<name>/query
        val records = indexes[path[path.indexOf("indexes") + 1]]
        val query = Json.parseToJsonElement(String((data.body as OutgoingContent.ByteArrayContent).bytes())).jsonObject
        val answer = if (records == null) buildJsonObject { put("message", "Index does not exist"); put("status", 404) }
        else buildJsonObject {
            // Every record of the index is returned as a hit and counted into the facets, whatever
            // query text, filters or page the request asks for. Algolia, unlike this engine,
            // returns only the matching records, one page at a time.
            put("hits", JsonArray(records))
            put("nbHits", records.size)
            putJsonObject("facets") {
                query["facets"]?.jsonArray?.map { it.jsonPrimitive.content }?.forEach { attribute ->
                    putJsonObject(attribute) {
                        records.flatMap { values(it[attribute]) }.groupingBy { it }.eachCount().entries
                            .sortedByDescending { it.value }.forEach { put(it.key, it.value) }
                    }
                }
            }
        }
        return HttpResponseData(
            if (records == null) HttpStatusCode.NotFound else HttpStatusCode.OK, GMTDate(),
            headersOf(HttpHeaders.ContentType, "application/json"), HttpProtocolVersion.HTTP_1_1,
            ByteReadChannel(answer.toString()), callContext()
        )
    }

    private fun values(field: JsonElement?): List<String> = when (field) {
        null, JsonNull -> listOf()
        is JsonArray -> field.map { it.jsonPrimitive.content }
        else -> listOf(field.jsonPrimitive.content)
    }

    private companion object {
        /** Index name to its records. */
        val indexes = Json.parseToJsonElement(AlgoliaStandInEngine::class.java.getResource("/algolia/records.json")!!.readText())
            .jsonObject.mapValues { index -> index.value.jsonArray.map { it.jsonObject } }
    }
}
