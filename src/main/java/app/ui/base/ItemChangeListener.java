/*
 * Callback taking an item's old and new models plus a changed flag.
 */
package app.ui.base;

import com.ixtalia.domain.common.BaseModel;

public interface ItemChangeListener {
    void onItemChanged(BaseModel oldItem, BaseModel newItem, boolean changed);
}
