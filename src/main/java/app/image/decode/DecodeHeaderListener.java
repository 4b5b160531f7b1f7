/*
 * Sets up an Android ImageDecoder once an image header is known, using Glide decode options
 * captured at construction. It chooses hardware or software allocation, applies a memory policy
 * for RGB_565 requests, and sets a target size scaled by Glide's DownsampleStrategy. It then picks
 * a target color space. Partial images are refused, so a truncated source fails instead of
 * producing a partly decoded bitmap. Glide's hardware-config state decides whether hardware
 * allocation is allowed for the requested size.
 */
package app.image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final PreferredColorSpace colorSpace;
    public final boolean hardwareAllowed;
    public final DecodeFormat preferredConfig;
    public final HardwareConfigState policy;
    public final DownsampleStrategy scaler;
    public final int targetHeight;
    public final int targetWidth;

    /**
     * DECODE_FORMAT and DownsampleStrategy.OPTION are read without defaults here. A missing
     * ALLOW_HARDWARE_CONFIG counts as false, and a missing color space leaves the decoder's color
     * space untouched.
     */
    public DecodeHeaderListener(int targetWidth, int targetHeight, Options options) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.policy = HardwareConfigState.getInstance();
        Object decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        this.preferredConfig = (DecodeFormat) decodeFormat;
        Object resizer = options.get(DownsampleStrategy.OPTION);
        this.scaler = (DownsampleStrategy) resizer;
        this.hardwareAllowed = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && ((Boolean) options.get(Downsampler.ALLOW_HARDWARE_CONFIG)).booleanValue();
        this.colorSpace = (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        int useDisplayP3;
        ColorSpace.Named namedColorSpace;
        // Hardware allocation is used only when Glide's hardware-config state accepts this target
        // size with the caller's permission flag; otherwise software allocation is forced.
        if (this.policy.isHardwareConfigAllowed(this.targetWidth, this.targetHeight, this.hardwareAllowed, false)) {
            HardwareAllocatorKt.useHardwareAllocator(decoder);
        } else {
            DecoderSetupKt.useSoftwareAllocator(decoder);
        }
        if (this.preferredConfig == DecodeFormat.PREFER_RGB_565) {
            // The memory policy is changed only for PREFER_RGB_565; other formats keep the decoder
            // default.
            MemoryPolicyKt.applyMemoryPolicy(decoder);
        }
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
            @Override
            public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
                // Returning false tells ImageDecoder not to accept an incomplete image, so
                // decoding throws instead.
                return false;
            }
        });
        Size size = info.getSize();
        // Integer.MIN_VALUE stands for the source's own dimension
        int requestedWidth = this.targetWidth;
        int width = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int requestedHeight = this.targetHeight;
        int height = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        // The strategy compares the source size with the requested size. For example, a 4000x3000
        // source with a 1000x1000 request and a factor of 0.25 gives 1000x750 after rounding. A
        // request of Integer.MIN_VALUE on both sides gives the strategy the source size as the
        // target.
        float scaleFactor = this.scaler.getScaleFactor(size.getWidth(), size.getHeight(), width, height);
        int scaledWidth = Math.round(size.getWidth() * scaleFactor);
        int scaledHeight = Math.round(size.getHeight() * scaleFactor);
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        // The target size must be set before the header callback returns, or the decoder keeps the
        // full source size.
        decoder.setTargetSize(scaledWidth, scaledHeight);
        PreferredColorSpace colorSpaceName = this.colorSpace;
        if (colorSpaceName != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                useDisplayP3 = 1;
                // On API 28 and up, Display P3 is chosen only when it was requested and the source
                // color space is present and wide-gamut. Everything else falls back to sRGB.
                if (colorSpaceName != PreferredColorSpace.DISPLAY_P3 || info.getColorSpace() == null || !info.getColorSpace().isWideGamut()) {
                    useDisplayP3 = 0;
                }
                if (useDisplayP3 != 0) {
                    namedColorSpace = ColorSpace.Named.DISPLAY_P3;
                } else {
                    namedColorSpace = ColorSpace.Named.SRGB;
                }
                decoder.setTargetColorSpace(ColorSpace.get(namedColorSpace));
            } else if (sdkInt >= 26) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
