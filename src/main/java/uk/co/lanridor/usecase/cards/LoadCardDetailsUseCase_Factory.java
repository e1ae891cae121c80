/*
 * Supplies LoadCardDetailsUseCase instances. create stores a session provider and a Cards
 * provider. Each get reads both providers and builds a new use case through newInstance, so each
 * instance has its own embed list. newInstance constructs one directly from ready dependencies.
 */
package uk.co.lanridor.usecase.cards;

import di.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadCardDetailsUseCase_Factory implements Provider2<LoadCardDetailsUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<Cards> cardsProvider;

  private LoadCardDetailsUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
  }

  public static LoadCardDetailsUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    return new LoadCardDetailsUseCase_Factory(keepSessionUseCaseProvider, cardsProvider);
  }

  public static LoadCardDetailsUseCase newInstance(
      KeepSessionUseCase keepSessionuseCase, Cards cards) {
    return new LoadCardDetailsUseCase(keepSessionuseCase, cards);
  }

  @Override
  public LoadCardDetailsUseCase get() {
    // The providers are read per call; nothing from an earlier get is reused.
    return newInstance(keepSessionUseCaseProvider.get(), cardsProvider.get());
  }
}
