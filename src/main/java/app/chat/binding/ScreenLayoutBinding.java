/*
 * Plain a_2 holder for a large screen layout. It has twenty-eight final fields set once in the
 * constructor, including a nested ToolbarBinding, and getRoot returns the FrameLayout root.
 * Nothing changes a field after construction, and the class does no view lookup of its own.
 */
package app.chat.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import y9.a_2;

public final class ScreenLayoutBinding implements a_2 {
  /**
   * The value getRoot returns.
   */
  public final FrameLayout root;

  public final ImageView image;

  public final TextView title;

  public final View dividerTop;

  /**
   * header and body are LinearLayouts; title and subtitle are separate TextViews.
   */
  public final LinearLayout header;

  public final LinearLayout body;

  public final TextView subtitle;

  public final View leftBar;

  public final View rightBar;

  public final View footer;

  public final TextView footerText;

  public final View spacer;

  /**
   * actions, chipRow and listRow are the three LinearLayout rows. Each row has start, end and
   * divider Views beside it.
   */
  public final LinearLayout actions;

  public final View actionDivider;

  public final View actionStart;

  public final View actionEnd;

  public final View actionSpacer;

  public final TextView actionLabel;

  public final View chipStart;

  public final View chipEnd;

  public final LinearLayout chipRow;

  public final View chipDivider;

  public final LinearLayout listRow;

  public final TextView listLabel;

  public final View listStart;

  public final View listEnd;

  public final View listDivider;

  /**
   * A nested binding object, not a View; reach its views through its own fields.
   */
  public final ToolbarBinding inner;

  /**
   * Many parameters share the View type. Swapping two of them, such as leftBar and rightBar,
   * compiles but binds the wrong views, so keep call sites in this exact order.
   */
  public ScreenLayoutBinding(final FrameLayout root, final ImageView image,
      final TextView title, final View dividerTop,
      final LinearLayout header, final LinearLayout body,
      final TextView subtitle, final View leftBar, final View rightBar,
      final View footer, final TextView footerText, final View spacer,
      final LinearLayout actions, final View actionDivider,
      final View actionStart, final View actionEnd,
      final View actionSpacer, final TextView actionLabel,
      final View chipStart, final View chipEnd,
      final LinearLayout chipRow, final View chipDivider,
      final LinearLayout listRow, final TextView listLabel,
      final View listStart, final View listEnd, final View listDivider,
      final ToolbarBinding inner) {
    // Each field is assigned directly from the matching parameter, without null checks.
    this.root = root;
    this.image = image;
    this.title = title;
    this.dividerTop = dividerTop;
    this.header = header;
    this.body = body;
    this.subtitle = subtitle;
    this.leftBar = leftBar;
    this.rightBar = rightBar;
    this.footer = footer;
    this.footerText = footerText;
    this.spacer = spacer;
    this.actions = actions;
    this.actionDivider = actionDivider;
    this.actionStart = actionStart;
    this.actionEnd = actionEnd;
    this.actionSpacer = actionSpacer;
    this.actionLabel = actionLabel;
    this.chipStart = chipStart;
    this.chipEnd = chipEnd;
    this.chipRow = chipRow;
    this.chipDivider = chipDivider;
    this.listRow = listRow;
    this.listLabel = listLabel;
    this.listStart = listStart;
    this.listEnd = listEnd;
    this.listDivider = listDivider;
    this.inner = inner;
  }

  @Override
  public final View getRoot() {
    // Returns the FrameLayout passed as the first argument.
    return root;
  }
}
