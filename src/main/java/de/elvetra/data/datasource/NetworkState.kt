package de.elvetra.data.datasource

/**
 * Loading status of a request with an optional error message.
 */
data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {
    /**
     * LOADED and LOADING are shared instances. Equality compares status and message.
     */
    companion object {

        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)

        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
