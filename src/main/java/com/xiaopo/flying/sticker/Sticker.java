package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One layer of the poster: its place (a matrix), a horizontal flip, an alpha, a lock and three
 * rotations about its centre that are drawn in perspective, seen from a camera 576 px (8 inches,
 * as android.graphics.Camera stands) in front of the canvas.
 */
public abstract class Sticker implements Cloneable {
    /**
     * Never replaced. setMatrix copies values into it, so a reference taken from getMatrix follows
     * every later change.
     */
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean locked;
    private int alpha = 255;
    private float rotationX;
    private float rotationY;
    private float rotationZ;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** A new sticker of the same kind and content; {@link #copyFrom} then gives it this state. */
    protected abstract Sticker newInstance();

    @Override
    public Sticker clone() {
        // Built through newInstance and copyFrom, so the copy gets its own matrix. A plain
        // Object.clone would share the final matrix field.
        Sticker copy = newInstance();
        copy.copyFrom(this);
        return copy;
    }

    /** Takes every editable value of {@code other}, a sticker of the same kind (undo and redo). */
    public void copyFrom(Sticker other) {
        matrix.set(other.matrix);
        flippedHorizontally = other.flippedHorizontally;
        locked = other.locked;
        alpha = other.alpha;
        rotationX = other.rotationX;
        rotationY = other.rotationY;
        rotationZ = other.rotationZ;
    }

    /** Nothing to free: bitmaps and drawables are shared with the clones that undo keeps. */
    public void release() {
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /** Scales place and size together, as when the canvas itself is resized. */
    public void scale(float scale) {
        matrix.postScale(scale, scale, 0, 0);
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    /** The matrix the sticker is drawn with: flip and 3-D rotation about its centre, then its place. */
    public Matrix getDrawMatrix() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Matrix local = new Matrix();
        // With no rotation the local matrix stays identity and the projection is skipped.
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            // The corners are centred on the origin so the rotation turns about the sticker's
            // centre. Both sets are shifted back by (cx, cy) below, so the matrix works in the
            // sticker's own coordinates.
            float[] corners = {-cx, -cy, cx, -cy, -cx, cy, cx, cy};
            float[] projected = new float[8];
            for (int i = 0; i < 8; i += 2) {
                project(corners[i], corners[i + 1], projected, i);
                projected[i] += cx;
                projected[i + 1] += cy;
                corners[i] += cx;
                corners[i + 1] += cy;
            }
            // Four point pairs give a perspective matrix that takes the flat rectangle onto its
            // projected quadrilateral.
            local.setPolyToPoly(corners, 0, projected, 0, 4);
        }
        if (flippedHorizontally) {
            // preScale runs before the projection, so the mirror happens in the sticker's own
            // plane, about its centre.
            local.preScale(-1, 1, cx, cy);
        }
        Matrix result = new Matrix(matrix);
        // preConcat applies the local flip and perspective to the points first, then the sticker's
        // place.
        result.preConcat(local);
        return result;
    }

    private static final float CAMERA_DISTANCE = 576f;

    /** Turns a point of the sticker's plane (origin at its centre) about Z, Y and X, and projects it back. */
    private void project(float x, float y, float[] out, int index) {
        // The order is Z (in the plane), then Y, then X. The point starts at depth 0, so after Y
        // the depth comes only from x1.
        double z = Math.toRadians(rotationZ), yr = Math.toRadians(rotationY), xr = Math.toRadians(rotationX);
        double x1 = x * Math.cos(z) - y * Math.sin(z);
        double y1 = x * Math.sin(z) + y * Math.cos(z);
        double x2 = x1 * Math.cos(yr);
        double z2 = -x1 * Math.sin(yr);
        double y3 = y1 * Math.cos(xr) - z2 * Math.sin(xr);
        double z3 = y1 * Math.sin(xr) + z2 * Math.cos(xr);
        // Larger z3 lies farther from the camera and shrinks. z3 = 0 gives 1, and z3 = 100 gives
        // 576 / 676, about 0.85.
        double depth = CAMERA_DISTANCE / (CAMERA_DISTANCE + z3);
        out[index] = (float) (x2 * depth);
        out[index + 1] = (float) (y3 * depth);
    }

    /** The four corners as drawn: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        // StickerView reads this order by corner index: corner k is at [2k], [2k + 1].
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        getDrawMatrix().mapPoints(points);
        return points;
    }

    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the axis-aligned box around the mapped corners, which is larger than the
        // sticker when it is turned.
        getDrawMatrix().mapRect(bound);
        return bound;
    }

    public PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        getDrawMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, such as one with zero scale, hits nothing.
        if (!getDrawMatrix().invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
