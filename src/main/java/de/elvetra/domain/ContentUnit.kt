/*
 * Shared shape of learnable content: an id, an optional name and a fixed content type.
 */
package de.elvetra.domain

interface ContentUnit {
    var id: Long
    var name: String?
    /** One of [LearnSession.ContentType] */
    val contentType: LearnSession.ContentType
}
