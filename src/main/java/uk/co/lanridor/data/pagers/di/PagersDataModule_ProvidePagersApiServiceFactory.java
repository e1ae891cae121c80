/*
 * Supplies the PagersApiService from the module instance and rejects a null result.
 * DaggerPagersDataComponent builds one of these in its initialize step and feeds it to
 * PagersApiDS_Factory, so the API data source reaches the service through this get().
 */
package uk.co.lanridor.data.pagers.di;

import preconditions.Preconditions;

import providers.Provider2;

import uk.co.lanridor.data.pagers.remote.PagersApiService;

public final class PagersDataModule_ProvidePagersApiServiceFactory implements Provider2 {
  private final PagersDataModule module;

  private PagersDataModule_ProvidePagersApiServiceFactory(PagersDataModule module) {
    this.module = module;
  }

  @Override
  public PagersApiService get() {
    // Each call goes through the module again; nothing is cached here.
    return providePagersApiService(module);
  }

  public static PagersDataModule_ProvidePagersApiServiceFactory create(PagersDataModule module) {
    return new PagersDataModule_ProvidePagersApiServiceFactory(module);
  }

  public static PagersApiService providePagersApiService(PagersDataModule instance) {
    PagersApiService service = instance.providePagersApiService();
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
