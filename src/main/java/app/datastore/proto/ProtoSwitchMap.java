/*
 * Built once in the static initializer and only read afterwards. Seven named constants get case
 * numbers 1 through 7, in the order they are listed below. Any slot left unassigned keeps the
 * default 0, so a lookup on that constant's ordinal matches no numbered case.
 */
package app.datastore.proto;

import androidx.datastore.preferences.protobuf.b0_2;

// Maps b0_2 ordinals to switch case numbers.
public abstract class ProtoSwitchMap {
    /**
     * Sized from values() at class load, so the table has one slot for each constant present at
     * run time.
     */
    public static final int[] $SwitchMap$androidx$datastore$preferences$protobuf$b0_2 = new int[b0_2.values().length];

    static {
        // Each assignment sits in its own try. A constant missing at run time throws
        // NoSuchFieldError, which is swallowed, leaving its slot at 0 and the other entries
        // intact.
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$datastore$preferences$protobuf$b0_2[b0_2.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
