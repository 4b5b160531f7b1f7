/*
 * Observer callback that passes each emitted list to the oxygen screen's distribution adapter with
 * submitList, so the ListAdapter diffs it against the list it shows. The adapter must be
 * initialised before the first emission, or an uninitialised-property exception is thrown.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.ListAdapter;

import com.selbedex.crabapple.iot.activity.OxygenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class DistributionListHandler extends Lambda implements Function1 {
   public final OxygenActivity activity;

   public DistributionListHandler(OxygenActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      List it = (List) p1;
      ListAdapter distributionAdapter = this.activity.distributionAdapter;
      if (distributionAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("distributionAdapter");
         throw null;
      }

      distributionAdapter.submitList(it);
      return Unit.INSTANCE;
   }
}
