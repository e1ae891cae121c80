/*
 * Turns an inflated root view and an Android layout resource id into the matching data-binding
 * object for the 34 layouts this module knows. A static table gives each layout id a small code,
 * and getDataBinder(View, int) switches on that code. Each branch first checks that the root's tag
 * names the expected layout. It then fetches the child views as an array of slots, casts each slot
 * to its widget or binding type and passes them to that layout's binding constructor. Last, it
 * wires in any included child bindings, records the binding on the root and invalidates it. Layout
 * ids missing from the table get null, and collectDependencies returns the other mappers grouped
 * with this one.
 */
package uk.co.lanridor;

import app.chat.binding.ActivitiesBinding;
import app.chat.binding.AffiliationsBinding;
import app.chat.binding.AuthorizationBinding;
import app.chat.binding.AvatarSelectBinding;
import app.chat.binding.BottomSheetBaseBinding;
import binding.CommonToolbarBinding;
import app.chat.binding.DetailsBinding;
import app.chat.binding.FinishBinding;
import app.chat.binding.GalleryBinding;
import app.chat.binding.GalleryHeaderHolder;
import app.chat.binding.GalleryTotalBinding;
import app.chat.binding.GmcNumberBinding;
import app.chat.binding.HeaderStartBinding;
import app.chat.binding.ItemBindingImpl;
import app.chat.binding.LastNameBinding;
import app.chat.binding.NameEntryBinding;
import app.chat.binding.NameImageBinding;
import binding.NewSpecialityBinding;
import app.chat.binding.OnboardingBinding;
import binding.OnboardingSheetItemBinding;
import app.chat.binding.PhoneNumberEntryBinding;
import app.chat.binding.PrivacyPolicyBinding;
import app.chat.binding.ProfileRowBinding;
import app.chat.binding.ProgressScreenBinding;
import app.chat.binding.RoleBinding;
import app.chat.binding.SearchResultsBinding;
import app.chat.binding.SearchSheetBinding;
import app.chat.binding.SearchViewBinding;
import app.chat.binding.SendBinding;
import app.chat.binding.SpecialityBinding;
import app.chat.binding.SyopContentBinding;
import app.chat.binding.TeamEditBinding;
import app.chat.binding.TeamSettingsBinding;
import app.chat.binding.ThumbnailBinding;
import app.chat.binding.ToggleRowBinding;
import app.chat.binding.ToolbarBaseBinding;
import app.chat.binding.VideoCallBinding;
import layouts.ElementToggleBinding;
import app.dispatch9.PagerStateHolder;
import registry.ComponentRegistry;
import text.StringConcat;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.MappedBindings;
import androidx.databinding.ViewDataBinding;

/**
 * Extends ModuleBinderMapper, and every public member is a final override. Subclasses can reuse
 * the table but cannot change how a layout id becomes a binding.
 */
public class DataBinderMapperImpl extends androidx.databinding.ModuleBinderMapper {
  /**
   * Keys are R.layout ids and values are the codes 1 to 34. The switch in getDataBinder reads only
   * the code, so every value stored here must have a matching case label below. The field is
   * final, but its entries can still be changed by put.
   */
  public static final SparseIntArray layoutIdToCode;

  static {
    // The initial capacity of 34 equals the number of puts that follow. SparseIntArray grows by
    // itself if more layouts are added, so the number only avoids resizing.
    layoutIdToCode = new SparseIntArray(34);
    // Example: R.layout.activity_authorization_code maps to 1, so a view inflated from that layout
    // is handled by case 1. The codes start at 1 because get returns 0 for an absent key, and 0
    // must mean "not ours".
    layoutIdToCode.put(R.layout.activity_authorization_code, 1);
    layoutIdToCode.put(R.layout.activity_edit_forum, 2);
    layoutIdToCode.put(R.layout.activity_edit_team_redesigned, 3);
    layoutIdToCode.put(R.layout.activity_onboarding_layout, 4);
    layoutIdToCode.put(R.layout.bottom_sheet_share_link, 5);
    layoutIdToCode.put(R.layout.bottom_sheet_terms_and_conditions, 6);
    layoutIdToCode.put(R.layout.common_toolbar_databinding, 7);
    layoutIdToCode.put(R.layout.element_pager_on_call_user_archived, 8);
    layoutIdToCode.put(R.layout.element_search_header, 9);
    layoutIdToCode.put(R.layout.element_toggle_with_description, 10);
    layoutIdToCode.put(R.layout.fragment_chats_list, 11);
    layoutIdToCode.put(R.layout.fragment_videocall, 12);
    layoutIdToCode.put(R.layout.item_launcher, 13);
    layoutIdToCode.put(R.layout.layout_affiliation, 14);
    layoutIdToCode.put(R.layout.layout_first_name, 15);
    layoutIdToCode.put(R.layout.layout_gallery, 16);
    layoutIdToCode.put(R.layout.layout_gallery_header, 17);
    layoutIdToCode.put(R.layout.layout_gallery_thumbnail, 18);
    layoutIdToCode.put(R.layout.layout_gallery_total, 19);
    layoutIdToCode.put(R.layout.layout_gmc_number, 20);
    layoutIdToCode.put(R.layout.layout_last_name, 21);
    layoutIdToCode.put(R.layout.layout_new_speciality, 22);
    layoutIdToCode.put(R.layout.layout_onboarding_bottom_sheet_item, 23);
    layoutIdToCode.put(R.layout.layout_onboarding_complete, 24);
    layoutIdToCode.put(R.layout.layout_organisation, 25);
    layoutIdToCode.put(R.layout.layout_phone_number, 26);
    layoutIdToCode.put(R.layout.layout_profile_picture, 27);
    layoutIdToCode.put(R.layout.layout_role, 28);
    layoutIdToCode.put(R.layout.layout_special_interests, 29);
    layoutIdToCode.put(R.layout.layout_speciality, 30);
    layoutIdToCode.put(R.layout.layout_update_profile_thank_you, 31);
    layoutIdToCode.put(R.layout.layout_update_profile_welcome, 32);
    layoutIdToCode.put(R.layout.onboarding_bottom_sheet, 33);
    layoutIdToCode.put(R.layout.view_privacy_policy_alert_dialog, 34);
  }

