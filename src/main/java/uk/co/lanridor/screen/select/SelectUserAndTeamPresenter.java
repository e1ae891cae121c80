/*
 * Runs a paged, searchable picker of users and, when teams are allowed, teams, and keeps the
 * picked items in a second list held by the view. start turns paging on, may run the dischargement
 * step, loads the first page and, if a search text is already set, subscribes to the search
 * source. loadPage asks for 40 items from a given offset and is guarded by the loading and
 * endReached flags; the consumer and observer it builds are each handed this presenter.
 * toggleSelection flips a model's checked flag and adds it to or removes it from the view's
 * teamItems, within a limit of 1000 that also counts the preselected ids. onComplete2 stops paging
 * and ends the subscriptions.
 */
package uk.co.lanridor.screen.select;

import android.view.View;

import app.chat.ui.CompletionListener;
import app.chat.ui.IndexListener;
import com.ixtalia.domain.common.BaseModel;
import discharge.DischargementUtils;
import scheduling.MessageRepository;
import selection.SelectType;
import selection.SelectionView;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.SelectablesModel;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.usecase.common.LoadSelectableModelsUseCase;
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase;
import zp.l_2;
import zp.t_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class SelectUserAndTeamPresenter implements CompletionListener, IndexListener {

  /**
   * Each page observer is added here, and onComplete2 calls d() on it.
   */
  public final cq.a_2 disposables = new cq.a_2();
  public final SelectionView view;
  public final SelectType state;
  /**
   * A value of -1 makes start skip the dischargement step.
   */
  public final long dischargementId;
  public final LoadSelectableModelsUseCase loadSelectablesUseCase;
  public final GetUsersStatusesUseCase getUsersStatusesUseCase;
  public final MessageRepository schedulerProvider = MessageRepository.getInstance();
  /**
   * This must be non-null, because loadPage unboxes it to decide whether teams are requested.
   */
  public final Boolean allowTeams;
  /**
   * The paging offset in onPositionChanged and the user-list row positions in toggleSelection are
   * both read from this list.
   */
  public final ArrayList selectedModels;
  /**
   * The ids are copied into a new set, so later changes to the caller's list have no effect here;
   * the set's size counts toward the 1000-item limit in toggleSelection.
   */
  public final HashSet preselectedIds;

  public boolean active = true;
  /**
   * While this is true, loadPage does nothing; searchTextChanged resets it to false.
   */
  public boolean endReached;
  /**
   * loadPage sets this before each request, so further calls do nothing until it is cleared;
   * searchTextChanged and onComplete2 clear it.
   */
  public boolean loading = false;
  /**
   * start sets this and onComplete2 clears it; onPositionChanged loads more only while it is true.
   */
  public boolean paginationEnabled = false;
  public ArrayList cachedItems;
  /**
   * This text is passed with every page request, and start subscribes to the search source only
   * when it is non-null.
   */
  public String searchText;
  /**
   * loadPage combines this with allowTeams, so teams are requested only when both are true.
   */
  public boolean includeTeams = true;
  public cq.b_2 searchDisposable;
  /**
   * scheduleSearch calls methods on this, so it must be assigned before start runs with a non-null
   * searchText.
   */
  public ek.c_2 debounceSource;
  /**
   * This holds the latest page observer, so a new search can dispose that load on its own.
   */
  private cq.b_2 loadDisposable;

  public SelectUserAndTeamPresenter(
      SelectionView view,
      SelectType state,
      long dischargementId,
      ArrayList preselectedIds,
      Boolean allowTeams,
      LoadSelectableModelsUseCase loadSelectablesUseCase,
      GetUsersStatusesUseCase getUsersStatusesUseCase) {
    this.view = view;
    this.state = state;
    this.dischargementId = dischargementId;
    this.loadSelectablesUseCase = loadSelectablesUseCase;
    this.getUsersStatusesUseCase = getUsersStatusesUseCase;
    this.allowTeams = allowTeams;
    this.selectedModels = new ArrayList();
    this.preselectedIds = new HashSet();

    // A null list leaves the preselected set empty.
    if (preselectedIds != null) {
      this.preselectedIds.addAll(preselectedIds);
    }
  }

  // Returns the already loaded instance matching the given model, or the model itself.
  private static BaseModel selectableModel(
      ArrayList selectedModels, BaseModel model) {
    BaseModel result = model;

    // A user matches on getIdentity and a team matches on getId, each compared with ==.
    if (model instanceof UserModel) {
      UserModel user = (UserModel) model;
      Iterator iterator = selectedModels.iterator();
      Object element;
      boolean tmp;
      boolean flag;
      // Once an element is a user with the same identity, the outer condition fails and that
      // element is returned; if the iterator runs out first, the given model is returned.
      do {
        do {
          if (!iterator.hasNext()) {
            return result;
          }

          element = iterator.next();
          if (element instanceof UserModel) {
            tmp = true;
          } else {
            tmp = false;
          }

          flag = false;
          if (tmp) {
            UserModel userModel = (UserModel) element;
            tmp = flag;
            if (userModel.getIdentity() == user.getIdentity()) {
              tmp = true;
            }
          } else {
            tmp = false;
          }
        } while (!tmp);

        result = (BaseModel) element;
      } while (!(result instanceof UserModel));
    } else {
      // A model that is neither a UserModel nor a TeamModel throws IllegalStateException.
      if (!(model instanceof TeamModel)) {
        throw new IllegalStateException("Unexpected model: " + model.getClass());
      }

      TeamModel team = (TeamModel) model;

      Iterator iterator;
      boolean tmp;
      label47:
      {
        iterator = selectedModels.iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          if (element instanceof TeamModel) {
            tmp = true;
          } else {
            tmp = false;
          }

          boolean flag = false;
          if (tmp) {
            TeamModel teamModel = (TeamModel) element;
            tmp = flag;
            if (teamModel.getId() == team.getId()) {
              tmp = true;
            }
          } else {
            tmp = false;
          }

          if (tmp) {
            result = (BaseModel) element;
            tmp = true;
            break label47;
          }
        }

        // When no team has the same id, the flag stays false and the given model replaces this
        // null.
        result = null;
        tmp = false;
      }

      if (!tmp) {
        result = model;
      }
    }

    return result;
  }

  /**
   * Uses the same user/team dispatch as selectableModel; any other model type throws
   * IllegalStateException.
   */
  public static void setModelChecked(BaseModel model, boolean checked) {
    if (model instanceof UserModel) {
      ((UserModel) model).setChecked(checked);
    } else {
      if (!(model instanceof TeamModel)) {
        throw new IllegalStateException("Unexpected model: " + model.getClass());
      }

      ((TeamModel) model).setChecked(checked);
    }
  }

  @Override
  public void onPositionChanged(int position) {
    // For example, with 60 rows any position from 40 on requests the page at offset 60; the
    // loading flag in loadPage keeps repeated scroll callbacks from sending the same request
    // twice.
    if (paginationEnabled && position >= selectedModels.size() - 20) {
      loadPage(selectedModels.size());
    }
  }

  /**
   * Only ALL_USERS, USERS_AND_TEAMS_FOR_PATIENT and TEAM_MEMBERS are accepted; any other mode throws.
   */
  public final void checkState() {
    switch (state) {
      case ALL_USERS:
      case USERS_AND_TEAMS_FOR_PATIENT:
      case TEAM_MEMBERS:
        return;
      default:
        throw new IllegalStateException("Unexpected state: " + state);
    }
  }

  /**
   * Casts view to SelectUserAndTeamActivity.SelectUserAndTeamView throughout, so any other
   * SelectionView throws ClassCastException.
   */
  public final void toggleSelection(BaseModel model) {
    // The model is resolved to the instance already held in selectedModels, so the checked flag
    // and the row index refer to the listed object.
    BaseModel selectableModel =
        selectableModel(this.selectedModels, model);
    int index;

    boolean checked;
    if (selectableModel instanceof UserModel) {
      checked = ((UserModel) selectableModel).getChecked();
    } else {
      if (!(selectableModel instanceof TeamModel)) {
        throw new IllegalStateException("Unexpected model: " + selectableModel.getClass());
      }
      checked = ((TeamModel) selectableModel).isChecked();
    }

    // On uncheck, the user row is refreshed only if the model is in selectedModels; the model is
    // then removed from teamItems, and the assignee list is told that one item left at its old
    // position.
    if (checked) {
      setModelChecked(selectableModel, false);
      index = this.selectedModels.indexOf(selectableModel);
      if (index >= 0) {
        ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).userAdapter.notifyItemChanged(index);
      }

      index = ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.indexOf(selectableModel);
      ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.remove(selectableModel);

      ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).assigneeAdapter.notifyItemRangeRemoved(index, 1);
    } else {
      // For example, 995 picked items plus 5 preselected ids make 1000, which is not below 1000,
      // so the pick is refused and a snackbar is shown.
      boolean teamSpaceAvailable =
          ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.size()
              + preselectedIds.size()
              < 1000;
      boolean proceed;
      if (teamSpaceAvailable) {
        // checkState throws for an unsupported mode before anything is changed.
        checkState();
        proceed = true;
      } else {
        proceed = false;
      }

      if (proceed) {
        // The model is checked, its user row is refreshed if present, and it is appended to
        // teamItems; the insertion is announced at the last index, and the assignee list
        // smooth-scrolls there through searchListener.
        setModelChecked(selectableModel, true);
        index = this.selectedModels.indexOf(selectableModel);
        if (index >= 0) {
          index = this.selectedModels.indexOf(selectableModel);
          ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).userAdapter.notifyItemChanged(index);
        }

        ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.add(selectableModel);

        ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).assigneeAdapter.notifyItemRangeInserted(((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.size() - 1, 1);

        ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).searchListener.setTargetPosition(((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).teamItems.size() - 1);
        ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).assigneesLayoutManager.startSmoothScroll(((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).searchListener);
      } else {
        checkState();
        SelectType state = this.state;
        int textRes;
        // ALL_USERS and TEAM_MEMBERS share the team-size message, and USERS_AND_TEAMS_FOR_PATIENT (assignees) has its own. 1000 is passed
        // as the format argument.
        switch (state) {
          case ALL_USERS:
          case TEAM_MEMBERS:
            textRes = R.string.error_team_size_limit_is;
            break;
          case USERS_AND_TEAMS_FOR_PATIENT:
            textRes = R.string.error_assignees_size_limit_is;
            break;
          default:
            throw new IllegalStateException("Unexpected state: " + state);
        }

        // The message is formatted with 1000, the same limit checked above.
        ErrorHelper.showSnackbar("SelectUserAndTeamActivity",
            ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).rootView, ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).getActivity().getString(textRes, Integer.valueOf(1000)));
      }
    }
  }

  /**
   * A new search text cancels the load in flight and restarts the list from its first page.
   */
  public final void searchTextChanged(String text) {
    if (loadDisposable != null) {
      loadDisposable.dispose();
    }
    searchText = text;
    // loadPage returns early while either flag is set, so both are cleared before the restart at
    // offset 0.
    endReached = false;
    loading = false;
    loadPage(0);
  }

  public final void loadPage(int fetchedCount) {
    // A call made while a page is loading, or after the end has been reached, is dropped.
    if (!endReached && !loading) {
      loading = true;

      ((SelectUserAndTeamActivity.SelectUserAndTeamView) view).errorHelper.hideError();
      ((SelectUserAndTeamActivity.SelectUserAndTeamView) view).progressBar.setVisibility(View.VISIBLE);

      boolean includeTeams = this.includeTeams && allowTeams;
      // Each request asks for 40 items, with fetchedCount as the number already loaded: start
      // passes 0, and paging passes the size of selectedModels.
      t_2<SelectablesModel> observable = loadSelectablesUseCase.run(fetchedCount, 40, searchText, includeTeams);

      oq.g_2 subscribed = observable.h(wq.e_2.c);
      // The consumer receives the offset and the team flag, and the observer receives the team
      // flag; both hold this presenter.
      ModelsLoadConsumer tmp = new ModelsLoadConsumer(this, fetchedCount, includeTeams);
      t_2 o = new oq.c_2(subscribed, tmp, 1);
      o = o.d(bq.b_2.a());
      LoadModelsObserver res = new LoadModelsObserver(this, includeTeams);
      o.f(res);
      // The observer goes into disposables so that onComplete2 ends it, and it is kept as
      // loadDisposable so that searchTextChanged can cancel just this load.
      disposables.a(res);
      loadDisposable = res;
    }
  }

  public final void start() {
    paginationEnabled = true;
    // For any id other than -1, processDischargement receives the shared disposables, the id and a
    // FinishActivityRunnable built on the view.
    if (dischargementId != -1) {
      DischargementUtils util = DischargementUtils.INSTANCE;
      long processedDischargementId = dischargementId;
      SelectionView view = this.view;
      cq.a_2 disposables = this.disposables;
      FinishActivityRunnable result = new FinishActivityRunnable(view);

      util.processDischargement(
          disposables,
          processedDischargementId,
          result);
    }
    // The first page is requested whether or not the dischargement step ran.
    loadPage(0);
    if (searchText != null) {
      scheduleSearch();
    }
  }

  /**
   * Subscribes to debounceSource with 500 milliseconds as the argument, sends each result to a
   * SelectUserAndTeamSearchHandler for this presenter, and keeps the subscription in
   * searchDisposable.
   */
  public final void scheduleSearch() {
    l_2 source = debounceSource;
    l_2 result =
        source.a(
            TimeUnit.MILLISECONDS.toMillis(500));

    searchDisposable = result.d(bq.b_2.a())
        .e(new SelectUserAndTeamSearchHandler(this));
  }

  @Override
  public void onComplete2() {
    // Clearing paginationEnabled stops onPositionChanged from loading, and clearing loading lets a
    // later start request its first page.
    paginationEnabled = false;
    loading = false;
    if (searchDisposable != null) {
      searchDisposable.dispose();
    }
    disposables.d();
  }
}
