/*
 * Boolean setting backed by the store's SharedPreferences, read once on the first getValue and
 * cached afterwards; setValue writes the new value with apply and updates the cache.
 */
package app.analytics3;

import android.content.SharedPreferences;

import codec.Checks;

public final class BooleanPreference {

    public final boolean defaultValue;
    public boolean loaded;
    public final String key;
    public boolean value;
    public final PreferenceStore store;

    /**
     * The key must be non-empty.
     */
    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    /**
     * loaded is left unchanged, so a first getValue after this still reads preferences, which
     * apply has already updated in memory.
     */
    public final void setValue(boolean newValue) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putBoolean(this.key, newValue);
        editor.apply();
        this.value = newValue;
    }
}
