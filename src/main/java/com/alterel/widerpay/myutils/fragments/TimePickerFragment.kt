/*
 * Shows a 12-hour TimePickerDialog set to the current time and passes the chosen time to a
 * MyTimePickerListener as hour, minute and "am" or "pm". The listener is kept in the companion
 * object, so every instance shares it, and getInstance must set it before a time is chosen.
 */
package com.alterel.widerpay.myutils.fragments

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.alterel.widerpay.myutils.listeners.MyTimePickerListener
import java.util.Calendar

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    companion object {
        private var listener: MyTimePickerListener? = null
        fun getInstance(listener: MyTimePickerListener): TimePickerFragment {
            this.listener = listener
            return TimePickerFragment()
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Handle the selected time here

        val hour = if (hourOfDay < 0 || 12 < hourOfDay) hourOfDay - 12 else hourOfDay
        // Hours 13 to 23 have 12 subtracted above, so 15 is sent as 3 "pm", while 12 stays 12
        // "pm".
        val amPm = if (hourOfDay >= 12) "pm" else "am"

        listener?.onSelectedTime(hour, minute, amPm)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c: Calendar = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // Create and return a new TimePickerDialog
        return TimePickerDialog(activity, this, hour, minute, false)
    }
}
