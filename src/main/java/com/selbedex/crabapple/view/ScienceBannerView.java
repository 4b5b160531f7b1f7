/*
 * Shows a title and a description from the view_science_banner layout, starting from the
 * sbv_titleText and sbv_descriptionText XML attributes. Each setter stores the string and pushes
 * it into its TextView, so the field and the shown text stay in step. Each getter returns its
 * field.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

public final class ScienceBannerView extends ConstraintLayout {
    public String titleText;
    public String descriptionText;
    public final TextView titleView;
    public final TextView descriptionView;

    public final String getTitleText() {
        return this.titleText;
    }

    /**
     * Writes to titleView, so it can only run once that view is assigned; the constructor calls it
     * after findViewById.
     */
    public final void setTitleText(String value) {
        this.titleText = value;
        this.titleView.setText(value);
    }

    public final String getDescriptionText() {
        return this.descriptionText;
    }

    public final void setDescriptionText(String value) {
        this.descriptionText = value;
        this.descriptionView.setText(value);
    }

    public ScienceBannerView(Context context) {
        // Mask 6 drops attrs; mask 4 in the next constructor keeps them.
        this(context, null, 6, 0);
    }

    public ScienceBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ScienceBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both fields start empty, then take the attribute values, or an empty string when an
        // attribute is absent.
        this.titleText = "";
        this.descriptionText = "";
        View.inflate(context, R.layout.view_science_banner, this);
        // The views must be found before the setters run below, because the setters write to them.
        this.titleView = (TextView)this.findViewById(R.id.tv_science_title);
        this.descriptionView = (TextView)this.findViewById(R.id.tv_science_desc);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScienceBannerView);

        // finally recycles the TypedArray even if a setter throws.
        try {
            String text = a.getString(R.styleable.ScienceBannerView_sbv_titleText);
            if (text == null) {
                text = "";
            }

            this.setTitleText(text);
            text = a.getString(R.styleable.ScienceBannerView_sbv_descriptionText);
            if (text == null) {
                text = "";
            }

            this.setDescriptionText(text);
        } finally {
            a.recycle();
        }

    }

    // Bit 2 of defaultsMask drops attrs; the style attribute is always 0.
    public ScienceBannerView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }
}
