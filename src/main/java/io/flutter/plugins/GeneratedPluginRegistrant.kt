/*
 * Adds a single LocationReportPlugin instance to the engine's plug-in list; the host activity
 * calls registerWith once on each creation.
 */
package io.flutter.plugins

import com.dradeto.location_report.LocationReportPlugin
import io.flutter.embedding.engine.FlutterEngine

/** Registers the app's plug-ins with the engine; Flutter's tool would generate it. */
object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(LocationReportPlugin())
    }
}
