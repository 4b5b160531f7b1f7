/*
 * Fills BindPhoneActivity's code and ticket fields from the router's parser chain. For each
 * registered AutowiredParser, both fields are requested by name as java.lang.String, and each
 * non-null result is cast and stored. A target of any other type is left untouched.
 */
package com.selbedex.crabapple.login.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;

@Keep
public class BindPhoneActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        LinkedList<AutowiredParser> linkedList;
        LinkedList<AutowiredParser> linkedList2;
        if (target instanceof BindPhoneActivity) {
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
            // Every interceptor in TheRouter.getParserList() is asked in order, so a later non-null result
            // overwrites an earlier one.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                // Each field has its own try block, so a parser that throws for code is still
                // asked for ticket, and the loop goes on to the next parser.
                try {
                    Object result = interceptor.parse("java.lang.String", bindPhoneActivity, new AutowiredItem("java.lang.String", "code", 0, "", "com.selbedex.crabapple.login.activity.BindPhoneActivity", "code", false, ""));
                    if (result != null) {
                        // A null result leaves the field unchanged, so a value set by an earlier
                        // parser survives later parsers that return nothing. A non-String result
                        // throws ClassCastException here, and the catch below absorbs it.
                        bindPhoneActivity.code = (String) result;
                    }
                } catch (Exception e) {
                    linkedList2 = TheRouter.getParserList();
                }
                try {
                    Object result2 = interceptor.parse("java.lang.String", bindPhoneActivity, new AutowiredItem("java.lang.String", "ticket", 0, "", "com.selbedex.crabapple.login.activity.BindPhoneActivity", "ticket", false, ""));
                    if (result2 != null) {
                        bindPhoneActivity.ticket = (String) result2;
                    }
                } catch (Exception e2) {
                    linkedList = TheRouter.getParserList();
                }
            }
        }
    }
}
