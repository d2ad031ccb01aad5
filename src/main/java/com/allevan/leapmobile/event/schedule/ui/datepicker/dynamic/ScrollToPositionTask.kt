/*
 * Runnable that scrolls the picker's inner list to a fixed position when run.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic

class ScrollToPositionTask(
    private val picker: DynamicDatePicker,
    private val position: Int,
) : Runnable {

    override fun run() {
        picker.picker.scrollToPosition(position)
    }
}
