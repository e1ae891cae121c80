/*
 * Builds LoadPublicTeamsFromUsersHospitalUseCase objects from three b_2 sources kept in fields.
 * create wraps the sources in a factory. Each get call reads one value from every source and
 * passes them to newInstance, which runs the use case constructor, so every get returns a new use
 * case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import com.ixtalia.preferences.UserPreferences;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadPublicTeamsFromUsersHospitalUseCase_Factory implements b_2<LoadPublicTeamsFromUsersHospitalUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  private final b_2<UserPreferences> preferencesProvider;

  /**
   * Private, so create is the only way to obtain a factory; the three sources are stored as given,
   * with no null check.
   */
  private LoadPublicTeamsFromUsersHospitalUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider, b_2<UserPreferences> preferencesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoadPublicTeamsFromUsersHospitalUseCase get() {
    // The sources are read in constructor order on every call, and nothing is cached here.
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get(), preferencesProvider.get());
  }

  public static LoadPublicTeamsFromUsersHospitalUseCase_Factory create(b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider, b_2<UserPreferences> preferencesProvider) {
    return new LoadPublicTeamsFromUsersHospitalUseCase_Factory(keepSessionUseCaseProvider, teamsProvider, preferencesProvider);
  }

  public static LoadPublicTeamsFromUsersHospitalUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams, UserPreferences preferences) {
    return new LoadPublicTeamsFromUsersHospitalUseCase(keepSessionUseCase, teams, preferences);
  }
}
