/*
 * Single-method callback taking one item model; it serves as the row click listener.
 */
package app.ui.base;

import com.ixtalia.domain.common.BaseModel;

public interface ItemClickListener {
    void onItemClick(BaseModel item);
}
