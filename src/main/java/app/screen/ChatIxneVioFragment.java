/*
 * Shows the archived advice conversations in a paged list. onCreate builds the presenter around a
 * load use case wired from the application's session and backend components. The fragment serves
 * as its own item binder and click listener. Every row uses one view type and one holder layout. A
 * tap turns the row back into its model and opens ArchivedAdviceDetailsActivity with the
 * conversation's title and ids, and load failures appear as an error snackbar.
 */
package app.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.preferences.Preferences;

import app.chat.ui.AppNavigation;
import app.chat.ui.ChatLoadCallback;
import app.ui.base.ItemBinder;
import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;
import presenters.MyOrganisationPublicTeamsPresenter;
import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.data.model.ui.ixnevio.ArchivedAdviceConversationModel;
import uk.co.lanridor.screen.ixnevio.details.activity.ArchivedAdviceDetailsActivity;
import uk.co.lanridor.screen.ixnevio.list.ArchivedAdviceConversationViewHolder;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.LoadArchivedAdviceConversationsUseCase;

/**
 * The archived advice list (ArchivedAdvicesListActivity's fragment): the user's resolved advice
 * conversations, page by page; a row opens that conversation's archived details, an empty list
 * shows the no-conversations message.
 */
public final class ChatIxneVioFragment
        extends BaseListFragment<ArchivedAdviceConversationViewHolder, ArchivedAdviceConversationModel, MyOrganisationPublicTeamsPresenter>
        implements ChatLoadCallback, ItemBinder, ItemClickListener {

    /**
     * Set in onCreate and returned by getPresenter, so it is null until onCreate has run.
     */
    public MyOrganisationPublicTeamsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application to be a LanriDor; any other application class throws
        // ClassCastException here.
        LanriDor application = (LanriDor) requireActivity().getApplication();
        KeepSessionUseCase keepSessionUseCase = application.getSessionComponent().keepSessionUseCase();
        presenter = new MyOrganisationPublicTeamsPresenter(this, new LoadArchivedAdviceConversationsUseCase(
                keepSessionUseCase, application.getBackendRepositoryComponent().teams(), Preferences.INSTANCE));
    }

    @Override
    public MyOrganisationPublicTeamsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ItemBinder createAdapter() {
        // The fragment is its own binder, so the base list asks it for view types and holders.
        return this;
    }

    @Override
    public int getViewType(BaseModel model) {
        // Every model maps to view type 0, so createViewHolder never needs to look at viewType.
        return 0;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passing the fragment as the holder's listener is how a row tap reaches onItemClick.
        return new ArchivedAdviceConversationViewHolder(parent, R.layout.element_archived_advice_conversation, this);
    }

    /** Opens the archived conversation with the extras ArchivedAdviceDetailsActivity reads. */
    @Override
    public void onItemClick(BaseModel item) {
        // The cast assumes the tapped item is an ArchivedAdviceConversationModel; any other model
        // would throw ClassCastException.
        ArchivedAdviceConversationModel conversation = (ArchivedAdviceConversationModel) item;
        Intent intent = new Intent(requireContext(), ArchivedAdviceDetailsActivity.class);
        intent.putExtra("EXTRA_TITLE", conversation.getTitle());
        intent.putExtra("EXTRA_ADVICE_CHAT_ID", conversation.getTelneRixId());
        intent.putExtra("EXTRA_PUBLIC_TEAM_ID", conversation.getPublicTeamId());
        intent.putExtra("EXTRA_ADVICE_MIM_CONVERSATION_ID", conversation.getMimConversationId());
        AppNavigation.startActivity(requireContext(), intent);
    }

    @Override
    public void onScrollToEnd() {
        super.onScrollToEnd();
        showNoConversations();
    }

    /**
     * Left empty: this screen does nothing on typing-stopped or refresh-started events.
     */
    @Override
    public void onTypingStopped() {
    }

    @Override
    public void onRefreshStarted() {
    }

    @Override
    public void onLoadError(Throwable error) {
        // The class name tags the snackbar, which is anchored on the base fragment's root view.
        ErrorHelper.showErrorSnackbar("ChatIxneVioFragment", rootView, getActivity(), error);
    }
}
