/*
 * Click handler for the audio option of the share sheet: it records AUDIO_FILE in the selectedType
 * holder and repaints the three option backgrounds. Because the holder is mutable, the change is
 * visible to any other code holding the same reference.
 */
package app.sydavan;

import android.view.View;
import android.widget.LinearLayout;

import com.selbedex.crabapple.ai.model.AiNoteShareContentType;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

public final class AudioOptionClickListener implements View.OnClickListener {
    public final LinearLayout optionAudio;
    public final LinearLayout optionSummary;
    public final LinearLayout optionTranscript;
    public final ObjectRef selectedType;

    public AudioOptionClickListener(LinearLayout optionSummary, LinearLayout optionTranscript, LinearLayout optionAudio, ObjectRef selectedType) {
        this.selectedType = selectedType;
        this.optionSummary = optionSummary;
        this.optionTranscript = optionTranscript;
        this.optionAudio = optionAudio;
    }

    @Override
    public final void onClick(View it) {
        // These checks throw if any captured field is null.
        Intrinsics.checkNotNullParameter(selectedType, "$selectedType");
        Intrinsics.checkNotNullParameter(optionSummary, "$optionSummary");
        Intrinsics.checkNotNullParameter(optionTranscript, "$optionTranscript");
        Intrinsics.checkNotNullParameter(optionAudio, "$optionAudio");
        // The element must be set before bindOptionBackgrounds reads it; in the reverse order the
        // previous selection would be painted.
        selectedType.element = AiNoteShareContentType.AUDIO_FILE;
        AiNoteShareHelper.bindOptionBackgrounds(optionSummary, optionTranscript, optionAudio, selectedType);
    }
}
