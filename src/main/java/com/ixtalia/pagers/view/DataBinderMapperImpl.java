/*
 * Turns layout resource ids for the pager screens and rows into their binding objects. A static
 * table maps each of eleven R.layout ids to a local case number from 1 to 11. b() looks up that
 * number and rejects a root view whose tag is missing or is not the exact string for that layout.
 * It then casts each slot of the array from ViewDataBinding.e0 to its widget type, constructs the
 * binding, sets all its dirty flags and calls invalidateAll. Ids outside the table yield null. c()
 * only checks the first root's tag and returns null, and collectDependencies() lists three other
 * mappers.
 */
package com.ixtalia.pagers.view;

import app.dispatch.DataClassHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import l5.DataBinderMapper;
import l5.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixtalia.core.presentation.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import app.pager.PagerNameBinding;
import app.pager.ListScreenBindingImpl;
import app.pager.PagerEditBindingImpl;
import app.pager.PagerHistoryBindingImpl;
import app.pager.PagerIconTextBinding;
import app.pager.PagerTitleBinding;
import app.pager.PagerCounterBindingImpl;
import app.pager.PagerDetailsBindingImpl;
import app.pager.PagerMessageBindingImpl;
import app.pager.PagerCountBindingImpl;
import app.pager.PagerListBindingImpl;

import chat.ChatBubbleBinding;

