package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class AiHealthActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiHealthActivity) {
      AiHealthActivity substitute = (AiHealthActivity)target;

      // A later entry with a non-null value overrides earlier ones.
      for (a_2 routeInterceptor : d_2.a_5) {
        try {
          // The value is requested as "int" but cast to Integer; null leaves initialPeriod at 1.
          java.lang.Integer androidxsupportInject0 = (java.lang.Integer) routeInterceptor.a("int", substitute, new gc.a_2("int", "initialPeriod", "com.selbedex.crabapple.ai.activity.AiHealthActivity", "initialPeriod"));
          if (androidxsupportInject0 != null) {
            substitute.initialPeriod = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
      }
    }
  }
}
