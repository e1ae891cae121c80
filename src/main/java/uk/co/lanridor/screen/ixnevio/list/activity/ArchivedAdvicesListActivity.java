/*
 * Hosts the archived advice conversations screen. The activity sets its layout; an inner view
 * object then binds the toolbar, makes it the action bar with an up arrow, sets the title, and
 * makes sure a ChatIxneVioFragment sits in the fragment container. The inner object owns the
 * ButterKnife unbinder, which the activity releases in onDestroy.
 */
package uk.co.lanridor.screen.ixnevio.list.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.chat.ui.BaseActivity;

import uk.co.lanridor.R;

import app.screen.ChatIxneVioFragment;

public class ArchivedAdvicesListActivity extends BaseActivity {

    public static final int defaultRequestCode = 0;

    public ChatIxneVioListView chatIxneVioListView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the view object is built, since its constructor binds
        // views from the activity.
        this.setContentView(R.layout.activity_archived_advices_list);
        this.chatIxneVioListView = new ChatIxneVioListView();
    }

    @Override
    public final void onDestroy() {
        // Unbinds before super.onDestroy; chatIxneVioListView is expected to have been set in
        // onCreate.
        this.chatIxneVioListView.unbinder.unbind();
        super.onDestroy();
    }

    public class ChatIxneVioListView {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        public final Unbinder unbinder;
        public final ChatIxneVioFragment fragment;

        public ChatIxneVioListView() {
            // Binding runs first so toolbar is non-null for the calls below.
            this.unbinder = ButterKnife.bind(this, ArchivedAdvicesListActivity.this);
            ArchivedAdvicesListActivity.this.setSupportActionBar(this.toolbar);
            ArchivedAdvicesListActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Tinted after home-as-up is enabled, which gives the toolbar the navigation icon
            // being tinted.
            this.toolbar.getNavigationIcon().setColorFilter(ArchivedAdvicesListActivity.this.getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);

            ArchivedAdvicesListActivity.this.setTitleResource(R.string.chat_advice_archive_title);
            FragmentManager fragmentManager = ArchivedAdvicesListActivity.this.getSupportFragmentManager();
            // After recreation the fragment manager may already hold the fragment, so it is reused
            // instead of adding a second one.
            ChatIxneVioFragment restored = (ChatIxneVioFragment) fragmentManager.findFragmentById(R.id.fragmentContainer);
            if (restored != null) {
                this.fragment = restored;
            } else {
                this.fragment = new ChatIxneVioFragment();

                // Otherwise the new fragment is handed, along with the container id, to a
                // transaction on the same fragment manager.
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.d(R.id.fragmentContainer, fragment, (String) null);
                transaction.g();
            }
        }
    }
}
