/*
 * Callback that delivers a list of UvDataBean entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.UvDataBean;

import java.util.List;

public interface UvDataCallback {
    void onReceive(List<UvDataBean> uvDataBeans);
}
