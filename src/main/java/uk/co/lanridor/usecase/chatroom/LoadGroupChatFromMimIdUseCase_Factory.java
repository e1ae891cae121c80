/*
 * Supplies LoadGroupChatFromMimIdUseCase objects for injection from a KeepSessionUseCase provider
 * and a ChatRoom provider. The private constructor forces creation through create. Each get()
 * reads both providers anew and forwards the values to newInstance, which calls the use case
 * constructor with them in the same order.
 */
package uk.co.lanridor.usecase.chatroom;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.chatroom.ChatRoom;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadGroupChatFromMimIdUseCase_Factory implements
    Provider2<LoadGroupChatFromMimIdUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<ChatRoom> chatRoomProvider;

  private LoadGroupChatFromMimIdUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<ChatRoom> chatRoomProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.chatRoomProvider = chatRoomProvider;
  }

  @Override
  public LoadGroupChatFromMimIdUseCase get() {
    // Nothing is cached here, so whether the ChatRoom or session use case is shared depends on
    // what the providers return.
    return newInstance(keepSessionUseCaseProvider.get(), chatRoomProvider.get());
  }

  public static LoadGroupChatFromMimIdUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<ChatRoom> chatRoomProvider) {
    return new LoadGroupChatFromMimIdUseCase_Factory(keepSessionUseCaseProvider, chatRoomProvider);
  }

  public static LoadGroupChatFromMimIdUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      ChatRoom chatRoom) {
    return new LoadGroupChatFromMimIdUseCase(keepSessionUseCase, chatRoom);
  }
}
