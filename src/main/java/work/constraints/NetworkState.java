/*
 * Immutable snapshot of four network flags with value equality. Two states are equal when all four
 * flags match, the hash folds the flags in order with multiplier 31, and toString lists each flag
 * by name.
 */
package work.constraints;

public final class NetworkState {

    public final boolean isConnected;

    public final boolean isValidated;

    public final boolean isMetered;

    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState state = (NetworkState) obj;
        return this.isConnected == state.isConnected && this.isValidated == state.isValidated && this.isMetered == state.isMetered && this.isNotRoaming == state.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0; connected and validated only gives ((1*31+1)*31+0)*31+0 =
        // 30752.
        return ((((((this.isConnected ? 1 : 0) * 31) + (this.isValidated ? 1 : 0)) * 31) + (this.isMetered ? 1 : 0)) * 31) + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
