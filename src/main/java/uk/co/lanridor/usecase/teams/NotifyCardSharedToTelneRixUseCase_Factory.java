/*
 * Creates NotifyCardSharedToTelneRixUseCase objects from two stored sources, one for the
 * keep-session use case and one for Cards. create wraps them in a factory; get reads both at call
 * time and passes them to newInstance, which calls the constructor. Every get call therefore
 * yields a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class NotifyCardSharedToTelneRixUseCase_Factory implements b_2<NotifyCardSharedToTelneRixUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Cards> cardsProvider;

  /**
   * The constructor is private; create is the only way to obtain a factory.
   */
  private NotifyCardSharedToTelneRixUseCase_Factory(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Cards> cardsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
  }

  @Override
  public NotifyCardSharedToTelneRixUseCase get() {
    // Sources are read only here, the keep-session value before Cards.
    return newInstance(keepSessionUseCaseProvider.get(), cardsProvider.get());
  }

  public static NotifyCardSharedToTelneRixUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Cards> cardsProvider) {
    return new NotifyCardSharedToTelneRixUseCase_Factory(keepSessionUseCaseProvider, cardsProvider);
  }

  public static NotifyCardSharedToTelneRixUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, Cards cards) {
    return new NotifyCardSharedToTelneRixUseCase(keepSessionUseCase, cards);
  }
}
