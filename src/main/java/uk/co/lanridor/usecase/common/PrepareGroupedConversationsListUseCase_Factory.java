/*
 * Supplies PrepareGroupedConversationsListUseCase objects for injection from the same two kinds of
 * provider as the plain conversation-list factory: a LoadConversationsUseCase provider and a
 * LoadTeamsAndAdviceChatsUseCase provider. create stores them, since the constructor is private.
 * get() reads both and hands them to newInstance, which calls the use case constructor.
 */
package uk.co.lanridor.usecase.common;

import inject.Provider2;

import uk.co.lanridor.usecase.mim.LoadConversationsUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase;

public final class PrepareGroupedConversationsListUseCase_Factory implements
    Provider2<PrepareGroupedConversationsListUseCase> {
  private final Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider;

  private final Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider;

  private PrepareGroupedConversationsListUseCase_Factory(
      Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider,
      Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider) {
    this.loadConversationsUseCaseProvider = loadConversationsUseCaseProvider;
    this.loadTeamsAndAdviceChatsUseCaseProvider = loadTeamsAndAdviceChatsUseCaseProvider;
  }

  @Override
  public PrepareGroupedConversationsListUseCase get() {
    // Providers are queried on every call, so nothing is cached between use cases unless the
    // providers themselves return shared instances.
    return newInstance(loadConversationsUseCaseProvider.get(),
        loadTeamsAndAdviceChatsUseCaseProvider.get());
  }

  /**
   * Takes providers rather than values, so no dependency is resolved until get() is called.
   */
  public static PrepareGroupedConversationsListUseCase_Factory create(
      Provider2<LoadConversationsUseCase> loadConversationsUseCaseProvider,
      Provider2<LoadTeamsAndAdviceChatsUseCase> loadTeamsAndAdviceChatsUseCaseProvider) {
    return new PrepareGroupedConversationsListUseCase_Factory(loadConversationsUseCaseProvider,
        loadTeamsAndAdviceChatsUseCaseProvider);
  }

  public static PrepareGroupedConversationsListUseCase newInstance(
      LoadConversationsUseCase loadConversationsUseCase,
      LoadTeamsAndAdviceChatsUseCase loadTeamsAndAdviceChatsUseCase) {
    return new PrepareGroupedConversationsListUseCase(loadConversationsUseCase,
        loadTeamsAndAdviceChatsUseCase);
  }
}
