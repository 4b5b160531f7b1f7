package interpolation;

/**
 * Point of a range at a fraction of its width: base + diff * numerator / denominator.
 */
public final class Interpolator {
    private Interpolator() {
    }

    public static float interpolate(float diff, float numerator, float denominator, float base) {
        return diff * numerator / denominator + base;
    }
}
