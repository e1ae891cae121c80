package charging

import android.os.Handler

/**
 * Holds whether the device runs on battery; m_2 kind 1 posts each battery change to [handler],
 * which sets [onBattery] on the handler's thread (runnables.BatteryStateTask).
 */
class ChargeStateHolder(@JvmField val handler: Handler) {
    @Volatile
    @JvmField
    var onBattery: Boolean = false
}
