/*
 * Tests an object against the stored target, with kind choosing how: 0 compares cards with
 * Preferences.isSameCard, 1 compares patients with Preferences.isSamePatient, and any other value
 * reads target as a Class and checks the object is an instance of it.
 */
package com.ixtalia.preferences;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.patient.PatientModel;

import java.io.Serializable;
import java.util.function.Predicate;

import chats.ChatsViewModel;

public final class PreferencesPredicate implements Predicate {

    public final int kind;
    public final Serializable target;

    public PreferencesPredicate(int kind, Serializable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return Preferences.isSameCard((CardModel) this.target, (CardModel) obj);
            case 1:
                return Preferences.isSamePatient((PatientModel) this.target, (PatientModel) obj);
            default:
                // The object must be a ChatsViewModel or null, or this cast throws
                // ClassCastException before isInstance runs.
                return ((Class) this.target).isInstance((ChatsViewModel) obj);
        }
    }
}
