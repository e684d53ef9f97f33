/*
 * Connects a Flutter method channel named location_report to a location-reporting SDK. Dart code
 * calls init to set up the SDK with its credentials, getLocation to fetch one position, and start
 * or stop to pass lists of shipping notes to the SDK. Attaching to the engine stores the
 * application context that start and stop use. Attaching to an activity stores the activity that
 * init needs, so init works only after an activity is attached. Every SDK callback replies through
 * result.success with a JSON string that holds a code field, failures included, so Dart callers
 * must check that code instead of waiting for a platform error.
 */
package com.dradeto.location_report

import android.app.Activity
import android.content.Context
import android.os.Build

import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnGetLocationResultListener
import com.hdgq.locationlib.listener.OnResultListener
import com.hdgq.locationlib.util.LocationUtils

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class LocationReportPlugin: FlutterPlugin, MethodCallHandler, ActivityAware   {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set in onAttachedToActivity and replaced on reattach; if init runs before the first attach,
   * reading it throws UninitializedPropertyAccessException.
   */
  private lateinit var activity:Activity
  /**
   * Application context from the engine binding; start and stop use it, so they do not read the
   * activity field.
   */
  private lateinit var context: Context
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "location_report")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext


  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when(call.method) {
      "getPlatformVersion" ->   result.success("Android ${Build.VERSION.RELEASE}")
      "init" -> {
        // Unchecked cast: an argument that is not a map throws here, while each missing key below
        // becomes an empty string instead of failing.
        val argument  = call.arguments as Map <String,String>

        val appId = argument["appIdAndroid"]?: ""
        val appSecurity = argument["appSecurityAndroid"]?: ""
        val enterpriseSenderCode = argument["enterpriseSenderCode"]?: ""
        val environment = argument["environment"]?: ""

        // The reply comes only from the listener, so the Dart future stays pending until the SDK
        // calls onSuccess or onFailure.
        LocationOpenApi.init(activity,appId,appSecurity,enterpriseSenderCode,environment,object :OnResultListener{
          override fun onSuccess() {
            val jsonObject = JSONObject()
            jsonObject["code"] = "200"
            result.success(jsonObject.toJSONString())
          }

          override fun onFailure(errorCode: String?, errorMessage: String?) {
            val jsonObject = JSONObject()
            jsonObject["code"] = "800003"
            // Null parts become empty and are joined with no separator, so code E1 and message
            // timeout give E1timeout.
            jsonObject["message"] = "${errorCode?:""}${errorMessage ?:""}"
            // A failure is still sent as success; only the code field tells it apart from the
            // success reply.
            result.success(jsonObject.toJSONString())
          }
        })
      }
      "getLocation" -> {
        LocationUtils.getLocation(false,object :OnGetLocationResultListener{
          override fun onGetLocationSuccess(location: AMapLocation?) {
            val jsonObject = JSONObject()
            jsonObject["code"] = "200"
            val dataJsonObject = JSONObject()
           // A null location falls back to the Int 0, so lat and lon read 0, while a real fix
           // prints as a Double such as 30.5; every field in data is a string.
           dataJsonObject["lat"] = (location?.latitude?:0).toString()
           dataJsonObject["lon"] = (location?.longitude?:0).toString()
           dataJsonObject["province"] = location?.province?:""
           dataJsonObject["city"] = location?.city?:""
           dataJsonObject["country"] = location?.country?:""
           dataJsonObject["street"] = location?.street?:""
           dataJsonObject["cityCode"] = location?.cityCode?:""

            jsonObject["data"] = dataJsonObject
            result.success(jsonObject.toJSONString())
          }

          override fun onFailure(errorCode: String?, errorMessage: String?) {
            val jsonObject = JSONObject()
            jsonObject["code"] = "800003"
            jsonObject["message"] = "${errorCode?:""}${errorMessage ?:""}"
            result.success(jsonObject.toJSONString())
          }
        })
      }
      "start" -> {

        /** 开始上传时转换参数 **/
        val argument  = call.arguments as List<Map<String, Any>>
        // Each map in the Dart list becomes one ShippingNoteInfo in the same order; an empty list
        // gives an empty array to the SDK.
        val shippingNoteInfoList: MutableList<ShippingNoteInfo> = mutableListOf()
        argument.forEach{
          val shippingNoteInfo = ShippingNoteInfo()

          // A missing key gives null, but a value that is not a string throws ClassCastException
          // and ends the whole call before the SDK is reached.
          shippingNoteInfo.serialNumber = it["serialNumber"] as String?//企业内部运单序号，企业内部自用，自定义
          shippingNoteInfo.shippingNoteNumber = it["shippingNoteNumber"] as String? //发运单号
          shippingNoteInfo.startCountrySubdivisionCode = it["startCountrySubdivisionCode"] as String? //起运地行政区划代码前6即可
          shippingNoteInfo.endCountrySubdivisionCode = it["endCountrySubdivisionCode"] as String?//目的地行政区划代码前6即可
          shippingNoteInfoList.add(shippingNoteInfo)
        }
        // Runs on the application context, so this path does not read the activity field.
        LocationOpenApi.start(context,shippingNoteInfoList.toTypedArray(), object :OnResultListener{
          override fun onSuccess() {
            val jsonObject = JSONObject()
            jsonObject["code"] = "200"
            result.success(jsonObject.toJSONString())
          }

          override fun onFailure(errorCode: String?, errorMessage: String?) {
            val jsonObject = JSONObject()
            jsonObject["code"] = "800003"
            jsonObject["message"] = "${errorCode?:""}${errorMessage ?:""}"
            result.success(jsonObject.toJSONString())
          }
        })
      }
      "stop" -> {

        /** 停止上传时转换参数 **/
        val argument   = call.arguments as List<Map<String, Any>>
        // Builds the note list the same way start does; if fields are added, keep both conversions
        // matching so stop gets the same fields start was given.
        val shippingNoteInfoList: MutableList<ShippingNoteInfo> = mutableListOf()
        argument.forEach{
          val shippingNoteInfo = ShippingNoteInfo()

          shippingNoteInfo.serialNumber = it["serialNumber"] as String?//企业内部运单序号，企业内部自用，自定义
          shippingNoteInfo.shippingNoteNumber = it["shippingNoteNumber"] as String? //发运单号
          shippingNoteInfo.startCountrySubdivisionCode = it["startCountrySubdivisionCode"] as String? //起运地行政区划代码前6即可
          shippingNoteInfo.endCountrySubdivisionCode = it["endCountrySubdivisionCode"] as String? //目的地行政区划代码前6即可
          shippingNoteInfoList.add(shippingNoteInfo)
        }
        LocationOpenApi.stop(context,shippingNoteInfoList.toTypedArray(), object :OnResultListener{
          override fun onSuccess() {
            val jsonObject = JSONObject()
            jsonObject["code"] = "200"
            result.success(jsonObject.toJSONString())
          }

          override fun onFailure(errorCode: String?, errorMessage: String?) {
            val jsonObject = JSONObject()
            jsonObject["code"] = "800003"
            jsonObject["message"] = "${errorCode?:""}${errorMessage ?:""}"
            result.success(jsonObject.toJSONString())
          }
        })
      }
      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Stops delivering Dart calls to this plugin; a new channel is made only on the next
    // onAttachedToEngine.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding  : ActivityPluginBinding) {
    // Must run before init, which reads this field.
    activity = binding.getActivity()
    print(activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Nothing to release: start and stop keep the application context.
    // This call will be followed by onReattachedToActivityForConfigChanges().
  }

  override fun onReattachedToActivityForConfigChanges(binding : ActivityPluginBinding) {
    // Stores the recreated activity so a later init uses the current one instead of the destroyed
    // one.
    activity = binding.getActivity()
  }

  override fun onDetachedFromActivity() {
    // Nothing to release: start and stop keep the application context.
  }
}
