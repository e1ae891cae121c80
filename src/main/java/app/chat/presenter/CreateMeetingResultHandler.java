/*
 * Callback used by the chat presenter that handles one of two result types, chosen by mode. Mode 0
 * takes a meeting creation result and opens the meeting or shows an error. Any other mode takes a
 * file deletion result and reports success or failure. Both paths first hide the loading indicator
 * and always return null.
 */
package app.chat.presenter;

import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase.Result.ErrorUnknown;
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase.Result.Success;

import app.analytics.FirebaseAnalyticsEvents;
import app.saver.DeleteFileResult;
import app.saver.DeleteFileResultDeleted;
import kotlin.jvm.functions.Function1;
import meeting.MeetingFailure;
import meeting.MeetingResult;
import app.ui3.StringResources;
import nl.StringProvider;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;

public final class CreateMeetingResultHandler implements Function1 {
    public final int mode;
    public final ChatFragmentPresenter presenter;

    public CreateMeetingResultHandler(ChatFragmentPresenter chatFragmentPresenter, int mode) {
        this.mode = mode;
        this.presenter = chatFragmentPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                MeetingResult meetingResult = (MeetingResult) obj;
                ChatFragmentPresenter chatFragmentPresenter = this.presenter;
                StringProvider stringProvider = chatFragmentPresenter.nlService;
                ChatBaseFragment chatBaseFragment = chatFragmentPresenter.view;
                // The view can be null here, so each use of it in this branch is checked first.
                if (chatBaseFragment != null) {
                    chatBaseFragment.hideLoading();
                }
                if (meetingResult instanceof Success) {
                    ChatBaseFragment chatBaseFragment2 = chatFragmentPresenter.view;
                    if (chatBaseFragment2 != null) {
                        chatBaseFragment2.openMeeting(((Success) meetingResult).getCreateRoomResponse().getRoomUrl());
                        // On success with a view the method returns here. A Success with no view
                        // falls through and matches neither error branch, so nothing else happens.
                        return null;
                    }
                }
                ChatBaseFragment chatBaseFragment3 = chatFragmentPresenter.view;
                // ErrorUnknown shows the error_common_error_later string and MeetingFailure the
                // error_unable_to_connect string; any other result only hides loading. nlService
                // must be a StringResources for the casts to succeed.
                if (chatBaseFragment3 != null && (meetingResult instanceof ErrorUnknown)) {
                    chatBaseFragment3.onMeetingError();
                    chatFragmentPresenter.view.showErrorMessage(((StringResources) stringProvider).getString(R.string.error_common_error_later));
                } else if (chatBaseFragment3 != null && (meetingResult instanceof MeetingFailure)) {
                    chatBaseFragment3.onMeetingError();
                    chatFragmentPresenter.view.showErrorMessage(((StringResources) stringProvider).getString(R.string.error_unable_to_connect));
                }
                return null;
            }
            default: {
                DeleteFileResult deleteFileResult = (DeleteFileResult) obj;
                ChatFragmentPresenter chatFragmentPresenter2 = this.presenter;
                chatFragmentPresenter2.view.hideLoading();
                // Only DeleteFileResultDeleted counts as success; it logs the deletion with source
                // "chat" and notifies the view, while every other result reports failure.
                if (deleteFileResult.equals(DeleteFileResultDeleted.INSTANCE)) {
                    ((FirebaseAnalyticsEvents) chatFragmentPresenter2.dataSource).logFileDeleted("chat");
                    chatFragmentPresenter2.view.onFileDeleted();
                } else {
                    chatFragmentPresenter2.view.onFileDeleteFailed();
                }
                return null;
            }
        }
    }
}
