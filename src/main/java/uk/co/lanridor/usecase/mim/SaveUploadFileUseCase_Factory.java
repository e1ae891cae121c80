/*
 * Creates SaveUploadFileUseCase objects from a MimDataSource provider and a SchedulerProvider
 * provider. create keeps both b_2 providers, and each get reads both, casts them and builds a new
 * use case through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import scheduling.SchedulerProvider;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class SaveUploadFileUseCase_Factory implements b_2 {
  private final b_2 mimRepositoryProvider;

  private final b_2 schedulerProvider;

  private SaveUploadFileUseCase_Factory(
      b_2 mimRepositoryProvider, b_2 schedulerProvider) {
    this.mimRepositoryProvider = mimRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SaveUploadFileUseCase get() {
    // Argument order must stay data source then scheduler; both providers are plain b_2, so a swap
    // shows up only as a ClassCastException here.
    return newInstance(
        (MimDataSource) mimRepositoryProvider.get(), (SchedulerProvider) schedulerProvider.get());
  }

  public static SaveUploadFileUseCase_Factory create(
      b_2 mimRepositoryProvider, b_2 schedulerProvider) {
    return new SaveUploadFileUseCase_Factory(mimRepositoryProvider, schedulerProvider);
  }

  public static SaveUploadFileUseCase newInstance(
      MimDataSource mimRepository, SchedulerProvider schedulerProvider) {
    return new SaveUploadFileUseCase(mimRepository, schedulerProvider);
  }
}
