/*
 * Turns a "yyyy-MM" birth string into whole years of age. It also sends the saved profile to the
 * ring as a six-byte command. The upload launches in a shared scope, builds and sends the packet
 * on the IO block, then awaits it before logging completion.
 */
@file:JvmName("UserManagerKt")

package com.obdevex.ringsdk.userinfo

import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.ext.logIx
import com.brinobex.product.util.runIo
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 通过birthday 格式化 "yyyy-MM"
 */
internal fun String.birthdayToAge(): Int {
    try {
        val zDate = Calendar.getInstance()
        // The month index is year*12 + 0-based month + 1. For example, March 2024 gives 2024*12+3
        // = 24291.
        val nowMonths = zDate.get(Calendar.YEAR) * 12 + zDate.get(Calendar.MONTH) + 1

        val sdf = SimpleDateFormat("yyyy-MM")
        var time = -1L
        try {
            val date = sdf.parse(this) //生日
            time = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        zDate.timeInMillis = time
        val birthMonths = zDate.get(Calendar.YEAR) * 12 + zDate.get(Calendar.MONTH) + 1
        // For example, a birth of 2000-09 gives 2000*12+9 = 24009. With March 2024, 24291-24009 =
        // 282 months, and 282/12 = 23.5, which toInt truncates to 23.
        val months = nowMonths - birthMonths
        var age =  months * 1.0f / 12

        // A birth month in the future gives negative months, which is clamped to age 0.
        if (age < 0) {
            age = 0f
        }
        return age.toInt()

    }catch (r: Throwable){
        return 0
    }
}

/**
 * 发送个人信息给手环
 */
public fun uploadRingUserInfo() {

    ServiceSdkCommandV2.aLifeScope.launch {
        val age = LocalSave.getBirth().birthdayToAge()
        var gettingData = runIo {
            // The packet has two header bytes, then height, weight truncated to whole kg, gender
            // and age. toByte keeps only the low 8 bits, so 170 is sent as the unsigned byte 170.
            val data = byteArrayOf(
                0x80.toByte(), 0x83.toByte()
                , LocalSave.getHeight().toByte()               //身高cm
                , LocalSave.getWeight().toInt().toByte()       //体重kg
                , LocalSave.getGender().toByte()          //性别 0 未活动 1 男 2女
                , age.toByte())                                                      //年龄
            BtHelper.requestHex(data)
            logIx("--->发送更改过后用户信息给戒指:${LocalSave.getGender()}")
        }
        // Waits for the send block, so the completion log follows the request.
        gettingData.await()
        logIx("--->发送身高体重数据完毕")
    }
}
