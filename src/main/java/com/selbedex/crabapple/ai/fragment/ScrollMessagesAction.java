/*
 * Scrolls the main AI dialog's message list down by a given pixel delta plus a fixed offset.
 */
package com.selbedex.crabapple.ai.fragment;

import kotlin.Unit;
import app.ui.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScrollMessagesAction extends Lambda implements Function1 {
    public final AiDialogFragment fragment;

    public ScrollMessagesAction(AiDialogFragment aiDialogFragment) {
        super(1);
        this.fragment = aiDialogFragment;
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        AiDialogFragment aiDialogFragment = this.fragment;
        if (!aiDialogFragment.autoScrollEnabled) {
            // The offset comes from ViewUtils.dpToPxInt(20); for example, a delta of 15 with an
            // offset of 60 px scrolls 75 px. Nothing moves while autoScrollEnabled is true.
            aiDialogFragment.getBinding().rvMessages.scrollBy(0, ViewUtils.dpToPxInt(20) + intValue);
        }
        return Unit.INSTANCE;
    }
}
