package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.UvResultBean;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface UvResultCallback {
    /**
     *  whether support uv,if support, return data
     */
    void onResult(UvResultBean uvResultBean);
}
