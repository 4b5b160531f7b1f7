/*
 * Copies the sessionId route parameter onto an AiFaceHistoryDetailActivity by asking each
 * registered TheRouter parser in turn; other target types are ignored.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiFaceHistoryDetailActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiFaceHistoryDetailActivity) {
      AiFaceHistoryDetailActivity substitute = (AiFaceHistoryDetailActivity)target;

      // Every parser is tried; a later non-null result overwrites an earlier one, and a parser
      // that throws is skipped without stopping the loop.
      for (AutowiredParser routeInterceptor : TheRouter.getParserList()) {
        try {
          java.lang.String androidxsupportInject0 = (java.lang.String) routeInterceptor.parse("java.lang.String", substitute, new com.therouter.router.AutowiredItem("java.lang.String", "sessionId", 0, "", "com.selbedex.crabapple.ai.activity.AiFaceHistoryDetailActivity", "sessionId", false, "No desc."));
          // A null result leaves the current value, empty by default.
          if (androidxsupportInject0 != null) {
            substitute.sessionId = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
      }
    }
  }
}
