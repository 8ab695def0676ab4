/*
 * Constants only; nothing here runs.
 */
package de.elvetra;

/**
 * Data binding property ids of the app, as the data binding compiler numbers them (see
 * DataBinderMapperImpl.InnerBrLookup). Only the id a binding class uses is listed.
 */
public class BR {
  /**
   * Data binding takes 0 as the id that means every property changed.
   */
  public static final int _all = 0;
}
