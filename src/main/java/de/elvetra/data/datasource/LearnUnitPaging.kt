/*
 * Shared page size: local loads use the same size as network loads.
 */
package de.elvetra.data.datasource

const val NETWORK_PAGE_SIZE = 50
const val LOCAL_PAGE_SIZE = NETWORK_PAGE_SIZE
