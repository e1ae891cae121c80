/*
 * Maps the search module's nine data-binding layouts to their binding classes. The static lookup
 * turns a layout resource id into an index from 1 to 9; b reads that index, requires the view to
 * carry a tag, checks the tag against the expected layout string, pulls the views out with e0,
 * builds the binding, clears tags and returns it. c only checks the first view's tag and returns
 * null, and collectDependencies adds the base-adapters mapper and the com.ixtalia.resource.common
 * mapper.
 */
package com.ixtalia.search.view;

import app.dispatch.DataClassHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ixtalia.core.presentation.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import l5.DataBinderMapper;
import l5.ViewDataBinding;

import app.databinding.EmptyProgressListBindingImpl;
import app.databinding.ItemStatusBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.NoResultsListBindingImpl;
import app.databinding.PageItemBindingImpl;
import app.databinding.ProgressBarBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.StatusRowBindingImpl;
import app.databinding.TeamMemberBindingImpl;

import uk.co.lanridor.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to internal index; SparseIntArray.get returns 0 for an id not put here,
     * which b and c read as a layout this mapper does not bind.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Capacity 9 matches the nine put calls below; adding a layout needs a new index here and
        // a matching branch in b.
        SparseIntArray sparseIntArray = new SparseIntArray(9);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        // Indices follow the alphabetical order of layout names; the index, not the resource id,
        // selects the branch in b, so two entries must never share an index.
        sparseIntArray.put(R.layout.current_user_organisation_search_fragment, 1);
        sparseIntArray.put(R.layout.current_user_outside_organisation_search_fragment, 2);
        sparseIntArray.put(R.layout.group_member_vh, 3);
        sparseIntArray.put(R.layout.group_members_fragment, 4);
        sparseIntArray.put(R.layout.search_activity, 5);
        sparseIntArray.put(R.layout.search_results_group_vh, 6);
        sparseIntArray.put(R.layout.search_results_loading, 7);
        sparseIntArray.put(R.layout.search_results_pager_vh, 8);
        sparseIntArray.put(R.layout.search_results_user_vh, 9);
    }

    @Override
    public final ViewDataBinding b(View view, int i) {
        // For a layout id not in the lookup this is 0, and the method returns null at the end
        // without reading the tag.
        int size = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (size > 0) {
            Object objTag = view.getTag();
            // Every known layout needs a tag on its view; a missing tag throws RuntimeException
            // before any branch is chosen.
            if (objTag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each size != n test passes through to the next, and its else, at the same depth
            // further down, handles index n; so index 1 is checked at the bottom and index 9
            // innermost. Example: group_members_fragment has index 4, passes the tests for 1, 2
            // and 3, fails size != 4, and its else-if compares the tag with
            // layout/group_members_fragment_0. A value outside 1 to 9 would pass every test and
            // reach return null.
            if (size != 1) {
                if (size != 2) {
                    if (size != 3) {
                        if (size != 4) {
                            if (size != 5) {
                                if (size != 6) {
                                    if (size != 7) {
                                        if (size != 8) {
                                            // Index 9, search_results_user_vh, is the only one
                                            // tested with == because it sits innermost.
                                            if (size == 9) {
                                                if ("layout/search_results_user_vh_0".equals(objTag)) {
                                                    // Slot 0 of the returned array is the root, cast to
                                                    // ConstraintLayout below; slots 1 to 7 go to the
                                                    // StatusRowBindingImpl constructor in the order 5,
                                                    // 2, 1, 6, 3, 4, 7, so constructor position and slot
                                                    // number differ.
                                                    Object[] objArrMapBindings = ViewDataBinding.e0(view, 9, null, StatusRowBindingImpl.sViewsWithIds);
                                                    StatusRowBindingImpl statusRowBindingImpl = new StatusRowBindingImpl(null, view, (ImageButton) objArrMapBindings[5], (TextView) objArrMapBindings[2], (TextView) objArrMapBindings[1], (ImageButton) objArrMapBindings[6], (TextView) objArrMapBindings[3], (ImageView) objArrMapBindings[4], (View) objArrMapBindings[7]);
                                                    // -1L sets every bit of mDirtyFlags before c0 runs.
                                                    statusRowBindingImpl.mDirtyFlags = -1L;
                                                    ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
                                                    // Tags of the root and of the status, remove and
                                                    // barrier fields are cleared after e0 has collected
                                                    // the views.
                                                    statusRowBindingImpl.status.setTag(null);
                                                    statusRowBindingImpl.remove.setTag(null);
                                                    statusRowBindingImpl.barrier.setTag(null);
                                                    // setRootTag comes after the tags are cleared and
                                                    // before c0; every branch except search_activity
                                                    // uses it, while search_activity stores the binding
                                                    // under R.id.dataBinding instead.
                                                    statusRowBindingImpl.setRootTag(view);
                                                    statusRowBindingImpl.c0();
                                                    return statusRowBindingImpl;
                                                }
                                                // A tag other than layout/search_results_user_vh_0
                                                // throws IllegalArgumentException whose message is
                                                // built from the received tag and this prefix.
                                                throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for search_results_user_vh is invalid. Received: "));
                                            }
                                        } else if ("layout/search_results_pager_vh_0".equals(objTag)) {
                                            Object[] objArrMapBindings2 = ViewDataBinding.e0(view, 5, null, PageItemBindingImpl.sViewsWithIds);
                                            // The constructor takes slots 2, 1 and 4 in that
                                            // order; slot 0 is the root ConstraintLayout whose tag
                                            // is cleared below.
                                            PageItemBindingImpl pageItemBindingImpl = new PageItemBindingImpl(null, view, (TextView) objArrMapBindings2[2], (TextView) objArrMapBindings2[1], (View) objArrMapBindings2[4]);
                                            pageItemBindingImpl.mDirtyFlags = -1L;
                                            pageItemBindingImpl.title.setTag(null);
                                            ((ConstraintLayout) objArrMapBindings2[0]).setTag(null);
                                            pageItemBindingImpl.subtitle.setTag(null);
                                            pageItemBindingImpl.setRootTag(view);
                                            pageItemBindingImpl.c0();
                                            return pageItemBindingImpl;
                                        } else {
                                            throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for search_results_pager_vh is invalid. Received: "));
                                        }
                                    } else if ("layout/search_results_loading_0".equals(objTag)) {
                                        Object[] objArrMapBindings3 = ViewDataBinding.e0(view, 2, null, ProgressBarBindingImpl.sViewsWithIds);
                                        // Slot 1 becomes the ProgressBar and slot 0 is the root
                                        // ConstraintLayout; no other view is kept.
                                        ProgressBarBindingImpl progressBarBindingImpl = new ProgressBarBindingImpl(null, view, (ProgressBar) objArrMapBindings3[1]);
                                        progressBarBindingImpl.mDirtyFlags = -1L;
                                        ((ConstraintLayout) objArrMapBindings3[0]).setTag(null);
                                        progressBarBindingImpl.setRootTag(view);
                                        progressBarBindingImpl.c0();
                                        return progressBarBindingImpl;
                                    } else {
                                        throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for search_results_loading is invalid. Received: "));
                                    }
                                } else if ("layout/search_results_group_vh_0".equals(objTag)) {
                                    Object[] objArrMapBindings4 = ViewDataBinding.e0(view, 8, null, TeamMemberBindingImpl.sViewsWithIds);
                                    // TeamMemberBindingImpl takes slots 4, 3, 2, 1, 5 and 6,
                                    // reverse slot order for the first four, so reordering its
                                    // constructor parameters means rechecking these indices.
                                    TeamMemberBindingImpl teamMemberBindingImpl = new TeamMemberBindingImpl(null, view, (ImageButton) objArrMapBindings4[4], (TextView) objArrMapBindings4[3], (TextView) objArrMapBindings4[2], (TextView) objArrMapBindings4[1], (ImageButton) objArrMapBindings4[5], (ImageView) objArrMapBindings4[6]);
                                    teamMemberBindingImpl.mDirtyFlags = -1L;
                                    ((ConstraintLayout) objArrMapBindings4[0]).setTag(null);
                                    teamMemberBindingImpl.name.setTag(null);
                                    teamMemberBindingImpl.role.setTag(null);
                                    teamMemberBindingImpl.email.setTag(null);
                                    teamMemberBindingImpl.setRootTag(view);
                                    teamMemberBindingImpl.c0();
                                    return teamMemberBindingImpl;
                                } else {
                                    throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for search_results_group_vh is invalid. Received: "));
                                }
                            } else if ("layout/search_activity_0".equals(objTag)) {
                                Object[] objArrMapBindings5 = ViewDataBinding.e0(view, 13, null, MainActivityBindingImpl.sViewsWithIds);
                                // search_activity is the one layout whose slot 0 is passed to the
                                // constructor, as a DrawerLayout, instead of being cast to
                                // ConstraintLayout and cleared; the drawer field's tag is cleared
                                // below instead.
                                MainActivityBindingImpl mainActivityBindingImpl = new MainActivityBindingImpl(null, view, (ImageView) objArrMapBindings5[1], (TextView) objArrMapBindings5[6], (DrawerLayout) objArrMapBindings5[0], (EditText) objArrMapBindings5[5], (TextView) objArrMapBindings5[10], (TextView) objArrMapBindings5[7], (TextView) objArrMapBindings5[8], (ImageView) objArrMapBindings5[9], (TabLayout) objArrMapBindings5[12], (MaterialToolbar) objArrMapBindings5[3], (ViewPager) objArrMapBindings5[2]);
                                mainActivityBindingImpl.mDirtyFlags = -1L;
                                mainActivityBindingImpl.icon.setTag(null);
                                mainActivityBindingImpl.drawer.setTag(null);
                                // Unlike the other branches, the binding is stored on the view
                                // under the R.id.dataBinding key instead of through setRootTag.
                                view.setTag(R.id.dataBinding, mainActivityBindingImpl);
                                mainActivityBindingImpl.c0();
                                return mainActivityBindingImpl;
                            } else {
                                throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for search_activity is invalid. Received: "));
                            }
                        } else if ("layout/group_members_fragment_0".equals(objTag)) {
                            Object[] objArrMapBindings6 = ViewDataBinding.e0(view, 4, null, EmptyProgressListBindingImpl.sViewsWithIds);
                            // Slot 3 becomes the EmptyView, slot 1 the ProgressBar and slot 2 the
                            // RecyclerView; only the root's tag is cleared here.
                            EmptyProgressListBindingImpl emptyProgressListBindingImpl = new EmptyProgressListBindingImpl(null, view, (EmptyView) objArrMapBindings6[3], (ProgressBar) objArrMapBindings6[1], (RecyclerView) objArrMapBindings6[2]);
                            emptyProgressListBindingImpl.mDirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings6[0]).setTag(null);
                            emptyProgressListBindingImpl.setRootTag(view);
                            emptyProgressListBindingImpl.c0();
                            return emptyProgressListBindingImpl;
                        } else {
                            throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for group_members_fragment is invalid. Received: "));
                        }
                    } else if ("layout/group_member_vh_0".equals(objTag)) {
                        Object[] objArrMapBindings7 = ViewDataBinding.e0(view, 9, null, ItemStatusBindingImpl.sViewsWithIds);
                        // ItemStatusBindingImpl shares the seven-slot shape of
                        // StatusRowBindingImpl but differs in two arguments: slot 4 comes first as
                        // a View and slot 5 is the ImageView, where StatusRowBindingImpl takes
                        // slot 5 first as an ImageButton and slot 4 as the ImageView.
                        ItemStatusBindingImpl itemStatusBindingImpl = new ItemStatusBindingImpl(null, view, (View) objArrMapBindings7[4], (TextView) objArrMapBindings7[2], (TextView) objArrMapBindings7[1], (ImageButton) objArrMapBindings7[6], (TextView) objArrMapBindings7[3], (ImageView) objArrMapBindings7[5], (View) objArrMapBindings7[7]);
                        itemStatusBindingImpl.mDirtyFlags = -1L;
                        ((ConstraintLayout) objArrMapBindings7[0]).setTag(null);
                        itemStatusBindingImpl.status.setTag(null);
                        itemStatusBindingImpl.remove.setTag(null);
                        // itemStatusBindingImpl.view is the binding's own field, not the method's
                        // view parameter that setRootTag receives next.
                        itemStatusBindingImpl.view.setTag(null);
                        itemStatusBindingImpl.setRootTag(view);
                        itemStatusBindingImpl.c0();
                        return itemStatusBindingImpl;
                    } else {
                        throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for group_member_vh is invalid. Received: "));
                    }
                } else if ("layout/current_user_outside_organisation_search_fragment_0".equals(objTag)) {
                    Object[] objArrMapBindings8 = ViewDataBinding.e0(view, 3, null, RecyclerListBindingImpl.sViewsWithIds);
                    // Both current_user search fragments take slot 1 as a TextView and slot 2 as a
                    // RecyclerView but build different classes, RecyclerListBindingImpl here and
                    // NoResultsListBindingImpl for the organisation layout.
                    RecyclerListBindingImpl recyclerListBindingImpl = new RecyclerListBindingImpl(null, view, (TextView) objArrMapBindings8[1], (RecyclerView) objArrMapBindings8[2]);
                    recyclerListBindingImpl.mDirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings8[0]).setTag(null);
                    recyclerListBindingImpl.setRootTag(view);
                    recyclerListBindingImpl.c0();
                    return recyclerListBindingImpl;
                } else {
                    throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for current_user_outside_organisation_search_fragment is invalid. Received: "));
                }
            } else if ("layout/current_user_organisation_search_fragment_0".equals(objTag)) {
                Object[] objArrMapBindings9 = ViewDataBinding.e0(view, 3, null, NoResultsListBindingImpl.sViewsWithIds);
                NoResultsListBindingImpl noResultsListBindingImpl = new NoResultsListBindingImpl(null, view, (TextView) objArrMapBindings9[1], (RecyclerView) objArrMapBindings9[2]);
                noResultsListBindingImpl.mDirtyFlags = -1L;
                ((ConstraintLayout) objArrMapBindings9[0]).setTag(null);
                noResultsListBindingImpl.setRootTag(view);
                noResultsListBindingImpl.c0();
                return noResultsListBindingImpl;
            } else {
                throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for current_user_organisation_search_fragment is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] viewArr, int i) {
        // Only viewArr[0] is checked, and only when the array is non-empty and the layout is
        // known; nothing is built, so null is returned whether or not the check passes.
        if (viewArr.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        // Lists the base-adapters mapper and the com.ixtalia.resource.common mapper, which binds
        // view_unread_counter, as this mapper's dependencies.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ixtalia.resource.common.DataBinderMapperImpl());
        return arrayList;
    }
}
