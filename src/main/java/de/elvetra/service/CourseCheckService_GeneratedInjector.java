/*
 * Declares the call a dependency component provides to set a CourseCheckService's fields.
 */
package de.elvetra.service;

public interface CourseCheckService_GeneratedInjector {
  void injectCourseCheckService(CourseCheckService courseCheckService);
}
