/*
 * View holder for a forum edit form. Its LinearLayout root holds two ComposeViews, several
 * ConstraintLayout sections, text inputs, edit texts, text views, two switches, a rounded avatar
 * image, a constraint Group and two nested bindings. The constructor only copies its thirty-six
 * arguments into final fields of the same name, and getRoot returns the LinearLayout. Callers
 * reach each part through these fields, and nothing here reads or changes the views.
 */
package app.chat.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;

import layouts.ElementToggleBinding;
import y9.a_2;

public final class ForumEditBinding implements a_2 {
  /**
   * getRoot returns this field; rootConstraint is not what getRoot returns.
   */
  public final LinearLayout rootView;

  public final ComposeView composeView;

  public final ConstraintLayout rootConstraint;

  /**
   * firstView through twelfthView are twelve plain View fields, numbered by their position among
   * the View parameters of the constructor, where they are interleaved with the other views.
   */
  public final View firstView;

  public final View secondView;

  public final TextInputEditText textInput;

  public final View thirdView;

  public final TextView titleText;

  public final View fourthView;

  /**
   * firstEditText to fourthEditText keep the constructor's EditText order. The TextView names
   * start counting after titleText, and the ConstraintLayout names after rootConstraint.
   */
  public final EditText firstEditText;

  public final View fifthView;

  public final EditText secondEditText;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  public final Group group;

  public final ComposeView secondComposeView;

  public final ConstraintLayout secondConstraintLayout;

  public final View sixthView;

  public final View seventhView;

  public final EditText thirdEditText;

  public final TextInputEditText secondTextInput;

  public final ConstraintLayout thirdConstraintLayout;

  public final View eighthView;

  public final TextView firstTextView;

  public final EditText fourthEditText;

  public final View ninthView;

  public final View tenthView;

  /**
   * RoundedImageView from the roundedimageview library, an ImageView drawn with rounded corners.
   */
  public final RoundedImageView avatarImage;

  /**
   * toggleBinding and nameFieldBinding are nested binding objects, not Views; their views are
   * reached through them.
   */
  public final ElementToggleBinding toggleBinding;

  public final ConstraintLayout fourthConstraintLayout;

  public final View eleventhView;

  public final TextView secondTextView;

  /**
   * firstSwitch and secondSwitch are both SwitchMaterial and arrive back to back in the
   * constructor, so their order decides which is which.
   */
  public final SwitchMaterial firstSwitch;

  public final SwitchMaterial secondSwitch;

  public final ConstraintLayout fifthConstraintLayout;

  public final View twelfthView;

  public final TextView thirdTextView;

  public final NameFieldBinding nameFieldBinding;

  /**
   * Among the thirty-six parameters, twelve Views, four EditTexts, five ConstraintLayouts and four
   * TextViews share types, so a misordered call still compiles; match arguments by position.
   */
  public ForumEditBinding(LinearLayout rootView, ComposeView composeView,
      ConstraintLayout rootConstraint, View firstView, View secondView,
      TextInputEditText textInput, View thirdView, TextView titleText,
      View fourthView, EditText firstEditText, View fifthView,
      EditText secondEditText, Group group, ComposeView secondComposeView,
      ConstraintLayout secondConstraintLayout, View sixthView, View seventhView,
      EditText thirdEditText, TextInputEditText secondTextInput,
      ConstraintLayout thirdConstraintLayout, View eighthView, TextView firstTextView,
      EditText fourthEditText, View ninthView, View tenthView,
      RoundedImageView avatarImage, ElementToggleBinding toggleBinding,
      ConstraintLayout fourthConstraintLayout, View eleventhView, TextView secondTextView,
      SwitchMaterial firstSwitch, SwitchMaterial secondSwitch,
      ConstraintLayout fifthConstraintLayout, View twelfthView, TextView thirdTextView,
      NameFieldBinding nameFieldBinding) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.rootConstraint = rootConstraint;
    this.firstView = firstView;
    this.secondView = secondView;
    this.textInput = textInput;
    this.thirdView = thirdView;
    this.titleText = titleText;
    this.fourthView = fourthView;
    this.firstEditText = firstEditText;
    this.fifthView = fifthView;
    this.secondEditText = secondEditText;
    this.group = group;
    this.secondComposeView = secondComposeView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.thirdEditText = thirdEditText;
    this.secondTextInput = secondTextInput;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.eighthView = eighthView;
    this.firstTextView = firstTextView;
    this.fourthEditText = fourthEditText;
    this.ninthView = ninthView;
    this.tenthView = tenthView;
    this.avatarImage = avatarImage;
    this.toggleBinding = toggleBinding;
    this.fourthConstraintLayout = fourthConstraintLayout;
    this.eleventhView = eleventhView;
    this.secondTextView = secondTextView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.fifthConstraintLayout = fifthConstraintLayout;
    this.twelfthView = twelfthView;
    this.thirdTextView = thirdTextView;
    this.nameFieldBinding = nameFieldBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
