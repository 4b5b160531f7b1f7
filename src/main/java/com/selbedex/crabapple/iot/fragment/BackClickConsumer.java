/*
 * Handles each click from the back button's throttled click stream by sending a back press to the
 * fragment's host activity, which closes the screen.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 返回按钮点击事件消费者
 * 处理返回按钮点击事件
 */
public final class BackClickConsumer<T> implements Consumer {
    /**
     * 初始化点击事件处理器
     *
     * @param view     返回按钮视图
     * @param fragment 当前Fragment
     */
    public BackClickConsumer(ImageView view, FlashRecordingFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * 处理返回按钮点击事件
     * 触发返回操作
     */
    @Override
    public final void accept(Object t) {
        // Click events are Unit and carry no data. requireActivity below throws if the fragment is
        // detached when a click arrives.
        Unit it = (Unit) t;
        Intrinsics.checkNotNullParameter(it, "it");
        // 关闭当前界面
        fragment.requireActivity().onBackPressed();
    }

    public final Object view;
    public final FlashRecordingFragment fragment;

}
