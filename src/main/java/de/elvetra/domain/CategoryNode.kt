/*
 * Builds a category tree from JSON in which each node owns a mutable list of child nodes, searched
 * by id through findNode.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class CategoryNode(
    @JsonProperty("name") val name: String,
    @JsonProperty("id") val id: Long,
    @JsonProperty("children") var children: MutableList<CategoryNode> = mutableListOf()
) {
    companion object {

        fun initCategoryTree() {
        }
    }

    /**
     * Searches depth-first, checking this node before its children in list order, and returns the
     * first match or null when no node in this subtree has the id.
     */
    fun findNode(id: Long): CategoryNode? {
        if (id == this.id) {
            return this
        }

        for (child in children) {
            val node = child.findNode(id)
            if (node != null) {
                return node
            }
        }
        return null
    }
}
