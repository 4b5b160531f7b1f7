package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class AiHealthDialogActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiHealthDialogActivity) {
      AiHealthDialogActivity substitute = (AiHealthDialogActivity)target;

      // Entries are tried in order, and a later non-null value replaces an earlier one.
      for (a_2 routeInterceptor : d_2.a_5) {
        try {
          java.lang.String androidxsupportInject0 = (java.lang.String) routeInterceptor.a("java.lang.String", substitute, new gc.a_2("java.lang.String", "initialMessage", "com.selbedex.crabapple.ai.activity.AiHealthDialogActivity", "initialMessage"));
          // Null results and exceptions leave initialMessage unchanged, and it is null by default.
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
