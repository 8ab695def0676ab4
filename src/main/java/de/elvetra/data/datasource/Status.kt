package de.elvetra.data.datasource

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * LOADING uses RUNNING, LOADED uses SUCCESS, and error() uses FAILED.
     */
    RUNNING,
    SUCCESS,
    FAILED
}
