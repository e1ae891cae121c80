/*
 * Creates LoadTeamWithTeamMembersUseCase objects from three stored sources, one for each
 * constructor argument. create wraps the three sources in a factory; get asks each source for its
 * value at call time and hands them, in constructor order, to newInstance, which calls the use
 * case constructor directly. Every get call therefore builds a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamWithTeamMembersUseCase_Factory implements b_2<LoadTeamWithTeamMembersUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  private final b_2<LoadTeamUseCase> loadTeamUseCaseProvider;

  /**
   * The constructor is private, so factories come only from create.
   */
  private LoadTeamWithTeamMembersUseCase_Factory(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Teams> teamsProvider,
      b_2<LoadTeamUseCase> loadTeamUseCaseProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
    this.loadTeamUseCaseProvider = loadTeamUseCaseProvider;
  }

  @Override
  public LoadTeamWithTeamMembersUseCase get() {
    // The sources are read only here, in the order keep-session, teams, load-team, and not when
    // the factory is made.
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get(), loadTeamUseCaseProvider.get());
  }

  public static LoadTeamWithTeamMembersUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Teams> teamsProvider,
      b_2<LoadTeamUseCase> loadTeamUseCaseProvider) {
    return new LoadTeamWithTeamMembersUseCase_Factory(keepSessionUseCaseProvider, teamsProvider, loadTeamUseCaseProvider);
  }

  public static LoadTeamWithTeamMembersUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Teams teams, LoadTeamUseCase loadTeamUseCase) {
    return new LoadTeamWithTeamMembersUseCase(keepSessionUseCase, teams, loadTeamUseCase);
  }
}
