/*
 * Runs a two-argument callback that draws one of four item-list views, chosen by an integer kind
 * fixed at construction. Both constructors store the same three values plus the kind, so callers
 * can pass the callback and binding in either order. On each call, the first argument is cast to
 * the composer type, the second is ignored, and the stored values go to the static function picked
 * by the kind.
 */
package app.compose.content;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t_2;

import binding.MemberListBinding;

import core.NoResult;

import cursors.CursorUtil;

import extras.IntentExtras;

import functions.Callback1;
import functions.Callback2;

import items.ItemList;

import logging.Logger2;

import app.provider.Components;

public final class SwitchedComposable implements Callback2 {

  public final int kind;

  public final ItemList items;

  public final MemberListBinding modifier;

  public final Callback1 onSelect;

  /**
   * The fourth int argument is accepted but not stored.
   */
  public SwitchedComposable(
    ItemList items,
    MemberListBinding modifier,
    Callback1 onSelect,
    int unused,
    int kind
  ) {
    this.kind = kind;
    this.items = items;
    this.modifier = modifier;
    this.onSelect = onSelect;
  }

  /**
   * Same as the first constructor, with the callback and binding parameters swapped.
   */
  public SwitchedComposable(
    ItemList items,
    Callback1 onSelect,
    MemberListBinding modifier,
    int unused,
    int kind
  ) {
    this.kind = kind;
    this.items = items;
    this.onSelect = onSelect;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Kinds 0, 1 and 2 each pick a fixed target, and any other value, negative ones included,
    // falls through to the default branch.
    switch (this.kind) {
      case 0:
        // The cast throws ClassCastException if the caller passes anything other than a t_2.
        t_2 composer = (t_2) obj;
        ItemList archives = this.items;
        MemberListBinding memberListBinding = this.modifier;
        Callback1 function1 = this.onSelect;
        Components.showSection(b_2.t(1), composer, archives, memberListBinding, function1);
        break;
      case 1:
        t_2 bool = (t_2) obj;
        ItemList m = this.items;
        MemberListBinding modifier = this.modifier;
        Callback1 onSelect = this.onSelect;
        IntentExtras.bind(b_2.t(1), bool, m, modifier, onSelect);
        break;
      case 2:
        t_2 t1 = (t_2) obj;
        ItemList items = this.items;
        MemberListBinding modifier2 = this.modifier;
        Callback1 onSelect2 = this.onSelect;
        CursorUtil.bind(b_2.t(1), t1, items, modifier2, onSelect2);
        break;
      default:
        // For example, kind 3 or -1 ends up here.
        t_2 t2 = (t_2) obj;
        ItemList m2 = this.items;
        MemberListBinding item = this.modifier;
        Callback1 onSelect3 = this.onSelect;
        Logger2.bind(b_2.t(1), t2, m2, item, onSelect3);
        break;
    }
    // The same singleton is returned on every path, so callers get no value back from the call.
    return NoResult.INSTANCE;
  }
}
