/*
 * Turns a new connection result into a set-up link. It takes an MTU source from the result, pairs
 * it with a default of 23, and passes the value to MtuSizeHandler. It then resolves services
 * through ServiceResolver and characteristics through CharacteristicResolver. The last step drops
 * whatever that chain produced and emits the original connection result through ResultPassthrough,
 * so subscribers receive the connection rather than setup data.
 */
package app.device;

import ad.r_2;

import android.app.Application;

import bd.s_2;

import ble.service.CharacteristicResolver;
import ble.service.MtuSizeHandler;
import ble.service.GattLinkConfig;
import ble.service.ServiceResolver;

import com.htsmart.wristband2.WristbandApplication;

import q9.l0_2;

import io.reactivex.functions.Function;

public final class ConnectPipelineFunction implements Function {

    public final DeviceConnector manager;

    public ConnectPipelineFunction(DeviceConnector deviceConnector) {
        this.manager = deviceConnector;
    }

    @Override
    public final Object apply(Object connectionResult) throws Exception {
        l0_2 result = (l0_2) connectionResult;
        // The manager must also be a GattLinkConfig, or this cast throws.
        final GattLinkConfig linkConfig = (GattLinkConfig) manager;
        Application application = WristbandApplication.application;
        r_2 mtuSource = result.f();
        // default MTU when the request fails
        Integer defaultMtu = 23;
        if (defaultMtu == null) {
            throw new NullPointerException("value is null");
        }
        s_2 mtuOrDefault = new s_2<>(mtuSource, defaultMtu);
        bd.l_2 mtuHandled = new bd.l_2<>(mtuOrDefault, new MtuSizeHandler(linkConfig, result));

        return new bd.l_2<>(mtuHandled, new ServiceResolver())
                .k()
                .i(new CharacteristicResolver(linkConfig, result))
                .m(new ResultPassthrough(result));
    }
}
