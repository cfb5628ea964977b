/*
 * Holds a flat set of nullable string parameters and converts them into the domain VValues model
 * through its builder. Every field defaults to null and is mutable, so an instance can start empty
 * and be filled field by field. toVValues reads the values present at the moment it is called, so
 * assignments must happen before that call. Implementing Serializable lets instances be stored or
 * passed with Java serialization.
 */
package jp.co.quavero.tbsplayer.data.source.vr.entity

import java.io.Serializable

import jp.co.cylaro.interactive.domain.model.VValues

import timber.log.Timber

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor field, including
 * those toVValues never forwards.
 */
data class VrVValues(
  var c: String? = null,
  var r: String? = null,
  var t: String? = null,
  var appid: String? = null,
  var dcid: String? = null,
  var dnt: String? = null,
  var dctype: String? = null,
  var ref: String? = null,
  var url: String? = null,
  var pf: String? = null,
  var site: String? = null,
  var pc: String? = null,
  var pcs: String? = null,
  var pct: String? = null,
  var etime: String? = null,
  var event: String? = null,
  var player: String? = null,
  var ad: String? = null,
  var roll: String? = null,
  var pod: String? = null,
  var adev: String? = null,
  var metrics: String? = null,
  var senderid: String? = null,
  var senderuuid: String? = null,
  var senderdcos: String? = null,
  var speed: String? = null,
  var screen: String? = null,
  var p: String? = null,
  var appver: String? = null,
  var projectid: String? = null,
  var snsflg: String? = null,
  var u1: String? = null,
  var u2: String? = null,
  var u3: String? = null,
  var u4: String? = null,
  var u5: String? = null,
  var u6: String? = null,
  var u7: String? = null,
  var u8: String? = null,
  var u9: String? = null,
  var ptag: String? = null,
  var hci: String? = null,
  var hca: String? = null,
  var hce: String? = null,
  var hpc: String? = null,
  var hcr: String? = null,
  var hld: String? = null
) : Serializable {
  // Only a subset of the fields is passed on to the VValues builder.
  fun toVValues(): VValues {
    // Logs a fixed tag at info level on each conversion, without any field values.
    Timber.i("toVValues")
    // Each with-call passes the property's current value unchanged, null included; how the builder
    // treats nulls is up to VValues.
    return VValues.Builder()
      .withC(c)
      .withR(r)
      .withT(t)
      .withAppid(appid)
      .withDcid(dcid)
      .withDnt(dnt)
      .withPf(pf)
      .withPc(pc)
      .withEtime(etime)
      .withEvent(event)
      .withSpeed(speed)
      .withU2(u2)
      .build();
  }
}
