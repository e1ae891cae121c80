/*
 * Binds SelectUserAndTeamView: the constructor fills the view's fields from the source view,
 * casting those declared with narrower types, and wires the no-data button's clicks to an
 * InviteButtonClickListener built on the target. unbind clears every field it set and detaches
 * that listener, and may run only once.
 */
package uk.co.lanridor.screen.select;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class SelectUserAndTeamActivity$SelectUserAndTeamView_ViewBinding implements Unbinder {
    public SelectUserAndTeamActivity.SelectUserAndTeamView target;
    public View inviteButton;

    public SelectUserAndTeamActivity$SelectUserAndTeamView_ViewBinding(SelectUserAndTeamActivity.SelectUserAndTeamView target, View source) {
        this.target = target;

        // rootView is kept as a plain View, without a cast.
        target.rootView = pa.b_2.b(source, 16908290, "field 'rootView'");
        target.toolbar = (Toolbar)pa.b_2.a(pa.b_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainRecyclerView = (RecyclerView)pa.b_2.a(pa.b_2.b(source, R.id.recyclerView, "field 'mainRecyclerView'"), R.id.recyclerView, "field 'mainRecyclerView'", RecyclerView.class);
        target.assigneesRecyclerView = (RecyclerView)pa.b_2.a(pa.b_2.b(source, R.id.assigneesRecyclerView, "field 'assigneesRecyclerView'"), R.id.assigneesRecyclerView, "field 'assigneesRecyclerView'", RecyclerView.class);
        // progressBar and noDataWithButtonContainer are declared as plain View, so they are looked
        // up without a cast.
        target.progressBar = pa.b_2.b(source, R.id.progressBar, "field 'progressBar'");
        target.noDataWithButtonContainer = pa.b_2.b(source, R.id.noDataWithButtonContainer, "field 'noDataWithButtonContainer'");
        target.noDataWithButtonContainerText = (TextView)pa.b_2.a(pa.b_2.b(source, R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'"), R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'", TextView.class);
        target.assigneesHeaderTextView = (TextView)pa.b_2.a(pa.b_2.b(source, R.id.assigneesHeader, "field 'assigneesHeaderTextView'"), R.id.assigneesHeader, "field 'assigneesHeaderTextView'", TextView.class);
        target.viewAllHeaderTextView = (TextView)pa.b_2.a(pa.b_2.b(source, R.id.viewAllHeader, "field 'viewAllHeaderTextView'"), R.id.viewAllHeader, "field 'viewAllHeaderTextView'", TextView.class);

        View view;
        // This button is bound for a method rather than a field, so the binder keeps its own
        // reference to it; unbind needs that reference to remove the click listener.
        view = pa.b_2.b(source, R.id.noDataWithButtonContainerButton, "method 'onInviteButtonClicked'");
        this.inviteButton = view;
        view.setOnClickListener(new InviteButtonClickListener(target));
    }

    @Override
    public final void unbind() {
        SelectUserAndTeamActivity.SelectUserAndTeamView target = this.target;

        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rootView = null;
        target.toolbar = null;
        target.mainRecyclerView = null;
        target.assigneesRecyclerView = null;
        target.progressBar = null;
        target.noDataWithButtonContainer = null;
        target.noDataWithButtonContainerText = null;
        target.assigneesHeaderTextView = null;
        target.viewAllHeaderTextView = null;

        // The listener is removed before the reference is dropped, so after unbind the button no
        // longer points at it.
        inviteButton.setOnClickListener(null);
        inviteButton = null;
    }
}
