/*
 * Builds LoadPublicTeamsFullDirectoryUseCase objects from two b_2 sources. create stores the
 * sources, and each get call reads a value from both and passes the pair to newInstance, which
 * calls the use case constructor, so every get yields a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadPublicTeamsFullDirectoryUseCase_Factory implements b_2<LoadPublicTeamsFullDirectoryUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * Private, so instances come only from create; the sources are kept as given and not read until
   * get.
   */
  private LoadPublicTeamsFullDirectoryUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadPublicTeamsFullDirectoryUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static LoadPublicTeamsFullDirectoryUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new LoadPublicTeamsFullDirectoryUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadPublicTeamsFullDirectoryUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new LoadPublicTeamsFullDirectoryUseCase(keepSessionUseCase, teams);
  }
}
