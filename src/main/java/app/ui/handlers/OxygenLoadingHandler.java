/*
 * Observes the oxygen screen's loading flag: true shows the base activity's loading dialog with a
 * fixed query message, and false hides it.
 */
package app.ui.handlers;

import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.iot.activity.OxygenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OxygenLoadingHandler extends Lambda implements Function1 {
   public final OxygenActivity activity;

   public OxygenLoadingHandler(OxygenActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      Boolean it = (Boolean) p1;
      // A null emission fails this check and throws, so the observed value must never be null.
      Intrinsics.checkNotNull(it);
      boolean loading = it;
      BaseActivity activity = this.activity;
      if (loading) {
         activity.showLoading("正在查询...");
      } else {
         activity.hideLoading();
      }

      return Unit.INSTANCE;
   }
}
