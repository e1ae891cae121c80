/*
 * Loads one group chat for a conversation through the ChatRoom source, as a
 * BaseSessionSingleUseCase whose constructor receives the KeepSessionUseCase. build logs a run
 * entry, then queries ChatRoom with the conversation id and a list holding the embed data's type.
 * It returns an e_2 built from that source and a PatientProfilePresenter, which callers receive as
 * the GroupChatModel result.
 */
package uk.co.lanridor.usecase.chatroom;

import java.util.Collections;

import log.Logger;

import logging.LogTree;

import oq.e_2;

import profile.PatientProfilePresenter;

import zp.t_2;

import uk.co.lanridor.data.model.backend.teams.GroupChatEntity;
import uk.co.lanridor.data.model.ui.teams.GroupChatModel;
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class LoadGroupChatFromMimIdUseCase
    extends BaseSessionSingleUseCase<LoadGroupChatParams, GroupChatModel> {

  private static final String TAG = "LoadGroupChatFroMimIdUC";
  private final ChatRoom chatRoom;

  public LoadGroupChatFromMimIdUseCase(KeepSessionUseCase keepSessionUseCase,
      ChatRoom chatRoom) {
    super(keepSessionUseCase);
    this.chatRoom = chatRoom;
  }

  @Override
  public t_2<GroupChatModel> build(LoadGroupChatParams params) {
    LogTree logger = Logger.DEFAULT;
    logger.tag(TAG);
    logger.log(4, null, "run");
    // The type filter is a single-element list, so only the embed data's one type is requested; a
    // null embed data throws NullPointerException here.
    t_2<GroupChatEntity> groupedChats = chatRoom.getGroupChatFromMimId(params.getConversationId(),
               Collections.singletonList(params.getEmbedData().getType()));

    return new e_2(groupedChats, new PatientProfilePresenter(17), 1);
  }
}
