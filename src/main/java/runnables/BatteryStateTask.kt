package runnables

import charging.ChargeStateHolder
import com.squareup.picasso.m_2

/**
 * Posted by the battery receiver (m_2 kind 1): hands [onBattery] to the receiver's
 * ChargeStateHolder.
 */
class BatteryStateTask(val kind: Int, val receiver: m_2, val onBattery: Boolean) : Runnable {
    override fun run() {
        (receiver.b as ChargeStateHolder).onBattery = onBattery
    }
}
