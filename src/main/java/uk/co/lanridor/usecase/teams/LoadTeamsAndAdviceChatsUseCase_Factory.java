/*
 * Creates LoadTeamsAndAdviceChatsUseCase objects from two stored sources, one for the keep-session
 * use case and one for Teams. create wraps them in a factory; get reads both sources at call time
 * and passes the values to newInstance, which calls the constructor. Each get call therefore
 * returns a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamsAndAdviceChatsUseCase_Factory implements b_2<LoadTeamsAndAdviceChatsUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * The constructor is private, so factories are made only through create.
   */
  private LoadTeamsAndAdviceChatsUseCase_Factory(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadTeamsAndAdviceChatsUseCase get() {
    // Neither source is read until get runs; the keep-session value is fetched before Teams.
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadTeamsAndAdviceChatsUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadTeamsAndAdviceChatsUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadTeamsAndAdviceChatsUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Teams teams) {
    return new LoadTeamsAndAdviceChatsUseCase(keepSessionUseCase, teams);
  }
}
