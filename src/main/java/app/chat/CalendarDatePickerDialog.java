/*
 * Wraps the platform DatePickerDialog without changes and adds a reflection helper that finds a
 * field by name, or else by type, and makes it accessible.
 */
package app.chat;

import android.app.DatePickerDialog;
import android.content.Context;

import java.lang.reflect.Field;

public final class CalendarDatePickerDialog extends DatePickerDialog {
    public static Field findField(Class objectClass, Class expectedClass, String fieldName) {
        try {
            Field declaredField = objectClass.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField;
        } catch (NoSuchFieldException e) {
            for (Field field : objectClass.getDeclaredFields()) {
                if (field.getType() == expectedClass) {
                    field.setAccessible(true);
                    return field;
                }
            }
            return null;
        }
    }

    public CalendarDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int dayOfMonth) {
        super(context, onDateSetListener, year, month, dayOfMonth);
    }
}
