/*
 * Declares an empty class with no fields or methods.
 */
package de.elvetra.backend.dto

class `Paging$$ExternalSyntheticBackport0` {
}
