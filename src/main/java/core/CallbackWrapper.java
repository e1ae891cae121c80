package core;

import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemClickListener;

/**
 * A list row's item click listener: kind says which row it serves, target is that row's callback.
 * Kind 14 is the empty card row (EmptyCardViewHolder), whose only action is its title's click, so
 * a tap on the rest of the row does nothing.
 */
public final class CallbackWrapper implements ItemClickListener {
    public final int kind;
    public final Object target;

    public CallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseModel item) {
        switch (kind) {
            case 14:
            default:
                break;
        }
    }
}
