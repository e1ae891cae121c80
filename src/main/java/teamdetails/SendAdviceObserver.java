package teamdetails;

import com.ixtalia.advice.chat.domain.usecase.StartTelneRixUseCase;

import app.model2.NewTelneRixDM;
import kotlin.jvm.functions.Function1;
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity;
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsPresenter;
import uk.co.lanridor.usecase.mim.SavePendingAskAdviceCreationUseCase;

/**
 * The public team details screen's advice question, once the advice chat with the team has been
 * started: the question is kept as the chat's pending first message (with the team's name) and
 * the chat opens. A failure is shown on the screen.
 */
public final class SendAdviceObserver implements Function1<Object, Object> {
    public final PublicTeamDetailsPresenter presenter;
    public final String message;
    public final String teamName;
    public final long teamId;

    public SendAdviceObserver(PublicTeamDetailsPresenter presenter, String message, String teamName, long teamId) {
        this.presenter = presenter;
        this.message = message;
        this.teamName = teamName;
        this.teamId = teamId;
    }

    @Override
    public Object invoke(Object result) {
        PublicTeamDetailsActivity.PublicTeamDetailsView view = (PublicTeamDetailsActivity.PublicTeamDetailsView) presenter.view;
        if (result instanceof StartTelneRixUseCase.Result.Success) {
            NewTelneRixDM telneRix = ((StartTelneRixUseCase.Result.Success) result).getNewTelneRixDM();
            SavePendingAskAdviceCreationUseCase savePending = presenter.savePendingAskAdviceCreationUseCase;
            savePending.setRequest(new SavePendingAskAdviceCreationUseCase.Request(teamId, message, teamName));
            savePending.execute(saved -> null);
            view.goToTelneRixScreen(presenter.teamModel, telneRix.getId(), telneRix.getMimId());
        } else if (result instanceof StartTelneRixUseCase.Result.ErrorUnknown) {
            view.errorHelper.showError("PublicTeamDetailsView", ((StartTelneRixUseCase.Result.ErrorUnknown) result).getThrowable());
        } else {
            view.errorHelper.showError("PublicTeamDetailsView", new Throwable("The advice chat could not be started: " + result));
        }
        return null;
    }
}
