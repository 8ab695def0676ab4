/*
 * Keeps one shared Jackson ObjectMapper, built lazily with custom deserializers for question
 * types, time values and exam registration errors, and routes every parse and serialize call
 * through it. Reading is lenient: unknown properties are ignored and property names match
 * regardless of case. Writing leaves out null fields. The parse overloads read from tree nodes,
 * streams or strings, and the list and map variants first build a full generic type so that
 * elements are bound to the requested class.
 */
package de.elvetra.util

import android.util.Log
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import de.elvetra.backend.dto.exam.RegistrationError
import de.elvetra.data.converter.deserializer.ExamRegistrationErrorDeserializer
import de.elvetra.data.converter.deserializer.InstantDeserializer
import de.elvetra.data.converter.deserializer.LocalDateTimeDeserializer
import de.elvetra.domain.Question
import de.elvetra.domain.QuestionTypeDeserializer
import java.io.InputStream
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

/**
 * Helper class for parsing JSON-represented data
 */
object JsonHelper {
    @Volatile
    private var jFactory: JsonFactory? = null

    /**
     * Volatile, so threads that read it without locking see a mapper only after it was assigned,
     * fully configured, under the lock in getMapperInstance.
     */
    @Volatile
    private var mapper: ObjectMapper? = null

    private const val TAG = "JsonHelper"

    private fun newObjectMapper(): ObjectMapper {
        // Each deserializer is used wherever its type appears in the JSON being read, including
        // inside nested objects and lists.
        val simpleModule = SimpleModule("quiz")
            .addDeserializer(Question.Type::class.java, QuestionTypeDeserializer())
            .addDeserializer(Instant::class.java, InstantDeserializer())
            .addDeserializer(LocalDateTime::class.java, LocalDateTimeDeserializer())
            .addDeserializer(RegistrationError::class.java, ExamRegistrationErrorDeserializer())
        val objectMapper = ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .registerModule(simpleModule)
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        // Stores the instance while the caller holds the lock, so later getMapperInstance calls
        // skip construction.
        mapper = objectMapper
        return objectMapper
    }

    fun getJFactoryInstance(): JsonFactory {
        return jFactory ?: synchronized(this) {
            jFactory ?: JsonFactory()
        }
    }

    fun getMapperInstance(): ObjectMapper {
        // Double-checked: the unlocked read is the fast path, and the second check inside the lock
        // keeps two threads that both saw null from building two mappers.
        return mapper ?: synchronized(this) {
            mapper ?: newObjectMapper()
        }
    }


    /*
     * De-serialise JSON strings, streams etc.
     */


    fun <T : Any> parse(node: TreeNode, clazz: Class<T>): T {
        // traverse() reads the tree directly as a token stream, so the node is bound to clazz
        // without first being written out as text.
        val parser: JsonParser = node.traverse()
        return getMapperInstance().readValue(parser, clazz)
    }

    fun <T : Any> parse(node: JsonNode, clazz: Class<T>): T {
        val parser: JsonParser = node.traverse()
        return getMapperInstance().readValue(parser, clazz)
    }

    fun <T : Any> parse(inputStream: InputStream, clazz: Class<T>): T {
        return getMapperInstance().readValue(inputStream, clazz)
    }

    fun <T : Any> parse(json: String, clazz: Class<T>): T {
        return getMapperInstance().readValue(json, clazz)
    }

    fun <T : Any> parseList(node: ArrayNode, clazz: Class<T>): List<T> {
        val objectMapper = getMapperInstance()
        val parser: JsonParser = node.traverse()
        // An explicit collection type is needed because the element class of List would otherwise
        // be erased, and JSON objects would come back as plain maps.
        val type = objectMapper.typeFactory.constructCollectionType(List::class.java, clazz)
        return objectMapper.readValue(parser, type)
    }

    fun <T : Any> parseList(stream: InputStream, clazz: Class<T>): List<T> {
        val objectMapper = getMapperInstance()
        val type = objectMapper.typeFactory
            .constructCollectionType(List::class.java, clazz)
        return objectMapper.readValue(stream, type)
    }

    fun <T : Any> parseList(json: String, clazz: Class<T>): List<T> {
        val objectMapper = getMapperInstance()
        val type = objectMapper.typeFactory
            .constructCollectionType(List::class.java, clazz)
        return objectMapper.readValue(json, type)
    }

    fun <K : Any, V : Any> parseMap(stream: InputStream, keyClass: Class<K>, valueClass: Class<V>): Map<K, V> {
        val objectMapper = getMapperInstance()
        // Keys are converted from JSON property names to keyClass, and values are bound to
        // valueClass.
        val type = objectMapper.typeFactory
            .constructMapType(Map::class.java, keyClass, valueClass)
        return objectMapper.readValue(stream, type)
    }

    fun <K : Any, V : Any> parseMap(json: String, keyClass: Class<K>, valueClass: Class<V>): Map<K, V> {
        val objectMapper = getMapperInstance()
        val type = objectMapper.typeFactory
            .constructMapType(Map::class.java, keyClass, valueClass)
        return objectMapper.readValue(json, type)
    }

    /*
     * Serialise Java objects etc.
     */

    fun toJsonString(o: Any): String {
        val objectMapper = getMapperInstance()
        return try {
            objectMapper.writeValueAsString(o)
        } catch (e: JsonProcessingException) {
            // Serialization failures are logged, and the method returns an empty string instead of
            // throwing, so callers never see the exception.
            Log.e(TAG, e.localizedMessage, e)
            ""
        }
    }
}
