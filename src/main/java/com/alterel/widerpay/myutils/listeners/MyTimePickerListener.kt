package com.alterel.widerpay.myutils.listeners

/**
 * From TimePickerFragment, hour is already converted and sa is "am" or "pm".
 */
interface MyTimePickerListener {
    fun onSelectedTime(hour: Int, minute: Int, sa: String)
}
