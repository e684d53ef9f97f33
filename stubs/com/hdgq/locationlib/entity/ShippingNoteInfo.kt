// Stand-in for the freight location SDK: a waybill to report.
package com.hdgq.locationlib.entity

class ShippingNoteInfo {
    var serialNumber: String? = null
    var shippingNoteNumber: String? = null
    var startCountrySubdivisionCode: String? = null
    var endCountrySubdivisionCode: String? = null
}
