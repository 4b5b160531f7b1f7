/*
 * A card that inflates a title, a description and three buttons into itself and fills the two
 * texts from XML attributes or built-in default strings. Callers can change the texts later and
 * attach click handlers to the buttons. Handlers can be set all at once from Kotlin function
 * values or one button at a time. On any button, the most recent call replaces the earlier
 * listener.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ViewSleepAnalysisCardBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 睡眠分析专属卡片，内置标题、描述和三个功能按钮。
 * 卡片的标题和描述文本可通过 XML 或代码动态设置。
 */
public final class AnalysisCardView extends FrameLayout {

    public final ViewSleepAnalysisCardBinding binding;

    public AnalysisCardView(Context context) {
        this(context, null, 0);
    }

    public AnalysisCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToParent set to true, so its views become children of
        // this FrameLayout. The binding is kept for the setters below.
        ViewSleepAnalysisCardBinding bind = ViewSleepAnalysisCardBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = bind;

        // Attributes come from the SleepAnalysisCardView styleable. When attrs is null or an
        // attribute is absent, getString returns null and the default text below is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepAnalysisCardView, 0, 0);
        String titleText = typedArray.getString(R.styleable.SleepAnalysisCardView_sacv_titleText);
        String descriptionText = typedArray.getString(R.styleable.SleepAnalysisCardView_sacv_descriptionText);

        if (titleText != null) {
            bind.tvAiTitle.setText(titleText);
        } else {
            bind.tvAiTitle.setText("欢迎进入您的专属睡眠分析空间~");
        }
        if (descriptionText != null) {
            bind.tvAiDesc.setText(descriptionText);
        } else {
            bind.tvAiDesc.setText("我将基于您的睡眠数据与个人健康状况，从三个时间维度为您提供全面、深度的睡眠解读与个性化建议。");
        }
        // The TypedArray is recycled only after both strings are read, because it cannot be used
        // after recycling.
        typedArray.recycle();
    }

    public final void setClickListeners(Function0<Unit> onYesterdayClick, Function0<Unit> onThreeDaysClick, Function0<Unit> onWeekClick) {
        ViewSleepAnalysisCardBinding viewSleepAnalysisCardBinding = this.binding;
        // Each lambda calls its function on every click and ignores the clicked view.
        viewSleepAnalysisCardBinding.btnAiYesterday.setOnClickListener(v -> onYesterdayClick.invoke());
        viewSleepAnalysisCardBinding.btnAiThreeDays.setOnClickListener(v -> onThreeDaysClick.invoke());
        viewSleepAnalysisCardBinding.btnAiWeek.setOnClickListener(v -> onWeekClick.invoke());
    }

    public final void setDescription(String description) {
        this.binding.tvAiDesc.setText(description);
    }

    public final void setOnThreeDaysClickListener(View.OnClickListener listener) {
        this.binding.btnAiThreeDays.setOnClickListener(listener);
    }

    public final void setOnWeekClickListener(View.OnClickListener listener) {
        this.binding.btnAiWeek.setOnClickListener(listener);
    }

    public final void setOnYesterdayClickListener(View.OnClickListener listener) {
        this.binding.btnAiYesterday.setOnClickListener(listener);
    }

    public final void setTitle(String title) {
        this.binding.tvAiTitle.setText(title);
    }
}
