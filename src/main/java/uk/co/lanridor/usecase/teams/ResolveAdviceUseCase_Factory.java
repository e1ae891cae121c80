/*
 * Creates ResolveAdviceUseCase objects from two stored sources, one for the keep-session use case
 * and one for Teams. create wraps them in a factory; get reads both sources at call time and
 * passes the values to newInstance, which calls the constructor. Every get call therefore builds a
 * new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class ResolveAdviceUseCase_Factory implements b_2<ResolveAdviceUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * The constructor is private, so factories are obtained only through create.
   */
  private ResolveAdviceUseCase_Factory(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public ResolveAdviceUseCase get() {
    // The keep-session value is fetched before Teams, and only when get runs.
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static ResolveAdviceUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new ResolveAdviceUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static ResolveAdviceUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new ResolveAdviceUseCase(keepSessionUseCase, teams);
  }
}
