package com.alterel.widerpay.myutils.listeners

/**
 * From TimePickerFragment, hour is already converted and amPm is "am" or "pm".
 */
interface MyTimePickerListener {
    fun onSelectedTime(hour: Int, minute: Int, amPm: String)
}
