/*
 * Maps each navigation-drawer menu item id to a section value, so a screen can name its own
 * section and a tapped drawer item can be turned back into a section.
 */
package de.elvetra.ui

import de.elvetra.R

enum class AppSections(val id: Int) {
    HOME(R.id.menu_item_home),
    SEARCH(R.id.menu_item_search),
    SCANNER(R.id.menu_item_scanner),
    BADGES(R.id.menu_item_badges),
    PIN_INPUT(R.id.menu_item_pin),
    CAREER_PORTAL(R.id.menu_item_jobmarket),
    SETTINGS(R.id.menu_item_settings),
    INFO(R.id.menu_item_info),
    CONTACT(R.id.menu_item_contact),
    TERMS(R.id.menu_item_terms),
    PRIVACY(R.id.menu_item_privacy_disclosure),
    SHARE_APP(R.id.menu_item_share_app),
    NONE(R.id.menu_item_none);

    companion object {
        /**
         * Finds the first entry with a matching id; an unknown id gives NONE, never null.
         */
        fun forId(id: Int): AppSections {
            return entries.firstOrNull { it.id == id } ?: NONE
        }
    }
}
