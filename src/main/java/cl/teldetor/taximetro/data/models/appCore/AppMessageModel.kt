/*
 * Immutable message record; the dates and target_version are plain strings, and patentes and
 * centrales are string lists.
 */
package cl.teldetor.taximetro.data.models.appCore

data class AppMessageModel(
    val id:String,
    val status:Boolean,
    val message:String,
    val display_to_all:Boolean,
    val patentes:List<String>,
    val centrales:List<String>,
    val target_version:String,
    val display_until:String,
    val publish_date:String,
)
