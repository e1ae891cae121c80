/*
 * Turns a use case result into chat screen updates, reading the presenter's view afresh on each
 * call and hiding its loading indicator first; the kind fixed at construction decides whether the
 * result is read as a created meeting or a file deletion.
 */
package chat.presenter;

import com.ixtalia.files.domain.usecase.DeleteFileUseCase;
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase;

import app.chat.presenter.ChatFragmentPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;

/**
 * The result callback of the chat screen's executors: kind 0 the meeting room created (opens it),
 * kind 1 a file deleted (reloads the newest page). Errors show their message.
 */
public final class ChatUseCaseCallback implements Function1<Object, Unit> {
    public final ChatFragmentPresenter presenter;
    public final int kind;

    public ChatUseCaseCallback(ChatFragmentPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        ChatBaseFragment view = presenter.view;
        // A null view means no screen is attached, so the result is dropped.
        if (view == null) {
            return Unit.INSTANCE;
        }
        view.hideLoading();
        // Any kind other than 0 takes the file-deletion branch.
        if (kind == 0) {
            // A kind 0 result of any other type only hides the loading indicator.
            if (result instanceof CreateMeetingUseCase.Result.Success) {
                view.openMeeting(((CreateMeetingUseCase.Result.Success) result).getCreateRoomResponse().getHostRoomUrl());
            } else if (result instanceof CreateMeetingUseCase.Result.ErrorUnknown) {
                view.showError(((CreateMeetingUseCase.Result.ErrorUnknown) result).getThrowable().getMessage());
            }
        } else {
            // Every result except ErrorUnknown counts as a success here.
            if (result instanceof DeleteFileUseCase.Result.ErrorUnknown) {
                view.showError(((DeleteFileUseCase.Result.ErrorUnknown) result).getThrowable().getMessage());
            } else {
                presenter.loadMessages(0, false);
            }
        }
        return Unit.INSTANCE;
    }
}
