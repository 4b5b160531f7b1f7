/*
 * Adds nothing to BaseViewModel; the Context argument is only null-checked and not kept, so no
 * member can use it.
 */
package com.selbedex.crabapple.shop.viewmodel;

import android.content.Context;

import com.selbedex.crabapple.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 基本属性：
 * 无特殊属性，仅继承BaseViewModel
 * 核心方法：
 * 构造函数 - 接收Context参数，没有实际的初始化逻辑
 */
public final class ReceiptAddressViewModel extends BaseViewModel {
    public ReceiptAddressViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
