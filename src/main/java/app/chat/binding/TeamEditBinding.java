/*
 * Team edit binding that adds change tracking over its parent's views and nested bindings. c0 sets
 * dirty bit 0x4, invalidates toggleBinding and muteNotificationBinding, and then calls f0. a0 is
 * true when this binding or either nested binding has a pending change. X takes and clears the
 * bits under the lock, writes the mute row's strings when bit 0x4 was set, and then calls Y on
 * both nested bindings.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import uk.co.lanridor.R;

import layouts.ElementToggleBinding;
import l5.b_2;

public final class TeamEditBinding extends VideoCallBinding {
  public long dirtyFlags ;

  public static final i30.b_2 INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // 19 is one more than the highest index, 18, used in this class.
    INCLUDES = new i30.b_2(19);
    final String[] ss = new String[]{"common_toolbar_databinding"};
    // Indices 6 and 7 named in these include entries are exactly the ones VIEW_IDS below skips.
    INCLUDES.Q(1, new int[]{6}, new int[]{R.layout.common_toolbar_databinding}, ss);
    final String[] ss1 = new String[]{"element_toggle_with_description"};
    INCLUDES.Q(3, new int[]{7}, new int[]{R.layout.element_toggle_with_description}, ss1);
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.progress_bar, 5);
    VIEW_IDS.put(R.id.nameContainer, 8);
    VIEW_IDS.put(R.id.nameEditText, 9);
    VIEW_IDS.put(R.id.topicDescriptionEditText, 10);
    VIEW_IDS.put(R.id.addMembersButton, 11);
    VIEW_IDS.put(R.id.view, 12);
    VIEW_IDS.put(R.id.membersList, 13);
    VIEW_IDS.put(R.id.showAllButton, 14);
    VIEW_IDS.put(R.id.showLessButton, 15);
    VIEW_IDS.put(R.id.leaveForumButton, 16);
    VIEW_IDS.put(R.id.leaveForumDivider, 17);
    VIEW_IDS.put(R.id.joinButton, 18);
  }

  public TeamEditBinding(b_2 bindingComponent, View root,
      LinearLayout nameContainer, MaterialButton addMembersButton,
      TextView addTitle, View view, LinearLayout membersList,
      ProfileRowBinding muteNotificationBinding, EditText nameEditText,
      ElementToggleBinding availableForAdvice, TextView showAllButton,
      TextView showLessButton, ToolbarBaseBinding toolbar,
      EditText topicEditText, View dividerView, LinearLayout leaveForumButton) {
    super(bindingComponent, root, nameContainer, addMembersButton, addTitle, view, membersList, muteNotificationBinding, nameEditText, availableForAdvice, showAllButton, showLessButton, toolbar, topicEditText, dividerView, leaveForumButton);
  }

  @Override
  public void X() {
    // Copying and clearing under the lock, then working outside it, means a c0 from another thread
    // during the refresh sets the bit again for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after c0, dirtyFlags is 4 and 4 & 0x4 = 4, so both strings are set; a later X with
    // no new c0 sees 0 and skips them.
    if ((dirtyFlags & 0x4L) != 0L) {
        this.muteNotificationBinding.setSubtitle(A.getResources().getString(R.string.edit_teams_mute_notification_label));
      this.muteNotificationBinding.setTitle(A.getResources().getString(R.string.edit_teams_mute_notification_description));
    }
    // Runs on every X, whether or not the bit was set.
    this.toggleBinding.Y();
    this.muteNotificationBinding.Y();
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checks stop at the first pending source: own flag, then the toggle, then the mute row.
    if (toggleBinding.a0()) {
      return true;
    }
    if(muteNotificationBinding.a0()) {
      return true;
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      // Assigns 4 outright rather than OR-ing it into the existing bits.
      dirtyFlags = 4;
    }
    // The nested bindings are invalidated before f0 runs for this binding.
    toggleBinding.c0();
    muteNotificationBinding.c0();
    f0();
  }

  @Override
  public boolean h0(Object variable) {
    return true;
  }
}
