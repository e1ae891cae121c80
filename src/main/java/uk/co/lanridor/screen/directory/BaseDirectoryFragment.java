/*
 * Base fragment for a paged user directory list. It adapts the shared list fragment to user rows
 * and reacts to load, refresh and typing events from its presenter. It keeps a network receiver
 * registered only while resumed and toggles the search menu item of the hosting
 * SelectUserFromDirectoryActivity. When a refresh ends it shows a no-result view with a button,
 * and it reports load errors in a snackbar.
 */
package uk.co.lanridor.screen.directory;

import app.util2.DelegatingAdapter;

import app.chat.ui.ChatLoadCallback;
import app.chat.ui.SimpleCompletionListener;

import butterknife.OnClick;

import callbacks.IndexedCallback;

import helpers.ComponentRegistry;

import app.ui.base.ItemBinder;

import receiver.NetworkReceiver;

import app.settings.ScopeProvider;

import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.select.UserViewHolder;

public abstract class BaseDirectoryFragment<Presenter extends SimpleCompletionListener> extends
    BaseListFragment<UserViewHolder, UserModel, Presenter> implements ChatLoadCallback {
  /**
   * Registered in onResume and unregistered in onPause, so it listens only while the fragment is
   * in the foreground.
   */
  public final NetworkReceiver receiver = new NetworkReceiver(new IndexedCallback(7, this));
  public final ScopeProvider dependency =
      (ScopeProvider) ComponentRegistry.get(ScopeProvider.class, null, 6);

  @Override public final ItemBinder createAdapter() {
    return new DelegatingAdapter(16, this);
  }

  /**
   * Casts the host activity, so this fragment only works inside SelectUserFromDirectoryActivity;
   * any other host throws ClassCastException here and in onTypingStopped.
   */
  @Override public final void onRefreshStarted() {
    ((SelectUserFromDirectoryActivity) getActivity()).searchMenuItem.setVisible(true);
  }

  @Override public final void onRefreshFinished() {
    showNoResultWithButton();
  }

  @Override public final void onTyping() {
    super.resetState();
  }

  @Override public final void onTypingStopped() {
    ((SelectUserFromDirectoryActivity) getActivity()).searchMenuItem.setVisible(false);
  }

  @OnClick public void onInviteButtonClicked() {
    ComponentRegistry.showInvite(getContext());
  }

  @Override public final void onPause() {
    super.onPause();
    getContext().unregisterReceiver(receiver);
  }

  @Override public final void onResume() {
    super.onResume();
    receiver.register(getContext());
  }

  @Override public final void onLoadError(Throwable error) {
    ErrorHelper.showErrorSnackbar("BaseDirectoryFragment", rootView, getActivity(), error);
  }
}
