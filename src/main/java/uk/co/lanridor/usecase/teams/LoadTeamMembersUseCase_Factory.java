/*
 * Builds LoadTeamMembersUseCase objects from two b_2 sources. create wraps the sources, and each
 * get reads both and passes them to newInstance, which calls the use case constructor, so every
 * get gives a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamMembersUseCase_Factory implements b_2<LoadTeamMembersUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * Private, so create is the only way to get a factory; the sources stay unread until get.
   */
  private LoadTeamMembersUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadTeamMembersUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadTeamMembersUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadTeamMembersUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadTeamMembersUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new LoadTeamMembersUseCase(keepSessionUseCase, teams);
  }
}
