/*
 * Builds UpdateUserStatusUseCase instances from two providers. get() asks each provider for its
 * current value, casts the values to KeepSessionUseCase and Users, and passes them to newInstance.
 * The constructor is private, so create() is the way to get a factory. newInstance can also be
 * called directly with ready dependencies.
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
public final class UpdateUserStatusUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 usersProvider;

  private UpdateUserStatusUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 usersProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.usersProvider = usersProvider;
  }

  @Override
  public UpdateUserStatusUseCase get() {
    // A new use case is constructed on each call, and a provider of the wrong type throws
    // ClassCastException at the cast.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Users) usersProvider.get());
  }

  public static UpdateUserStatusUseCase_Factory create(
      b_2 keepSessionUseCaseProvider, b_2 usersProvider) {
    return new UpdateUserStatusUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
  }

  public static UpdateUserStatusUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Users users) {
    return new UpdateUserStatusUseCase(keepSessionUseCase, users);
  }
}
