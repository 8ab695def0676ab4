/*
 * Declares the one method through which a ContentUnitListFragment receives its injected fields.
 */
package de.elvetra.ui.learn_unit.content;

public interface ContentUnitListFragment_GeneratedInjector {
  void injectContentUnitListFragment(ContentUnitListFragment contentUnitListFragment);
}
