package uk.co.lanridor.data.pagers.remote;

import injection.Provider2;

import retrofit2.Retrofit;

/**
 * Each get call builds a new PagersApiService. retrofitProvider must yield a Retrofit, or the cast
 * in get throws.
 */
public final class PagersApiService_Factory implements Provider2 {
  private final Provider2 retrofitProvider;

  private PagersApiService_Factory(Provider2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PagersApiService get() {
    return newInstance((Retrofit) retrofitProvider.get());
  }

  public static PagersApiService_Factory create(Provider2 retrofitProvider) {
    return new PagersApiService_Factory(retrofitProvider);
  }

  public static PagersApiService newInstance(Retrofit retrofit) {
    return new PagersApiService(retrofit);
  }
}
