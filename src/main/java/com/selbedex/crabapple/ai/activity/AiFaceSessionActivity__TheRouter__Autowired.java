package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class AiFaceSessionActivity__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.3.0";

  public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

  public static void autowiredInject(Object target) {
    if (target instanceof AiFaceSessionActivity) {
      AiFaceSessionActivity substitute = (AiFaceSessionActivity)target;

      // Each entry may supply either field, and a later non-null value wins.
      for (a_2 routeInterceptor : d_2.a_5) {
        try {
          java.lang.String androidxsupportInject0 = (java.lang.String) routeInterceptor.a("java.lang.String", substitute, new gc.a_2("java.lang.String", "sourceLanguage", "com.selbedex.crabapple.ai.activity.AiFaceSessionActivity", "sourceLanguage"));
          // A null result or a thrown exception leaves sourceLanguage at its current value.
          if (androidxsupportInject0 != null) {
            substitute.sourceLanguage = androidxsupportInject0;
          }
        } catch (Exception e) {
          // ignore this exception
        }
        // This has its own try block, so a failure on sourceLanguage does not skip targetLanguage.
        try {
          java.lang.String androidxsupportInject1 = (java.lang.String) routeInterceptor.a("java.lang.String", substitute, new gc.a_2("java.lang.String", "targetLanguage", "com.selbedex.crabapple.ai.activity.AiFaceSessionActivity", "targetLanguage"));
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
