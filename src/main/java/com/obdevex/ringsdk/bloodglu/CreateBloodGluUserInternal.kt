/*
 * Creates a blood-glucose user for the current ring and returns its token through a callback on
 * the main thread. The ring's MAC must first pass the glucose authority check. The request map is
 * then sent through helper.retryBloodGluRequest on the IO dispatcher. After that, glucose
 * activation is uploaded when the saved state is "0" and device info exists, and the user ID and
 * token are saved if a result came back. Finally the result is posted to
 * BloodGluTokenResultAction.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.DeviceAuthManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.createBloodGluUserInternal(
    helper: BloodGluHelper, age: Int, gender: Int, weight: Float,
    height: Int, hasDiabetesFamilyHistory: Boolean, callback: BCallback
) {
   // A ring without glucose authority gets BloodGluResultFalseAction on the main thread and
   // returns before any request is built.
   if (!DeviceAuthManager.checkMacGluAuthority(getCurrentMac())){
        logIx("该戒指未获得血糖功能授权")
        ServiceSdkCommandV2.runMain(BloodGluResultFalseAction(callback))
        return
    } else{
        logIx("该戒指已获得血糖功能授权")
    }

    //请求创建血糖用户，获取血糖服务的token
    val requestDataMap:MutableMap<String,Any> = mutableMapOf(
            "cmd" to "actxcreateActxaUser",
            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
            "key" to BleBloodGluDataUtil.gluModel.authKey,
            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
            "age" to age,
            "gender" to if (gender == 1) "F" else "M",
            "weight" to weight,
            "height" to height,
            "family_history" to if (hasDiabetesFamilyHistory) 1 else 0,
            "high_cholesterol" to 0
    )
    // result may be null after failed attempts, so the steps below only read it through safe calls
    // or a null check.
    val result = Ktx.runIo {
        helper.retryBloodGluRequest(requestDataMap)
    }.tryAwait()
    // 0 表示未激活，需上报服务器
    if (LocalSave.getDeviceActivate().glu_activate_state == "0"){
        if(DeviceManager.watchAbout!=null){
            logBx("设置设备血糖功能未激活，则设置设备血糖功能已激活并上报服务器")
            Ktx.runIo { uploadBloodGluActivate() }.await()
        } else {
            logBx("开始上报服务器失败,设备信息为空!请绑定设备获取!..")
        }
    } else {
        logBx("血糖本地保存变量已激活，不再上报服务器")
    }
    logBx("createGluUser result userID=${result?.userID}")
    // On null nothing is saved, and the callback still receives the null result.
    if (result != null) {
        //保存返回的token和用户ID
        LocalSave.setGluUserId(result.userID)
        LocalSave.setGluToken(result.token)
    }
        ServiceSdkCommandV2.runMain(BloodGluTokenResultAction(callback, result))
}
