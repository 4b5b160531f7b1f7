/*
 * Accepts a TLS host only when its name equals a whitelist entry, ignoring case, and the
 * platform's default verifier also accepts the session. Each hostname and session is logged.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.ext.logBx
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal object RequestEmotionHostnameVerifier : HostnameVerifier {
    /** 公网环境下的算法服务地址添白名单. */
    private val hostWhiteList = listOf(
        "devops.upmood.com",
    )

    override fun verify(hostname: String, session: SSLSession): Boolean {
        logBx("hostname $hostname")
        logBx("session $session")

        return hostWhiteList.any { hostname.equals(it, true) } &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
