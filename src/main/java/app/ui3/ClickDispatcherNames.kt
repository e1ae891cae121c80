package app.ui3

import androidx.lifecycle.MutableLiveData

/** Posts value to the live data's observers. */
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
