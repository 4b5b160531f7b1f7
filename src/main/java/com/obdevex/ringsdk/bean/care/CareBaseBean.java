/*
 * Contract for beans that expose a readable and writable long time.
 */
package com.obdevex.ringsdk.bean.care;

public interface CareBaseBean {
    long getTime();

    void setTime(long time);
}
