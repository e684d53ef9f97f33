/*
 * Helpers that drive the app the way Android and the Dart side would. launch brings up the
 * launcher activity under Robolectric, setFix plants a last known GPS location, and call sends one
 * method over location_report through that activity's engine and returns the reply as text. The
 * example test and LocationReportPluginTest both use these helpers.
 */
package com.calvenia.ylz

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import com.alibaba.fastjson.JSON
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app from its launch intent, as the launcher does. */
@Suppress("UNCHECKED_CAST")
fun launch(): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Both !! throw if the manifest declares no launcher activity, so every test fails at launch
    // instead of later.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup runs create, start and resume, so the engine exists and its plug-ins are attached
    // before the controller is returned.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
}

fun setFix(latitude: Double, longitude: Double) {
    val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
    // The fix is stored under its own provider, GPS, which is the provider LocationUtils later
    // reads.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLastKnownLocation(fix.provider, fix)
}

/** Sends a call on "location_report" as the Dart side does, and gives its reply. */
fun Activity.call(method: String, arguments: Any? = null): String {
    // The value stays "no reply" only if the handler answers neither way before send returns; the
    // reply is read straight after sending.
    var reply = "no reply"
    (this as FlutterActivity).flutterEngine.dartExecutor.send("location_report", MethodCall(method, arguments), object : MethodChannel.Result {
        // Any result becomes its string form, so a map prints as {code=200} and null as "null".
        override fun success(result: Any?) { reply = "$result" }
        override fun notImplemented() { reply = "not implemented" }
    })
    return reply
}

/** Plays the Dart side: -Dfix=LAT,LON sets the last fix, then each call of -Dcalls is sent and its reply printed. */
@RunWith(RobolectricTestRunner::class)
class LocationReportExample {
    @Test
    fun run() {
        val activity = launch().get()
        // A value without a comma, such as "30.25", makes it[1] throw.
        System.getProperty("fix")?.split(",")?.let { setFix(it[0].toDouble(), it[1].toDouble()) }
        // An example value is [{"method":"start","arguments":[{"shippingNoteNumber":"W1"}]}].
        for (call in JSON.parseArray(System.getProperty("calls", "[]"))) {
            // Each element must be an object with a string method, or the casts throw; absent
            // arguments are sent as null.
            val method = (call as Map<*, *>)["method"] as String
            println("$method -> ${activity.call(method, call["arguments"])}")
        }
    }
}
