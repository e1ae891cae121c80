/*
 * Parcelable wrapper around a Bundle of event parameters: accessors read the "value" and
 * "currency" entries, iteration walks the bundle's keys, and writeToParcel serializes a copy of
 * the bundle as field 2 inside an object header that the CREATOR reads back.
 */
package app.analytics3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.tasks2.DatabaseHelper;
import iterators.WrappingIterator;
import parcel.BaseParcelable;

import java.util.Iterator;

public final class EventParams extends BaseParcelable implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new ModelParcelCreator(2);

    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Double getValue() {
        // getDouble returns 0.0 for a missing key, so this never yields null.
        return bundle.getDouble("value");
    }

    public final Bundle copyBundle() {
        // Callers get a shallow copy, so adding or removing its keys does not change this object.
        return new Bundle(bundle);
    }

    public final String getCurrency() {
        return bundle.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        WrappingIterator keyIterator = new WrappingIterator(1);
        keyIterator.source = this.bundle.keySet().iterator();
        return keyIterator;
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = DatabaseHelper.beginObjectHeader(out, 20293);
        DatabaseHelper.writeBundle(out, 2, this.copyBundle());
        DatabaseHelper.finishObjectHeader(out, header);
    }
}
