/*
 * Hosts the Flutter UI as the app's Android activity and adds no behavior beyond the default
 * onCreate.
 */
package com.calvenia.ylz

import android.os.Bundle

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
    private val TAG = "MainActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
