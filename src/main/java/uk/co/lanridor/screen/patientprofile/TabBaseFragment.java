/*
 * Supplies the shared list screen for the patient-profile tabs: a vertical RecyclerView with
 * dividers and paging on scroll, a progress bar, an error helper with retry, and a no-data panel.
 * Subclasses provide the item binder and the loading, refresh and tab-selection steps. The base
 * class calls startLoading in onStart and stopLoading in onStop. The items list survives view
 * recreation, because it is created only when null and then handed to each new adapter.
 */
package uk.co.lanridor.screen.patientprofile;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtalia.domain.common.BaseModel;

import app.conversation.RetryCallback;
import app.ui.listeners.PageScrollListener;
import app.ui.base.ItemAdapter;
import app.ui.base.ItemBinder;
import androidx.recyclerview.widget.DividerItemDecoration;
import extras.IntentExtras;

import java.util.ArrayList;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;

public abstract class TabBaseFragment<T extends BaseModel> extends Fragment {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.progressBar) View progressBar;
  @BindView(R.id.content) View rootView;
  @BindView(R.id.noDataContainer) LinearLayout noDataContainer;
  @BindView(R.id.noDataTopHeader) TextView noDataTopHeader;
  @BindView(R.id.noDataTopDescription) TextView noDataTopDescription;
  @BindView(R.id.noDataBottomContainer) LinearLayout noDataBottomContainer;
  @BindView(R.id.noDataTopContainer) LinearLayout noDataTopContainer;
  public PatientProfilePresenter presenter;
  public ArrayList<T> items;
  public ItemAdapter adapter;
  public PageScrollListener scrollListener;
  public ErrorHelper errorHelper;
  public Unbinder unbinder;

  /**
   * Called on each view creation to build the binder for a fresh adapter.
   */
  public abstract ItemBinder createDataSource();

  public abstract void refreshData();

  public abstract void onTabSelected(int tabPosition);

  public abstract void startLoading();

  public abstract void stopLoading();

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab_base, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The error helper takes the bound rootView, so it must be built after ButterKnife.bind.
    errorHelper = new ErrorHelper(getContext(), rootView, new RetryCallback(3, this));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // items is kept across onDestroyView and onViewCreated, so a recreated view shows the same
    // list. A subclass may fill items before this runs.
    if (items == null) {
      items = new ArrayList<>();
    }

    ItemBinder dataSource = createDataSource();
    adapter = new ItemAdapter(dataSource, items);
    this.recyclerView.setAdapter(adapter);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    this.recyclerView.setLayoutManager(linearLayoutManager);

    // The scroll listener reads this layout manager's positions. It is removed in onDestroyView so
    // it does not remain on the recycler.
    scrollListener = new PageScrollListener(this, linearLayoutManager, 0);
    this.recyclerView.addOnScrollListener(this.scrollListener);

    DividerItemDecoration mDividerItemDecoration =
        createItemDecoration(linearLayoutManager);
    if (mDividerItemDecoration != null) {
      recyclerView.addItemDecoration(mDividerItemDecoration);
    }
  }

  @Override
  public final void onDestroyView() {
    // The scroll listener is removed first, while recyclerView is still bound, because unbind
    // nulls the field.
    recyclerView.removeOnScrollListener(scrollListener);
    unbinder.unbind();
    errorHelper.unbind();
    super.onDestroyView();
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // errorHelper is null until a view has been created, hence the check. The root is marked
    // visible only when the tab becomes visible while an error is showing.
    if (isVisibleToUser && errorHelper != null && errorHelper.isErrorShown()) {
      IntentExtras.markVisible(rootView);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    startLoading();
  }

  @Override
  public final void onStop() {
    stopLoading();
    super.onStop();
  }

  // May return null when no divider should be drawn.
  public DividerItemDecoration createItemDecoration(
      LinearLayoutManager linearLayoutManager) {
    // By default one divider is drawn between items, following the list's orientation.
    return new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
  }

  /**
   * desc is a string resource id. Both texts are parsed as HTML with clickable links. If the
   * parsed description is empty, for example a resource holding only markup, it is hidden so no
   * blank line remains.
   */
  public final void showNoData(int desc) {
    recyclerView.setVisibility(View.GONE);
    noDataTopHeader.setText(Html.fromHtml(getString(R.string.patient_no_files_top)));
    noDataTopHeader.setMovementMethod(LinkMovementMethod.getInstance());
    noDataTopDescription.setText(Html.fromHtml(getString(desc)));
    noDataTopDescription.setMovementMethod(LinkMovementMethod.getInstance());
    String text = noDataTopDescription.getText().toString();
    if (text.isEmpty()) {
      noDataTopDescription.setVisibility(View.GONE);
    } else {
      noDataTopDescription.setVisibility(View.VISIBLE);
    }
    noDataContainer.setVisibility(View.VISIBLE);
    noDataTopContainer.setVisibility(View.VISIBLE);
    // The bottom no-data container is always hidden in this state.
    noDataBottomContainer.setVisibility(View.GONE);
  }

  /** The files tab's empty state: the no-data header with desc below it. */
  public final void showEmptyMessage(int desc) {
    showNoData(desc);
  }

  public final void hideProgress() {
    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
    // shift when it hides.
    progressBar.setVisibility(View.INVISIBLE);
  }
}
