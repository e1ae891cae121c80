/*
 * Subclass of z_2 whose one constructor hands its c0_2 argument to the superclass.
 */
package app.datastore.proto;

import androidx.datastore.preferences.protobuf.c0_2;
import androidx.datastore.preferences.protobuf.z_2;

public final class ProtoDefaultInstance extends z_2 {
    public ProtoDefaultInstance(c0_2 builder) {
        super(builder);
    }
}
