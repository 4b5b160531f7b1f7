/*
 * Applies one recognition result to a FaceToFaceSession's shared textBuffer and side tracking.
 * segment_start empties the buffer, partial appends non-blank text plus a space, and segment_end
 * emits the collected text as a final result, clears the buffer and records the side. Every type,
 * unknown ones included, ends with exactly one updateSide(side) call.
 */
package ai.session;

import kotlin.text.StringsKt;

public final class ResultTask implements Runnable {
    public final FaceToFaceSession manager;
    public final String resultType;
    public final FaceToFaceSession.Side side;
    public final String text;

    public ResultTask(FaceToFaceSession.Side side, FaceToFaceSession faceToFaceSession, String resultType, String text) {
        this.side = side;
        this.manager = faceToFaceSession;
        this.resultType = resultType;
        this.text = text;
    }

    @Override
    public final void run() {
        String segmentText = this.text;
        String type = this.resultType;
        FaceToFaceSession faceToFaceSession = this.manager;
        FaceToFaceSession.Side side = this.side;
        // The string is dispatched by hash and each hash match is confirmed with equals, so only
        // the exact strings segment_start, partial and segment_end act; any other type only
        // updates the side.
        int hashCode = type.hashCode();
        StringBuilder sb = faceToFaceSession.textBuffer;
        if (hashCode != -952597041) {
            if (hashCode != -792934015) {
                if (hashCode == -604613546 && type.equals("segment_start")) {
                    StringsKt.clear(sb);
                }
            } else if (type.equals("partial") && !StringsKt.isBlank(segmentText)) {
                sb.append(segmentText);
                sb.append(" ");
            }
        } else if (type.equals("segment_end")) {
            // Prefer the accumulated partial results over the segment's own text.
            if (sb.length() != 0) {
                // Partials replace the segment's own text whenever any were buffered.
                segmentText = sb.toString();
            }
            StringsKt.clear(sb);
            // Trimming drops the space added after each partial: partials "hello" and "world" give
            // buffer "hello world " and emit "hello world".
            String trimmedText = StringsKt.trim((CharSequence) segmentText).toString();
            if (!StringsKt.isBlank(trimmedText)) {
                // A blank result emits nothing, but the side, lastSide and segmentEnded are still
                // updated.
                faceToFaceSession.emitFinal(faceToFaceSession.sessionLanguage, trimmedText);
            }
            faceToFaceSession.lastSide = side;
            faceToFaceSession.segmentEnded = true;
            faceToFaceSession.updateSide(side);
        }
        // segment_end already called updateSide after setting lastSide and segmentEnded, so this
        // guard prevents a second call.
        if (!"segment_end".equals(type)) {
            faceToFaceSession.updateSide(side);
        }
    }
}
