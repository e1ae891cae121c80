/*
 * Binds the one layout listed in its lookup, view_unread_counter: b builds an
 * ActivityEditForumBinding from a view whose tag matches that layout, and returns null for any
 * other layout id. c builds nothing and returns null after a tag check, and collectDependencies
 * returns the base-adapters mapper.
 */
package com.ixtalia.resource.common;

import app.dispatch.DataClassHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import commonbinding.ActivityEditForumBinding;

import java.util.ArrayList;
import java.util.List;

import l5.DataBinderMapper;
import l5.ViewDataBinding;

import uk.co.lanridor.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to internal index; SparseIntArray.get returns 0 for an id not put here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);

        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.view_unread_counter, 1);
    }

    @Override
    public final ViewDataBinding b(View view, int i) {
        int size = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (size > 0) {
            Object objTag = view.getTag();
            if (objTag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (size == 1) {
                // The plain tag must equal this exact string; any other non-null tag throws
                // IllegalArgumentException quoting the tag.
                if ("layout/view_unread_counter_0".equals(objTag)) {
                    Object[] objArrMapBindings = ViewDataBinding.e0(view, 2, null, ActivityEditForumBinding.sViewsWithIds);
                    ActivityEditForumBinding activityEditForumBinding = new ActivityEditForumBinding(null, view, (FrameLayout) objArrMapBindings[0], (TextView) objArrMapBindings[1]);
                    // -1L sets all 64 bits of mDirtyFlags.
                    activityEditForumBinding.mDirtyFlags = -1L;
                    activityEditForumBinding.unreadCount.setTag(null);
                    // Stores the binding under the R.id.dataBinding key, a keyed tag separate from
                    // the plain tag checked above.
                    view.setTag(R.id.dataBinding, activityEditForumBinding);
                    activityEditForumBinding.c0();
                    return activityEditForumBinding;
                }
                throw new IllegalArgumentException(DataClassHelper.formatMessage(objTag, "The tag for view_unread_counter is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] viewArr, int i) {
        // Checks only the first view's tag, and only for a known layout; null is returned either
        // way.
        if (viewArr.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
