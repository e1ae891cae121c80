/*
 * Supplies the pagers SchedulerProvider from the module instance and checks that the result is not
 * null. DaggerPagersDataComponent calls the static providePagersSchedulerProvider directly, not
 * through a factory instance, so each scheduler request goes straight to the module.
 */
package uk.co.lanridor.data.pagers.di;

import preconditions.Preconditions;

import providers.Provider2;

import scheduling.SchedulerProvider;

public final class PagersDataModule_ProvidePagersSchedulerProviderFactory implements Provider2 {
  private final PagersDataModule module;

  private PagersDataModule_ProvidePagersSchedulerProviderFactory(PagersDataModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return providePagersSchedulerProvider(module);
  }

  public static PagersDataModule_ProvidePagersSchedulerProviderFactory create(
      PagersDataModule module) {
    return new PagersDataModule_ProvidePagersSchedulerProviderFactory(module);
  }

  /**
   * Instance method on the module, so a different module instance can return a different scheduler
   * provider.
   */
  public static SchedulerProvider providePagersSchedulerProvider(PagersDataModule instance) {
    SchedulerProvider schedulerProvider = instance.providePagersSchedulerProvider();
    Preconditions.checkNotNullFromProvides(schedulerProvider);
    return schedulerProvider;
  }
}
