/*
 * Supplies PrepareGroupedSearchConversationListUseCase instances built from two other use cases
 * rather than from a session and a data source. create stores a provider for each, and every get
 * asks both providers, casts their results and passes them to newInstance, which calls the
 * constructor.
 */
package uk.co.lanridor.usecase.search.grouped;

import jp.b_2;

import uk.co.lanridor.usecase.mim.LoadConversationsUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase;

public final class PrepareGroupedSearchConversationListUseCase_Factory implements b_2 {
  private final b_2 loadConversationsUseCaseProvider;

  private final b_2 loadTeamsAndAdviceChatsUseCaseProvider;

  private PrepareGroupedSearchConversationListUseCase_Factory(
      b_2 loadConversationsUseCaseProvider,
      b_2 loadTeamsAndAdviceChatsUseCaseProvider) {
    this.loadConversationsUseCaseProvider = loadConversationsUseCaseProvider;
    this.loadTeamsAndAdviceChatsUseCaseProvider = loadTeamsAndAdviceChatsUseCaseProvider;
  }

  @Override
  public PrepareGroupedSearchConversationListUseCase get() {
    // Both providers are read on each get, conversations first; whether they return shared or new
    // objects is up to them, but the use case itself is always new.
    return newInstance((LoadConversationsUseCase) loadConversationsUseCaseProvider.get(),
        (LoadTeamsAndAdviceChatsUseCase) loadTeamsAndAdviceChatsUseCaseProvider.get());
  }

  public static PrepareGroupedSearchConversationListUseCase_Factory create(
      b_2 loadConversationsUseCaseProvider,
      b_2 loadTeamsAndAdviceChatsUseCaseProvider) {
    return new PrepareGroupedSearchConversationListUseCase_Factory(loadConversationsUseCaseProvider, loadTeamsAndAdviceChatsUseCaseProvider);
  }

  public static PrepareGroupedSearchConversationListUseCase newInstance(
      LoadConversationsUseCase loadConversationsUseCase,
      LoadTeamsAndAdviceChatsUseCase loadTeamsAndAdviceChatsUseCase) {
    return new PrepareGroupedSearchConversationListUseCase(loadConversationsUseCase, loadTeamsAndAdviceChatsUseCase);
  }
}
