/*
 * Carries device details in a request object.
 */
package cl.teldetor.taximetro.presentation.presenters

import android.os.Build
import cl.teldetor.taximetro.VOTChile

/**
 * Each default is read when an instance is built without that argument: brand, model, SDK level
 * and codename from Build, and the id from VOTChile.androidID().
 */
data class DeviceInfoRequestPresenter(val brand:String = android.os.Build.BRAND,
                                      val model:String = Build.MODEL,
                                      val sdk:Int = Build.VERSION.SDK_INT,
                                      val androidCodeName:String = Build.VERSION.CODENAME,
                                      val androidId:String = VOTChile.androidID()):BaseRequestPresenter()
