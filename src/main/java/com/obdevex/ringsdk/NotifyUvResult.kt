/*
 * Passes UV results to BeUvDataParser's callback, skipped when none is registered.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.UvResultBean
import com.obdevex.ringsdk.data_parser.BeUvDataParser

internal fun notifyUvResult(uvDatas: UvResultBean) {
    BeUvDataParser.uvResultCallback?.onResult(uvDatas)
}
