package app.datastore.proto;

import androidx.datastore.preferences.protobuf.p0_2;
import androidx.datastore.preferences.protobuf.x1_2;

public abstract class ProtoFieldInfo {
    // Default entry for a map of string keys to message values.
    public static final p0_2 fieldInfo;

    static {
        x1_2 keyKind = x1_2.STRING;
        x1_2 valueKind = x1_2.MESSAGE;
        PreferenceValue enumType = PreferenceValue.defaultInstance();
        fieldInfo = new p0_2(keyKind, valueKind, enumType);
    }
}
