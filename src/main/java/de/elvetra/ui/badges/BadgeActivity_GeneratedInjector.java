/*
 * Declares the one call that fills a BadgeActivity's injected fields.
 */
package de.elvetra.ui.badges;

public interface BadgeActivity_GeneratedInjector {
    void injectBadgeActivity(BadgeActivity badgeActivity);
}
