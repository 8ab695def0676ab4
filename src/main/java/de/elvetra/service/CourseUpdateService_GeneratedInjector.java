/*
 * Declares the call a dependency component provides to set a CourseUpdateService's fields.
 */
package de.elvetra.service;

public interface CourseUpdateService_GeneratedInjector {
  void injectCourseUpdateService(CourseUpdateService courseUpdateService);
}
