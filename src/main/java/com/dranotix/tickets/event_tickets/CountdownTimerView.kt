/*
 * Shows a titled countdown split into day, hour, minute and second sections, each a
 * CountdownTimerSectionView. The title and duration come from XML. The timer is only created in
 * onAttachedToWindow, so setCountDownDuration must be called before the view is attached to take
 * effect. It is cancelled on detach. Each tick splits the remaining milliseconds across the four
 * sections. When the time runs out, the optional listener is notified. With a duration of 0, no
 * timer runs and the sections keep their XML values.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerBinding
import java.util.concurrent.TimeUnit

internal class CountdownTimerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val root by lazy { TicketsViewCountdownTimerBinding.inflate(LayoutInflater.from(context), this, true) }

    private val days by lazy { root.ticketsTimerSectionDays }

    private val hours by lazy { root.ticketsTimerSectionHours }

    private val minutes by lazy { root.ticketsTimerSectionMinutes }

    private val seconds by lazy { root.ticketsTimerSectionSeconds }

    private var countDownTimer: CountDownTimer? = null

    private var countDownExpiredListener: CountDownExpiredListener? = null

    private var countDownDuration : Long = 0L

    init {

        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TMTicketsCountdownTimerView,
                0,
                0
        )
        val timerTitle: String?
        try {
            timerTitle = a.getString(R.styleable.TMTicketsCountdownTimerView_timerTitle)
            countDownDuration = a.getInt(R.styleable.TMTicketsCountdownTimerView_countDownDuration, 0).toLong()
        } finally {
            a.recycle()
        }
        // Set the custom title, if it exists
        root.ticketsTimerTitle.text = timerTitle
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (countDownDuration > 0) {
            // Each attach builds a new timer from the full duration, so detaching and reattaching
            // restarts the countdown.
            countDownTimer = object : CountDownTimer(countDownDuration, REFRESH_INTERVAL_MILLIS) {

                override fun onTick(millisUntilFinished: Long) {

                    // For example, 90061000 ms gives 90061 s, 1501 min and 25 h. That shows days
                    // 1, hours 1, minutes 1 and seconds 1.
                    val timeRemainingSecs = millisUntilFinished / MILLIS_IN_SEC
                    val minsRemaining = timeRemainingSecs / SECS_IN_MIN
                    val hoursRemaining = minsRemaining / MINS_IN_HOUR

                    days.setValue(hoursRemaining / HOURS_IN_DAY)
                    hours.setValue(hoursRemaining % HOURS_IN_DAY)
                    minutes.setValue(minsRemaining % MINS_IN_HOUR)
                    seconds.setValue(timeRemainingSecs % SECS_IN_MIN)

                }

                override fun onFinish() {
                    // The listener is read when the timer finishes, so it can be set at any time
                    // before then.
                    countDownExpiredListener?.onCountDownExpired()
                }
            }
            countDownTimer!!.start()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further ticks and onFinish, so the listener is not called after detach.
        countDownTimer?.cancel()
    }

    fun setCountDownDuration(duration: Long) {
        countDownDuration = duration
    }

    fun setCountDownExpiredListener(listener: CountDownExpiredListener?) {
        countDownExpiredListener = listener
    }

    interface CountDownExpiredListener {
        fun onCountDownExpired()
    }

    companion object {
        private const val MILLIS_IN_SEC = 1000
        private const val SECS_IN_MIN = 60
        private const val MINS_IN_HOUR = 60
        private const val HOURS_IN_DAY = 24
        /**
         * The timer refreshes once a second.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
