package app.login.network;

import com.google.gson.Gson;

/**
 * The one Gson of the login network callbacks.
 */
final class GsonHolder {
    static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
