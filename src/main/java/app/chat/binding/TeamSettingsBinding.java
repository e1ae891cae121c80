/*
 * Team settings binding that adds change tracking to AbstractTeamSettingsBinding and keeps three
 * nested bindings in step: toolbar, muteNotificationBinding and removeAdvice. c0 sets dirty bit
 * 0x8, invalidates all three and then calls f0. a0 reports true as soon as this binding or any
 * nested one has a pending change. X takes and clears the bits under the lock, writes the two
 * profile rows' titles and subtitles when bit 0x8 was set, and then calls Y on all three.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import uk.co.lanridor.R;

import layouts.ElementToggleBinding;
import l5.b_2;

public final class TeamSettingsBinding extends AbstractTeamSettingsBinding {
  /**
   * Guarded by the instance monitor; only bit 0x8 is set and tested here.
   */
  public long dirtyFlags ;

  public static final i30.b_2 INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // 28 is one more than the highest index, 27, used below.
    INCLUDES = new i30.b_2(28);
    final String[] ss = new String[]{"common_toolbar_databinding"};
    // The include entries name indices 7, 8 and 9, which VIEW_IDS leaves out; its entries run from
    // 6 and then from 10 to 27.
    INCLUDES.Q(1, new int[]{7}, new int[]{R.layout.common_toolbar_databinding}, ss);
    final String[] ss1 = new String[]{"element_toggle_with_description"};
    INCLUDES.Q(3, new int[]{8}, new int[]{R.layout.element_toggle_with_description}, ss1);
    final String[] ss2 = new String[]{"element_toggle_with_description"};
    INCLUDES.Q(4, new int[]{9}, new int[]{R.layout.element_toggle_with_description}, ss2);
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.progress_bar, 6);
    VIEW_IDS.put(R.id.nameContainer, 10);
    VIEW_IDS.put(R.id.nameEditText, 11);
    VIEW_IDS.put(R.id.mute_notifications_divider, 12);
    VIEW_IDS.put(R.id.availableForAdviceContainer, 13);
    VIEW_IDS.put(R.id.askAdviceContainer, 14);
    VIEW_IDS.put(R.id.availableForAdviceSwitch, 15);
    VIEW_IDS.put(R.id.mute_advice_notifications_divider, 16);
    VIEW_IDS.put(R.id.warningText, 17);
    VIEW_IDS.put(R.id.askAdviceTip, 18);
    VIEW_IDS.put(R.id.tipsEditText, 19);
    VIEW_IDS.put(R.id.shareTeamLinkButton, 20);
    VIEW_IDS.put(R.id.space_view, 21);
    VIEW_IDS.put(R.id.addMembersButton, 22);
    VIEW_IDS.put(R.id.view, 23);
    VIEW_IDS.put(R.id.membersList, 24);
    VIEW_IDS.put(R.id.showAllButton, 25);
    VIEW_IDS.put(R.id.showLessButton, 26);
    VIEW_IDS.put(R.id.leaveTeamButton, 27);
  }

  /**
   * Forwards every argument to the parent in the same order; the parent stores root as A as well
   * as passing it on.
   */
  public TeamSettingsBinding(b_2 bindingComponent, View root,
      LinearLayout addMembersButton, LinearLayout askAdviceContainer,
      LinearLayout availableForAdviceContainer, SwitchCompat availableForAdviceSwitch,
      TextView leaveTeamButton, LinearLayout membersList, View muteAdviceNotificationsDivider,
      ProfileRowBinding removeAdvice, View muteNotificationsDivider,
      ProfileRowBinding muteNotificationBinding, EditText nameEditText,
      ElementToggleBinding availableForAdvice, LinearLayout shareTeamLinkButton,
      LinearLayout nameContainer, TextView showAllButton, TextView showLessButton,
      View spaceView, EditText tipsEditText, ToolbarBaseBinding toolbar, View view,
      TextView warningText) {
    super(bindingComponent, root, addMembersButton, askAdviceContainer, availableForAdviceContainer, availableForAdviceSwitch, leaveTeamButton, membersList, muteAdviceNotificationsDivider, removeAdvice, muteNotificationsDivider, muteNotificationBinding, nameEditText, availableForAdvice, shareTeamLinkButton, nameContainer, showAllButton, showLessButton, spaceView, tipsEditText, toolbar, view, warningText);
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    // Snapshot, then clear, so a c0 arriving while the strings are being set marks the binding
    // dirty again instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: c0 leaves 8, and 8 & 0x8 = 8, so all four setters run and the flag is now 0; a
    // second X before another c0 skips them but still calls Y below.
    if ((dirtyFlags & 0x8L) != 0L) {
        // removeAdvice gets the advice-notification strings, the label as subtitle and the
        // description as title; muteNotificationBinding follows the same pattern with the general
        // strings.
        this.removeAdvice.setSubtitle(A.getResources().getString(R.string.edit_teams_mute_advice_notification_label));
      this.removeAdvice.setTitle(A.getResources().getString(R.string.edit_teams_mute_advice_notification_description));
        this.muteNotificationBinding.setSubtitle(A.getResources().getString(R.string.edit_teams_mute_notification_label));
      this.muteNotificationBinding.setTitle(A.getResources().getString(R.string.edit_teams_mute_notification_description));
    }
    this.toolbar.Y();
    this.muteNotificationBinding.Y();
    this.removeAdvice.Y();
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checks stop at the first pending source: own flag, then toolbar, then the two rows.
    if (toolbar.a0()) {
      return true;
    }
    if(muteNotificationBinding.a0()) {
      return true;
    }
    if(removeAdvice.a0()) {
      return true;
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      dirtyFlags = 8;
    }
    // The nested bindings are invalidated before f0 runs for this binding.
    toolbar.c0();
    muteNotificationBinding.c0();
    removeAdvice.c0();
    f0();
  }

  @Override
  public boolean h0(Object variable) {
    return true;
  }
}
