/*
 * Runs the bind handshake for a connected device and then syncs device state. An IO task retries
 * the bind request, recording success in a local flag and in the shared authRetryCnt. A wrapper
 * turns anything thrown by that task into error callbacks. A second IO task then resets and syncs
 * device info and sets connectState, and its wrapper closes the connection on error.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.util.IAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.ext.authBean
import com.obdevex.aizo.sdk.exce.AizoDeviceException
import com.obdevex.aizo.util.AizoComUtil
import kotlinx.coroutines.delay

/**
 * 连接建立后的鉴权流程：循环发送 30 30 鉴权请求，鉴权通过后同步设备信息。
 */
internal class ConnectCoroutine(private val commend: AizoBtCommend) {

    suspend operator fun invoke() {
        // Set only inside the IO task on a status 1 reply and cleared by the error wrapper, then
        // read once both have finished.
        var isAuth = false
        val authTask: IAwait<Unit> = Ktx.runIo {
            // The range is inclusive, so there are up to AUTH_RETRY_MAX + 1 attempts. The loop
            // ends early only on success or a thrown rejection.
            for (repeatCount in 0..commend.AUTH_RETRY_MAX) {
                alogB("开始循环鉴权..第${repeatCount}次")
                commend.onBtAuthListener?.authStart()
                delay(500)
                val time = AizoComUtil.getTimeByte()
                // The same time bytes are kept so that, after success, they can be checked against
                // the password field in the reply.
                val requestParam = AizoComHelp.getBindRequest(commend.compId, time)
                alogB("连接开始请求3030 requestParam是否为空:${requestParam == null},requestParam数据大小为:${requestParam.size}")
                // A null result means no usable reply, which falls through to the retry counting
                // below.
                val auth = authBean(commend.requestHex(requestParam, byteArrayOf(112, 112), 60000L))
                alogB("已发送3030，等待70 70返回结果是否为空: ${auth == null}")

                if (auth != null) {
                    if (auth.authStatus == 1) {
                        alogB("收到70 70 鉴权成功，准备往下 70 71")
                        isAuth = true
                        //鉴权成功把重试鉴权次数设置为0
                        commend.authRetryCnt = 0
                        commend.onBtAuthListener?.authResult(1)
                        if (AizoComUtil.isNeedEncryption(commend.compId)) {
                            val type = auth.deviceType
                            if (type in 0..3) {
                                // 70 71 的第三个字节：时间校验一致为 1，否则为 0
                                val timeCheck = if (AizoComUtil.encodeTime(time) == auth.password) Success(1) else OtherWise
                                val checkFlag = when (timeCheck) {
                                    is Success -> timeCheck.data
                                    OtherWise -> 0
                                }
                                alogB("鉴权成功！发送70 71")
                                commend.requestHex(byteArrayOf(112, 113, checkFlag.toByte()))
                            }
                        }
                        alogB("循环鉴权函数结束")
                        return@runIo
                    }
                    // A non-null reply with any status other than 1 is final and is not retried.
                    // The status is reported, the device is dropped, and the exception goes to the
                    // wrapper below.
                    commend.onBtAuthListener?.authResult(auth.authStatus)
                    commend.deviceDisconnect()
                    throw AizoDeviceException("手表绑定失败，原因：请求失败、拒绝绑定、手表已绑定其他设备、绑定超时、匹配错误")
                }
                alogB("开始重连第${commend.authRetryCnt}次")
                // authRetryCnt lives on commend, so it carries over between calls. With
                // AUTH_RETRY_MAX of 3 and a start of 0, four null replies count it 1, 2 and 3,
                // then reset it to 0 and trigger a reconnect.
                if (commend.authRetryCnt < commend.AUTH_RETRY_MAX) {
                    commend.authRetryCnt += 1
                } else {
                    alogB("鉴权重试超出最大值..准备开始重连...")
                    commend.authRetryCnt = 0
                    commend.bleDe.toReconnect()
                }
            }

            alogB("循环鉴权函数结束")
        }
        // 鉴权过程中的异常在此处理，视为鉴权失败
        val authAwait = object : IAwait<Unit> {
            override suspend fun await() {
                try {
                    authTask.await()
                } catch (e: Throwable) {
                    commend.resetDeviceInfo()
                    commend.errorBack(e, 1001)
                    alogB("鉴权发生错误...exception:${e}")
                    isAuth = false
                }
            }
        }
        authAwait.startDelay(500).await()

        alogB(isAuth, "------鉴权结果------：")
        // A nonzero counter means the attempts ended without a success or a reset, so connectState
        // is left untouched. A rejection after earlier null replies also returns here.
        if (commend.authRetryCnt > 0) return
        if (isAuth) {
            val syncTask: IAwait<Unit> = Ktx.runIo {
                commend.resetDeviceInfo()
                alogB(commend.isSynochInfo, "isSynochInfo")
                // A failed synochInfo() marks the connection down only when syncing is enabled.
                if (commend.isSynochInfo && commend.synochInfo().not()) {
                    commend.connectState = false
                    return@runIo
                }
                commend.connectState = true
                alogB("jdoe auth success")
                // Battery reporting failures are swallowed, so they never undo connectState.
                runCatching {
                    if (commend.deviceStatus != null) {
                        commend.sendBattery(commend.deviceStatus!!.electricity)
                    }
                }
            }
            val syncAwait = object : IAwait<Unit> {
                override suspend fun await() {
                    try {
                        syncTask.await()
                    } catch (e: Throwable) {
                        alog(e)
                        commend.connectState = false
                        alogB("jdoe auth failed")
                        // Sync errors report code 3, while bind errors report 1001.
                        commend.errorBack(e, 3)
                        commend.close()
                    }
                }
            }
            syncAwait.await()
        } else {
            // Reached after a caught bind error, or when every attempt got no reply and the
            // counter ended back at 0.
            commend.connectState = isAuth
        }
        return
    }
}
