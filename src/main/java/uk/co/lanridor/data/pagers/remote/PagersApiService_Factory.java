package uk.co.lanridor.data.pagers.remote;

import injection.Provider2;

import network.Scope2;

/**
 * Each get call builds a new PagersApiService. retrofitProvider must yield a Scope2, or the cast
 * in get throws.
 */
public final class PagersApiService_Factory implements Provider2 {
  private final Provider2 retrofitProvider;

  private PagersApiService_Factory(Provider2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PagersApiService get() {
    return newInstance((Scope2) retrofitProvider.get());
  }

  public static PagersApiService_Factory create(Provider2 retrofitProvider) {
    return new PagersApiService_Factory(retrofitProvider);
  }

  public static PagersApiService newInstance(Scope2 retrofit) {
    return new PagersApiService(retrofit);
  }
}
