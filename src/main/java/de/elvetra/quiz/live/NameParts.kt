/*
 * Holds the prefix and postfix word lists that Jackson reads from a JSON asset, with the keys
 * "prefix" and "postfix" mapped onto the two properties.
 */
package de.elvetra.quiz.live

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import de.elvetra.util.JsonHelper

class NameParts {

    @JsonProperty("prefix")
    var prefixList: List<String> = emptyList()

    @JsonProperty("postfix")
    var postfixList: List<String> = emptyList()

    companion object {
        const val NAME_PARTS_FILE = "name_parts.json"

        fun load(context: Context): NameParts {
            // Each call opens and parses the asset anew.
            return JsonHelper.parse(context.assets.open(NAME_PARTS_FILE), NameParts::class.java)
        }
    }

}
