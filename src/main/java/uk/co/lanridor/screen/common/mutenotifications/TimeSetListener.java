/*
 * Takes the time chosen in the mute dialog's time picker, writes the hour and minute into the
 * dialog's shared calendar and shows it in the time label.
 */
package uk.co.lanridor.screen.common.mutenotifications;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final MuteNotificationsDialog dialog;

    public TimeSetListener(MuteNotificationsDialog muteNotificationsDialog) {
        this.dialog = muteNotificationsDialog;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = dialog.calendar;
        // HOUR_OF_DAY takes 0 to 23, matching the 24-hour picker; the date and seconds are left
        // alone, so a date picked earlier is kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        dialog.time.setText(dialog.timeFormat.format(Long.valueOf(calendar.getTimeInMillis())));
    }
}