import uk.co.lanridor.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local case numbers for the eleven layouts start at 1, so the 0 that SparseIntArray returns
     * for an unknown key can never match a case.
     */
    private static final int LAYOUT_ARCHIVEDPAGERCONVERSATIONSVH = 1;
    private static final int LAYOUT_ARCHIVEDPAGERSCONVERSATION = 2;
    private static final int LAYOUT_CREATEPAGER = 3;
    private static final int LAYOUT_PAGERCONVERSATIONARCHIVEHISTORYVH = 4;
    private static final int LAYOUT_PAGERCONVERSATIONSHEADERVH = 5;
    private static final int LAYOUT_PAGERCONVERSATIONSHINTVH = 6;
    private static final int LAYOUT_PAGERINBOUNDCONVERSATIONSVH = 7;
    private static final int LAYOUT_PAGERINFO = 8;
    private static final int LAYOUT_PAGERMESSAGE = 9;
    private static final int LAYOUT_PAGEROUTBOUNDCONVERSATIONSVH = 10;
    private static final int LAYOUT_PAGERSFRAGMENT = 11;
    /**
     * Sized for exactly the eleven entries added below, so filling it needs no growth.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // Each R.layout id maps to one local constant. Adding a layout means adding a constant, a
        // put here and a case in b(); without both the put and the case, b() returns null for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archived_pager_conversations_vh, LAYOUT_ARCHIVEDPAGERCONVERSATIONSVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archived_pagers_conversation, LAYOUT_ARCHIVEDPAGERSCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_pager, LAYOUT_CREATEPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_conversation_archive_history_vh, LAYOUT_PAGERCONVERSATIONARCHIVEHISTORYVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_conversations_header_vh, LAYOUT_PAGERCONVERSATIONSHEADERVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_conversations_hint_vh, LAYOUT_PAGERCONVERSATIONSHINTVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_inbound_conversations_vh, LAYOUT_PAGERINBOUNDCONVERSATIONSVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_info, LAYOUT_PAGERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_message, LAYOUT_PAGERMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_outbound_conversations_vh, LAYOUT_PAGEROUTBOUNDCONVERSATIONSVH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pagers_fragment, LAYOUT_PAGERSFRAGMENT);
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not in the table
     * and throws when the view has no tag or a tag other than the one expected for that layout.
     * Otherwise it returns a fully wired binding.
     */
    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, such as a layout id from another module,
        // which then falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is checked only for layouts this mapper knows. A missing tag raises a
            // RuntimeException, distinct from the IllegalArgumentException for a wrong tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ARCHIVEDPAGERCONVERSATIONSVH: {
                    // The tag must equal the exact string for this layout, so a tag naming another
                    // layout or another numbered variant such as a _1 suffix is rejected. The
                    // exception message is built from the received tag by DataClassHelper.concat.
                    if (!"layout/archived_pager_conversations_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for archived_pager_conversations_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerNameBinding.sViewsWithIds;
                    // The count 4 is the length of the array read below, slots 0 to 3, with slot 0
                    // the root cast to ConstraintLayout. sViewsWithIds is passed here, while the
                    // header and hint cases pass null.
                    Object[] boundViews = ViewDataBinding.e0(view, 4, null, PagerNameBinding.sViewsWithIds);
                    // Each cast also checks the slot's type, so a layout edit that changes a
                    // widget type fails here with ClassCastException. This holds even for views
                    // the binding constructor doesn't take, such as this ImageView.
                    ImageView imageView = (ImageView) boundViews[2];
                    TextView textView = (TextView) boundViews[1];
                    View otherView = (View) boundViews[3];
                    // The binding gets the root view plus slots 1 and 3. The first constructor
                    // argument is null in every case of this mapper.
                    PagerNameBinding binding = new PagerNameBinding(null, view, textView, otherView);
                    // -1L has all 64 bits set, marking every flag dirty before the first refresh.
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    // Tags on the root layout slot and the bound child are cleared only after the
                    // tag string has been checked above, since that check reads view.getTag().
                    binding.boundView.setTag(null);
                    binding.setRootTag(view);
                    // invalidateAll comes last, after every field and tag, including the root tag,
                    // has been set.
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_ARCHIVEDPAGERSCONVERSATION: {
                    if (!"layout/archived_pagers_conversation_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for archived_pagers_conversation is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ListScreenBindingImpl.sViewsWithIds;
                    // Same pattern for a list screen: five slots, 0 to 4, holding the toolbar,
                    // ProgressBar, RecyclerView and EmptyView in slots 1, 2, 3 and 4.
                    Object[] boundViews = ViewDataBinding.e0(view, 5, null, ListScreenBindingImpl.sViewsWithIds);
                    EmptyView emptyView = (EmptyView) boundViews[4];
                    ProgressBar progressBar = (ProgressBar) boundViews[2];
                    RecyclerView recyclerView = (RecyclerView) boundViews[3];
                    MaterialToolbar toolbar = (MaterialToolbar) boundViews[1];
                    // Unlike the first case, no child tag is cleared here; only slot 0 loses its
                    // tag.
                    ListScreenBindingImpl binding = new ListScreenBindingImpl(null, view, emptyView, progressBar, recyclerView, toolbar);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_CREATEPAGER: {
                    if (!"layout/create_pager_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for create_pager is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerEditBindingImpl.sViewsWithIds;
                    // Ten slots, 0 to 9. The constructor takes the root plus seven slots, so the
                    // MaterialTextViews in slots 8 and 9 are cast for their type checks only.
                    Object[] boundViews = ViewDataBinding.e0(view, 10, null, PagerEditBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) boundViews[5];
                    ProgressBar progressBar = (ProgressBar) boundViews[1];
                    TextInputEditText firstInput = (TextInputEditText) boundViews[7];
                    View firstView = (View) boundViews[2];
                    MaterialTextView firstLabel = (MaterialTextView) boundViews[8];
                    TextInputEditText secondInput = (TextInputEditText) boundViews[6];
                    View secondView = (View) boundViews[3];
                    MaterialTextView secondLabel = (MaterialTextView) boundViews[9];
                    MaterialToolbar toolbar = (MaterialToolbar) boundViews[4];
                    PagerEditBindingImpl binding = new PagerEditBindingImpl(null, view, textView, progressBar, firstInput, firstView, secondInput, secondView, toolbar);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERCONVERSATIONARCHIVEHISTORYVH: {
                    if (!"layout/pager_conversation_archive_history_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_conversation_archive_history_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerHistoryBindingImpl.sViewsWithIds;
                    // Four slots as in the first case, but the constructor takes only the TextView
                    // from slot 1; slots 2 and 3 are cast for their type checks only.
                    Object[] boundViews = ViewDataBinding.e0(view, 4, null, PagerHistoryBindingImpl.sViewsWithIds);
                    ImageView firstImage = (ImageView) boundViews[2];
                    TextView textView = (TextView) boundViews[1];
                    ImageView secondImage = (ImageView) boundViews[3];
                    PagerHistoryBindingImpl binding = new PagerHistoryBindingImpl(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    // Here the child tag is cleared before the root slot's tag, the reverse of the
                    // first case; both still happen before setRootTag.
                    binding.boundView.setTag(null);
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERCONVERSATIONSHEADERVH: {
                    if (!"layout/pager_conversations_header_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_conversations_header_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // Both extra arguments are null for this layout, and its three slots are 0 to
                    // 2.
                    Object[] boundViews = ViewDataBinding.e0(view, 3, null, null);
                    ImageView imageView = (ImageView) boundViews[1];
                    TextView textView = (TextView) boundViews[2];
                    PagerIconTextBinding binding = new PagerIconTextBinding(null, view, imageView, textView);
                    binding.mDirtyFlags = -1L;
                    // Both bound children passed to the constructor have their tags cleared, read
                    // back through the binding's fields rather than the local casts.
                    binding.mboundView1.setTag(null);
                    binding.mboundView2.setTag(null);
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERCONVERSATIONSHINTVH: {
                    if (!"layout/pager_conversations_hint_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_conversations_hint_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // The smallest layout here: two slots, with the root in 0 and one TextView in
                    // 1.
                    Object[] boundViews = ViewDataBinding.e0(view, 2, null, null);
                    TextView textView = (TextView) boundViews[1];
                    PagerTitleBinding binding = new PagerTitleBinding(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    binding.boundView.setTag(null);
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERINBOUNDCONVERSATIONSVH: {
                    if (!"layout/pager_inbound_conversations_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_inbound_conversations_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = PagerCounterBindingImpl.sIncludes;
                    // This layout passes sIncludes as well, and slot 2 is cast to
                    // ChatBubbleBinding rather than to a widget type.
                    Object[] boundViews = ViewDataBinding.e0(view, 5, PagerCounterBindingImpl.sIncludes, PagerCounterBindingImpl.sViewsWithIds);
                    // Slot 3's ImageView is cast for its type check only; the constructor takes
                    // slots 1, 2 and 4.
                    ChatBubbleBinding bubble = (ChatBubbleBinding) boundViews[2];
                    ImageView imageView = (ImageView) boundViews[3];
                    TextView textView = (TextView) boundViews[1];
                    View otherView = (View) boundViews[4];
                    PagerCounterBindingImpl binding = new PagerCounterBindingImpl(null, view, bubble, textView, otherView);
                    binding.mDirtyFlags = -1L;
                    // link the included layout's binding back to this one
                    ViewDataBinding includedBinding = binding.unreadCounter;
                    // unreadCounter can be null, so the back link is set only when the binding
                    // holds one.
                    if (includedBinding != null) {
                        includedBinding.mContainingBinding = binding;
                    }
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.boundView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERINFO: {
                    if (!"layout/pager_info_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_info is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerDetailsBindingImpl.sViewsWithIds;
                    // Nine slots, 0 to 8. The MaterialTextViews in slots 5 and 8 are cast but not
                    // passed to the constructor.
                    Object[] boundViews = ViewDataBinding.e0(view, 9, null, PagerDetailsBindingImpl.sViewsWithIds);
                    MaterialTextView firstLabel = (MaterialTextView) boundViews[6];
                    MaterialTextView secondLabel = (MaterialTextView) boundViews[8];
                    View firstView = (View) boundViews[2];
                    MaterialTextView thirdLabel = (MaterialTextView) boundViews[5];
                    MaterialTextView fourthLabel = (MaterialTextView) boundViews[7];
                    View secondView = (View) boundViews[1];
                    MaterialButton button = (MaterialButton) boundViews[4];
                    MaterialToolbar toolbar = (MaterialToolbar) boundViews[3];
                    PagerDetailsBindingImpl binding = new PagerDetailsBindingImpl(null, view, firstLabel, firstView, fourthLabel, secondView, button, toolbar);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERMESSAGE: {
                    if (!"layout/pager_message_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_message is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerMessageBindingImpl.sViewsWithIds;
                    // The largest layout here: thirteen slots, 0 to 12. The MaterialTextViews in
                    // slots 9, 10 and 12 are cast for their type checks only.
                    Object[] boundViews = ViewDataBinding.e0(view, 13, null, PagerMessageBindingImpl.sViewsWithIds);
                    MaterialTextView firstLabel = (MaterialTextView) boundViews[11];
                    ProgressBar progressBar = (ProgressBar) boundViews[1];
                    TextInputEditText firstInput = (TextInputEditText) boundViews[7];
                    MaterialTextView secondLabel = (MaterialTextView) boundViews[10];
                    View firstView = (View) boundViews[3];
                    View secondView = (View) boundViews[2];
                    TextInputEditText secondInput = (TextInputEditText) boundViews[8];
                    MaterialTextView thirdLabel = (MaterialTextView) boundViews[12];
                    TextView textView = (TextView) boundViews[5];
                    TextInputEditText thirdInput = (TextInputEditText) boundViews[6];
                    MaterialTextView fourthLabel = (MaterialTextView) boundViews[9];
                    MaterialToolbar toolbar = (MaterialToolbar) boundViews[4];
                    PagerMessageBindingImpl binding = new PagerMessageBindingImpl(null, view, firstLabel, progressBar, firstInput, firstView, secondView, secondInput, textView, thirdInput, toolbar);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGEROUTBOUNDCONVERSATIONSVH: {
                    if (!"layout/pager_outbound_conversations_vh_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pager_outbound_conversations_vh is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = PagerCountBindingImpl.sIncludes;
                    // Mirrors the inbound case with PagerCountBindingImpl, using the same five
                    // slots and the same unreadCounter link.
                    Object[] boundViews = ViewDataBinding.e0(view, 5, PagerCountBindingImpl.sIncludes, PagerCountBindingImpl.sViewsWithIds);
                    ChatBubbleBinding bubble = (ChatBubbleBinding) boundViews[2];
                    ImageView imageView = (ImageView) boundViews[3];
                    TextView textView = (TextView) boundViews[1];
                    View otherView = (View) boundViews[4];
                    PagerCountBindingImpl binding = new PagerCountBindingImpl(null, view, bubble, textView, otherView);
                    binding.mDirtyFlags = -1L;
                    // link the included layout's binding back to this one
                    ViewDataBinding includedBinding = binding.unreadCounter;
                    if (includedBinding != null) {
                        includedBinding.mContainingBinding = binding;
                    }
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.boundView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                case LAYOUT_PAGERSFRAGMENT: {
                    if (!"layout/pagers_fragment_0".equals(tag)) {
                        String message = DataClassHelper.concat(tag, "The tag for pagers_fragment is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PagerListBindingImpl.sViewsWithIds;
                    // Twelve slots, 0 to 11. The constructor takes seven of them plus the root,
                    // leaving slots 3, 6, 9 and 10, the toolbar among them, cast for their type
                    // checks only.
                    Object[] boundViews = ViewDataBinding.e0(view, 12, null, PagerListBindingImpl.sViewsWithIds);
                    ConstraintLayout firstLayout = (ConstraintLayout) boundViews[5];
                    TextView firstText = (TextView) boundViews[6];
                    ImageView imageView = (ImageView) boundViews[3];
                    ConstraintLayout secondLayout = (ConstraintLayout) boundViews[2];
                    TextView secondText = (TextView) boundViews[4];
                    ProgressBar progressBar = (ProgressBar) boundViews[1];
                    RecyclerView recyclerView = (RecyclerView) boundViews[8];
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) boundViews[7];
                    TextView thirdText = (TextView) boundViews[10];
                    MaterialToolbar toolbar = (MaterialToolbar) boundViews[9];
                    TextView fourthText = (TextView) boundViews[11];
                    PagerListBindingImpl binding = new PagerListBindingImpl(null, view, firstLayout, secondLayout, secondText, progressBar, recyclerView, refreshLayout, fourthText);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // A table value without a case ends here and returns null, as does any id missing
                // from the table.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Handles an array of root views but builds nothing: every input that doesn't throw returns
     * null.
     */
    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // Only the first view's tag is checked, and only for a known layout. An empty array skips
        // the check, since views[0] would not exist.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Builds a new raw-typed list on each call, holding three other mapper instances in a fixed
     * order.
     */
    @Override
    public final List collectDependencies() {
        // Capacity 3 matches the three entries added.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixtalia.resource.common.DataBinderMapperImpl());
        result.add(new com.ixtalia.search.view.DataBinderMapperImpl());
        return result;
    }
}
