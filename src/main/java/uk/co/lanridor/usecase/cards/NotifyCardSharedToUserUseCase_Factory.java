/*
 * Supplies NotifyCardSharedToUserUseCase instances. create stores a session provider and a Cards
 * provider. Each get reads both and constructs a new use case through newInstance, so calls never
 * share an instance. newInstance builds one directly from ready dependencies without going through
 * providers.
 */
package uk.co.lanridor.usecase.cards;

import di.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class NotifyCardSharedToUserUseCase_Factory implements Provider2<NotifyCardSharedToUserUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<Cards> cardsProvider;

  private NotifyCardSharedToUserUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
  }

  public static NotifyCardSharedToUserUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    return new NotifyCardSharedToUserUseCase_Factory(keepSessionUseCaseProvider, cardsProvider);
  }

  public static NotifyCardSharedToUserUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, Cards cards) {
    return new NotifyCardSharedToUserUseCase(keepSessionUseCase, cards);
  }

  @Override
  public NotifyCardSharedToUserUseCase get() {
    // Both providers are read on each call, in constructor order.
    return newInstance(keepSessionUseCaseProvider.get(), cardsProvider.get());
  }
}
