/*
 * Hosts a team-selection screen whose logic lives in a TeamComponent, which onCreate creates and
 * keeps in presenter. onCreate reads the EXTRA_ENABLE_SEARCH flag, and onCreateOptionsMenu adds
 * the search item only when that flag is set, showing it according to the presenter's
 * showOptionsMenu. onPause and onResume pass through to the presenter's lifecycle, and onDestroy
 * unbinds the presenter's view before the activity is torn down.
 */
package uk.co.lanridor.screen.selectteam.simpleteam;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import app.chat.ui.BaseActivity;

import extras.IntentExtras;

import menu.listeners.SearchMenuListener;

import team.TeamComponent;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.selectteam.BaseSelectTeamActivity$BaseSelectTeamView;

public class SelectTeamActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Field initializers run before onCreate, so this listener already exists when
     * onCreateOptionsMenu attaches it to the search item.
     */
    public final SearchMenuListener actionExpandListener = 
            new SearchMenuListener(this, 3);
    public TeamComponent presenter;
    public boolean searchEnabled;
    public SearchView searchView;

    /** The screen view (the presenter field), as the search menu listener reads it. */
    public TeamComponent getView() {
        return presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // The result is cast to Boolean and unboxed into the primitive field, which
        // onCreateOptionsMenu reads later.
        this.searchEnabled = (Boolean) IntentExtras.getBoolean(this, "EXTRA_ENABLE_SEARCH", 
                getIntent().getExtras());
        this.presenter = new TeamComponent(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (this.searchEnabled) {
            menuInflater.inflate(R.menu.menu_common_search, menu);
            MenuItem findItem = menu.findItem(R.id.search);
            this.searchView = (SearchView) findItem.getActionView();
            this.searchView.setQueryHint(getString(R.string.search_hint));
            findItem.setOnActionExpandListener(this.actionExpandListener);
            // The item's visibility follows the presenter's showOptionsMenu flag as it is when the
            // menu is built.
            findItem.setVisible(this.presenter.showOptionsMenu);
        }
        // Returning true displays the menu even when search is off and nothing was inflated.
        return true;
    }

    @Override
    public final void onDestroy() {
        BaseSelectTeamActivity$BaseSelectTeamView.unbindView(this.presenter);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The lifecycle is paused before super.onPause and resumed after super.onResume, so it
        // runs only while the activity is fully resumed.
        this.presenter.lifecycle.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.presenter.lifecycle.resume();
    }
}
