/*
 * Describes this app's running processes as ProcessDetails. getAppProcesses asks ActivityManager
 * for the running processes, keeps those with the app's uid and converts each one.
 * getCurrentProcessInfo picks the entry whose pid is the current one, and if there is none it
 * builds an entry from platform calls.
 */
package diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessDetails
import report.ProcessDetailsBuilder
import report.ProcessDetailsImpl

object ProcessUtils {
    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val currentProcessId = Process.myPid()
        return getAppProcesses(context).firstOrNull {
            (it as ProcessDetailsImpl).pid == currentProcessId
        } ?: ProcessDetailsBuilder().apply {
            // The name comes from Process.myProcessName on API 34 and above and from
            // Application.getProcessName otherwise, and a null becomes an empty string.
            processName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else {
                Application.getProcessName()
            } ?: ""
            pid = currentProcessId
            setFlags = (setFlags.toInt() or 1).toByte()
            importance = 0
            defaultProcess = false
            // Sets bits 2 and 4 so that all three bits match the ones getAppProcesses sets.
            setFlags = (setFlags.toInt() or 2 or 4).toByte()
        }.build()
    }

    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessDetails> {

        val pinfo: MutableList<ActivityManager.RunningAppProcessInfo> = ArrayList()
        val myUid: Int = context.applicationInfo.uid
        val myProcessName: String? = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If there is no ActivityManager or no process list, the result is an empty list.
        am?.runningAppProcesses?.apply {
            for (carried in this) {
                if (carried.uid == myUid) {
                    pinfo += carried
                }
            }
        }

        return pinfo.mapTo(ArrayList()) {
            ProcessDetailsBuilder().apply {
                // A listed process with no name throws instead of producing a record.
                processName = it.processName ?: throw NullPointerException("Null processName")
                pid = it.pid
                setFlags = (setFlags.toInt() or 1).toByte()
                importance = it.importance
                setFlags = (setFlags.toInt() or 2).toByte()
                // True only for the process whose name equals the application's main process name.
                defaultProcess = processName == myProcessName
                setFlags = (setFlags.toInt() or 4).toByte()

            }.build()
        }
    }
}
