package app.livedata

import androidx.lifecycle.MutableLiveData
import com.ixtalia.core.presentation.Resource
import status.ResourceError
import status.ResourceLoading
import status.ResourceSuccess

/** Posts a loading Resource with no data. */
fun MutableLiveData<Any>.setLoading() {
    value = Resource(ResourceLoading, null, null)
}

/** Posts a successful Resource carrying [data]. */
fun <T> MutableLiveData<Any>.setSuccess(data: T) {
    value = Resource(ResourceSuccess, data, null)
}

/** Posts a failed Resource; [message] is "connection_error" for a lost connection, else null or a reason. */
fun MutableLiveData<Any>.setError(message: String?) {
    value = Resource(ResourceError, null, message)
}
