/*
 * Callback taking an old and a new item model together.
 */
package app.ui.base;

import com.ixtalia.domain.common.BaseModel;

public interface ItemPairListener {
    void onItemPair(BaseModel oldItem, BaseModel newItem);
}
