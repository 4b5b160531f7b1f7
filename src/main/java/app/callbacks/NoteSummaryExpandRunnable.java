/*
 * Decides after layout whether the note summary needs an expand toggle. It measures the summary
 * text with a StaticLayout built from the TextView's paint, content width and line spacing. Above
 * four lines the toggle is shown, with its collapse or expand label chosen by isExpanded.
 * Otherwise the toggle is hidden and the summary gets unlimited lines and no ellipsis. It must run
 * after tvSummary has been measured, because a zero width makes the line count 0.
 */
package app.callbacks;

import android.view.View;
import android.text.StaticLayout;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSummaryExpandRunnable implements Runnable {

    public final AiNoteDetailFragment fragment;
    /**
     * Only picks the toggle label; this runnable never changes the summary's own line limit when
     * there are more than four lines.
     */
    public final boolean isExpanded;

    public final String summary;

    public NoteSummaryExpandRunnable(AiNoteDetailFragment aiNoteDetailFragment, String summary, boolean isExpanded) {
        this.fragment = aiNoteDetailFragment;
        this.summary = summary;
        this.isExpanded = isExpanded;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int length;
        AiNoteDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String summary = this.summary;
        Intrinsics.checkNotNullParameter(summary, "$summary");
        if (fragment.isAdded()) {
            TextView tvSummary = ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvSummary;
            Intrinsics.checkNotNullExpressionValue(tvSummary, "tvSummary");
            // The content width excludes horizontal padding; for example, a width of 1000 with 40
            // px of padding on each side leaves 920 px for measuring.
            int iWidth = (tvSummary.getWidth() - tvSummary.getPaddingLeft()) - tvSummary.getPaddingRight();
            // A view that has not been laid out yet has width 0, so the count stays 0 and the
            // toggle is hidden.
            if (iWidth <= 0) {
                length = 0;
            } else {
                StaticLayout staticLayoutBuild = StaticLayout.Builder.obtain(summary, 0, summary.length(), tvSummary.getPaint(), iWidth).setLineSpacing(tvSummary.getLineSpacingExtra(), tvSummary.getLineSpacingMultiplier()).build();
                Intrinsics.checkNotNull(staticLayoutBuild);
                length = staticLayoutBuild.getLineCount();
            }
            // Example: a summary that wraps to 5 lines shows the toggle; one that fits in 4 lines
            // or fewer hides it.
            if (length > 4) {
                TextView tvExpandSummary = ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvExpandSummary;
                Intrinsics.checkNotNullExpressionValue(tvExpandSummary, "tvExpandSummary");
                tvExpandSummary.setVisibility(View.VISIBLE);
                ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvExpandSummary.setText(this.isExpanded ? "点击收起" : "点击展开");
                return;
            }
            TextView tvExpandSummary2 = ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvExpandSummary;
            Intrinsics.checkNotNullExpressionValue(tvExpandSummary2, "tvExpandSummary");
            tvExpandSummary2.setVisibility(View.GONE);
            TextView textView = ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvSummary;
            // Removing the line cap and the ellipsis shows a short summary in full, even if it had
            // been collapsed before.
            textView.setMaxLines(Integer.MAX_VALUE);
            ((FragmentAiNoteDetailBinding) fragment.getBinding()).tvSummary.setEllipsize(null);
        }
    }
}
