/*
 * Carries a set of optional request parameters, each defaulting to null so callers pass only what
 * they have; @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.obdevex.aizo.sdk.bean

import androidx.annotation.Keep

@Keep
data class HttpRequestParameter(val sysplatform:String?=null/*系统平台*/,
                                val modelname:String?=null/*手机型号modelname*/,
                                val version:String?=null/*app版本号*/,
                                val resversion:String?=null,
                                val etuiversion:String?=null/*etuiversion版本号*/,
                                val cusbrandname:String?=null/*品牌*/, val batterycode:String?=null,
                                val productsn:String?=null,val bak:String?=null,
                                val shape:String?=null,val resolution:String?=null,val devicecid:String?=null) {

    /**
     * Prints all twelve constructor fields as name=value pairs in declaration order; a missing
     * field shows as null rather than being dropped.
     */
    override fun toString(): String {
        return "HttpRequestParameter(sysplatform=$sysplatform, modelname=$modelname, version=$version, resversion=$resversion, etuiversion=$etuiversion, cusbrandname=$cusbrandname, batterycode=$batterycode, productsn=$productsn, bak=$bak, shape=$shape, resolution=$resolution, devicecid=$devicecid)"
    }
}
