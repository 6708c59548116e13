package cl.teldetor.taximetro.presentation.presenters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class TableItemPresenter {
    // Round-trips the object through JSON to get its field values in declaration order
    open fun toRowList(): List<String> {
        val gson = Gson()
        val jsonData = gson.toJson(this)
        // Gson reads numeric fields as strings here, and null fields are omitted, which shortens
        // the row.
        val map: Map<String, String> = gson.fromJson(jsonData, object : TypeToken<Map<String, String>>() {}.type)
        return map.values.toList()
    }
}
