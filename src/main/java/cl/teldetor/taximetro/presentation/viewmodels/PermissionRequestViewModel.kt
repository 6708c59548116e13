/*
 * Checks whether the app holds the permissions it needs: a general list, a background location
 * list and the overlay permission. The overlay counts as granted once it has been requested.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import cl.teldetor.taximetro.presentation.helpers.backgroundPermissionList
import cl.teldetor.taximetro.presentation.helpers.generalPermissionList
import cl.teldetor.taximetro.presentation.helpers.validateOverlay
import cl.teldetor.taximetro.presentation.helpers.validatePermission

class PermissionRequestViewModel : ViewModel() {
    /**
     * Callers set this after asking for overlay, so validateAll can pass while validateOverlay
     * still reports false; it lives as long as this ViewModel.
     */
    var overlayHasBeenRequested: Boolean = false
    fun validateGeneralPermissions(ctx: Context): Boolean {

        // Returns at the first permission that validatePermission rejects; an empty list yields
        // true.
        generalPermissionList().forEach {
            if (!validatePermission(ctx, it)) {
                return false
            }
        }

        return true
    }

    fun validateBackgroundLocation(ctx: Context): Boolean {

        backgroundPermissionList().forEach {
            if (!validatePermission(ctx, it)) {
                return false
            }
        }

        return true
    }

    fun validateAll(ctx: Context): Boolean {
        // Evaluated left to right, so the background and overlay checks run only when the general
        // ones pass.
        return validateGeneralPermissions(ctx) && validateBackgroundLocation(ctx) && (validateOverlay(ctx) || overlayHasBeenRequested)
    }
}
