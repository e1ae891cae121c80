/*
 * Builds SendMessageWithPhotoUseCase objects from two stored sources. create wraps the sources in
 * a factory. Each get call then fetches a KeepSessionUseCase and a MimDataSource from them and
 * passes both to newInstance. newInstance can also be called directly with ready-made objects.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendMessageWithPhotoUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 mimRepositoryProvider;

  /**
   * The constructor is private, so callers outside this class must obtain a factory through
   * create.
   */
  private SendMessageWithPhotoUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public SendMessageWithPhotoUseCase get() {
    // Both sources are queried again on every get call, and a wrongly typed result fails its cast
    // with ClassCastException.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (MimDataSource) mimRepositoryProvider.get());
  }

  public static SendMessageWithPhotoUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    return new SendMessageWithPhotoUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
  }

  public static SendMessageWithPhotoUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
    return new SendMessageWithPhotoUseCase(keepSessionUseCase, mimRepository);
  }
}
