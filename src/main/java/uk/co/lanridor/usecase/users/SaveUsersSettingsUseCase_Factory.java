/*
 * Builds SaveUsersSettingsUseCase instances from two providers. get() asks each provider for its
 * current value, casts the values to KeepSessionUseCase and Users, and hands them to newInstance.
 * The constructor is private, so create() is the way to get a factory. newInstance can also be
 * called directly when both dependencies are already at hand.
 */
package uk.co.lanridor.usecase.users;

import jp.b_2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SaveUsersSettingsUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 usersProvider;

  private SaveUsersSettingsUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 usersProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.usersProvider = usersProvider;
  }

  @Override
  public SaveUsersSettingsUseCase get() {
    // Every call constructs a new use case through newInstance. A provider that yields the wrong
    // type fails here with ClassCastException.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Users) usersProvider.get());
  }

  public static SaveUsersSettingsUseCase_Factory create(
      b_2 keepSessionUseCaseProvider, b_2 usersProvider) {
    return new SaveUsersSettingsUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
  }

  public static SaveUsersSettingsUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Users users) {
    return new SaveUsersSettingsUseCase(keepSessionUseCase, users);
  }
}
