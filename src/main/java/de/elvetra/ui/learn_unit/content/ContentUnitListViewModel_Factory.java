/*
 * Builds ContentUnitListViewModel objects from a pcode string and a LearnSession.ContentType given
 * per call, plus a QuizRepository taken from the provider on each get. newInstance passes the
 * three values to the constructor in the order pcode, contentType, repo. It can also be called
 * directly when a repository is already at hand.
 */
package de.elvetra.ui.learn_unit.content;

import dagger.internal.Provider;

import de.elvetra.data.repository.QuizRepository;
import de.elvetra.domain.LearnSession;

public final class ContentUnitListViewModel_Factory {
  private final Provider<QuizRepository> repoProvider;

  private ContentUnitListViewModel_Factory(Provider<QuizRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public ContentUnitListViewModel get(String pcode, LearnSession.ContentType contentType) {
    return newInstance(pcode, contentType, repoProvider.get());
  }

  public static ContentUnitListViewModel_Factory create(
      Provider<QuizRepository> repoProvider) {
    return new ContentUnitListViewModel_Factory(repoProvider);
  }

  public static ContentUnitListViewModel newInstance(String pcode,
      LearnSession.ContentType contentType, QuizRepository repo) {
    return new ContentUnitListViewModel(pcode, contentType, repo);
  }
}
