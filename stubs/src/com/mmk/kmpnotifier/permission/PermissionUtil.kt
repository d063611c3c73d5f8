/*
 * Stand-in for the kmpnotifier library's permission helper. Asking for the notification permission
 * needs a device prompt; here it only records that it was asked.
 */
package com.mmk.kmpnotifier.permission

class PermissionUtil {
    var asked: Boolean = false
        private set

    fun askNotificationPermission() {
        asked = true
    }
}

private val util = lazy { PermissionUtil() }

fun permissionUtil(): Lazy<PermissionUtil> = util
