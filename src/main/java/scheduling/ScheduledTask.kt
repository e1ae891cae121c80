package scheduling

import app.analytics3.ServiceFactory

/**
 * A task for the measurement service's scheduler, chosen by [kind]: 25 (triggers available, from
 * m_2's measurement receiver) records the notice in the target's info log.
 */
class ScheduledTask(val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null

    override fun run() {
        when (kind) {
            25 -> {
                val factory = target as ServiceFactory
                factory.settings.triggersAvailable = true
                factory.storage.infoLog.write("Triggers available")
            }
        }
    }
}
