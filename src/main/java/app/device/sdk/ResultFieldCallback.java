/*
 * Turns a WristbandConfig result into a string for the wrapped callback. It passes on the name of
 * the config's features, or an empty string when the features or their name is null, so the
 * callback never receives null.
 */
package app.device.sdk;

import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.config.FeatureConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultFieldCallback extends Lambda implements Function1 {
    public final Function1<String, Unit> callback;

    public ResultFieldCallback(Function1<String, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        WristbandConfig it = (WristbandConfig) obj;
        // A null config throws here, and the callback is not called.
        Intrinsics.checkNotNullParameter(it, "");
        FeatureConfig featureConfig = it.features;
        String name = "";
        String featureName = featureConfig != null ? featureConfig.name : null;
        if (featureName != null) {
            name = featureName;
        }
        this.callback.invoke(name);
        return Unit.INSTANCE;
    }
}
