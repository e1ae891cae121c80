/*
 * Supplies LoadCardsUseCase instances from four providers: session, Cards, the Assignee kind and
 * the assignee id. create stores them. Each get reads all four providers and builds a new use case
 * through newInstance, so the filter used by a use case is whatever the providers return at that
 * moment. newInstance builds one directly from ready values.
 */
package uk.co.lanridor.usecase.cards;

import di.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadCardsUseCase_Factory implements Provider2<LoadCardsUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<Cards> cardsProvider;

  /**
   * May yield null. The use case then keeps a null assignee kind and passes it on to getCards.
   */
  private final Provider2<LoadCardsUseCase.Assignee> assigneeProvider;

  private final Provider2<Long> assigneeIdProvider;

  private LoadCardsUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<Cards> cardsProvider,
      Provider2<LoadCardsUseCase.Assignee> assigneeProvider,
      Provider2<Long> assigneeIdProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.cardsProvider = cardsProvider;
    this.assigneeProvider = assigneeProvider;
    this.assigneeIdProvider = assigneeIdProvider;
  }

  public static LoadCardsUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<Cards> cardsProvider,
      Provider2<LoadCardsUseCase.Assignee> assigneeProvider,
      Provider2<Long> assigneeIdProvider) {
    return new LoadCardsUseCase_Factory(
        keepSessionUseCaseProvider, cardsProvider, assigneeProvider, assigneeIdProvider);
  }

  public static LoadCardsUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase,
      Cards cards,
      LoadCardsUseCase.Assignee assignee,
      Long assigneeId) {
    return new LoadCardsUseCase(keepSessionUseCase, cards, assignee, assigneeId);
  }

  @Override
  public LoadCardsUseCase get() {
    // Arguments are read and passed in constructor order: session, cards, assignee kind, assignee
    // id.
    return newInstance(
        keepSessionUseCaseProvider.get(),
        cardsProvider.get(),
        assigneeProvider.get(),
        assigneeIdProvider.get());
  }
}
