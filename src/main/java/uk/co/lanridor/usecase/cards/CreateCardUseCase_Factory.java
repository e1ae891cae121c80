/*
 * Supplies CreateCardUseCase instances from two providers. create stores the providers. Every get
 * asks each provider for a value and builds a new use case through newInstance, so nothing is
 * cached here. newInstance lets a caller build one directly from ready dependencies.
 */
package uk.co.lanridor.usecase.cards;

import di.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class CreateCardUseCase_Factory implements Provider2<CreateCardUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<Cards> cardsProvider;

  private CreateCardUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
  }

  public static CreateCardUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    return new CreateCardUseCase_Factory(keepSessionUseCaseProvider, cardsProvider);
  }

  public static CreateCardUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, Cards cards) {
    return new CreateCardUseCase(keepSessionUseCase, cards);
  }

  @Override
  public CreateCardUseCase get() {
    // Both providers are read on each call, so each new use case receives whatever instances the
    // providers return at that moment.
    return newInstance(keepSessionUseCaseProvider.get(), cardsProvider.get());
  }
}
