/*
 * Supplies PrepareConversationListUseCase objects for injection from providers of
 * LoadConversationsUseCase and LoadTeamsAndAdviceChatsUseCase. create is the only way to get a
 * factory, since the constructor is private. Each get() pulls one value from each provider,
 * conversations first, then teams and advice chats, and passes them to newInstance, which builds a
 * new use case.
 */
package uk.co.lanridor.usecase.common;

import inject.Provider2;

import uk.co.lanridor.usecase.mim.LoadConversationsUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase;

public final class PrepareConversationListUseCase_Factory implements
    Provider2<PrepareConversationListUseCase> {
  private final Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider;

  private final Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider;

  private PrepareConversationListUseCase_Factory(
      Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider,
      Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider) {
    this.loadConversationsUseCaseProvider = loadConversationsUseCaseProvider;
    this.loadTeamsAndAdviceChatsUseCaseProvider = loadTeamsAndAdviceChatsUseCaseProvider;
  }

  @Override
  public PrepareConversationListUseCase get() {
    return newInstance(loadConversationsUseCaseProvider.get(),
        loadTeamsAndAdviceChatsUseCaseProvider.get());
  }

  public static PrepareConversationListUseCase_Factory create(
      Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider,
      Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider) {
    return new PrepareConversationListUseCase_Factory(loadConversationsUseCaseProvider,
        loadTeamsAndAdviceChatsUseCaseProvider);
  }

  /**
   * Argument order must match the use case constructor: conversations loader first, teams and
   * advice chats loader second. The two have distinct types, so swapping them would not compile.
   */
  public static PrepareConversationListUseCase newInstance(
      LoadConversationsUseCase loadConversationsUseCase,
      LoadTeamsAndAdviceChatsUseCase loadTeamsAndAdviceChatsUseCase) {
    return new PrepareConversationListUseCase(loadConversationsUseCase,
        loadTeamsAndAdviceChatsUseCase);
  }
}
