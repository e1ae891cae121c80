/*
 * Supplies UpdateChatDisplayNameUseCase objects. The factory holds one source and fetches a
 * MimDataSource from it on each get call.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class UpdateChatDisplayNameUseCase_Factory implements b_2 {
  private final b_2 mimRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private UpdateChatDisplayNameUseCase_Factory(b_2 mimRepositoryProvider) {
    this.mimRepositoryProvider = mimRepositoryProvider;
  }

  @Override
  public UpdateChatDisplayNameUseCase get() {
    // The cast throws ClassCastException if the source returns another type.
    return newInstance((MimDataSource) mimRepositoryProvider.get());
  }

  public static UpdateChatDisplayNameUseCase_Factory create(
      b_2 mimRepositoryProvider) {
    return new UpdateChatDisplayNameUseCase_Factory(mimRepositoryProvider);
  }

  public static UpdateChatDisplayNameUseCase newInstance(MimDataSource mimRepository) {
    return new UpdateChatDisplayNameUseCase(mimRepository);
  }
}
