package com.selbedex.crabapple.login.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class BindPhoneActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Only a BindPhoneActivity target is handled, and other targets are left untouched.
     */
    public static void autowiredInject(Object target) {
        LinkedList<a_2> linkedList;
        LinkedList<a_2> linkedList2;
        if (target instanceof BindPhoneActivity) {
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
            // Every interceptor in d_2.a_5 is asked in order, so a later non-null result
            // overwrites an earlier one.
            for (a_2 interceptor : d_2.a_5) {
                // A failing lookup for code does not stop the ticket lookup or the remaining
                // interceptors. A null result leaves the field unchanged.
                try {
                    Object result = interceptor.a("java.lang.String", bindPhoneActivity, new gc.a_2("java.lang.String", "code", "com.selbedex.crabapple.login.activity.BindPhoneActivity", "code"));
                    if (result != null) {
                        bindPhoneActivity.code = (String) result;
                    }
                } catch (Exception e) {
                    linkedList2 = d_2.a_5;
                }
                try {
                    Object result2 = interceptor.a("java.lang.String", bindPhoneActivity, new gc.a_2("java.lang.String", "ticket", "com.selbedex.crabapple.login.activity.BindPhoneActivity", "ticket"));
                    if (result2 != null) {
                        bindPhoneActivity.ticket = (String) result2;
                    }
                } catch (Exception e2) {
                    linkedList = d_2.a_5;
                }
            }
        }
    }
}
