// Stand-in for the freight location SDK: its reporting platform can't be reached here, so init
// only checks its keys, and start and stop keep the waybills being reported in this process.
package com.hdgq.locationlib

import android.app.Activity
import android.content.Context
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener

object LocationOpenApi {
    internal var context: Context? = null
    private val reporting = mutableSetOf<String?>()

    fun init(activity: Activity, appId: String, appSecurity: String, enterpriseSenderCode: String, environment: String, listener: OnResultListener) {
        if (listOf(appId, appSecurity, enterpriseSenderCode, environment).any { it.isEmpty() }) return listener.onFailure("100001", "missing key")
        context = activity.applicationContext
        listener.onSuccess()
    }

    fun start(context: Context, shippingNoteInfos: Array<ShippingNoteInfo>, listener: OnResultListener) {
        val numbers = shippingNoteInfos.map { it.shippingNoteNumber }
        if (this.context == null) return listener.onFailure("100002", "not initialised")
        if (numbers.any { it.isNullOrEmpty() }) return listener.onFailure("100003", "no shippingNoteNumber")
        reporting.addAll(numbers)
        listener.onSuccess()
    }

    fun stop(context: Context, shippingNoteInfos: Array<ShippingNoteInfo>, listener: OnResultListener) {
        val numbers = shippingNoteInfos.map { it.shippingNoteNumber }
        if (!reporting.containsAll(numbers)) return listener.onFailure("100004", "not being reported")
        reporting.removeAll(numbers)
        listener.onSuccess()
    }
}
