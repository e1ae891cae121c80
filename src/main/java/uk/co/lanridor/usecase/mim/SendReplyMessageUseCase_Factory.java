/*
 * Produces SendReplyMessageUseCase objects. create stores two sources, and get fetches a
 * KeepSessionUseCase and a MimDataSource from them on each call. newInstance takes ready-made
 * objects and skips the sources entirely.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendReplyMessageUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 mimRepositoryProvider;

  /**
   * The constructor is private, so factories are made only through create.
   */
  private SendReplyMessageUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public SendReplyMessageUseCase get() {
    // A fresh lookup happens on every get call; a result of the wrong type throws
    // ClassCastException at the cast.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (MimDataSource) mimRepositoryProvider.get());
  }

  public static SendReplyMessageUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 mimRepositoryProvider) {
    return new SendReplyMessageUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
  }

  public static SendReplyMessageUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
    return new SendReplyMessageUseCase(keepSessionUseCase, mimRepository);
  }
}
