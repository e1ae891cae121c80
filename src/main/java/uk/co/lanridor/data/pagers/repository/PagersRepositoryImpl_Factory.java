/*
 * Builds a PagersRepositoryImpl from a remote pagers data source and a MimDataSource, each drawn
 * from its own provider. create stores both providers, and newInstance takes ready-made objects
 * directly.
 */
package uk.co.lanridor.data.pagers.repository;

import providers.Provider2;

import uk.co.lanridor.data.pagers.PagersDS;
import uk.co.lanridor.data.source.mim.MimDataSource;

public final class PagersRepositoryImpl_Factory implements Provider2 {
  private final Provider2 remoteDSProvider;

  private final Provider2 mimRepositoryProvider;

  private PagersRepositoryImpl_Factory(Provider2 remoteDSProvider,
      Provider2 mimRepositoryProvider) {
    this.remoteDSProvider = remoteDSProvider;
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public PagersRepositoryImpl get() {
    // Both providers are queried on every get, remote first and then mim, following Java's
    // left-to-right argument order, and a fresh repository is built each time; either cast throws
    // if a provider yields another type.
    return newInstance((PagersDS.Remote) remoteDSProvider.get(), (MimDataSource) mimRepositoryProvider.get());
  }

  public static PagersRepositoryImpl_Factory create(Provider2 remoteDSProvider,
      Provider2 mimRepositoryProvider) {
    return new PagersRepositoryImpl_Factory(remoteDSProvider, mimRepositoryProvider);
  }

  public static PagersRepositoryImpl newInstance(PagersDS.Remote remoteDS, MimDataSource mimRepository) {
    return new PagersRepositoryImpl(remoteDS, mimRepository);
  }
}
