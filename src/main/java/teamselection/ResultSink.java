package teamselection;

import com.ixtalia.preferences.Preferences;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import uk.co.lanridor.data.model.usecase.users.LoadTeamsParams;
import uk.co.lanridor.screen.selectteam.BaseSelectTeamActivity$BaseSelectTeamView;
import uk.co.lanridor.screen.selectteam.LoadTeamsObserver;
import uk.co.lanridor.usecase.users.LoadTeamsUseCase;

/**
 * The team selection screen's presenter: loads the teams of a user (the signed-in one when no
 * user is given) page by page into teams, which LoadTeamsObserver shows, and while a search is
 * open loads them again for each query typed.
 */
public class ResultSink implements app.chat.ui.IndexListener {
    public final BaseSelectTeamActivity$BaseSelectTeamView view;
    public final Long forUserId;
    public final Long inactiveTeamId;
    public final boolean isSelectIntent;
    public final LoadTeamsUseCase loadTeamsUseCase;
    public final Object presenterDependency;
    public final ArrayList teams = new ArrayList();
    public boolean isLoading;
    /** The query of the open search; null when no search is open. */
    public String searchQuery;
    public Observable<CharSequence> searchQueryObservable;
    public Disposable searchDisposable;
    /** Set when the next load replaces the list instead of adding a page to it. */
    public boolean shouldReset;
    public boolean searchActive;

    public ResultSink(BaseSelectTeamActivity$BaseSelectTeamView view, Long forUserId, Long inactiveTeamId,
                      boolean isSelectIntent, LoadTeamsUseCase loadTeamsUseCase, Object presenterDependency) {
        this.view = view;
        this.forUserId = forUserId;
        this.inactiveTeamId = inactiveTeamId;
        this.isSelectIntent = isSelectIntent;
        this.loadTeamsUseCase = loadTeamsUseCase;
        this.presenterDependency = presenterDependency;
    }

    /**
     * Loads the teams from offset (the number already loaded); offset 0 or a pending reset starts
     * the list again. One load runs at a time.
     */
    public void loadPage(int offset) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        view.showProgress();
        final boolean reset = shouldReset || offset == 0;
        shouldReset = false;
        long userId = forUserId != null ? forUserId : Preferences.INSTANCE.getUserBackendId();
        loadTeamsUseCase.run(new LoadTeamsParams(offset, userId, searchQuery))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(loaded -> {
                    if (reset) {
                        teams.clear();
                    }
                    teams.addAll((List) loaded);
                    return loaded;
                })
                .subscribe(new LoadTeamsObserver(this));
    }

    /**
     * Loads the list again for each query typed in the open search, once typing pauses for 500 ms.
     * searchQueryObservable must be set first; its first value is the query already shown.
     */
    public void subscribeToSearch() {
        searchActive = true;
        searchDisposable = searchQueryObservable
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    searchQuery = query.isEmpty() ? null : query;
                    shouldReset = true;
                    loadPage(0);
                });
    }

    /** Requests the next page once the list is scrolled within 20 teams of its end. */
    @Override
    public void onPositionChanged(int position) {
        if (position >= teams.size() - 20) {
            loadPage(teams.size());
        }
    }

    /** Stops the search stream while the screen is paused. */
    public void pause() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    /** Loads the list from the start, and listens to the open search again. */
    public void resume() {
        if (searchActive && searchQueryObservable != null) {
            subscribeToSearch();
        }
        shouldReset = true;
        loadPage(0);
    }
}
