/*
 * Pairs each of three availability states with an Android string resource id, which
 * getStringResource returns so the state can be shown as localised text.
 */
package uk.co.lanridor.data.model.ui;

import uk.co.lanridor.R;

public enum Availability {

    UNAVAILABLE(R.string.availability_unavailable),
    ON_CALL(R.string.availability_on_call),
    AVAILABLE(R.string.availability_available);

    private final int stringResource;

    Availability(int stringId) {
        this.stringResource = stringId;
    }

    public int getStringResource() {
        return stringResource;
    }
}
