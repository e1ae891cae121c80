/*
 * Produces UpdateMessageWithPhotoUseCase objects. create stores two sources, and each get call
 * fetches a KeepSessionUseCase and a MimDataSource from them before calling newInstance.
 * newInstance also works directly with ready-made objects.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdateMessageWithPhotoUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 mimRepositoryProvider;

  /**
   * The constructor is private, so callers must use create.
   */
  private UpdateMessageWithPhotoUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public UpdateMessageWithPhotoUseCase get() {
    // Both sources are queried on every get call; a result of the wrong type throws
    // ClassCastException.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (MimDataSource) mimRepositoryProvider.get());
  }

  public static UpdateMessageWithPhotoUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    return new UpdateMessageWithPhotoUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
  }

  public static UpdateMessageWithPhotoUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
    return new UpdateMessageWithPhotoUseCase(keepSessionUseCase, mimRepository);
  }
}
