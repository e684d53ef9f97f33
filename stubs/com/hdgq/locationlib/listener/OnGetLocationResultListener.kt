// Stand-in for the freight location SDK: the outcome of getLocation.
package com.hdgq.locationlib.listener

import com.amap.api.location.AMapLocation

interface OnGetLocationResultListener {
    fun onGetLocationSuccess(location: AMapLocation?)
    fun onFailure(errorCode: String?, errorMessage: String?)
}
