/*
 * A no-argument Kotlin function object that returns the network client's ApiService each time it
 * is invoked, so its single INSTANCE can act as a lazy factory.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.ApiService;
import com.selbedex.crabapple.network.NetworkClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda<ApiService> implements Function0<ApiService> {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ApiService invoke() {
        return NetworkClient.INSTANCE.getApiService();
    }
}
