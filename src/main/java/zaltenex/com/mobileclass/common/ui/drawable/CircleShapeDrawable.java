/*
 * Wraps a CircleShape in a ShapeDrawable. Color and radius are fixed at construction, and stroke
 * width and fill style are forwarded to the kept shape reference.
 */
package zaltenex.com.mobileclass.common.ui.drawable;

import android.graphics.drawable.ShapeDrawable;

public class CircleShapeDrawable extends ShapeDrawable {
    private CircleShape shape;

    public CircleShapeDrawable(int color, int radius) {
        this.shape = new CircleShape();
        this.shape.setColor(color);
        this.shape.setRadius(radius);
        this.setShape(this.shape);
    }

    /**
     * Applied only at the shape's next onResize.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.shape.setStrokeWidth(strokeWidth);
    }

    public void setFilled(boolean filled) {
        this.shape.setFilled(filled);
    }
}
