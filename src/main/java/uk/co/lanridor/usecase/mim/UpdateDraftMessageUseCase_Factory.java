/*
 * Supplies UpdateDraftMessageUseCase objects. One stored source is queried on every get call, and
 * the resulting MimDataSource goes to newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class UpdateDraftMessageUseCase_Factory implements b_2 {
  private final b_2 mimRepositoryProvider;

  /**
   * Private; obtain factories through create.
   */
  private UpdateDraftMessageUseCase_Factory(b_2 mimRepositoryProvider) {
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public UpdateDraftMessageUseCase get() {
    // A new lookup happens each time, and a wrongly typed result fails the cast.
    return newInstance((MimDataSource) mimRepositoryProvider.get());
  }

  public static UpdateDraftMessageUseCase_Factory create(
      b_2 mimRepositoryProvider) {
    return new UpdateDraftMessageUseCase_Factory(mimRepositoryProvider);
  }

  public static UpdateDraftMessageUseCase newInstance(MimDataSource mimRepository) {
    return new UpdateDraftMessageUseCase(mimRepository);
  }
}
