/*
 * Copies the int route parameter initialPeriod onto an AiHealthActivity by asking each registered
 * TheRouter parser; other targets are ignored.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiHealthActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiHealthActivity) {
      AiHealthActivity substitute = (AiHealthActivity)target;

      for (AutowiredParser routeInterceptor : TheRouter.getParserList()) {
        try {
          // The parser result is cast to Integer; a non-Integer result throws ClassCastException,
          // which the catch below swallows.
          java.lang.Integer androidxsupportInject0 = (java.lang.Integer) routeInterceptor.parse("int", substitute, new com.therouter.router.AutowiredItem("int", "initialPeriod", 0, "", "com.selbedex.crabapple.ai.activity.AiHealthActivity", "initialPeriod", false, "No desc."));
          if (androidxsupportInject0 != null) {
            // Auto-unboxed; a null result never reaches here, so the default of 1 stays.
            substitute.initialPeriod = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
      }
    }
  }
}
