/*
 * Declares the one call that fills a BadgeDialog's injected fields.
 */
package de.elvetra.ui.badges;

public interface BadgeDialog_GeneratedInjector {
    void injectBadgeDialog(BadgeDialog badgeDialog);
}
