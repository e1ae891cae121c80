package uk.co.lanridor.screen.select;

import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemClickListener;

import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;

import w20.ConfirmCallback;

/**
 * Click and retry handler shared by user and team rows. A row click casts the model to the type
 * named by kind and passes it to the view's selectModel. A retry click restarts the presenter with
 * start().
 */
public final class SelectableItemListener implements ConfirmCallback, ItemClickListener {

    // 1 for user rows, any other value for team rows
    public final int kind;
    public final SelectUserAndTeamActivity.SelectUserAndTeamView view;

    public SelectableItemListener(SelectUserAndTeamActivity.SelectUserAndTeamView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onItemClick(BaseModel model) {
        BaseModel selected;
        // The cast checks the row's model type; for example, a TeamModel arriving at a kind 1
        // listener throws ClassCastException before selectModel runs.
        switch (kind) {
            case 1:
                selected = (UserModel) model;
                break;
            default:
                selected = (TeamModel) model;
                break;
        }
        SelectUserAndTeamActivity.SelectUserAndTeamView.selectModel(view, selected);
    }

    @Override
    public void onRetryClicked() {
        view.presenter.start();
    }
}
