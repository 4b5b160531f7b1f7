package app.device.sdk;



import app.config.DeviceConfig2;
import app.config.FeatureConfig;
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
        DeviceConfig2 it = (DeviceConfig2) obj;
        Intrinsics.checkNotNullParameter(it, "");
        FeatureConfig featureConfig = it.featureConfig;
        String str = "";
        String str2 = featureConfig != null ? featureConfig.name : null;
        if (str2 != null) {
            str = str2;
        }
        this.callback.invoke(str);
        return Unit.INSTANCE;
    }
}
