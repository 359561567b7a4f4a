package com.fsn.nykaa.util

import androidx.lifecycle.MutableLiveData

/**
 * Live data a view model publishes a request's outcome through (a loading state, a result flag or
 * an error message) for its screen to observe.
 */
open class ErrorLiveData<T> : MutableLiveData<T>()
