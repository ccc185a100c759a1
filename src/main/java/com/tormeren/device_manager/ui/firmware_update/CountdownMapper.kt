package com.tormeren.device_manager.ui.firmware_update

import io.reactivex.functions.Function

// Turns the number of elapsed ticks into the seconds left.
internal class CountdownMapper internal constructor(private val seconds: Int) : Function<Long, Long> {

    internal fun remainingSeconds(aLong: Long): Long {
        // With seconds = 7, tick 0 gives 7 and tick 6 gives 1.
        return (seconds - aLong).toLong()
    }

    override fun apply(t: Long): Long {
        return remainingSeconds(t)
    }

}
