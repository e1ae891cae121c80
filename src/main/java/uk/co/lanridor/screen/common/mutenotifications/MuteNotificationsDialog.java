package uk.co.lanridor.screen.common.mutenotifications;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chats.ChatsFragmentCallback;
import app.ui.listeners2.ClickActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import muting.MuteOption;

import sheets.BaseBottomDialog;

import uk.co.lanridor.R;

/**
 * Bottom sheet for choosing a mute duration, either from three preset hour counts or from a custom
 * end date and time. onCreate sets the layout, binds the fields and adds one clickable row per
 * preset to optionsContainer. The custom section is toggled by the custom button, and the date and
 * time pickers write into the shared calendar through DateSetListener and TimeSetListener, which
 * also refresh the labels. On save, a future end time becomes a number of hours passed to
 * muteListener; an end time at or before now cancels the dialog instead.
 */
public class MuteNotificationsDialog extends BaseBottomDialog {

    /**
     * Rows are built in this list order; each preset carries its hour count as a float.
     */
    public static final List<MuteOption> muteOptions = Arrays.asList(
            new MuteOption(1.0F),
            new MuteOption(48.0F),
            new MuteOption(9999.0F)
    );

    @BindView(R.id.optionsContainer)
    LinearLayout optionsContainer;
    @BindView(R.id.customButton)
    TextView customButton;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.save)
    MaterialButton save;
    @BindView(R.id.dateTimeLayout)
    ConstraintLayout dateTimeLayout;

    /**
     * End time of a custom mute, shared with DateSetListener and TimeSetListener, which change it
     * in place.
     */
    public final Calendar calendar;
    /**
     * Both formats use the device's default locale and time zone; this one shows a 12-hour clock
     * with an AM/PM marker.
     */
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;

    /**
     * Receives the custom duration from onSaveClicked; when it is null, saving only dismisses the
     * dialog.
     */
    public ChatsFragmentCallback muteListener;

    public MuteNotificationsDialog(Context context) {
        super(context, 0);
        // Reads the theme's enableEdgeToEdge flag with false as default, then recycles the
        // TypedArray after its single read.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        edgeToEdgeEnabled = attributes.getBoolean(0, false);
        attributes.recycle();
        this.calendar = Calendar.getInstance();
        this.timeFormat = new SimpleDateFormat("h:mm a");
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy");
    }

    @OnClick
    public void onCancelButtonClicked() {
        this.cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_bottom_mute_notifications);

        LinkedHashMap bindings = new LinkedHashMap();
        // Must follow setContentView, since the bound views are looked up under the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
        if (this.getWindow() != null) {
            // Stretches the dialog window to fill the screen in both directions.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        for (MuteOption muteOption : muteOptions) {
            // Inflated without a parent; the row is attached to optionsContainer at the end of
            // this loop.
            View view = getLayoutInflater().inflate(R.layout.item_mute_notifications_option, null);
            View content = view.findViewById(R.id.container);
            TextView title = view.findViewById(R.id.title);
            TextView description = view.findViewById(R.id.description);

            // Each row's listener is given this dialog and the preset it stands for.
            content.setOnClickListener(new ClickActionListener(1, this, muteOption));
            // 9999 hours stands for muting indefinitely
            if (muteOption.hours == 9999.0) {
                title.setText(this.getContext().getString(R.string.dialog_mute_notifications_indefinite));
            } else {
                // The hour count is truncated to int for both the plural rule and the shown
                // number, e.g. 48.0 gives quantity 48 and the text "48".
                int number = (int) muteOption.hours;
                title.setText(this.getContext().getResources().getQuantityString(R.plurals.value_with_hour, number, String.valueOf(number)));
            }
            title.setTextColor(this.getContext().getColor(R.color.ixtalia_text_primary));
            this.optionsContainer.addView(view);
        }
    }

    @OnClick
    public void onCustomButtonClicked() {
        // Opening the section resets the labels and the calendar to now.
        if (dateTimeLayout.getVisibility() == View.VISIBLE) {
            // Hiding leaves the calendar as it is; it is reset only when the section is shown
            // again.
            dateTimeLayout.setVisibility(View.GONE);
        } else {
            dateTimeLayout.setVisibility(View.VISIBLE);
            calendar.setTimeInMillis(System.currentTimeMillis());
            date.setText(dateFormat.format(System.currentTimeMillis()));
            time.setText(timeFormat.format(System.currentTimeMillis()));
        }
    }

    @OnClick
    public void onSaveClicked() {
        // Equal counts as past. Saving right after opening the section without picking anything
        // lands here, since the calendar still holds the moment it was opened; the labels reset to
        // now and the dialog is cancelled rather than dismissed.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            time.setText(timeFormat.format(System.currentTimeMillis()));
            date.setText(dateFormat.format(System.currentTimeMillis()));
            cancel();
        } else {
            if (this.muteListener != null) {
                // Remaining time in fractional hours, e.g. 90 minutes left gives 5,400,000 ms
                // divided by 3,600,000, which is 1.5.
                long millis = calendar.getTimeInMillis() - System.currentTimeMillis();
                float hours = 1.0f * millis / (1000 * 60 * 60);
                this.muteListener.setUnavailableDuration(hours);
            }
            // Runs whether or not a listener is set.
            dismiss();
        }
    }

    @OnClick
    public void onDateClicked() {
        // The picker opens on the calendar's current date; month is zero-based in both Calendar
        // and DatePickerDialog.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this.getContext(), R.style.PickerTheme, new DateSetListener(this), year, month, day);
        // Days before today cannot be picked, but an earlier time of day can still put the end
        // time in the past, which onSaveClicked handles.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @OnClick
    public void onTimeClicked() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The final true puts the picker in 24-hour mode, while the label uses the 12-hour
        // timeFormat.
        new TimePickerDialog(this.getContext(), R.style.PickerTheme, new TimeSetListener(this), hour, minute, true).show();
    }
}
