/*
 * Copies the sourceLanguage and targetLanguage route parameters onto an AiFaceSessionActivity,
 * asking each registered TheRouter parser for each one; other target types are ignored.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiFaceSessionActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiFaceSessionActivity) {
      AiFaceSessionActivity substitute = (AiFaceSessionActivity)target;

      // For each parser, a later non-null result overwrites an earlier one; null leaves the empty
      // default.
      for (AutowiredParser routeInterceptor : TheRouter.getParserList()) {
        try {
          java.lang.String androidxsupportInject0 = (java.lang.String) routeInterceptor.parse("java.lang.String", substitute, new com.therouter.router.AutowiredItem("java.lang.String", "sourceLanguage", 0, "", "com.selbedex.crabapple.ai.activity.AiFaceSessionActivity", "sourceLanguage", false, "No desc."));
          if (androidxsupportInject0 != null) {
            substitute.sourceLanguage = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
        // A separate try block, so a parser that throws on sourceLanguage is still asked for
        // targetLanguage; exceptions are swallowed either way.
        try {
          java.lang.String androidxsupportInject1 = (java.lang.String) routeInterceptor.parse("java.lang.String", substitute, new com.therouter.router.AutowiredItem("java.lang.String", "targetLanguage", 0, "", "com.selbedex.crabapple.ai.activity.AiFaceSessionActivity", "targetLanguage", false, "No desc."));
          if (androidxsupportInject1 != null) {
            substitute.targetLanguage = androidxsupportInject1;
          }
        } catch (Exception e) {
          // ignore this exception
        }
      }
    }
  }
}
