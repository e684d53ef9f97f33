// Stand-in for the freight location SDK: the outcome of init, start or stop.
package com.hdgq.locationlib.listener

interface OnResultListener {
    fun onSuccess()
    fun onFailure(errorCode: String?, errorMessage: String?)
}
