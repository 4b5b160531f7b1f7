/*
 * Lets an Application be asked whether it runs in the main process. A null receiver fails the
 * parameter check, and otherwise ProductUtil does the work.
 */
package com.brinobex.product.ext;

import android.app.Application;

import com.brinobex.product.util.ProductUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationExtKt {
    public static final boolean isMainProcess(Application application) {
        Intrinsics.checkNotNullParameter(application, "<this>");
        return ProductUtil.INSTANCE.isMainProcess(application);
    }
}
