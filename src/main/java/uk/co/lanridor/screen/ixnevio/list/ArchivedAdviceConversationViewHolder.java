/*
 * Shows one archived advice conversation as a list row: the title, the hour and date it was
 * accepted, and a line naming who resolved it. Tapping the avatar opens either the public team
 * details or the requestor's profile, depending on whether the current user was the requestor. The
 * fields are filled by the generated view binding, and the click reaches onAvatarClick through it.
 */
package uk.co.lanridor.screen.ixnevio.list;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import app.chat.ui.AppNavigation;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.ixnevio.ArchivedAdviceConversationModel;
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity;
import uk.co.lanridor.screen.userprofile.UserProfileActivity;

public class ArchivedAdviceConversationViewHolder extends ItemViewHolder {

    /**
     * Filled by the ButterKnife binding class, where date and message are looked up as optional
     * views.
     */
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.message)
    TextView messageView;

    public ArchivedAdviceConversationViewHolder(ViewGroup parent, int layoutId, ItemClickListener listener) {
        super(parent, layoutId, listener);
    }

    @Override
    public final void bind(BaseModel model) {
        ArchivedAdviceConversationModel viewModel = (ArchivedAdviceConversationModel) model;

        nameView.setText(viewModel.getTitle());
        // The accepted time is formatted by the shared Formatter singleton.
        dateView.setText(Formatter.INSTANCE.formatHourDate(viewModel.getAcceptedAt()));
        // The resolver name is substituted into the resolved by format string.
        messageView.setText(itemView.getContext().getString(R.string.archived_advice_conversation_resolved_by, viewModel.getResolverName()));
    }

    @OnClick(R.id.avatarContainer)
    public void onAvatarClick() {
        // Reads the model kept by the base holder, so a row must have been bound before a tap.
        ArchivedAdviceConversationModel viewModel = (ArchivedAdviceConversationModel) this.model;
        Intent intent;

        // When the user made the request, the avatar leads to the public team; otherwise it leads
        // to the requestor's profile.
        if (viewModel.isUserRequestor()) {
            long teamId = viewModel.getPublicTeamId();
            intent = new Intent(itemView.getContext(), PublicTeamDetailsActivity.class);
            // The team id travels as a long extra under EXTRA_TEAM_ID.
            intent.putExtra("EXTRA_TEAM_ID", teamId);
        } else {
            intent = UserProfileActivity.createIntent(itemView.getContext(), viewModel.getRequestorId());
        }

        // Started through AppNavigation with the item view's context.
        AppNavigation.startActivity(itemView.getContext(), intent);
    }
}
