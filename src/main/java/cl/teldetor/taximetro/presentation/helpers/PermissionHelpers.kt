/*
 * Defines the permission groups the app requests, each with its own request code, and checks
 * whether they are granted. Each list function builds a new array, adding some permissions only on
 * SDK levels that have them. The validate functions pass only when every permission in their group
 * is granted.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.util.ArrayList

/**
 * Distinct codes let a permission result be matched to the group that was requested.
 */
const val generalRequestCode: Int = 1000
const val backgroundRequestCode: Int = 1001
const val storageRequestCode: Int = 1002

fun generalPermissionList(): Array<String> {

    val list: ArrayList<String> = ArrayList()
    list.add(Manifest.permission.ACCESS_NETWORK_STATE)
    list.add(Manifest.permission.INTERNET)
    list.add(Manifest.permission.RECEIVE_BOOT_COMPLETED)
    list.add(Manifest.permission.WAKE_LOCK)
    list.add(Manifest.permission.DISABLE_KEYGUARD)
    list.add(Manifest.permission.READ_PHONE_STATE)
    list.add(Manifest.permission.ACCESS_FINE_LOCATION)
    list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    list.add(Manifest.permission.CALL_PHONE)

    // POST_NOTIFICATIONS exists only from API 33, so older devices never request it.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        list.add(Manifest.permission.POST_NOTIFICATIONS)
    }

    return list.toTypedArray()
}

fun backgroundPermissionList(): Array<String> {
    val list: ArrayList<String> = ArrayList()
    // FOREGROUND_SERVICE is added from API 28 and background location from API 29; below 28 the
    // list is empty and validateBackgroundLocation returns true.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        list.add(Manifest.permission.FOREGROUND_SERVICE)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    return list.toTypedArray()
}

fun storagePermissionList(): Array<String> {
    val list: ArrayList<String> = ArrayList()
    list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    return list.toTypedArray()
}

/**
 * Also counts the permissions of an IPC caller when run while handling an incoming call.
 */
fun validatePermission(context: Context, permission: String): Boolean =
    context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

fun validateGeneralPermissions(ctx: Context): Boolean {
    // The return exits the whole function from inside the lambda at the first missing permission.
    generalPermissionList().forEach { permission ->
        if (!validatePermission(ctx, permission)) {
            return false
        }
    }

    return true
}

fun validateBackgroundLocation(ctx: Context): Boolean {
    backgroundPermissionList().forEach { permission ->
        if (!validatePermission(ctx, permission)) {
            return false
        }
    }

    return true
}

fun validateOverlay(context: Context): Boolean {
    return true
}
