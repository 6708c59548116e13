/*
 * Each call wraps the given request id in a new DownloadElementLiveData.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

class UpdaterSource {

    fun getDownload(requestId: Long): DownloadElementLiveData {
        return DownloadElementLiveData(requestId = requestId)
    }
}

val updaterSource: UpdaterSource by lazy {
    UpdaterSource()
}
