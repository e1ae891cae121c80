/*
 * Turns a BackendRepositoryModule into a ChatRoom provider. Every get reaches the module again
 * through the static chatRoom method, which DaggerBackendRepositoryComponent also calls directly.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.chatroom.ChatRoom;

public final class BackendRepositoryModule_ChatRoomFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_ChatRoomFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChatRoom get() {
    return chatRoom(module);
  }

  public static BackendRepositoryModule_ChatRoomFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_ChatRoomFactory(module);
  }

  public static ChatRoom chatRoom(BackendRepositoryModule instance) {
    ChatRoom room = instance.chatRoom();
    // Validates the module's result before it leaves the factory; room is returned untouched.
    ProvisionChecks.checkNotNull(room);
    return room;
  }
}
