/*
 * Subclass of z_2; its constructor just passes the c0_2 argument upward.
 */
package app.datastore.proto;

import androidx.datastore.preferences.protobuf.c0_2;
import androidx.datastore.preferences.protobuf.z_2;

public final class ProtoMessageBase extends z_2 {
    public ProtoMessageBase(c0_2 builder) {
        super(builder);
    }
}
