/*
 * Value-type pager header holding a string resource id and whether a plus icon shows; equals,
 * hashCode and toString all follow just these two fields.
 */
package app.home.conversations;

import app.dispatch.DataClassHelper;

public final class PagerHeaderUIM extends PagerItemUIM {
    public final int headerResId;
    public final boolean showPlusIcon;

    public PagerHeaderUIM(int i, boolean z) {
        this.headerResId = i;
        this.showPlusIcon = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PagerHeaderUIM) && this.headerResId == ((PagerHeaderUIM) obj).headerResId && this.showPlusIcon == ((PagerHeaderUIM) obj).showPlusIcon;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * headerResId plus the flag's hash; for example id 1 with false gives 31 +
        // 1237 = 1268, and with true 31 + 1231 = 1262.
        return Boolean.hashCode(this.showPlusIcon) + (Integer.hashCode(this.headerResId) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PagerHeaderUIM(headerResId=");
        sb.append(this.headerResId);
        sb.append(", showPlusIcon=");
        return DataClassHelper.closeWithBoolean(sb, this.showPlusIcon, ')');
    }
}
