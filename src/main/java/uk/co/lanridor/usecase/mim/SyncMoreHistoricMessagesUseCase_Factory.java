/*
 * Supplies SyncMoreHistoricMessagesUseCase objects from a single stored source. Each get call
 * fetches a MimDataSource and builds through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class SyncMoreHistoricMessagesUseCase_Factory implements b_2 {
  private final b_2 mimRepositoryProvider;

  /**
   * The constructor is private, so the only way in is create.
   */
  private SyncMoreHistoricMessagesUseCase_Factory(
      b_2 mimRepositoryProvider) {
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public SyncMoreHistoricMessagesUseCase get() {
    // The lookup runs on every get call; a non-MimDataSource result throws ClassCastException.
    return newInstance((MimDataSource) mimRepositoryProvider.get());
  }

  public static SyncMoreHistoricMessagesUseCase_Factory create(
      b_2 mimRepositoryProvider) {
    return new SyncMoreHistoricMessagesUseCase_Factory(mimRepositoryProvider);
  }

  public static SyncMoreHistoricMessagesUseCase newInstance(MimDataSource mimRepository) {
    return new SyncMoreHistoricMessagesUseCase(mimRepository);
  }
}
