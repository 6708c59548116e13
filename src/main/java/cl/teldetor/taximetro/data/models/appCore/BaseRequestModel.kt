/*
 * Holds the common request fields that subclasses inherit; toMap turns them into a string map
 * through Gson, and toString prints that map.
 */
package cl.teldetor.taximetro.data.models.appCore

import android.os.Build
import cl.teldetor.taximetro.VOTChile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class BaseRequestModel{
    val origen_api:String = "1"
    val version_aplicacion:String = "150"
    val app_name:String = "v150.05"
    val api_level = Build.VERSION.SDK_INT.toString()
    val version_android:String = Build.VERSION.RELEASE

    /**
     * Read from VOTChile.parametro once, when each instance is built.
     */
    val z_hora:String = VOTChile.parametro.zHora

    // Round-trips through JSON to turn the fields into a string map
    fun toMap():Map<String,String>{
        val gson = Gson()
        val jsonClass = gson.toJson(this)
        val typeToken = object : TypeToken<Map<String, String>>() {}.type
        // All the base fields are strings, so they fit the Map<String, String> type.
        return gson.fromJson(jsonClass,typeToken);
    }

    override fun toString(): String {
        return "BaseRequest(${this.toMap()})"
    }
}
