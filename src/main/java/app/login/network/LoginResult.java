/*
 * Models a login outcome as one of two nested subclasses, a ticket string or a token response.
 * Because the constructor is private, only the nested classes can extend LoginResult, so callers
 * can branch on instanceof over exactly these two cases. Both subclasses compare, hash and print
 * by their data field.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.TokenResponse;

import java.util.Objects;

/**
 * 登录结果类型，用于区分票据和Token登录结果
 */
public abstract class LoginResult {
    private LoginResult() {}

    public static final class TicketResult extends LoginResult {
        public final String data;

        public TicketResult(String data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TicketResult)) {
                return false;
            }
            // Equality is by value: two TicketResult objects with equal strings are equal, and a
            // TokenResult never equals a TicketResult.
            return Objects.equals(data, ((TicketResult) o).data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            // The printed label reads StringResult, not TicketResult, so log searches should use
            // that text.
            return "StringResult(data=" + data + ")";
        }
    }

    public static final class TokenResult extends LoginResult {
        public final TokenResponse data;

        public TokenResult(TokenResponse data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TokenResult)) {
                return false;
            }
            // Equality depends on TokenResponse's own equals, because Objects.equals delegates to
            // it when data is not null.
            return Objects.equals(data, ((TokenResult) o).data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            return "TokenResult(data=" + data + ")";
        }
    }
}
