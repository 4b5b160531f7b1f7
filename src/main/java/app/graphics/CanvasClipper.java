/*
 * Removes the rectangle from the canvas clip, so later drawing skips that area.
 */
package app.graphics;

public final class CanvasClipper {
    public static void clipOutBounds(android.graphics.Canvas canvas, android.graphics.Rect rect) {
        canvas.clipOutRect(rect);
    }
}
