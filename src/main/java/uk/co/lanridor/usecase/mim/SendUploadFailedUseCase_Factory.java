/*
 * Creates SendUploadFailedUseCase objects. The factory from create keeps two sources. Each get
 * call asks them for a KeepSessionUseCase and a MimDataSource, then builds through newInstance,
 * which can also be called on its own.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendUploadFailedUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 mimRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private SendUploadFailedUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public SendUploadFailedUseCase get() {
    // The KeepSessionUseCase source is read before the MimDataSource source, matching the
    // parameter order of newInstance.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (MimDataSource) mimRepositoryProvider.get());
  }

  public static SendUploadFailedUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    return new SendUploadFailedUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
  }

  public static SendUploadFailedUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
    return new SendUploadFailedUseCase(keepSessionUseCase, mimRepository);
  }
}
