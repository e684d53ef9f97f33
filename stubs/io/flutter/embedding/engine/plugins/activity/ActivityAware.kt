// Stand-in for Flutter's engine: a plug-in attached to the host activity.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)
    fun onDetachedFromActivityForConfigChanges()
    fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)
    fun onDetachedFromActivity()
}

/**
 * Flutter's ActivityPluginBinding is an interface that also offers permission, activity-result and
 * lifecycle hooks; this stub exposes only the activity.
 */
class ActivityPluginBinding(private val activity: Activity) {
    fun getActivity() = activity
}
