/*
 * Abstract fragment that shows a list in a RecyclerView, with swipe-to-refresh, central and bottom
 * progress bars, three empty-state panels, a search no-result panel and an error panel.
 * onCreateView inflates the layout, binds the views through ButterKnife, and attaches an
 * ItemAdapter built from the subclass's binder over the shared items list. onViewCreated then adds
 * the error helper and the refresh listener. The presenter from getPresenter is cast to
 * ListLoadingPresenter in several places, so a subclass must return one. Callback methods such as
 * onLoadStarted, onSent and onMessagesLoaded switch which views are visible.
 */
package uk.co.lanridor.common.recycler;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.ItemAdapter;
import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;
import app.ui.base.ScrollListener;
import app.ui.base.TouchPassThroughListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import callback.IndexedCallback;

import app.chat.ListLoadingPresenter;
import app.chat.SearchEventHandler;

import com.ixtalia.domain.common.BaseModel;

import decoration.ListDivider;

import functions.DefaultHandlers;

import java.util.ArrayList;
import java.util.List;

import observable.EventStream;

import observer.CallbackObserver;

import app.chat.ui.SimpleCompletionListener;

import scheduler.UiSchedulers;

import stream.OperatorStream;
import stream.QueryChanges;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;

public abstract class BaseListFragment<ViewHolderType extends ItemViewHolder, ViewModelType extends BaseModel, PresenterType extends SimpleCompletionListener>
        extends Fragment {

    /**
     * Created only when it is null, so the same list outlives view recreation for as long as the
     * fragment instance lives. The adapter is given this list itself, so its contents are changed
     * in place.
     */
    public ArrayList                                                                                      items;
    public ItemAdapter                                                                                            adapter;
    public LinearLayoutManager                                                                                    layoutManager;
    @BindView(R.id.recyclerView)
    protected RecyclerView                                                                                        recyclerView;
    @BindView(R.id.content)
    protected View                                                                                                rootView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout                                                                                  swipeRefreshLayout;
    @BindView(R.id.bottomProgressBar)
    protected ProgressBar                                                                                         bottomProgressBar;
    @BindView(R.id.progressBar)
    protected View                                                                                                centralProgressBar;
    @BindView(R.id.noDataContainer)
    protected View                                                                                                noDataContainer;

    @BindView(R.id.noDataTopHeader)
    protected TextView                                                                                            noDataTopHeader;
    @BindView(R.id.noDataTopDescription)
    protected TextView                                                                                            noDataTopDescription;

    /**
     * Set from the nextPage argument of onMessagesLoaded.
     */
    public int                                                                                                    pageIndex;
    public Unbinder                                                                                               unbinder;
    @BindView(R.id.noDataWithButtonContainer)
    protected LinearLayout                                                                                        noDataWithButtonContainer;
    @BindView(R.id.noDataWithButtonContainerText)
    protected TextView                                                                                            noDataWithButtonContainerText;
    @BindView(R.id.noDataWithButtonContainerButton)
    protected Button                                                                                              noDataWithButtonContainerButton;
    @BindView(R.id.noDataWithImageContainer)
    protected LinearLayout                                                                                        noDataWithImageContainer;
    @BindView(R.id.noDataWithImageTopDescription)
    protected TextView                                                                                            noDataWithImageTopDescription;
    @BindView(R.id.noDataWithImageBottomDescription)
    protected TextView                                                                                            noDataWithImageBottomDescription;
    @BindView(R.id.noDataWithImageImage)
    protected ImageView                                                                                           noDataWithImageImage;

    @BindView(R.id.top_no_network_label)
    protected View                                                                                                topNoNetworkErrorLabel;

    @BindView(R.id.searchNoResultContainer)
    protected LinearLayout                                                                                        searchNoResultContainer;

    /**
     * Created in onViewCreated and null before that, which is why onDestroyView checks it.
     */
    public ErrorHelper                                                                                            errorHelper;

    public abstract ItemBinder createAdapter();

    public abstract PresenterType getPresenter();

    /**
     * Hides the list and the other two empty panels first, so this is the only one of the three
     * panels left visible. The header and description are string resources parsed as HTML. Only
     * the header gets LinkMovementMethod, so only links in it respond to taps.
     */
    public final void showNoDataMessage(int headerRes, int descriptionRes) {
        recyclerView.setVisibility(View.GONE);
        noDataWithButtonContainer.setVisibility(View.GONE);
        noDataWithImageContainer.setVisibility(View.GONE);

        noDataContainer.setVisibility(View.VISIBLE);
        noDataTopHeader.setText(Html.fromHtml(getString(headerRes)));
        noDataTopHeader.setMovementMethod(LinkMovementMethod.getInstance());
        noDataTopDescription.setText(Html.fromHtml(getString(descriptionRes)));
    }

    /**
     * Follows the same hide-then-show pattern for the panel with a button. Its texts are fixed
     * search resources, not parameters.
     */
    public final void showNoResultWithButton() {
        recyclerView.setVisibility(View.GONE);
        noDataContainer.setVisibility(View.GONE);
        noDataWithImageContainer.setVisibility(View.GONE);

        noDataWithButtonContainer.setVisibility(View.VISIBLE);
        noDataWithButtonContainerText.setText(R.string.chat_search_no_user_result);
        noDataWithButtonContainerText.setMovementMethod(LinkMovementMethod.getInstance());
        noDataWithButtonContainerButton.setText(R.string.chat_search_no_result_button);
    }

    /**
     * Follows the same pattern for the image panel, with fixed texts and image for the case of no
     * conversations.
     */
    public final void showNoConversations() {
        recyclerView.setVisibility(View.GONE);
        noDataContainer.setVisibility(View.GONE);
        noDataWithButtonContainer.setVisibility(View.GONE);

        noDataWithImageContainer.setVisibility(View.VISIBLE);
        noDataWithImageTopDescription.setText(R.string.archived_advice_no_conversations_top);
        noDataWithImageBottomDescription.setText(R.string.archived_advice_no_conversations_bottom);
        noDataWithImageImage.setImageResource(R.drawable.ic_ixtalia_advice_history_state_empty);
    }

    /**
     * Subclasses may override this. It reads layoutManager, so it must run after onCreateView sets
     * that field, and a null return leaves the list without a divider.
     */
    public ListDivider createItemDecoration() {
        return new ListDivider(getContext(), layoutManager.getOrientation());
    }

    /**
     * Debounces query changes by 500 ms, passes them through an OperatorStream built around one
     * SearchEventHandler, and delivers them on the main thread. A CallbackObserver wrapping a
     * second SearchEventHandler subscribes to the result. The observer is stored on the presenter,
     * which must be a ListLoadingPresenter.
     */
    public final void bindSearchInput(final QueryChanges searchTextChanges) {
        ListLoadingPresenter presenter = (ListLoadingPresenter) getPresenter();
        EventStream searchStream = new OperatorStream(searchTextChanges.debounce(500L), new SearchEventHandler(presenter), 2)
                .observeOn(UiSchedulers.main());
        CallbackObserver observer = new CallbackObserver(new SearchEventHandler(presenter), DefaultHandlers.ON_ERROR);
        searchStream.subscribe(observer);
        presenter.searchSubscription = observer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding must come before any use of the @BindView fields. The returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        if (items == null) {
            items = new ArrayList();
        }
        // The adapter reads items directly, so onMessagesLoaded refills this same list rather than
        // handing the adapter a new one.
        adapter = new ItemAdapter(createAdapter(), items);
        recyclerView.setAdapter(adapter);
        // Orientation 1 is vertical in LinearLayoutManager, and false means the layout is not
        // reversed.
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(0, this));
        ListDivider decoration = createItemDecoration();
        // Allows subclasses whose createItemDecoration returns null to have no divider.
        if(decoration != null){
            recyclerView.addItemDecoration(decoration);
        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs rootView, which exists only after binding in onCreateView.
        errorHelper = new ErrorHelper(getContext(), rootView, new IndexedCallback(14, this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        centralProgressBar.setAlpha(0.9f);
        centralProgressBar.setOnTouchListener(new TouchPassThroughListener());
    }

    @Override
    public final void onDestroyView() {
        // Scroll listeners are removed while recyclerView is still bound. After unbind the
        // @BindView fields are null and must not be touched.
        recyclerView.clearOnScrollListeners();
        unbinder.unbind();
        unbinder = null;
        // Skipped when onViewCreated never ran, in which case errorHelper is still null.
        if (errorHelper != null) {
            errorHelper.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with onResume, which calls resume on the presenter after super.onResume.
        getPresenter().onComplete2();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ListLoadingPresenter) getPresenter()).resume();
    }

    public void onScrollToEnd() {
        bottomProgressBar.setVisibility(View.GONE);
    }

    public void onEmpty() {
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the central progress bar and stops the swipe spinner, ending both indicators that
     * onSent and RefreshListener turn on.
     */
    public void onLoadStarted() {
        centralProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the search no-result panel, which onTyping and resetState hide again.
     */
    public void onRefreshFinished() {
        searchNoResultContainer.setVisibility(View.VISIBLE);
    }

    public void onTyping() {
        searchNoResultContainer.setVisibility(View.GONE);
    }

    /** Hides the no-result message, as typing a new query does. */
    public void resetState() {
        searchNoResultContainer.setVisibility(View.GONE);
    }

    /**
     * Restores the list and hides all three empty-state panels, undoing any of the show methods
     * above.
     */
    public void onDetach2() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataContainer.setVisibility(View.GONE);
        noDataWithButtonContainer.setVisibility(View.GONE);
        noDataWithImageContainer.setVisibility(View.GONE);
    }

    /**
     * RefreshListener checks this bar's visibility when deciding whether to show the swipe
     * spinner.
     */
    public void onSent() {
        errorHelper.hideError();
        centralProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The concrete subclass's simple name is passed to the error helper together with the error.
     */
    public void onSendError(Throwable error) {
        errorHelper.showError(getClass().getSimpleName(), error);
    }

    /** The end of each load (after onLoadStarted): the next-page progress goes. */
    public void onRetry() {
        bottomProgressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole contents rather than appending: items [a, b] and messages [c] leave items
     * [c]. messages must not be items itself, since clearing first would empty both.
     */
    public final void onMessagesLoaded(List messages, int nextPage) {
        items.clear();
        items.addAll(messages);
        adapter.d();
        pageIndex = nextPage;

        topNoNetworkErrorLabel.setVisibility(View.GONE);
    }
}
