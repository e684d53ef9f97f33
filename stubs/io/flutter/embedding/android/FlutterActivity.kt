// Stand-in for Flutter's engine: the host activity, which registers the app's plug-ins and
// attaches them to its engine and to itself.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

open class FlutterActivity : Activity() {
    lateinit var flutterEngine: FlutterEngine
    private lateinit var binding: FlutterPlugin.FlutterPluginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flutter's FlutterEngine constructor needs a Context and starts a Dart runtime; this stub
        // takes no arguments and runs nothing.
        flutterEngine = FlutterEngine()
        // The host never links the app, so it finds the app's registrant by name.
        Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
            .getMethod("registerWith", FlutterEngine::class.java).invoke(null, flutterEngine)
        binding = FlutterPlugin.FlutterPluginBinding(applicationContext, flutterEngine.dartExecutor)
        for (plugin in flutterEngine.plugins) {
            plugin.onAttachedToEngine(binding)
            (plugin as? ActivityAware)?.onAttachedToActivity(ActivityPluginBinding(this))
        }
    }

    override fun onDestroy() {
        for (plugin in flutterEngine.plugins) {
            (plugin as? ActivityAware)?.run {
                if (isChangingConfigurations) onDetachedFromActivityForConfigChanges() else onDetachedFromActivity()
            }
            plugin.onDetachedFromEngine(binding)
        }
        super.onDestroy()
    }
}
