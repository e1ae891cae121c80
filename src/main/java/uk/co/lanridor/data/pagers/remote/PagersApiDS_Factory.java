/*
 * Each get pulls a PagersApiService from the wrapped provider and wraps it in a new PagersApiDS.
 * The private constructor leaves create as the way to build the factory, and newInstance skips the
 * provider entirely.
 */
package uk.co.lanridor.data.pagers.remote;

import providers.Provider2;

public final class PagersApiDS_Factory implements Provider2 {
  private final Provider2 serviceProvider;

  private PagersApiDS_Factory(Provider2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PagersApiDS get() {
    return newInstance((PagersApiService) serviceProvider.get());
  }

  public static PagersApiDS_Factory create(Provider2 serviceProvider) {
    return new PagersApiDS_Factory(serviceProvider);
  }

  public static PagersApiDS newInstance(PagersApiService service) {
    return new PagersApiDS(service);
  }
}
