/*
 * Stores the picker's final selection in the feedback fragment and refreshes its image grid; a
 * cancelled pick leaves the existing selection as it was.
 */
package app.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.mine.fragment.FeedbackFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/** 选图结果回调：把返回的 LocalMedia 列表写入 Fragment 状态并通知 RV 更新。 */
public final class ImagePickResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final FeedbackFragment fragment;

    public ImagePickResultCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        if (result != null) {
            FeedbackFragment feedbackFragment = this.fragment;
            // Clearing first makes the result the complete new selection, since the picker was
            // opened with the old list preselected; a null result changes nothing.
            feedbackFragment.selectedMedia.clear();
            feedbackFragment.selectedMedia.addAll(result);
            RecyclerView.Adapter adapter = feedbackFragment.imageAdapter;
            // imageAdapter must be set before a pick completes, otherwise an
            // uninitialized-property exception is thrown.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
