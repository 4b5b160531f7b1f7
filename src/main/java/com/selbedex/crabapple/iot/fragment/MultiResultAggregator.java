/*
 * Collects one Boolean result per entry of results, then calls callback once with true only if no
 * result was false. The flag and the counter live in Ref holders, so every aggregator built over
 * the same holders shares the same state.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class MultiResultAggregator extends Lambda implements Function1 {
    public final Ref.BooleanRef resultHolder;
    public final Ref.IntRef counterHolder;
    public final List<Pair<Integer, Boolean>> results;
    public final Function1<Boolean, Unit> callback;

    public MultiResultAggregator(Ref.BooleanRef resultRef, Ref.IntRef counterRef, List<Pair<Integer, Boolean>> list, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.resultHolder = resultRef;
        this.counterHolder = counterRef;
        this.results = list;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Ref.BooleanRef flagRef = this.resultHolder;
        // Any false marks a failure that later true results cannot undo.
        if (!booleanValue) {
            flagRef.element = true;
        }
        int i = this.counterHolder.element + 1;
        this.counterHolder.element = i;
        // Fires on the call that brings the count exactly to the list size. With three entries and
        // one false, the third call passes false. With a counter starting at zero, an empty list
        // never fires, calls past the size do nothing, and a null callback is skipped.
        if (i == this.results.size()) {
            Function1<Boolean, Unit> function1 = this.callback;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(!flagRef.element));
            }
        }
        return Unit.INSTANCE;
    }
}
