/*
 * Builds LoadTeamFromMimIdUseCase objects from two b_2 sources. create wraps the sources, and each
 * get reads both and passes them to newInstance, which calls the use case constructor, so each get
 * returns a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamFromMimIdUseCase_Factory implements b_2<LoadTeamFromMimIdUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * Private, so factories come only from create; the sources are stored without being read.
   */
  private LoadTeamFromMimIdUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadTeamFromMimIdUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadTeamFromMimIdUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadTeamFromMimIdUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadTeamFromMimIdUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new LoadTeamFromMimIdUseCase(keepSessionUseCase, teams);
  }
}
