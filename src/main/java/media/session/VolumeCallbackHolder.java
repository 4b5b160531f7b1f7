/*
 * Declares a callback that is given the holder when the volume changes.
 */
package media.session;

public abstract class VolumeCallbackHolder {
    public static abstract class VolumeCallback {
        public abstract void onVolumeChanged(VolumeCallbackHolder volumeHolder);
    }
}
