/*
 * Pairs a RecyclerView DiffResult with a scroll-to-first flag, and gives equality, hashing and a
 * readable string over both fields.
 */
package ixnevio;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import java.util.Objects;

import app.util2.AppUtils;

public final class ChatDiffResult {
    public DiffResult chatDiffResult;
    public boolean shouldScrollToFirst;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChatDiffResult)) {
            return false;
        }
        final ChatDiffResult other = (ChatDiffResult) o;
        // Objects.equals makes two null diff results equal, while non-null ones compare with
        // DiffResult's own equals.
        if (!Objects.equals(this.chatDiffResult, other.chatDiffResult)) {
            return false;
        }
        return this.shouldScrollToFirst == other.shouldScrollToFirst;
    }

    @Override
    public final int hashCode() {
        int diffHash;
        if (this.chatDiffResult == null) {
            diffHash = 43;
        } else {
            diffHash = this.chatDiffResult.hashCode();
        }

        // Example: a null diff with the flag set gives (43 + 59) * 59 + 79 = 6097; with the flag
        // cleared it gives 6115.
        int base = (diffHash + 59) * 59;
        int flagHash;
        if (this.shouldScrollToFirst) {
            flagHash = 79;
        } else {
            flagHash = 97;
        }

        return base + flagHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append("ComputeChatDiffUseCase.Result(chatDiffResult=").append(this.chatDiffResult).append(", shouldScrollToFirst=");
        return AppUtils.appendBooleanAndPrefix(")", builder, this.shouldScrollToFirst);
    }
}
