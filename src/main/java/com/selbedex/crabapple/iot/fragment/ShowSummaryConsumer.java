/*
 * Opens the summary screen for the current recording when the summary control fires. It reads the
 * recording detail held in the fragment's view model. If the summary is missing or empty, it only
 * shows a toast; otherwise it replaces the activity's fragment container with a SummaryFragment
 * that carries the text.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.ToastUtils;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.RecordsDetailItem;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ShowSummaryConsumer<T> implements Consumer<Unit> {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public ShowSummaryConsumer(LinearLayout linearLayout, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = linearLayout;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        RecordsDetailItem recordsDetailItem = (RecordsDetailItem) fragment.getViewModel().getFlashRecordingDetail().getValue();
        String recordSummary = recordsDetailItem != null ? recordsDetailItem.getRecordSummary() : null;
        // A missing detail item, a null summary and an empty one all end as an empty string, so
        // one length check covers all three.
        if (recordSummary == null) {
            recordSummary = "";
        }
        if (recordSummary.length() == 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, "当前录音暂无摘要");
            return;
        }
        FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment summaryFragment = new SummaryFragment();
        Bundle bundle = new Bundle();
        // The text travels under the key "summary", and the receiving fragment has to read that
        // same key to get it back.
        bundle.putString("summary", recordSummary);
        summaryFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, summaryFragment);
        // Adding the transaction to the back stack lets back navigation return to the detail
        // screen instead of leaving it.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
