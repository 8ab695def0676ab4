/*
 * Date and date-time patterns shared by the serializer and deserializers in this package.
 */
@file:JvmName("InstantDeserializerKt")

package de.elvetra.data.converter.deserializer

import org.threeten.bp.format.DateTimeFormatter

internal val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

internal val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
