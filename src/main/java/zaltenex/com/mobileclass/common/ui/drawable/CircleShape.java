/*
 * Draws a circle onto a Canvas as the Shape of a ShapeDrawable. It uses its own Paint, so the
 * color, the fill or stroke style and the stroke width come only from its setters. On each resize
 * the center is set to half the width on both axes, while the radius comes only from setRadius.
 * Stroke width is copied into the paint during onResize, so a setStrokeWidth call made after the
 * last resize shows only after the next resize.
 */
package zaltenex.com.mobileclass.common.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class CircleShape extends Shape {
    private CircleShape.Circle circle;
    private int strokeWidth;
    private int color;
    private Paint paint;
    private boolean filled;

    public CircleShape() {
        this.circle = new CircleShape.Circle(this);
        // Used until setColor is called; new shapes are also filled by default.
        this.color = Color.parseColor("#FF259EF7");
        this.paint = new Paint();
        this.filled = true;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setRadius(int radius) {
        this.circle.radius = (float)radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public Shape clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone gets its own Circle holding the same
        // center and radius, and later geometry changes on one do not move the other.
        CircleShape shape = (CircleShape)super.clone();
        shape.circle = new CircleShape.Circle(this, this.circle);
        return shape;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The Paint passed in by ShapeDrawable is ignored; style and color come from this shape's
        // fields on every draw.
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        if(this.filled) {
            this.paint.setStyle(Paint.Style.FILL);
        } else {
            this.paint.setStyle(Paint.Style.STROKE);
        }

        canvas.drawCircle(this.circle.centerX, this.circle.centerY, this.circle.radius, this.paint);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        // Zero means "not set", which leaves the Paint's default stroke width in place.
        if(this.strokeWidth != 0) {
            this.paint.setStrokeWidth((float)this.strokeWidth);
        }

        // Height is not used: with width 40 and height 60 the center is (20, 20).
        this.circle.centerX = this.circle.centerY = this.getWidth() / 2.0F;
    }

    /**
     * Holds the center and radius that draw reads; onResize writes the center and setRadius writes
     * the radius.
     */
    private static class Circle {
        final CircleShape shape;
        float centerX;
        float centerY;
        float radius;

        public Circle(CircleShape shape) {
            this.shape = shape;
        }

        public Circle(CircleShape shape, CircleShape.Circle circle) {
            this.shape = shape;
            this.centerX = circle.centerX;
            this.centerY = circle.centerY;
            this.radius = circle.radius;
        }
    }
}
