/*
 * Parcelable event with a name, parameters, origin and timestamp; writeToParcel stores them as
 * fields 2 through 5 inside an object header read back by the CREATOR, and the copy constructor
 * re-stamps an existing event.
 */
package app.analytics3;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks2.DatabaseHelper;
import app.util2.AppUtils;

import codec.Checks;
import parcel.BaseParcelable;

public final class UserEvent extends BaseParcelable {
    public static final Parcelable.Creator<UserEvent> CREATOR = new ModelParcelCreator(3);

    public final String name;
    public final String origin;
    public final EventParams params;
    public final long timestamp;

    public UserEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // Produces text like "origin=app,name=purchase,params=" followed by the parameters' bundle
        // text.
        String valueOf = String.valueOf(this.params);
        return AppUtils.buildConcatFive("origin=", this.origin, ",name=", this.name, ",params=").append(valueOf).toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = DatabaseHelper.beginObjectHeader(out, 20293);
        DatabaseHelper.writeString(out, 2, this.name);
        DatabaseHelper.writeParcelable(out, 3, this.params, flags);
        DatabaseHelper.writeString(out, 4, this.origin);
        // Field 5 gets an explicit 8-byte header because the long is written raw after it.
        DatabaseHelper.writeHeader(out, 5, 8);
        out.writeLong(this.timestamp);
        DatabaseHelper.finishObjectHeader(out, header);
    }

    /**
     * Name, origin and the same params object are shared with the source event; only the timestamp
     * differs.
     */
    public UserEvent(UserEvent userEvent, long timestamp) {
        Checks.checkNotNull(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestamp = timestamp;
    }
}
