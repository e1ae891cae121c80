/*
 * Supplies UpdateCardUseCase objects for injection, pairing a KeepSessionUseCase with a Cards
 * source. Each get() call reads both providers afresh and passes the values to newInstance, which
 * builds a new use case.
 */
package uk.co.lanridor.usecase.cards;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdateCardUseCase_Factory implements Provider2<UpdateCardUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<Cards> cardsProvider;

  private UpdateCardUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<Cards> cardsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
  }

  @Override
  public UpdateCardUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), cardsProvider.get());
  }

  public static UpdateCardUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Cards> cardsProvider) {
    return new UpdateCardUseCase_Factory(keepSessionUseCaseProvider, cardsProvider);
  }

  /**
   * Takes the dependencies directly rather than as providers, so it builds a use case without any
   * factory instance; get() delegates here.
   */
  public static UpdateCardUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Cards cards) {
    return new UpdateCardUseCase(keepSessionUseCase, cards);
  }
}
