/*
 * Shows a date picker dialog seeded from calendar and passes the chosen date to listener as a date
 * of birth. Before the dialog is returned, reflection swaps the picker's internal delegate for the
 * spinner delegate, and picking can be capped at the current moment. calendar must be set before
 * the dialog is created and listener before a date is set, or a NullPointerException follows.
 */
package app.chat;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;

import uk.co.lanridor.screen.patientprofile.PatientInfoUpdater;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public Calendar calendar;
    public PatientInfoUpdater listener;
    public boolean limitToToday;

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // MONTH is zero-based.
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        int day = this.calendar.get(Calendar.DAY_OF_MONTH);
        // This themed wrapper serves as the dialog's context and also as the context passed to the
        // spinner delegate's constructor below.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light_Dialog);
        CalendarDatePickerDialog calendarDatePickerDialog = new CalendarDatePickerDialog(contextThemeWrapper, this, year, month, day);
        try {
            // replace the picker's delegate with the spinner delegate when another one is in use
            DatePicker datePicker = (DatePicker) CalendarDatePickerDialog.findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(calendarDatePickerDialog);
            Field findField = CalendarDatePickerDialog.findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
            Object obj = findField.get(datePicker);
            Class<?> cls = Class.forName("android.widget.DatePickerSpinnerDelegate");
            // When the spinner delegate is already in use, nothing is swapped.
            if (obj.getClass() != cls) {
                Constructor declaredConstructor = cls.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE);
                declaredConstructor.setAccessible(true);
                View[] oldViews = new View[datePicker.getChildCount()];
                for (int i = 0; i < oldViews.length; i++) {
                    oldViews[i] = datePicker.getChildAt(i);
                }
                // The old delegate and the child views are cleared before the new delegate is
                // built. oldViews keeps the children so the rollback can add them back in their
                // order.
                findField.set(datePicker, null);
                datePicker.removeAllViews();
                try {
                    findField.set(datePicker, declaredConstructor.newInstance(datePicker, contextThemeWrapper, null, Integer.valueOf(android.R.attr.datePickerStyle), 0));
                } catch (Exception e) {
                    findField.set(datePicker, obj);
                    datePicker.removeAllViews();
                    for (View view : oldViews) {
                        datePicker.addView(view);
                    }
                    // Rethrowing ends the swap in the outer catch, so init and the spinner
                    // settings run only after a successful swap.
                    throw e;
                }
                datePicker.init(year, month, day, calendarDatePickerDialog);
                datePicker.setCalendarViewShown(false);
                datePicker.setSpinnersShown(true);
            }
        } catch (Exception ignored) {
        }
        if (this.limitToToday) {
            // The limit is the moment the dialog is built, not the end of today.
            calendarDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        return calendarDatePickerDialog;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Starting from now means every field other than year, month and day keeps the current
        // time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.listener.onDobChanged(calendar.getTime());
    }
}
