/*
 * Keeps the latest location fix and whether it is usable; a non-null update stores it, records its
 * distance from the previous fix and marks it valid only when accuracy is above 0 and at most
 * VALID_LOCATION_ACCURACY.
 */
package cl.teldetor.taximetro.presentation.presenters

import android.location.Location

import java.io.Serializable

class LocationValidatorPresenter : Serializable{
    private var isValid: Boolean = false
    private var movedDistance: Float = 0f
    private var lastUpdate: Long = System.currentTimeMillis()
    var location: Location = Location("")


    fun update(newLocation: Location?) {
        val now = System.currentTimeMillis()

        if (newLocation != null) {
            lastUpdate = now
            //Validate Location
            movedDistance = location.distanceTo(newLocation)
            location = newLocation
            isValid = newLocation.run {
                accuracy > 0f && accuracy <= VALID_LOCATION_ACCURACY
            }
        } else {
            // A null fix clears validity and distance but keeps the previous location and
            // lastUpdate.
            isValid = false
            movedDistance = 0f
        }
    }

    fun isValidLocation(): Boolean = isValid

}
const val VALID_LOCATION_ACCURACY = 16
