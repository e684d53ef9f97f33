// Stand-in for Flutter's engine: a call from the Dart side.
package io.flutter.plugin.common

/**
 * Flutter's MethodCall also offers argument(key) and hasArgument lookups; this stub has only these
 * two fields.
 */
class MethodCall(val method: String, val arguments: Any?)
