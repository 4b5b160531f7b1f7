/*
 * Turns a raw JSON login response into a LoginResult for the caller's ResultCallback. A body with
 * a ticket field becomes a TicketResult; any other object is mapped with Gson to a TokenResponse;
 * a missing or JSON-null body, or a failed mapping, becomes a TicketResult holding an empty
 * string. A failure forwards only its code and message.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.TokenResponse;
import com.selbedex.crabapple.network.NetworkHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LoginResultCallback implements NetworkHelper.NetworkCallback<JsonElement> {
    public final ResultCallback<LoginResult> callback;

    public LoginResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JsonElement response) {
        LoginResult result;
        JsonElement dataElement = (JsonElement) response;
        // Reuses the Gson instance held by GsonHolder instead of creating one per response.
        Gson gson = GsonHolder.gson;

        // A Java null and a JSON null are handled alike and reported as an empty ticket.
        if (dataElement != null && !dataElement.isJsonNull()) {
            // Gson's getAsJsonObject throws IllegalStateException for an array or primitive body,
            // and this call sits outside the try, so that exception leaves onSuccess.
            JsonObject jsonObject = dataElement.getAsJsonObject();
            // The ticket check takes precedence: a body holding both a ticket and token fields
            // yields a TicketResult and the token fields are ignored.
            if (jsonObject.has("ticket")) {
                result = new LoginResult.TicketResult(jsonObject.get("ticket").getAsString());
            } else {
                try {
                    TokenResponse tokenResponse = gson.fromJson(jsonObject, TokenResponse.class);
                    result = new LoginResult.TokenResult(tokenResponse);
                } catch (Exception e) {
                    // A mapping failure is reported as success with an empty ticket, so onError is
                    // not called for a malformed token body.
                    result = new LoginResult.TicketResult("");
                }
            }
        } else {
            result = new LoginResult.TicketResult("");
        }

        callback.onSuccess(result);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int errorCode, String errorMessage) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, errorCode, errorMessage);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }
}
