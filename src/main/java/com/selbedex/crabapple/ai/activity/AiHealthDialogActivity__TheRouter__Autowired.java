/*
 * Copies the initialMessage route parameter onto an AiHealthDialogActivity by asking each
 * registered TheRouter parser; other target types are ignored.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiHealthDialogActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiHealthDialogActivity) {
      AiHealthDialogActivity substitute = (AiHealthDialogActivity)target;

      // Every parser is tried; a later non-null result replaces an earlier one, and exceptions
      // from a parser are swallowed.
      for (AutowiredParser routeInterceptor : TheRouter.getParserList()) {
        try {
          java.lang.String androidxsupportInject0 = (java.lang.String) routeInterceptor.parse("java.lang.String", substitute, new com.therouter.router.AutowiredItem("java.lang.String", "initialMessage", 0, "", "com.selbedex.crabapple.ai.activity.AiHealthDialogActivity", "initialMessage", false, "No desc."));
          // A null result leaves the field as it was, null unless set earlier.
          if (androidxsupportInject0 != null) {
            substitute.initialMessage = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
      }
    }
  }
}
