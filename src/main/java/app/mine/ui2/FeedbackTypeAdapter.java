/*
 * Shows a list of feedback types as buttons in a RecyclerView and lets the user pick one. Each
 * bind styles the button blue when its item is selected and gray otherwise, and subscribes a
 * FeedbackTypeClickConsumer to the button's clicks. That consumer clears every item's selection,
 * selects its own item, redraws the list and calls onItemClick. The list passed in is stored by
 * reference, so selection flags are written into the caller's objects.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.mine.model.FeedbackTypeItem;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import app.ui.StackTraceConsumer;

public final class FeedbackTypeAdapter extends RecyclerView.Adapter {
    public final List<FeedbackTypeItem> items;
    /**
     * Receives the tapped item after the selection flags are updated and the list is redrawn.
     */
    public final Function1<FeedbackTypeItem, Unit> onItemClick;

    public FeedbackTypeAdapter(final List<FeedbackTypeItem> feedbackTypes,
                               final Function1<FeedbackTypeItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(feedbackTypes, "feedbackTypes");
        this.items = feedbackTypes;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        // Counts the items list directly, so changes to it appear only after a notify call.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final FeedbackTypeViewHolder feedbackTypeViewHolder = (FeedbackTypeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(feedbackTypeViewHolder, "holder");

        final FeedbackTypeItem feedbackTypeItem = this.items.get(n);
        feedbackTypeViewHolder.textView.setText(feedbackTypeItem.getName());
        if(feedbackTypeItem.isSelected()) {
            feedbackTypeViewHolder.textView.setBackgroundResource(
                    R.drawable.btn_rounded_stroke_blue);
            feedbackTypeViewHolder.textView.setTextColor(feedbackTypeViewHolder.itemView.getResources().
                    getColor(R.color.blue));
        } else {
            feedbackTypeViewHolder.textView.setBackgroundResource(
                    R.drawable.btn_rounded_stroke_gray);
            feedbackTypeViewHolder.textView.setTextColor(feedbackTypeViewHolder.itemView.getResources().
                    getColor(R.color.gray));
        }
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double tap within 300 ms makes one selection; errors in the stream go to
        // StackTraceConsumer.INSTANCE.
        RxView.clicks(feedbackTypeViewHolder.textView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new FeedbackTypeClickConsumer
                                (feedbackTypeViewHolder.textView, this, feedbackTypeItem),
                        StackTraceConsumer.INSTANCE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates item_feedback_type without attaching it to parent, since RecyclerView adds the
        // view itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_feedback_type, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new FeedbackTypeViewHolder(inflate);
    }

    public static final class FeedbackTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public FeedbackTypeViewHolder(final View itemView) {
            super(itemView);
            // The findViewById result is checked non-null, so a layout lacking btnFeedbackType
            // fails here, at holder creation.
            final View viewById = itemView.findViewById(R.id.btnFeedbackType);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.textView = (TextView) viewById;
        }
    }
}
