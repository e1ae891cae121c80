/*
 * Supplies GroupedChatsListDiffUseCase objects. Having no dependencies, the factory itself is a
 * single instance in InstanceHolder, created when that class is first used, while get() still
 * builds a new use case on each call.
 */
package uk.co.lanridor.usecase.common;

import inject.Provider2;

public final class GroupedChatsListDiffUseCase_Factory implements
    Provider2<GroupedChatsListDiffUseCase> {
  @Override
  public GroupedChatsListDiffUseCase get() {
    return newInstance();
  }

  public static GroupedChatsListDiffUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupedChatsListDiffUseCase newInstance() {
    return new GroupedChatsListDiffUseCase();
  }

  public static final class InstanceHolder {
    static final GroupedChatsListDiffUseCase_Factory INSTANCE = new GroupedChatsListDiffUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
