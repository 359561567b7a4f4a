package com.fsn.nykaa.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog that reports the chosen date and blocks dates after today.
 */
public class DatePickerFragment extends DialogFragment {

    private Date date;
    private DateSelectionListener listener;

    public DatePickerFragment() {
    }

    /**
     * A null date opens the picker on the current day.
     */
    public DatePickerFragment(Date date, DateSelectionListener listener) {
        this.date = date;
        this.listener = listener;
    }

    // Define the listener to respond to a date selection
    public interface DateSelectionListener {
        void onDateSelected(Date date);
    }

    // Callback method when the date is set
    private void onDateSet(DatePicker view, int year, int month, int day) {
        // Create a Calendar instance and set it with the selected date
        Calendar selectedDate = Calendar.getInstance();
        // DatePicker months and Calendar months are both zero-based, so no adjustment is made. The
        // hour, minute and second keep the current time's values.
        selectedDate.set(year, month, day);

        // Notify the listener with the selected date
        if (listener != null) {
            listener.onDateSelected(selectedDate.getTime());
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = this::onDateSet;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, year, month, day);
        // The maximum is the moment the dialog is built, so no future day can be selected.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return datePickerDialog;
    }
}
