/*
 * IOException whose message appends the status code, for example "Not found, status code: 404".
 */
package app.velnovex;

import java.io.IOException;

public final class StatusCodeException extends IOException {
    private static final long serialVersionUID = 1;

    public StatusCodeException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
