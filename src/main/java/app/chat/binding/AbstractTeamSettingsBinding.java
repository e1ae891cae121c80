/*
 * Abstract data-binding class for the team settings screen. It stores final references to the
 * screen's containers, buttons, dividers, text fields and switch, plus three nested bindings: the
 * toolbar and two ProfileRowBinding rows. TeamSettingsBinding supplies the refresh logic: it sets
 * the two rows' titles through A's resources and passes invalidation and pending checks on to the
 * nested bindings.
 */
package app.chat.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import layouts.ElementToggleBinding;
import l5.b_2;
import l5.g_2;

public abstract class AbstractTeamSettingsBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * TeamSettingsBinding forwards its arguments in exactly this order. Many share a type
   * (LinearLayout, View, TextView, EditText, ProfileRowBinding), so a swapped pair compiles and
   * binds the wrong view.
   */
  public AbstractTeamSettingsBinding(b_2 _bindingComponent, View _root,
      LinearLayout addMembersButton, LinearLayout askAdviceContainer,
      LinearLayout availableForAdviceContainer, SwitchCompat availableForAdviceSwitch,
      TextView leaveTeamButton, LinearLayout membersList, View muteAdviceNotificationsDivider,
      ProfileRowBinding removeAdvice, View muteNotificationsDivider,
      ProfileRowBinding muteNotificationBinding, EditText nameEditText,
      ElementToggleBinding availableForAdvice, LinearLayout shareTeamLinkButton,
      LinearLayout nameContainer, TextView showAllButton, TextView showLessButton,
      View spaceView, EditText tipsEditText, ToolbarBaseBinding toolbar, View view,
      TextView warningText) {
    super(3, _root, _bindingComponent);
    // A is set here, before any refresh can run, because TeamSettingsBinding.X dereferences A for
    // getResources whenever its dirty bit is set.
    this.A = _root;
    this.addMembersButton = addMembersButton;
    this.askAdviceContainer = askAdviceContainer;
    this.availableForAdviceContainer = availableForAdviceContainer;
    this.availableForAdviceSwitch = availableForAdviceSwitch;
    this.leaveTeamButton = leaveTeamButton;
    this.membersList = membersList;
    this.muteAdviceNotificationsDivider = muteAdviceNotificationsDivider;
    this.removeAdvice = removeAdvice;
    this.muteNotificationsDivider = muteNotificationsDivider;
    this.muteNotificationBinding = muteNotificationBinding;
    this.nameEditText = nameEditText;
    this.availableForAdvice = availableForAdvice;
    this.shareTeamLinkButton = shareTeamLinkButton;
    this.nameContainer = nameContainer;
    this.showAllButton = showAllButton;
    this.showLessButton = showLessButton;
    this.spaceView = spaceView;
    this.tipsEditText = tipsEditText;
    this.toolbar = toolbar;
    this.view = view;
    this.warningText = warningText;
  }

  /** The binding's root view (the settings screen reads its resources through it). */
  public final View A;

  public final LinearLayout addMembersButton;

  public final LinearLayout askAdviceContainer;

  public final LinearLayout availableForAdviceContainer;

  public final SwitchCompat availableForAdviceSwitch;

  public final TextView leaveTeamButton;

  public final LinearLayout membersList;

  public final View muteAdviceNotificationsDivider;

  /**
   * TeamSettingsBinding labels this row with the mute-advice-notification strings.
   */
  public final ProfileRowBinding removeAdvice;

  public final View muteNotificationsDivider;

  /**
   * Row labelled with the mute-notification strings; both rows are invalidated, checked and
   * refreshed together with the toolbar.
   */
  public final ProfileRowBinding muteNotificationBinding;

  public final EditText nameEditText;

  public final ElementToggleBinding availableForAdvice;

  public final LinearLayout shareTeamLinkButton;

  public final LinearLayout nameContainer;

  public final TextView showAllButton;

  public final TextView showLessButton;

  public final View spaceView;

  public final EditText tipsEditText;

  /**
   * Nested toolbar binding whose c0, a0 and Y the subclass calls in step with its own.
   */
  public final ToolbarBaseBinding toolbar;

  public final View view;

  public final TextView warningText;
}
