/*
 * Supplies IsUserADoctorUseCase objects, which take no dependencies, through one shared factory
 * instance.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

public final class IsUserADoctorUseCase_Factory implements Provider2 {
  /**
   * Returns a new use case on each call; only the factory itself is shared.
   */
  @Override
  public IsUserADoctorUseCase get() {
    return newInstance();
  }

  public static IsUserADoctorUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsUserADoctorUseCase newInstance() {
    return new IsUserADoctorUseCase();
  }

  /**
   * Holds the shared factory. The JVM creates INSTANCE when this class is first used, such as on
   * the first create call.
   */
  public static final class InstanceHolder {
    static final IsUserADoctorUseCase_Factory INSTANCE = new IsUserADoctorUseCase_Factory();

    private InstanceHolder() {}
  }
}
