package com.google.gson.internal;

/** The renamed name of one of ConstructorConstructor's default constructors: p makes a JSON object map. */
public final class ConstructorConstructorNames {
    private ConstructorConstructorNames() {
    }

    public static Object p() {
        return new LinkedTreeMap<Object, Object>();
    }
}
