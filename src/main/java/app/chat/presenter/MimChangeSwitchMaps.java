/*
 * Switch lookup tables for change notifications: UPDATE, INSERT and DELETE map to 1, 2 and 3 in
 * the ChangeType table, and MESSAGE and CONVERSATION map to 1 and 2 in the EntityType table. Any
 * other constant keeps 0, and each catch of NoSuchFieldError lets the tables build when a constant
 * is absent at run time.
 */
package app.chat.presenter;

import uk.co.lanridor.zaldemex.MimChange;

public abstract class MimChangeSwitchMaps {

    public static final int[] $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType = new int[MimChange.ChangeType.values().length];

    public static final int[] $SwitchMap$uk$co$lanridor$zaldemex$MimChange$EntityType;

    static {
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType[MimChange.ChangeType.UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType[MimChange.ChangeType.INSERT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChange$ChangeType[MimChange.ChangeType.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // The EntityType table is sized and indexed by MimChange.ObjectType.
        $SwitchMap$uk$co$lanridor$zaldemex$MimChange$EntityType = new int[MimChange.ObjectType.values().length];
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChange$EntityType[MimChange.ObjectType.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$uk$co$lanridor$zaldemex$MimChange$EntityType[MimChange.ObjectType.CONVERSATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
