/*
 * Robolectric tests that launch the app and drive its location_report plug-in through the shared
 * call helper, mostly by checking the code field of each JSON reply. They cover registration,
 * init's key check, reading the last fix, starting and stopping waybills, and the channel across
 * rotation and destruction. Each test launches its own activity and calls init itself before any
 * location call.
 */
package com.calvenia.ylz

import android.content.res.Configuration
import android.os.Build
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationReportPluginTest {
    /**
     * Dropping only environment from these keys already turns init's reply into code 800003.
     */
    private val keys = mapOf("appIdAndroid" to "id", "appSecurityAndroid" to "secret", "enterpriseSenderCode" to "sender", "environment" to "debug")
    private val version = "Android ${Build.VERSION.RELEASE}"

    /**
     * Reading code only works on JSON replies, so it would throw on "not implemented" or "no
     * reply".
     */
    private fun code(reply: String) = JSON.parseObject(reply).getString("code")

    /**
     * For example, waybills("W1", "W2") gives [{shippingNoteNumber=W1}, {shippingNoteNumber=W2}].
     */
    private fun waybills(vararg numbers: String) = numbers.map { mapOf("shippingNoteNumber" to it) }

    @Test
    fun startsFromLauncherWithPluginRegistered() {
        val activity = launch().get()
        assertTrue(activity is MainActivity)
        assertEquals(version, activity.call("getPlatformVersion"))
        assertEquals("not implemented", activity.call("unknown"))
    }

    @Test
    fun initNeedsEveryKey() {
        val activity = launch().get()
        // The comparison is on the exact text, so any extra field or change in key order fails it.
        assertEquals("""{"code":"200"}""", activity.call("init", keys))
        assertEquals("800003", code(activity.call("init", keys - "environment")))
    }

    @Test
    fun getLocationReadsTheLastFix() {
        val activity = launch().get()
        activity.call("init", keys)
        // No fix has been set yet, so the last known GPS location is null and the call must fail.
        assertEquals("800003", code(activity.call("getLocation")))
        setFix(30.25, 120.5)
        val data = JSON.parseObject(activity.call("getLocation")).getJSONObject("data")
        // Coordinates are compared as text, so 120.5 has to come back as "120.5".
        assertEquals("30.25", data.getString("lat"))
        assertEquals("120.5", data.getString("lon"))
    }

    @Test
    fun startsAndStopsWaybills() {
        val activity = launch().get()
        activity.call("init", keys)
        assertEquals("200", code(activity.call("start", waybills("W1", "W2"))))
        assertEquals("200", code(activity.call("stop", waybills("W1"))))
        // The first stop removed W1 from the reported set, so stopping it again fails while W2
        // stays reported.
        assertEquals("800003", code(activity.call("stop", waybills("W1"))))
    }

    @Test
    fun rotatesAndCloses() {
        val controller = launch()
        // The landscape change recreates the activity, so the plug-in must be registered and
        // attached to a fresh engine.
        controller.configurationChange(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(version, controller.get().call("getPlatformVersion"))
        controller.pause().stop().destroy()
        // After destroy, the test expects the plug-in to have dropped its handler, so the call
        // goes unhandled.
        assertEquals("not implemented", controller.get().call("getPlatformVersion"))
    }
}
