package ai.session;

import kotlin.text.StringsKt;

public final class ResultTask implements Runnable {
    public final SpeechSession3 manager;
    public final String resultType;
    public final SpeechSession3.Side side;
    public final String text;

    public ResultTask(SpeechSession3.Side side, SpeechSession3 speechSession3, String str, String str2) {
        this.side = side;
        this.manager = speechSession3;
        this.resultType = str;
        this.text = str2;
    }

    @Override
    public final void run() {
        String str = this.text;
        String str2 = this.resultType;
        SpeechSession3 speechSession3 = this.manager;
        SpeechSession3.Side side = this.side;
        // This is a string switch on the hash. Every hash match is confirmed with equals before
        // anything is done.
        int hashCode = str2.hashCode();
        StringBuilder sb = speechSession3.textBuffer;
        if (hashCode != -952597041) {
            if (hashCode != -792934015) {
                // segment_start throws away any buffered partials.
                if (hashCode == -604613546 && str2.equals("segment_start")) {
                    StringsKt.clear(sb);
                }
            } else if (str2.equals("partial") && !StringsKt.isBlank(str)) {
                sb.append(str);
                sb.append(" ");
            }
        } else if (str2.equals("segment_end")) {
            // Prefer the accumulated partial results over the segment's own text.
            if (sb.length() != 0) {
                str = sb.toString();
            }
            StringsKt.clear(sb);
            String obj = StringsKt.trim((CharSequence) str).toString();
            if (!StringsKt.isBlank(obj)) {
                speechSession3.emitFinal(speechSession3.sessionLanguage, obj);
            }
            speechSession3.lastSide = side;
            speechSession3.segmentEnded = true;
            speechSession3.updateSide(side);
        }
        // updateSide runs once for every result type, unknown ones included. segment_end calls it
        // after marking the segment ended.
        if (!"segment_end".equals(str2)) {
            speechSession3.updateSide(side);
        }
    }
}
