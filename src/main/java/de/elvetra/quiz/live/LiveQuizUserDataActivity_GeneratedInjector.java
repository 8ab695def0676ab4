/*
 * Declares the one method that hands a LiveQuizUserDataActivity to a component for injection.
 */
package de.elvetra.quiz.live;

public interface LiveQuizUserDataActivity_GeneratedInjector {
  void injectLiveQuizUserDataActivity(LiveQuizUserDataActivity liveQuizUserDataActivity);
}
