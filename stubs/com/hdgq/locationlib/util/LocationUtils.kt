// Stand-in for the freight location SDK: the device's last GPS fix, with no address, as there is
// no geocoder to ask here.
package com.hdgq.locationlib.util

import android.content.Context
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.listener.OnGetLocationResultListener

object LocationUtils {
    fun getLocation(once: Boolean, listener: OnGetLocationResultListener) {
        val manager = LocationOpenApi.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val fix = manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return listener.onFailure("100005", "no location")
        listener.onGetLocationSuccess(AMapLocation(fix))
    }
}
