/*
 * Builds LoadTeamUseCase objects from two b_2 sources. create wraps the sources, and each get
 * reads both and passes them to newInstance, which calls the use case constructor, so each get
 * returns a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamUseCase_Factory implements b_2<LoadTeamUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * Private, so create is the only way in; the sources are stored without being read.
   */
  private LoadTeamUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadTeamUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadTeamUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadTeamUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadTeamUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new LoadTeamUseCase(keepSessionUseCase, teams);
  }
}