  /**
   * Builds a new list holding new mapper instances on each call; nothing is cached between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the binding library's own baseAdapters mapper. The next four are module
    // mappers, each under its own package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtalia.pagers.view.DataBinderMapperImpl());
    result.add(new com.ixtalia.resource.common.DataBinderMapperImpl());
    result.add(new com.ixtalia.search.view.DataBinderMapperImpl());
    result.add(new com.ixtalia.share.view.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, so the test below sends any
    // unknown layout straight to the final return null.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reads the plain view tag set with setTag(Object). This is separate from the keyed tag
      // under R.id.dataBinding that many branches write later.
      final Object tag = view.getTag();
      // A null tag fails with a RuntimeException here, before any layout-specific check. This
      // holds for every known layout, including the three branches that do no slot mapping.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Codes 1 to 34 each have a case, and every case either returns a binding or throws. Falling
      // out of the switch therefore cannot happen for a code found in the table.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal "layout/activity_authorization_code_0" exactly. A root whose tag
          // names another layout, or uses another suffix, is rejected even though its layout id
          // was found in the table.
          if (!"layout/activity_authorization_code_0".equals(tag)) {
            // The exception text is built by StringConcat.append from the received tag and this
            // fixed message, so the log shows what tag actually arrived.
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for activity_authorization_code is invalid. Received: "));
          }
          // With a count of 20, the slots read below run from 0 to 19. Includes are passed as null
          // here, and the toggle at slot 2 is wrapped separately by ElementToggleBinding.bind.
          Object[] bindings = MappedBindings.mapBindings(view, 20, null, AuthorizationBinding.VIEW_IDS);
          // Each cast checks the slot's runtime type. A null slot passes the cast as null, but a
          // view of another class throws ClassCastException, so the layout file and these types
          // must agree.
          MaterialCheckBox checkBox12 = (MaterialCheckBox) bindings[12];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
          ScrollView scroll4 = (ScrollView) bindings[4];
          TextView text8 = (TextView) bindings[8];
          TextView text6 = (TextView) bindings[6];
          TextView text9 = (TextView) bindings[9];
          TextInputEditText edit18 = (TextInputEditText) bindings[18];
          AppCompatImageView image5 = (AppCompatImageView) bindings[5];
          MaterialCheckBox checkBox14 = (MaterialCheckBox) bindings[14];
          MaterialCheckBox checkBox13 = (MaterialCheckBox) bindings[13];
          // bind runs only when slot 2 holds a view. If the slot is empty, the constructor
          // receives null for the toggle and must tolerate it.
          ElementToggleBinding toggle2 = (bindings[2]!=null) ? ElementToggleBinding.bind((View) bindings[2]) : null;
          MaterialButton button19 = (MaterialButton) bindings[19];
          TextView text11 = (TextView) bindings[11];
          MaterialCheckBox checkBox15 = (MaterialCheckBox) bindings[15];
          TextInputLayout input17 = (TextInputLayout) bindings[17];
          TextView text7 = (TextView) bindings[7];
          TextView text10 = (TextView) bindings[10];
          AppCompatImageView image16 = (AppCompatImageView) bindings[16];
          // Fourteen of the mapped views reach the constructor. Casts such as scroll4, image5,
          // text6 and image16 go no further in this method than the type check.
          AuthorizationBinding binding = new AuthorizationBinding(null, view, checkBox12, layout0, layout1, text8, edit18, checkBox14, checkBox13, toggle2, button19, text11, checkBox15, input17, text7);
          // Minus one has every bit set in two's complement, so every flag in the field reads as
          // dirty before the first invalidateAll.
          binding.mDirtyFlags = -1;
          // The binding exposes submitView and titleView as fields filled by the constructor.
          // Their tags are cleared only after the constructor has run, so these lines must stay
          // below it.
          binding.submitView.setTag(null);
          binding.titleView.setTag(null);
          // ComponentRegistry.register is called only when slot 3 was found. A layout variant
          // without that view skips registration instead of failing.
          if ((bindings[3])!=null) ComponentRegistry.register((View) bindings[3]);
          // Storing the binding under the R.id.dataBinding key leaves the plain tag read at the
          // top of the method untouched.
          view.setTag(R.id.dataBinding,binding);
          // invalidateAll is the last call in every branch that maps slots. By then the flags,
          // cleared tags, registered views and contained children are all in place.
          binding.invalidateAll();
          return binding;
        }
        case  2: {
          if (!"layout/activity_edit_forum_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for activity_edit_forum is invalid. Received: "));
          }
          // This branch passes TeamEditBinding.INCLUDES, so included layouts are resolved during
          // mapping. That is why row7 and toolbar6 below are cast straight to binding types.
          Object[] bindings = MappedBindings.mapBindings(view, 19, TeamEditBinding.INCLUDES, TeamEditBinding.VIEW_IDS);
          LinearLayout linear11 = (LinearLayout) bindings[11];
          MaterialButton button18 = (MaterialButton) bindings[18];
          TextView text16 = (TextView) bindings[16];
          View view17 = (View) bindings[17];
          LinearLayout linear13 = (LinearLayout) bindings[13];
          // A cast to ProfileRowBinding succeeds only if the slot already holds that binding
          // object or null. A plain View at slot 7 would throw ClassCastException here.
          ProfileRowBinding row7 = (ProfileRowBinding) bindings[7];
          LinearLayout linear8 = (LinearLayout) bindings[8];
          EditText edit9 = (EditText) bindings[9];
          // This branch passes the includes table, yet the toggle at slot 5 is still wrapped by
          // bind here rather than taken from the array as a binding.
          ElementToggleBinding toggle5 = (bindings[5]!=null) ? ElementToggleBinding.bind((View) bindings[5]) : null;
          TextView text14 = (TextView) bindings[14];
          TextView text15 = (TextView) bindings[15];
          ToolbarBaseBinding toolbar6 = (ToolbarBaseBinding) bindings[6];
          EditText edit10 = (EditText) bindings[10];
          View view12 = (View) bindings[12];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          // The root LinearLayout at slot 0 is passed as the last argument. Slots 1 to 4 are
          // handled after construction instead of being given to it.
          TeamEditBinding binding = new TeamEditBinding(null, view, linear11, button18, text16, view17, linear13, row7, edit9, toggle5, text14, text15, toolbar6, edit10, view12, linear0);
          binding.dirtyFlags = -1;
          // The casts of slots 1, 2 and 3 are followed by setTag with no null check. If any of
          // these views is missing from the layout, the cast yields null and setTag throws
          // NullPointerException.
          AppBarLayout appBar1 = (AppBarLayout) bindings[1];
          appBar1.setTag(null);
          FrameLayout frame2 = (FrameLayout) bindings[2];
          frame2.setTag(null);
          if ((bindings[4])!=null) ComponentRegistry.register((View) bindings[4]);
          LinearLayout linear3 = (LinearLayout) bindings[3];
          linear3.setTag(null);
          // The include bindings read back from the new binding are linked to it with
          // MappedBindings.contain, one at a time, and only when the field is non-null.
          ViewDataBinding muteBinding = binding.muteNotificationBinding;
          if ((muteBinding)!=null) {
            MappedBindings.contain(muteBinding, binding);
          }
          // The second contained child is the binding's toggleBinding field.
          ViewDataBinding adviceBinding = binding.toggleBinding;
          if ((adviceBinding)!=null) {
            MappedBindings.contain(adviceBinding, binding);
          }
          // membersList is read from the constructed binding, so the tag clear depends on the
          // constructor having assigned that field.
          LinearLayout membersLayout = binding.membersList;
          membersLayout.setTag(null);
          // This branch records the binding through setRootTag(view), not through the keyed setTag
          // used in case 1.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  3: {
          if (!"layout/activity_edit_team_redesigned_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for activity_edit_team_redesigned is invalid. Received: "));
          }
          // A count of 28 covers slots 0 to 27, the largest mapping in this method, and
          // TeamSettingsBinding's own includes and view-id tables are passed with it.
          Object[] bindings = MappedBindings.mapBindings(view, 28, TeamSettingsBinding.INCLUDES, TeamSettingsBinding.VIEW_IDS);
          LinearLayout linear22 = (LinearLayout) bindings[22];
          LinearLayout linear14 = (LinearLayout) bindings[14];
          LinearLayout linear18 = (LinearLayout) bindings[18];
          LinearLayout linear13 = (LinearLayout) bindings[13];
          // SwitchCompat at slot 15 must match the layout's widget class. A SwitchMaterial in its
          // place would pass, since it extends SwitchCompat, while a plain Switch would not.
          SwitchCompat switch15 = (SwitchCompat) bindings[15];
          TextView text27 = (TextView) bindings[27];
          LinearLayout linear24 = (LinearLayout) bindings[24];
          View view16 = (View) bindings[16];
          ProfileRowBinding row9 = (ProfileRowBinding) bindings[9];
          View view12 = (View) bindings[12];
          ProfileRowBinding row8 = (ProfileRowBinding) bindings[8];
          LinearLayout linear10 = (LinearLayout) bindings[10];
          EditText edit11 = (EditText) bindings[11];
          ElementToggleBinding toggle6 = (bindings[6]!=null) ? ElementToggleBinding.bind((View) bindings[6]) : null;
          LinearLayout linear4 = (LinearLayout) bindings[4];
          LinearLayout linear20 = (LinearLayout) bindings[20];
          TextView text25 = (TextView) bindings[25];
          TextView text26 = (TextView) bindings[26];
          View view21 = (View) bindings[21];
          EditText edit19 = (EditText) bindings[19];
          ToolbarBaseBinding toolbar7 = (ToolbarBaseBinding) bindings[7];
          View view23 = (View) bindings[23];
          TextView text17 = (TextView) bindings[17];
          // The constructor takes 21 views. linear18 and the root LinearLayout at slot 0 are not
          // among them; slot 0 only has its tag cleared below.
          TeamSettingsBinding binding = new TeamSettingsBinding(null, view, linear22, linear14, linear13, switch15, text27, linear24, view16, row9, view12, row8, edit11, toggle6, linear4, linear20, text25, text26, view21, edit19, toolbar7, view23, text17);
          binding.dirtyFlags = -1;
          LinearLayout linear0 = (LinearLayout) bindings[0];
          linear0.setTag(null);
          AppBarLayout appBar1 = (AppBarLayout) bindings[1];
          appBar1.setTag(null);
          FrameLayout frame2 = (FrameLayout) bindings[2];
          frame2.setTag(null);
          // Registration here uses slot 5, where case 2 uses slot 4 for the same call.
          if ((bindings[5])!=null) ComponentRegistry.register((View) bindings[5]);
          LinearLayout linear3 = (LinearLayout) bindings[3];
          linear3.setTag(null);
          // Three children are contained in this branch: muteNotificationBinding, removeAdvice and
          // toolbar. Each is skipped when its field is null.
          ViewDataBinding muteNotificationBinding = binding.muteNotificationBinding;
          if ((muteNotificationBinding)!=null) {
            MappedBindings.contain(muteNotificationBinding, binding);
          }
          ViewDataBinding muteAdviceBinding = binding.removeAdvice;
          if ((muteAdviceBinding)!=null) {
            MappedBindings.contain(muteAdviceBinding, binding);
          }
          binding.membersList.setTag(null);
          // The local is named memberListBinding, but it holds binding.toolbar, so it is the
          // toolbar include that gets contained here.
          ViewDataBinding memberListBinding = binding.toolbar;
          if ((memberListBinding)!=null) {
            MappedBindings.contain(memberListBinding, binding);
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  4: {
          if (!"layout/activity_onboarding_layout_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for activity_onboarding_layout is invalid. Received: "));
          }
          // This branch reads the includes and view-id tables from ProgressScreenBinding's
          // includedLayouts and idToIndex fields, and five slots are mapped.
          Object[] bindings = MappedBindings.mapBindings(view, 5, ProgressScreenBinding.includedLayouts, ProgressScreenBinding.idToIndex);
          // Slot 3 already holds a BottomSheetBaseBinding, because the includes table was passed.
          // It is later contained through the bottomSheetLayout field.
          BottomSheetBaseBinding sheet3 = (BottomSheetBaseBinding) bindings[3];
          ProgressBar progress4 = (ProgressBar) bindings[4];
          ElementToggleBinding toggle2 = (bindings[2]!=null) ? ElementToggleBinding.bind((View) bindings[2]) : null;
          // The constructor gets the sheet binding, the progress bar and the toggle. A null toggle
          // is allowed to reach it when slot 2 is empty.
          ProgressScreenBinding binding = new ProgressScreenBinding(null, view, sheet3, progress4, toggle2);
          binding.dirtyFlags = -1;
          ViewDataBinding progressBinding = binding.bottomSheetLayout;
          if ((progressBinding)!=null) {
            MappedBindings.contain(progressBinding, binding);
          }
          // The CoordinatorLayout at slot 0 and the ConstraintLayout at slot 1 are not passed to
          // the constructor. They are only read back here so that their tags can be cleared.
          CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
          coordinator0.setTag(null);
          ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
          layout1.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  5: {
          if (!"layout/bottom_sheet_share_link_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for bottom_sheet_share_link is invalid. Received: "));
          }
          // No includes are passed, and the view-id table comes from ActivitiesBinding.idToIndex.
          // Nine slots are mapped, 0 to 8.
          Object[] bindings = MappedBindings.mapBindings(view, 9, null, ActivitiesBinding.idToIndex);
          RecyclerView recycler8 = (RecyclerView) bindings[8];
          TextView text3 = (TextView) bindings[3];
          TextView text5 = (TextView) bindings[5];
          View view7 = (View) bindings[7];
          TextView text4 = (TextView) bindings[4];
          ImageView image2 = (ImageView) bindings[2];
          TextView text6 = (TextView) bindings[6];
          TextView text1 = (TextView) bindings[1];
          // Seven views reach the constructor. image2 at slot 2 does not, and neither does the
          // root ConstraintLayout at slot 0, which only has its tag cleared below.
          ActivitiesBinding binding = new ActivitiesBinding(null, view, recycler8, text3, text5, view7, text4, text6, text1);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  6: {
          if (!"layout/bottom_sheet_terms_and_conditions_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for bottom_sheet_terms_and_conditions is invalid. Received: "));
          }
          // Six slots are mapped, using SyopContentBinding.viewIds as the id table.
          Object[] bindings = MappedBindings.mapBindings(view, 6, null, SyopContentBinding.viewIds);
          MaterialButton button5 = (MaterialButton) bindings[5];
          ImageView image1 = (ImageView) bindings[1];
          MaterialCheckBox checkBox4 = (MaterialCheckBox) bindings[4];
          TextView text3 = (TextView) bindings[3];
          TextView text2 = (TextView) bindings[2];
          // The constructor is given the button, the check box and text3. image1 and text2 are
          // cast only, so a type mismatch in them still throws.
          SyopContentBinding binding = new SyopContentBinding(null, view, button5, checkBox4, text3);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  7: {
          if (!"layout/common_toolbar_databinding_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for common_toolbar_databinding is invalid. Received: "));
          }
          // Four slots are mapped, and the toolbar is slot 0, the root itself.
          Object[] bindings = MappedBindings.mapBindings(view, 4, null, CommonToolbarBinding.viewIds);
          TextView text3 = (TextView) bindings[3];
          TextView text2 = (TextView) bindings[2];
          LinearLayout linear1 = (LinearLayout) bindings[1];
          MaterialToolbar toolbar0 = (MaterialToolbar) bindings[0];
          // Only the MaterialToolbar is passed. The binding's titleView field, whose tag is
          // cleared next, is therefore set by the constructor from that toolbar or the root view.
          CommonToolbarBinding binding = new CommonToolbarBinding(null, view, toolbar0);
          binding.mDirtyFlags = -1;
          binding.titleView.setTag(null);
          // Like case 1, this branch stores the binding under the R.id.dataBinding key instead of
          // calling setRootTag.
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  8: {
          if (!"layout/element_pager_on_call_user_archived_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for element_pager_on_call_user_archived is invalid. Received: "));
          }
          // Four slots are mapped with SendBinding.idToIndex, and only the button at slot 3 is
          // passed on.
          Object[] bindings = MappedBindings.mapBindings(view, 4, null, SendBinding.idToIndex);
          MaterialButton button3 = (MaterialButton) bindings[3];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          // The two TextViews at slots 1 and 2 are type-checked by their casts but are not
          // arguments to SendBinding.
          SendBinding binding = new SendBinding(null, view, button3);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  9: {
          if (!"layout/element_search_header_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for element_search_header is invalid. Received: "));
          }
          // Both tables are null, and the single slot is the root itself. The tag check above
          // therefore applies to the SearchView that becomes slot 0.
          Object[] bindings = MappedBindings.mapBindings(view, 1, null, null);
          SearchView search0 = (SearchView) bindings[0];
          // The root SearchView is passed both as the root view and as the searchView field, whose
          // tag is cleared next.
          SearchViewBinding binding = new SearchViewBinding(null, view, search0);
          binding.dirtyFlags = -1;
          binding.searchView.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  10: {
          if (!"layout/element_toggle_with_description_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for element_toggle_with_description is invalid. Received: "));
          }
          // Five slots are mapped with ToggleRowBinding.viewIndexes. The Group at slot 4 is cast
          // but is not an argument.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, ToggleRowBinding.viewIndexes);
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          SwitchCompat switch3 = (SwitchCompat) bindings[3];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          Group group4 = (Group) bindings[4];
          ToggleRowBinding binding = new ToggleRowBinding(null, view, text2, text1, switch3, layout0);
          binding.dirtyFlags = -1;
          // The title, subtitle and switch tags are cleared through the binding's fields, so the
          // constructor must have filled all three.
          binding.titleView.setTag(null);
          binding.subtitleView.setTag(null);
          binding.switchView.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  11: {
          if (!"layout/fragment_chats_list_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for fragment_chats_list is invalid. Received: "));
          }
          // This is the last branch that passes an includes table. Seventeen slots are mapped, and
          // slot 4 comes back as a SearchViewBinding rather than a view.
          Object[] bindings = MappedBindings.mapBindings(view, 17, SearchResultsBinding.INCLUDES, SearchResultsBinding.VIEW_IDS);
          AppBarLayout appBar1 = (AppBarLayout) bindings[1];
          View view7 = (View) bindings[7];
          Group group9 = (Group) bindings[9];
          TextView text6 = (TextView) bindings[6];
          SwitchMaterial switch14 = (SwitchMaterial) bindings[14];
          Group group8 = (Group) bindings[8];
          ComposeView compose16 = (ComposeView) bindings[16];
          TabLayout tabs11 = (TabLayout) bindings[11];
          ViewPager2 pager10 = (ViewPager2) bindings[10];
          // The pager holder is built by PagerStateHolder.bind from slot 2 only when that view
          // exists. Otherwise null is passed on.
          PagerStateHolder pagerState2 = (bindings[2]!=null) ? PagerStateHolder.bind((View) bindings[2]) : null;
          RecyclerView recycler12 = (RecyclerView) bindings[12];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          // A direct cast to SearchViewBinding, so the includes table must resolve slot 4 to a
          // binding. The single-view branch for element_search_header, case 9, builds that same
          // binding type on its own.
          SearchViewBinding search4 = (SearchViewBinding) bindings[4];
          ImageView image13 = (ImageView) bindings[13];
          TextView text5 = (TextView) bindings[5];
          TextView text15 = (TextView) bindings[15];
          // Sixteen arguments follow the null and the root. group8 and text5 are type-checked but
          // not passed.
          SearchResultsBinding binding = new SearchResultsBinding(null, view, appBar1, view7, group9, text6, switch14, compose16, tabs11, pager10, pagerState2, recycler12, layout0, search4, image13, text15);
          binding.mDirtyFlags = -1;
          binding.titleView.setTag(null);
          // Registration uses slot 3 here, and as in the other branches it is skipped when the
          // slot is empty.
          if ((bindings[3])!=null) ComponentRegistry.register((View) bindings[3]);
          binding.listLayout.setTag(null);
          // The included listBinding is contained only when non-null. listLayout, whose tag is
          // cleared just above, is a separate field.
          ViewDataBinding listBinding = binding.listBinding;
          if ((listBinding)!=null) {
            MappedBindings.contain(listBinding, binding);
          }
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  12: {
          if (!"layout/fragment_videocall_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for fragment_videocall is invalid. Received: "));
          }
          // Twenty-five slots are mapped with no includes. Several casts, such as scroll1, the two
          // Guidelines and image7, are type checks only.
          Object[] bindings = MappedBindings.mapBindings(view, 25, null, VideoCallBinding.VIEW_IDS);
          TextView text14 = (TextView) bindings[14];
          MaterialButton button20 = (MaterialButton) bindings[20];
          FrameLayout frame13 = (FrameLayout) bindings[13];
          TextView text3 = (TextView) bindings[3];
          AppCompatImageButton imageButton12 = (AppCompatImageButton) bindings[12];
          ScrollView scroll1 = (ScrollView) bindings[1];
          Group group22 = (Group) bindings[22];
          Guideline guideline6 = (Guideline) bindings[6];
          Group group21 = (Group) bindings[21];
          ImageView image7 = (ImageView) bindings[7];
          TextView text8 = (TextView) bindings[8];
          TextInputEditText edit16 = (TextInputEditText) bindings[16];
          TextView text15 = (TextView) bindings[15];
          TextInputEditText edit18 = (TextInputEditText) bindings[18];
          TextView text17 = (TextView) bindings[17];
          View view4 = (View) bindings[4];
          FrameLayout frame24 = (FrameLayout) bindings[24];
          MaterialButton button23 = (MaterialButton) bindings[23];
          LinearLayout linear19 = (LinearLayout) bindings[19];
          Guideline guideline5 = (Guideline) bindings[5];
          MaterialButton button9 = (MaterialButton) bindings[9];
          TextView text2 = (TextView) bindings[2];
          TextView text11 = (TextView) bindings[11];
          TextView text10 = (TextView) bindings[10];
          // The Groups at slots 21 and 22 are passed so that the binding can reach them. A Group
          // only sets visibility for the views it references.
          VideoCallBinding binding = new VideoCallBinding(null, view, text14, button20, frame13, text3, imageButton12, group22, group21, edit18, view4, frame24, button23, linear19, button9, text11);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  13: {
          if (!"layout/item_launcher_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for item_launcher is invalid. Received: "));
          }
          // Three slots are mapped with NameImageBinding.VIEW_IDS: the root LinearLayout, an
          // ImageView and a TextView.
          Object[] bindings = MappedBindings.mapBindings(view, 3, null, NameImageBinding.VIEW_IDS);
          ImageView image1 = (ImageView) bindings[1];
          TextView text2 = (TextView) bindings[2];
          // The image and text views are passed, and the root at slot 0 only has its tag cleared
          // below.
          NameImageBinding binding = new NameImageBinding(null, view, image1, text2);
          binding.dirtyFlags = -1;
          LinearLayout linear0 = (LinearLayout) bindings[0];
          linear0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  14: {
          if (!"layout/layout_affiliation_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_affiliation is invalid. Received: "));
          }
          // Seven slots are mapped. The root LinearLayout is slot 0 and is also passed as an
          // argument.
          Object[] bindings = MappedBindings.mapBindings(view, 7, null, AffiliationsBinding.VIEW_IDS);
          TextView text3 = (TextView) bindings[3];
          ImageView image2 = (ImageView) bindings[2];
          MaterialButton button6 = (MaterialButton) bindings[6];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          ComposeView compose5 = (ComposeView) bindings[5];
          MaterialButton button1 = (MaterialButton) bindings[1];
          TextView text4 = (TextView) bindings[4];
          // AffiliationsBinding takes the root view first and a trailing null, unlike the
          // constructors that start with null. Argument order must follow this class's own
          // signature.
          AffiliationsBinding binding = new AffiliationsBinding(view, linear0, compose5, button1, button6, null);
          binding.dirtyFlags = -1;
          // buttonLayout is cleared through the binding field, and the binding is then stored
          // under the keyed tag.
          binding.buttonLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  15: {
          if (!"layout/layout_first_name_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_first_name is invalid. Received: "));
          }
          // Seven slots are mapped with NameEntryBinding.idToIndex, and four of them plus the root
          // are passed.
          Object[] bindings = MappedBindings.mapBindings(view, 7, null, NameEntryBinding.idToIndex);
          TextInputEditText edit5 = (TextInputEditText) bindings[5];
          TextInputLayout input4 = (TextInputLayout) bindings[4];
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button6 = (MaterialButton) bindings[6];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextView text3 = (TextView) bindings[3];
          NameEntryBinding binding = new NameEntryBinding(null, view, edit5, input4, button6, linear0);
          binding.dirtyFlags = -1;
          // The tag clear goes through the field next, which the constructor must have set from
          // one of its view arguments.
          binding.next.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  16: {
          if (!"layout/layout_gallery_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_gallery is invalid. Received: "));
          }
          // Sixteen slots are mapped with GalleryBinding.idToIndex, and fourteen views reach the
          // constructor. text3 at slot 3 and the root at slot 0 are left out.
          Object[] bindings = MappedBindings.mapBindings(view, 16, null, GalleryBinding.idToIndex);
          LinearLayout linear11 = (LinearLayout) bindings[11];
          AppCompatImageView image2 = (AppCompatImageView) bindings[2];
          AppCompatImageView image6 = (AppCompatImageView) bindings[6];
          ImageView image12 = (ImageView) bindings[12];
          AppCompatImageView image8 = (AppCompatImageView) bindings[8];
          TextView text3 = (TextView) bindings[3];
          TextView text1 = (TextView) bindings[1];
          TextView text5 = (TextView) bindings[5];
          FrameLayout frame10 = (FrameLayout) bindings[10];
          RecyclerView recycler9 = (RecyclerView) bindings[9];
          TextView text7 = (TextView) bindings[7];
          TextView text13 = (TextView) bindings[13];
          ImageView image15 = (ImageView) bindings[15];
          ImageView image14 = (ImageView) bindings[14];
          TextView text4 = (TextView) bindings[4];
          GalleryBinding binding = new GalleryBinding(null, view, linear11, image2, image6, image12, image8, text1, text5, frame10, recycler9, text7, text13, image15, image14, text4);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  17: {
          if (!"layout/layout_gallery_header_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_gallery_header is invalid. Received: "));
          }
          // The header binding is built from the view alone. No slots are mapped, no flags are
          // set, and no invalidateAll runs in this method for this layout.
          return new app.chat.binding.GalleryHeaderHolderImpl(view);
        }
        case  18: {
          if (!"layout/layout_gallery_thumbnail_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_gallery_thumbnail is invalid. Received: "));
          }
          // With a null view-id table, the five slots come from the layout's own tagged views. The
          // binding is typed as ThumbnailBinding but created as ThumbnailBindingImpl.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, null);
          ImageView image2 = (ImageView) bindings[2];
          ProgressBar progress4 = (ProgressBar) bindings[4];
          ImageView image3 = (ImageView) bindings[3];
          AppCompatImageView image1 = (AppCompatImageView) bindings[1];
          ThumbnailBinding binding = new app.chat.binding.ThumbnailBindingImpl(null, view, image2, progress4, image3, image1);
          // mDirtyFlags must be reachable through the ThumbnailBinding type, since that is the
          // declared type of the local.
          binding.mDirtyFlags = -1;
          // The root and four child tags are cleared here, one per view passed to the constructor
          // plus slot 0.
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.image.setTag(null);
          binding.progressBar.setTag(null);
          binding.overlay.setTag(null);
          binding.badge.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  19: {
          if (!"layout/layout_gallery_total_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_gallery_total is invalid. Received: "));
          }
          // Like the gallery header, the total view is wrapped directly. Only the tag-null and
          // tag-match checks run before construction.
          return new app.chat.binding.GalleryTotalBindingImpl(view);
        }
        case  20: {
          if (!"layout/layout_gmc_number_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_gmc_number is invalid. Received: "));
          }
          // Eight slots are mapped with GmcNumberBinding.viewIndexes. The two MaterialButtons at
          // slots 1 and 7 are both passed.
          Object[] bindings = MappedBindings.mapBindings(view, 8, null, GmcNumberBinding.viewIndexes);
          TextInputEditText edit6 = (TextInputEditText) bindings[6];
          TextInputLayout input5 = (TextInputLayout) bindings[5];
          TextView text3 = (TextView) bindings[3];
          ImageView image2 = (ImageView) bindings[2];
          MaterialButton button7 = (MaterialButton) bindings[7];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          MaterialButton button1 = (MaterialButton) bindings[1];
          TextView text4 = (TextView) bindings[4];
          // The edit text, both buttons and the root are arguments. The TextInputLayout, the two
          // TextViews and the ImageView are cast only.
          GmcNumberBinding binding = new GmcNumberBinding(null, view, edit6, button7, linear0, button1);
          binding.dirtyFlags = -1;
          binding.next.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  21: {
          if (!"layout/layout_last_name_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_last_name is invalid. Received: "));
          }
          // Six slots are mapped with LastNameBinding.viewIndexes, and three views reach the
          // constructor.
          Object[] bindings = MappedBindings.mapBindings(view, 6, null, LastNameBinding.viewIndexes);
          TextInputEditText edit4 = (TextInputEditText) bindings[4];
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          TextInputLayout input3 = (TextInputLayout) bindings[3];
          MaterialButton button5 = (MaterialButton) bindings[5];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          LastNameBinding binding = new LastNameBinding(null, view, edit4, button5, linear0);
          binding.dirtyFlags = -1;
          // The field cleared here, enterLastNameTextLayoutContainer, is not one of the locals
          // above. It must be assigned inside the constructor from the views it received.
          binding.enterLastNameTextLayoutContainer.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  22: {
          if (!"layout/layout_new_speciality_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_new_speciality is invalid. Received: "));
          }
          // Six slots are mapped with NewSpecialityBinding.viewIndexes. The button, the root and
          // two TextViews are passed.
          Object[] bindings = MappedBindings.mapBindings(view, 6, null, NewSpecialityBinding.viewIndexes);
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button5 = (MaterialButton) bindings[5];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextView text4 = (TextView) bindings[4];
          TextView text3 = (TextView) bindings[3];
          NewSpecialityBinding binding = new NewSpecialityBinding(null, view, button5, linear0, text4, text3);
          // This binding class names its flag field mDirtyFlags. Each class's own field name must
          // be used when setting the initial minus one.
          binding.mDirtyFlags = -1;
          binding.contentLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  23: {
          if (!"layout/layout_onboarding_bottom_sheet_item_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_onboarding_bottom_sheet_item is invalid. Received: "));
          }
          // The sheet item binding is constructed from the root view only. Nothing is mapped,
          // flagged or invalidated in this branch.
          return new OnboardingSheetItemBinding(view);
        }
        case  24: {
          if (!"layout/layout_onboarding_complete_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_onboarding_complete is invalid. Received: "));
          }
          // Seven slots are mapped with OnboardingBinding.viewIndexes. image1 and text2 are cast
          // but not passed.
          Object[] bindings = MappedBindings.mapBindings(view, 7, null, OnboardingBinding.viewIndexes);
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button6 = (MaterialButton) bindings[6];
          TextView text3 = (TextView) bindings[3];
          MaterialButton button4 = (MaterialButton) bindings[4];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          TextView text5 = (TextView) bindings[5];
          TextView text2 = (TextView) bindings[2];
          // The constructor gets two buttons, two text views and the root. onboardingError,
          // cleared next, must be one of them.
          OnboardingBinding binding = new OnboardingBinding(null, view, button6, text3, button4, layout0, text5);
          binding.dirtyFlags = -1;
          binding.onboardingError.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  25: {
          if (!"layout/layout_organisation_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_organisation is invalid. Received: "));
          }
          // Six slots are mapped with DetailsBinding.viewIds, and only the button, one text view
          // and the root are passed.
          Object[] bindings = MappedBindings.mapBindings(view, 6, null, DetailsBinding.viewIds);
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button5 = (MaterialButton) bindings[5];
          TextView text4 = (TextView) bindings[4];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextView text3 = (TextView) bindings[3];
          DetailsBinding binding = new DetailsBinding(null, view, button5, text4, linear0);
          binding.mDirtyFlags = -1;
          binding.titleView.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  26: {
          if (!"layout/layout_phone_number_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_phone_number is invalid. Received: "));
          }
          // Eight slots are mapped with PhoneNumberEntryBinding.VIEW_IDS, in the same slot
          // arrangement as the registration-number layout of case 20.
          Object[] bindings = MappedBindings.mapBindings(view, 8, null, PhoneNumberEntryBinding.VIEW_IDS);
          TextInputEditText edit6 = (TextInputEditText) bindings[6];
          TextView text3 = (TextView) bindings[3];
          ImageView image2 = (ImageView) bindings[2];
          MaterialButton button7 = (MaterialButton) bindings[7];
          TextInputLayout input5 = (TextInputLayout) bindings[5];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          MaterialButton button1 = (MaterialButton) bindings[1];
          TextView text4 = (TextView) bindings[4];
          PhoneNumberEntryBinding binding = new PhoneNumberEntryBinding(null, view, edit6, button7, linear0, button1);
          binding.dirtyFlags = -1;
          // phoneNumberTextLayout is cleared, even though the TextInputLayout at slot 5 is not
          // itself a constructor argument.
          binding.phoneNumberTextLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  27: {
          if (!"layout/layout_profile_picture_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_profile_picture is invalid. Received: "));
          }
          // Seven slots are mapped with AvatarSelectBinding.VIEW_IDS. Slot 2 must be a
          // RoundedImageView from the roundedimageview library.
          Object[] bindings = MappedBindings.mapBindings(view, 7, null, AvatarSelectBinding.VIEW_IDS);
          TextView text3 = (TextView) bindings[3];
          MaterialButton button6 = (MaterialButton) bindings[6];
          RoundedImageView avatar2 = (RoundedImageView) bindings[2];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          MaterialButton button5 = (MaterialButton) bindings[5];
          MaterialButton button1 = (MaterialButton) bindings[1];
          TextView text4 = (TextView) bindings[4];
          // Three buttons, the rounded avatar and the root are passed. Only the two TextViews stay
          // out.
          AvatarSelectBinding binding = new AvatarSelectBinding(null, view, button5, avatar2, linear0, button1, button6);
          binding.dirtyFlags = -1;
          binding.buttonLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  28: {
          if (!"layout/layout_role_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_role is invalid. Received: "));
          }
          // Five slots are mapped with RoleBinding.idToIndex, and three of them reach the
          // constructor.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, RoleBinding.idToIndex);
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button4 = (MaterialButton) bindings[4];
          TextView text3 = (TextView) bindings[3];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          RoleBinding binding = new RoleBinding(null, view, button4, text3, linear0);
          binding.dirtyFlags = -1;
          // dialogLayout is cleared through the binding field after construction. The keyed tag is
          // written next.
          binding.dialogLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  29: {
          if (!"layout/layout_special_interests_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_special_interests is invalid. Received: "));
          }
          // Seven slots are mapped with ItemBindingImpl.viewIds, and the layout's ComposeView sits
          // at slot 5.
          Object[] bindings = MappedBindings.mapBindings(view, 7, null, ItemBindingImpl.viewIds);
          ComposeView compose5 = (ComposeView) bindings[5];
          TextView text3 = (TextView) bindings[3];
          ImageView image2 = (ImageView) bindings[2];
          MaterialButton button6 = (MaterialButton) bindings[6];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          MaterialButton button1 = (MaterialButton) bindings[1];
          TextView text4 = (TextView) bindings[4];
          // ItemBindingImpl follows the same argument pattern as AffiliationsBinding: the root
          // view first, the views in between and null last.
          ItemBindingImpl binding = new ItemBindingImpl(view, linear0, compose5, button6, button1, null);
          binding.mDirtyFlags = -1;
          binding.buttonLayout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  30: {
          if (!"layout/layout_speciality_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_speciality is invalid. Received: "));
          }
          // Six slots are mapped with SpecialityBinding.idToIndex, but only the root LinearLayout
          // is passed to the constructor.
          Object[] bindings = MappedBindings.mapBindings(view, 6, null, SpecialityBinding.idToIndex);
          TextInputEditText edit4 = (TextInputEditText) bindings[4];
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          MaterialButton button5 = (MaterialButton) bindings[5];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextInputLayout input3 = (TextInputLayout) bindings[3];
          // The edit text and its TextInputLayout at slots 3 and 4 are type-checked but not handed
          // over. Any access to them must come through the binding itself.
          SpecialityBinding binding = new SpecialityBinding(null, view, linear0);
          binding.dirtyFlags = -1;
          binding.container.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  31: {
          if (!"layout/layout_update_profile_thank_you_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_update_profile_thank_you is invalid. Received: "));
          }
          // Five slots are mapped with FinishBinding.idToIndex. The constructor takes the root
          // view, the root layout, the button and a trailing null.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, FinishBinding.idToIndex);
          MaterialButton button4 = (MaterialButton) bindings[4];
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextView text3 = (TextView) bindings[3];
          FinishBinding binding = new FinishBinding(view, linear0, button4, null);
          binding.dirtyFlags = -1;
          binding.nextButton.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  32: {
          if (!"layout/layout_update_profile_welcome_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for layout_update_profile_welcome is invalid. Received: "));
          }
          // Five slots are mapped with HeaderStartBinding.viewIds, and the constructor uses the
          // same four-argument pattern as case 31.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, HeaderStartBinding.viewIds);
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear0 = (LinearLayout) bindings[0];
          MaterialButton button4 = (MaterialButton) bindings[4];
          TextView text3 = (TextView) bindings[3];
          HeaderStartBinding binding = new HeaderStartBinding(view, linear0, button4, null);
          binding.dirtyFlags = -1;
          binding.layout.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  33: {
          if (!"layout/onboarding_bottom_sheet_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for onboarding_bottom_sheet is invalid. Received: "));
          }
          // Five slots are mapped with SearchSheetBinding.viewIds. The root at slot 0 is a
          // MaterialCardView, so it has a different root type from the other bottom sheet layouts.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, SearchSheetBinding.viewIds);
          MaterialCardView card0 = (MaterialCardView) bindings[0];
          ComposeView compose4 = (ComposeView) bindings[4];
          View view2 = (View) bindings[2];
          RecyclerView recycler3 = (RecyclerView) bindings[3];
          EditText edit1 = (EditText) bindings[1];
          // All five slots are passed, and the card is exposed as bottomSheet, whose tag is
          // cleared next.
          SearchSheetBinding binding = new SearchSheetBinding(null, view, card0, compose4, view2, recycler3, edit1);
          binding.dirtyFlags = -1;
          binding.bottomSheet.setTag(null);
          view.setTag(R.id.dataBinding,binding);
          binding.invalidateAll();
          return binding;
        }
        case  34: {
          if (!"layout/view_privacy_policy_alert_dialog_0".equals(tag)) {
            throw new IllegalArgumentException(StringConcat.append(tag, "The tag for view_privacy_policy_alert_dialog is invalid. Received: "));
          }
          // Five slots are mapped with PrivacyPolicyBinding.viewIndexes. All four child casts run,
          // so type mismatches still throw even though the views are not passed on.
          Object[] bindings = MappedBindings.mapBindings(view, 5, null, PrivacyPolicyBinding.viewIndexes);
          MaterialButton button4 = (MaterialButton) bindings[4];
          AppCompatCheckBox checkBox2 = (AppCompatCheckBox) bindings[2];
          TextView text1 = (TextView) bindings[1];
          AppCompatTextView text3 = (AppCompatTextView) bindings[3];
          // This constructor takes 0 instead of null as its first argument, then the root and
          // null. None of the mapped child views are given to it.
          PrivacyPolicyBinding binding = new PrivacyPolicyBinding(0, view, null);
          binding.dirtyFlags = -1;
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          layout0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    // Reached only when the layout id is not in layoutIdToCode, since every known code returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Only the first array element is inspected. The method never builds a binding: it returns null
   * or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(View[] view, int layoutId) {
    // Returns null for an empty array, for a layout not in the table, or when view[0] already has
    // a tag. Example: a known layout whose first view has a null tag does not match any of these
    // and falls through to the throw.
    if(view.length == 0 || layoutIdToCode.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    // An untagged first view of a known layout ends here, with the same message as the null-tag
    // check in the single-view overload.
    throw new RuntimeException("view must have a tag");
  }
}
