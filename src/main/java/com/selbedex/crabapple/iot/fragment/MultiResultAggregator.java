package com.selbedex.crabapple.iot.fragment;

import java.util.List;

public final class MultiResultAggregator extends ee.o_2 implements de.l_2 {
    public final ee.a0_2 resultHolder;
    public final ee.b0_2 counterHolder;
    public final List<pd.i_2<Integer, Boolean>> results;
    public final de.l_2<Boolean, pd.s_2> callback;

    public MultiResultAggregator(ee.a0_2 resultRef, ee.b0_2 counterRef, List<pd.i_2<Integer, Boolean>> list, de.l_2<? super Boolean, pd.s_2> function1) {
        super(1);
        this.resultHolder = resultRef;
        this.counterHolder = counterRef;
        this.results = list;
        this.callback = (de.l_2<Boolean, pd.s_2>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ee.a0_2 flagRef = this.resultHolder;
        // One failed result is enough to make the final answer false.
        if (!booleanValue) {
            flagRef.b = true;
        }
        int i = this.counterHolder.b + 1;
        this.counterHolder.b = i;
        // Fires once, on the call that brings the count to the list size, so an empty list never
        // fires. With three results and one false, the callback gets false.
        if (i == this.results.size()) {
            de.l_2<Boolean, pd.s_2> function1 = this.callback;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(!flagRef.b));
            }
        }
        return pd.s_2.a;
    }
}
