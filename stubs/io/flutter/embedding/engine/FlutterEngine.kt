// Stand-in for Flutter's engine: holds the registered plug-ins and the messenger to the Dart side.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    /**
     * Adding to this plain list attaches nothing and accepts duplicates; Flutter's engine attaches
     * a plug-in as soon as it is added and skips a second plug-in of the same class.
     */
    val plugins = mutableListOf<FlutterPlugin>()
    val dartExecutor = BinaryMessenger()
}
