/*
 * Builds LoadPublicTeamsUseCase objects from two b_2 sources. create wraps the sources, and each
 * get reads both and passes them to newInstance, which calls the use case constructor, giving a
 * new use case per call.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadPublicTeamsUseCase_Factory implements b_2<LoadPublicTeamsUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * Private, so create is the only entry point; the sources are stored without being read.
   */
  private LoadPublicTeamsUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadPublicTeamsUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadPublicTeamsUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadPublicTeamsUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadPublicTeamsUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new LoadPublicTeamsUseCase(keepSessionUseCase, teams);
  }
}
