/*
 * Immutable value that pairs a unit's pcode and pin code with its download link, etag and
 * password.
 */
package de.elvetra.domain

data class LearnUnitDownloadInfo(val pcode: String,
                                 val pinCode: String,
                                 val downloadLink: String?,
                                 val etag: String?,
                                 val password: String?)
