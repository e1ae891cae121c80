/*
 * Creates NotifyChatImageSharedToTelneRixUseCase objects from two stored sources, one for the
 * keep-session use case and one for Images. create wraps them in a factory; get reads both at call
 * time and passes the values to newInstance, which calls the constructor directly. Each get call
 * therefore returns a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class NotifyChatImageSharedToTelneRixUseCase_Factory implements b_2<NotifyChatImageSharedToTelneRixUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Images> imagesProvider;

  /**
   * The constructor is private, so factories come only from create.
   */
  private NotifyChatImageSharedToTelneRixUseCase_Factory(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Images> imagesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.imagesProvider = imagesProvider;
  }

  @Override
  public NotifyChatImageSharedToTelneRixUseCase get() {
    // The sources are not read until get runs; the keep-session value is fetched before Images.
    return newInstance(keepSessionUseCaseProvider.get(), imagesProvider.get());
  }

  public static NotifyChatImageSharedToTelneRixUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Images> imagesProvider) {
    return new NotifyChatImageSharedToTelneRixUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
  }

  public static NotifyChatImageSharedToTelneRixUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, Images images) {
    return new NotifyChatImageSharedToTelneRixUseCase(keepSessionUseCase, images);
  }
}
