/*
 * One DebouncingOnClickListener serves five different targets. kind, fixed at construction, says
 * which type target holds and which of its click methods to call. The debouncing base calls
 * doClick, which casts target to the type for that kind.
 */
package clicks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import uk.co.lanridor.screen.directory.BaseDirectoryFragment;
import uk.co.lanridor.screen.ixnevio.list.ArchivedAdviceConversationViewHolder;
import uk.co.lanridor.screen.select.UserViewHolder;
import uk.co.lanridor.screen.selectteam.BaseSelectTeamActivity$BaseSelectTeamView;
import uk.co.lanridor.screen.updateapp.UpdateAppActivity;

/**
 * ButterKnife click binding shared by several generated _ViewBinding classes; kind picks the
 * target's click method.
 */
public final class ButterKnifeClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final Object target;

    public ButterKnifeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // A kind outside 0 to 4 does nothing, and a target not of the kind's type throws
        // ClassCastException. Kinds 1 and 3 pass the clicked view on.
        switch (kind) {
            case 0:
                ((UpdateAppActivity) target).onUpdateButtonClicked();
                break;
            case 1:
                ((UserViewHolder) target).onAvatarClick(view);
                break;
            case 2:
                ((BaseDirectoryFragment) target).onInviteButtonClicked();
                break;
            case 3:
                ((BaseSelectTeamActivity$BaseSelectTeamView) target).onNoTeamButtonClick(view);
                break;
            case 4:
                ((ArchivedAdviceConversationViewHolder) target).onAvatarClick();
                break;
        }
    }
}
