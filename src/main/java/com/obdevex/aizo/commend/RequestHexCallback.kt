/*
 * Adapts the low-level Bluetooth request callback to an OnBleRequrestHexListener for a requestHex
 * call. A reply goes to the listener's onSuccess only when its package type is 1 and its data is
 * present and not empty; any other reply goes through onError with status 5. Errors on the
 * commend's ECG write UUID lead to a resend through that UUID's write helper instead of reaching
 * the listener. A failed send is reported to the listener as status 7.
 */
package com.obdevex.aizo.commend

import app.ble.permission.BlePackage
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback
import com.obdevex.aizo.commend.callback.OnBleRequrestHexListener

/**
 * requestHex的蓝牙请求回调
 */
class RequestHexCallback(
    val listener: OnBleRequrestHexListener?,
    val commend: AizoBtCommend,
    val requestUuid: String
) : OnBleRequrestCallback {
    override fun onSuccess(blePkgByte: BlePackage) {
        alogB("[requestHex]:OnBleRequrestCallback:onSuccess")
        //读取成功且数据有效
        if (((blePkgByte as Any) !is List<*> || !(blePkgByte as List<*>).isEmpty()) && blePkgByte.type == 1) {
            listener?.onSuccess(
                if (blePkgByte.data == null || ((blePkgByte.data as Any) is List<*> && (blePkgByte.data as List<*>).isEmpty())) {
                    //没有数据
                    onError(
                        5,
                        null,
                        requestUuid
                    )
                    // Returning here skips listener.onSuccess, so an empty reply reaches the
                    // listener only as an error, or triggers a resend if requestUuid is the ECG
                    // UUID.
                    return

                } else {
                    //有数据
                    blePkgByte.data!!
                }
            )
        } else {
            //返回的数据无效
            onError(5, null, requestUuid)
        }
    }

    override fun onError(status: Int, error: Throwable?, uuid: String) {
        alogB(
            "[writeHex]:写入蓝牙Characteristic核心函数 RequrestCallback回调失败,状态码:$status,listener是否为空:${listener == null || (listener as? List<*>)?.isEmpty() == true},uuid:${uuid}"
        )
        // Errors on the ECG UUID are resent rather than reported; if getCharaHelp returns null for
        // it, nothing reaches the listener.
        when (uuid) {
            commend.HEX_WRITE_STR_ECG -> {//心电图相关的uuid
                commend.getCharaHelp(uuid)?.apply {
                    alogB("-->uuid:$uuid 写入失败。再次重新发送数据--->")
                    resend()//特殊处理，如果是心电图相关的uuid，进行重写发送
                }
            }

            else -> listener?.onError(
                status, error
            )
        }
    }

    override fun sendPackage(success: Boolean) {
        if (!success) {
            // Only a failed send is reported, as status 7; a successful send is followed later by
            // onSuccess or onError.
            listener?.onError(7, null)
        }

    }
}
