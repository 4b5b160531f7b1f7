/*
 * Observer callback that passes each emitted list to the oxygen screen's metric adapter with
 * submitList, so the ListAdapter computes changes against its current list. It throws if
 * metricAdapter has not been initialised before the first emission.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.ListAdapter;

import com.selbedex.crabapple.iot.activity.OxygenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MetricListHandler extends Lambda implements Function1 {
   public final OxygenActivity activity;

   public MetricListHandler(OxygenActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      List it = (List) p1;
      ListAdapter metricAdapter = this.activity.metricAdapter;
      if (metricAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("metricAdapter");
         throw null;
      }

      metricAdapter.submitList(it);
      return Unit.INSTANCE;
   }
}
