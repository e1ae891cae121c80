/*
 * Supplies a PagerDatabase built from a Context by PagerDaoModule.providePagerDatabase, with a
 * null check on the result. Instances come only from create(). get() fetches the Context from the
 * wrapped provider each time, so every call builds through the module again.
 */
package uk.co.lanridor.data.pagers.di;

import android.content.Context;

import preconditions.Preconditions;

import providers.Provider2;

import uk.co.lanridor.data.pagers.local.PagerDatabase;

public final class PagerDaoModule_ProvidePagerDatabaseFactory implements Provider2 {
  private final Provider2 contextProvider;

  private PagerDaoModule_ProvidePagerDatabaseFactory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PagerDatabase get() {
    // The cast requires the upstream provider to return an android Context.
    return providePagerDatabase((Context) contextProvider.get());
  }

  public static PagerDaoModule_ProvidePagerDatabaseFactory create(
      Provider2 contextProvider) {
    return new PagerDaoModule_ProvidePagerDatabaseFactory(contextProvider);
  }

  public static PagerDatabase providePagerDatabase(Context context) {
    PagerDatabase database = PagerDaoModule.providePagerDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
