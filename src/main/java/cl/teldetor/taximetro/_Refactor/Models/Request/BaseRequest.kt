/*
 * Base class for requests, holding the device and app version fields. toMap converts any
 * subclass's properties into a flat query map.
 */
package cl.teldetor.taximetro._Refactor.Models.Request

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class BaseRequest() {

    var version_android : String = Build.VERSION.RELEASE
    var api_level : String = Build.VERSION.SDK_INT.toString()
    var version_aplicacion : String = "143"
    var origen_api : String = "1"
    
fun toMap():Map<String, String>{

    val gson = Gson()
    // Gson serializes the runtime class, so properties declared in subclasses are included too.
    val json = gson.toJson(this)
    val type = object : TypeToken<Map<String, String>>() {}.type
    // Gson leaves null properties out of the JSON, so they are absent from the map. A nested
    // object property would make this parse fail.
    val map: Map<String, String> = gson.fromJson(json, type)
    return map
}


}
