/*
 * Takes the date chosen in the mute dialog's date picker, writes it into the dialog's shared
 * calendar and shows it in the date label.
 */
package uk.co.lanridor.screen.common.mutenotifications;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MuteNotificationsDialog dialog;

    public DateSetListener(MuteNotificationsDialog context) {
        this.dialog = context;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = dialog.calendar;
        // Only year, month and day change, so an hour and minute chosen earlier are kept;
        // monthOfYear is zero-based, as Calendar expects.
        calendar.set(year, monthOfYear, dayOfMonth);
        dialog.date.setText(dialog.dateFormat.format(Long.valueOf(calendar.getTimeInMillis())));
    }
}
