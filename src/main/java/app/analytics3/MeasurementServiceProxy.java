/*
 * Client-side implementation of MeasurementService over the IBinder handed to the base class f0_2.
 * Each method takes a fresh data Parcel from a(), writes its arguments in a fixed order and passes
 * it on with an integer code. Parcelable models are written through h0_2.c, while strings, longs
 * and booleans (as 1 or 0) are written directly. Methods with no result hand data to D and read
 * nothing back. Methods with a result hand it to C, read the returned reply with the matching
 * CREATOR or Parcel reader, then recycle the reply.
 */
package app.analytics3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends f0_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The binder and the descriptor string go straight to the base constructor; a, C and D
        // used below come from that base.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

    @Override
    public final void sendAppMetadata(AppMetadata metadata) {
        // A Parcel holds values by position, not by name, so the order of writes in each method is
        // part of the call's contract; swapping two writes changes what is read on the receiving
        // end.
        Parcel data = a();
        h0_2.c(data, metadata);
        // Methods that return nothing pass data to D with their code and never see a reply, which
        // is why they declare no RemoteException.
        D(data, 4);
    }

    @Override
    public final List listEventsForBundle(Bundle params, AppMetadata metadata) throws RemoteException {
        Parcel data = a();
        // Metadata is written before params even though params is the first Java argument; the
        // write order, not the signature order, is what counts.
        h0_2.c(data, metadata);
        h0_2.c(data, params);
        Parcel reply = C(data, 24);
        // The list is read before recycle(), since a recycled Parcel must not be read again;
        // createTypedArrayList builds new AttributeEntry objects through the CREATOR, so the
        // returned list outlives the reply.
        ArrayList createTypedArrayList = reply.createTypedArrayList(AttributeEntry.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List listUserAttributes(String str, String origin, boolean z, AppMetadata metadata) throws RemoteException {
        Parcel data = a();
        data.writeString(str);
        data.writeString(origin);
        ClassLoader classLoader = h0_2.a;
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        h0_2.c(data, metadata);
        Parcel reply = C(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventBytes(UserEvent userEvent, String str) throws RemoteException {
        Parcel data = a();
        h0_2.c(data, userEvent);
        data.writeString(str);
        Parcel reply = C(data, 9);
        // createByteArray gives null when a null array was written, so callers can receive null
        // here.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final EventBundle fetchEventBundle(AppMetadata metadata) throws RemoteException {
        Parcel data = a();
        h0_2.c(data, metadata);
        Parcel reply = C(data, 21);
        // The single result is read through h0_2.a with EventBundle.CREATOR and cast, instead of
        // as a list.
        EventBundle eventBundle = (EventBundle) h0_2.a(reply, EventBundle.CREATOR);
        reply.recycle();
        return eventBundle;
    }

    @Override
    public final List listUserAttributesByName(String str, boolean z, String str2, String str3) throws RemoteException {
        Parcel data = a();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = h0_2.a;
        data.writeInt(z ? 1 : 0);
        Parcel reply = C(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void recordTimeEvent(long j, String str, String str2, String str3) {
        Parcel data = a();
        // A long comes first here, followed by three strings.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        D(data, 10);
    }

    @Override
    public final List listConditionalProperties(String str, String str2, String str3) throws RemoteException {
        Parcel data = a();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = C(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearConditionalProperty(ConditionalProperty conditionalProperty, AppMetadata metadata) {
        Parcel data = a();
        // The property goes in before the metadata, the same order setUserAttribute and logEvent
        // use for their model argument.
        h0_2.c(data, conditionalProperty);
        h0_2.c(data, metadata);
        D(data, 12);
    }

    @Override
    public final void resetAnalyticsData(AppMetadata metadata) {
        Parcel data = a();
        h0_2.c(data, metadata);
        D(data, 20);
    }

    @Override
    public final void setUserAttribute(UserAttribute userAttribute, AppMetadata metadata) {
        Parcel data = a();
        h0_2.c(data, userAttribute);
        h0_2.c(data, metadata);
        D(data, 2);
    }

    @Override
    public final void disconnectApp(AppMetadata metadata) {
        Parcel data = a();
        h0_2.c(data, metadata);
        D(data, 6);
    }

    @Override
    public final List listConditionalPropertiesByApp(String str, String str2, AppMetadata metadata) throws RemoteException {
        Parcel data = a();
        // Two strings are written ahead of the metadata, unlike most methods, where metadata is
        // the first or last parcelable.
        data.writeString(str);
        data.writeString(str2);
        h0_2.c(data, metadata);
        Parcel reply = C(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEvent(UserEvent userEvent, AppMetadata metadata) {
        Parcel data = a();
        h0_2.c(data, userEvent);
        h0_2.c(data, metadata);
        D(data, 1);
    }

    @Override
    public final String getAppInstanceId(AppMetadata metadata) throws RemoteException {
        Parcel data = a();
        h0_2.c(data, metadata);
        Parcel reply = C(data, 11);
        // readString returns null if null was written, so the id may be null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void endSession(AppMetadata metadata) {
        Parcel data = a();
        h0_2.c(data, metadata);
        D(data, 18);
    }

    @Override
    public final void setDefaultEventParams(Bundle params, AppMetadata metadata) {
        Parcel data = a();
        // Params are written before metadata here, the reverse of listEventsForBundle.
        h0_2.c(data, params);
        h0_2.c(data, metadata);
        D(data, 19);
    }
}
