/*
 * Supplies a PagerDao. It takes a PagerDatabase from an upstream provider and passes it to
 * PagerDaoModule.providePagerDao, then rejects a null result. get() asks for the database again on
 * every call, while the static providePagerDao lets a caller pass a database directly.
 */
package uk.co.lanridor.data.pagers.di;

import preconditions.Preconditions;

import providers.Provider2;

import uk.co.lanridor.data.pagers.local.PagerDao;
import uk.co.lanridor.data.pagers.local.PagerDatabase;

public final class PagerDaoModule_ProvidePagerDaoFactory implements Provider2 {
  private final Provider2 pagerDatabaseProvider;

  private PagerDaoModule_ProvidePagerDaoFactory(Provider2 pagerDatabaseProvider) {
    this.pagerDatabaseProvider = pagerDatabaseProvider;
  }

  @Override
  public PagerDao get() {
    // The cast assumes the upstream provider yields a PagerDatabase; any other type throws
    // ClassCastException.
    return providePagerDao((PagerDatabase) pagerDatabaseProvider.get());
  }

  public static PagerDaoModule_ProvidePagerDaoFactory create(
      Provider2 pagerDatabaseProvider) {
    return new PagerDaoModule_ProvidePagerDaoFactory(pagerDatabaseProvider);
  }

  public static PagerDao providePagerDao(PagerDatabase pagerDatabase) {
    PagerDao dao = PagerDaoModule.providePagerDao(pagerDatabase);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
