/*
 * Holds a device's message-reminder switches as integer flags, where only the value 1 counts as
 * enabled. Server data comes in through fromJson, which turns a JSON object into a map for
 * fromMap. It goes back out through toMap under the same keys, so a config survives a round trip.
 * Android package names are matched to a switch both when reading (isAppPackageEnabled) and when
 * writing (withAppPackage), and packages in neither list share the otherApp switch. Instances are
 * immutable, and every change returns a copy.
 */
package com.selbedex.crabapple.iot.model

/**
 * Every switch defaults to 0, so a default instance has everything off. Other values such as 2 are
 * stored as given but read as disabled.
 */
data class MessageReminderConfig(
    val callReminder: Int = 0,
    val healthWarning: Int = 0,
    val appMessageReminder: Int = 0,
    val wechat: Int = 0,
    val qq: Int = 0,
    val douyin: Int = 0,
    val alipay: Int = 0,
    val weibo: Int = 0,
    val taobao: Int = 0,
    val jd: Int = 0,
    val xiaohongshu: Int = 0,
    val bilibili: Int = 0,
    val neteaseMusic: Int = 0,
    val baiduMap: Int = 0,
    val meituan: Int = 0,
    val otherApp: Int = 0,
    val sms: Int = 0
) {
    fun isCallReminderEnabled(): Boolean = callReminder == 1
    fun isHealthWarningEnabled(): Boolean = healthWarning == 1
    fun isAppMessageReminderEnabled(): Boolean = appMessageReminder == 1

    // Unknown packages fall back to the "other apps" switch.
    fun isAppPackageEnabled(packageName: String): Boolean = when (packageName) {
        "com.tencent.mm" -> wechat == 1
        "com.tencent.mobileqq" -> qq == 1
        "com.ss.android.ugc.aweme" -> douyin == 1
        "com.eg.android.AlipayGphone" -> alipay == 1
        "com.sina.weibo" -> weibo == 1
        "com.taobao.taobao" -> taobao == 1
        "com.jingdong.app.mall" -> jd == 1
        "com.xingin.xhs" -> xiaohongshu == 1
        "tv.danmaku.bili" -> bilibili == 1
        "com.netease.cloudmusic" -> neteaseMusic == 1
        "com.baidu.BaiduMap" -> baiduMap == 1
        "com.sankuai.meituan" -> meituan == 1
        "com.android.mms" -> sms == 1
        else -> otherApp == 1
    }

    /**
     * Keys match the names fromMap reads, so fromMap(c.toMap()) equals c for any instance c.
     */
    fun toMap(): kotlin.collections.Map<String, Int> = mapOf(
        "callReminder" to callReminder,
        "healthWarning" to healthWarning,
        "appMessageReminder" to appMessageReminder,
        "wechat" to wechat,
        "qq" to qq,
        "douyin" to douyin,
        "alipay" to alipay,
        "weibo" to weibo,
        "taobao" to taobao,
        "jd" to jd,
        "xiaohongshu" to xiaohongshu,
        "bilibili" to bilibili,
        "neteaseMusic" to neteaseMusic,
        "baiduMap" to baiduMap,
        "meituan" to meituan,
        "otherApp" to otherApp,
        "sms" to sms
    )

    /**
     * The package list here must stay in step with isAppPackageEnabled. A package handled in only
     * one of the two would be written to one field and read from otherApp. The "__other_apps__"
     * marker and any unknown name both set otherApp, so withAppPackage("x.y", 1) turns otherApp
     * on.
     */
    fun withAppPackage(packageName: String, value: Int): MessageReminderConfig = when (packageName) {
        "com.tencent.mm" -> copy(wechat = value)
        "com.tencent.mobileqq" -> copy(qq = value)
        "com.ss.android.ugc.aweme" -> copy(douyin = value)
        "com.eg.android.AlipayGphone" -> copy(alipay = value)
        "com.sina.weibo" -> copy(weibo = value)
        "com.taobao.taobao" -> copy(taobao = value)
        "com.jingdong.app.mall" -> copy(jd = value)
        "com.xingin.xhs" -> copy(xiaohongshu = value)
        "tv.danmaku.bili" -> copy(bilibili = value)
        "com.netease.cloudmusic" -> copy(neteaseMusic = value)
        "com.baidu.BaiduMap" -> copy(baiduMap = value)
        "com.sankuai.meituan" -> copy(meituan = value)
        "com.android.mms" -> copy(sms = value)
        "__other_apps__" -> copy(otherApp = value)
        else -> copy(otherApp = value)
    }

    companion object {
        /** The server's JSON object, read through fromMap. */
        fun fromJson(json: org.json.JSONObject?): MessageReminderConfig =
            fromMap(json?.let { j -> j.keys().asSequence().associateWith { j.opt(it) } })

        fun fromMap(map: kotlin.collections.Map<*, *>?): MessageReminderConfig {
            // A null map, as from fromJson(null), yields the all-off DEFAULT.
            if (map == null) return DEFAULT
            // Missing keys, null values and non-numbers such as the string "1" give 0. Fractional
            // numbers are truncated, so 1.9 becomes 1.
            fun intVal(key: String) = (map[key] as? Number)?.toInt() ?: 0
            return MessageReminderConfig(
                callReminder = intVal("callReminder"),
                healthWarning = intVal("healthWarning"),
                appMessageReminder = intVal("appMessageReminder"),
                wechat = intVal("wechat"),
                qq = intVal("qq"),
                douyin = intVal("douyin"),
                alipay = intVal("alipay"),
                weibo = intVal("weibo"),
                taobao = intVal("taobao"),
                jd = intVal("jd"),
                xiaohongshu = intVal("xiaohongshu"),
                bilibili = intVal("bilibili"),
                neteaseMusic = intVal("neteaseMusic"),
                baiduMap = intVal("baiduMap"),
                meituan = intVal("meituan"),
                otherApp = intVal("otherApp"),
                sms = intVal("sms")
            )
        }

        val DEFAULT = MessageReminderConfig()
        const val SECTION_KEY = "mesageReminder"
    }
}
