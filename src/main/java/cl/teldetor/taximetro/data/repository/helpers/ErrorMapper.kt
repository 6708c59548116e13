/*
 * Turns raw exception messages into short user-facing texts by finding the first ErrorTypes entry
 * whose text occurs in the message.
 */
package cl.teldetor.taximetro.data.repository.helpers

object ErrorMapper {

    /**
     * Entries are checked in declaration order with case-sensitive contains, so the first match
     * wins.
     */
    private fun findErrorType(error: String): ErrorTypes{
        for (errorType in ErrorTypes.values()){
            if(error.contains(errorType.text)) {
                return errorType
            }
        }
        return ErrorTypes.NONE
    }

    /**
     * A null message yields a generic text. A message with no known marker is returned unchanged.
     */
    fun filter(error: String?): String{
        return if (error != null){
            val errorType = findErrorType(error)
            if(errorType == ErrorTypes.NONE){
                error
            }else{
                errorType.conversion
            }
        }else{
            "Error no identificado"
        }
    }
}
