/*
 * Answers questions about the app's processes and foreground state using ActivityManager.
 * isOnMainProcess and isAppAlive search the running process list for an entry named exactly after
 * the package, the first also requiring this process's pid; both return false for a null or empty
 * list. The task-based checks work only below Android 5.0; from 5.0 the top package lookup returns
 * an empty string and foreground is judged by process importance.
 */
package com.elririx.feedvideo.utils

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Build
import android.os.Process
import com.orhanobut.logger.Logger

object ProcessUtils {
    // 获取所有正在running的进程
    private fun runningAppProcessInfo(ctx : Context) : MutableList<RunningAppProcessInfo>? =
        (ctx.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses

    fun isOnMainProcess(ctx : Context) : Boolean {
        val runningProcesses = runningAppProcessInfo(ctx)
        val processName = ctx.packageName
        val processId = Process.myPid()
        if (runningProcesses?.isNotEmpty() == true) {
            // Secondary processes are named "package:suffix" and do not match, so this is false
            // when called from one of them.
            return null != runningProcesses.firstOrNull {
                processId == it.pid && processName == it.processName
            }
        }
        return false
    }

    /**
     * Matches on name alone, ignoring pid, so it is also true when called from a secondary process
     * while the main one runs.
     */
    fun isAppAlive(ctx: Context) : Boolean {
        val runningProcesses = runningAppProcessInfo(ctx)
        val processName = ctx.packageName
        if (runningProcesses?.isNotEmpty() == true) {
            return null != runningProcesses.firstOrNull {
                processName == it.processName
            }
        }
        return false
    }

    fun topAppPackageNameFromRunningTasks(ctx: Context) : String {
        // 先简单处理，如果用到再完善
        // Build.VERSION_CODES.LOLLIPOP:Android 5.0，之后的版本直接返回空字符串
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val mActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Reads the single top task; an empty list or null topActivity throws, is caught
                // below and yields an empty string.
                return mActivityManager.getRunningTasks(1)[0].topActivity!!.packageName
            }
        } catch (t : Throwable) {
            Logger.e(t, "无法获取顶层包名")
        }
        return ""
    }

    // 某些值只能在5.0之以上使用
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun isForeground(ctx: Context) : Boolean{
        val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Below 5.0 the top task's package is compared with ours; nothing is caught here, so an
        // empty task list or null topActivity throws.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {        // 5.0以前，需要GET_TASKS的权限
            val taskList = activityManager.getRunningTasks(1)
            val componentInfo = taskList[0].topActivity!!
            Logger.d("foreground package: ${componentInfo.packageName}")

            componentInfo.packageName == ctx.packageName
        } else {// 5.0以后，根据正在运行进程的重要性判断
            // Takes the first process at foreground importance; from Android 6.0 TOP_SLEEPING, the
            // top app while the device sleeps, also counts.
            val runningProcess =activityManager.runningAppProcesses?.firstOrNull{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND || it.importance == RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING
                else
                    it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }

            // Only that first matching process is compared; a null list or no match leaves null,
            // which gives false.
            runningProcess?.processName == ctx.packageName
        }
    }
}
