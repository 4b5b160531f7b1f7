/*
 * Switches a checkable row between its checked and unchecked look by choosing which of two
 * indicator views is visible and recolouring the label.
 */
package app.alarm;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbedex.crabapple.R;

import kotlin.jvm.internal.Intrinsics;

public final class CheckItemStyler {
    public static void applyCheckedState(View view, boolean checked) {
        Intrinsics.checkNotNullParameter(view, "root");
        // The root must contain view_check_bg, iv_check and tv_label. A missing one is null and
        // throws NullPointerException at its first use below, in either branch.
        View viewFindViewById = view.findViewById(R.id.view_check_bg);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_check);
        TextView textView = (TextView) view.findViewById(R.id.tv_label);
        // Checked shows the check icon with dark text. Unchecked shows the uncheck drawable with
        // grey text.
        if (checked) {
            imageView.setVisibility(View.VISIBLE);
            viewFindViewById.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#343965"));
        } else {
            viewFindViewById.setBackgroundResource(R.drawable.ic_uncheck);
            viewFindViewById.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#979AB2"));
        }
    }
}
