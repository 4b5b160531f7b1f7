package cardview;

// The card's shadow padding: the part of a rounded corner that lies outside the content, and the
// vertical room the shadow takes (1.5 times the horizontal, as the shadow falls downwards).
public final class CardPaddingHelper {

    public static final double cornerFactor = Math.cos(Math.toRadians(45));

    // Read by callers only to have this class initialised before the padding is worked out.
    public static int flags;

    public static float calculateVerticalPadding(float padding, float radius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (padding * 1.5f + (1.0 - cornerFactor) * radius);
        }
        return padding * 1.5f;
    }
}
