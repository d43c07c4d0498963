/*
 * Paints the poster's lowest layers onto a canvas of a given pixel size. draw fills the area with
 * one of four fills: a solid colour, a linear or radial gradient, a tiled and scaled bitmap, or a
 * bitmap cropped to fill the area. It clips that fill to an oval when the shape is a circle.
 * drawEffect then lays a second bitmap over the whole rectangle with its own alpha. The
 * package-visible fields are the entire state; StickerView writes them directly and calls draw,
 * then drawEffect, each time it paints the poster.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/** The poster's background (a colour, gradient, texture or image, with alpha and shape) and its effect overlay. */
public class PosterBackground {
    /** What fills the background; BACKGROUND is a bundled background image, IMAGE a picked one. */
    public enum Style {COLOR, TEXTURE, GRADIENT, IMAGE, BACKGROUND}

    /** The way a linear gradient runs from its start colour to its end colour. */
    public enum Direction {DOWN, UP, RIGHT, LEFT, DOWN_LEFT, DOWN_RIGHT}

    /** The outline the background is clipped to. */
    public enum Shape {RECTANGLE, CIRCLE}

    /** Gradient styles: 0 is linear along the direction, any other is radial from the centre. */
    public static final int GRADIENT_LINEAR = 0;

    /**
     * Picks the branch taken in draw; by default the background is a solid white fill.
     */
    Style style = Style.COLOR;
    Shape shape = Shape.RECTANGLE;
    int color = Color.WHITE;
    /**
     * Range 0 to 255. For COLOR it is multiplied into the colour's own alpha; for the other styles
     * it becomes the paint alpha.
     */
    int alpha = 255;
    /**
     * Shared by TEXTURE, IMAGE and BACKGROUND; while it is null those styles draw nothing, and
     * only the canvas shows through.
     */
    Bitmap material;
    /**
     * Size factor of one tile: 2.0 draws each tile twice as large, so half as many repeats fit.
     */
    double textureScale = 1.0;
    int startColor = Color.WHITE;
    int endColor = Color.BLACK;
    int gradientStyle = GRADIENT_LINEAR;
    Direction direction = Direction.DOWN;
    /**
     * Fraction of half the larger side used as the radius; read only for radial gradients.
     */
    float gradientRadiusPercent = 0.8f;
    boolean usingEffect;
    Bitmap effect;
    int effectAlpha = 255;

    /**
     * Shared by draw and drawEffect; each resets it first, so a shader or alpha from one call
     * never carries into the next.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    void draw(Canvas canvas, int width, int height) {
        // On an empty size, nothing is drawn and the canvas is not saved, so no restore is needed.
        if (width <= 0 || height <= 0) return;
        RectF bounds = new RectF(0, 0, width, height);
        // The save and restore pair keeps the circle clip from affecting whatever is drawn after
        // the background.
        canvas.save();
        if (shape == Shape.CIRCLE) {
            Path path = new Path();
            path.addOval(bounds, Path.Direction.CW);
            canvas.clipPath(path);
        }
        // reset also clears the anti-alias and filter flags set in the constructor, so both are
        // set again.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        switch (style) {
            case COLOR:
                paint.setColor(color);
                // A colour with alpha 128 and a background alpha of 128 give 128 * 128 / 255 = 64.
                paint.setAlpha(Color.alpha(color) * alpha / 255);
                canvas.drawRect(bounds, paint);
                break;
            case GRADIENT:
                paint.setShader(gradient(width, height));
                paint.setAlpha(alpha);
                canvas.drawRect(bounds, paint);
                break;
            case TEXTURE:
                if (material != null) {
                    // Tiles repeat on both axes from the canvas origin, and the local matrix
                    // scales them about that origin.
                    BitmapShader shader = new BitmapShader(material, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    Matrix local = new Matrix();
                    local.setScale((float) textureScale, (float) textureScale);
                    shader.setLocalMatrix(local);
                    paint.setShader(shader);
                    paint.setAlpha(alpha);
                    canvas.drawRect(bounds, paint);
                }
                break;
            case IMAGE:
            case BACKGROUND:
                if (material != null) {
                    paint.setAlpha(alpha);
                    drawCropped(canvas, material, width, height, paint);
                }
                break;
        }
        canvas.restore();
    }

    void drawEffect(Canvas canvas, int width, int height) {
        // No clip is applied here, so with a circle shape the effect still covers the full
        // rectangle.
        if (!usingEffect || effect == null || width <= 0 || height <= 0) return;
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAlpha(effectAlpha);
        drawCropped(canvas, effect, width, height, paint);
    }

    private Shader gradient(int width, int height) {
        if (gradientStyle != GRADIENT_LINEAR) {
            // For a 1000 x 600 area at 0.8 the radius is 0.8 * 1000 / 2 = 400. The floor of 1
            // keeps the radius positive, since RadialGradient rejects a radius of zero or less.
            float radius = Math.max(1f, gradientRadiusPercent * Math.max(width, height) / 2f);
            return new RadialGradient(width / 2f, height / 2f, radius, startColor, endColor, Shader.TileMode.CLAMP);
        }
        // Both points start at the origin and the direction moves one or two coordinates to the
        // far edge; DOWN_LEFT runs from (width, 0) to (0, height).
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (direction) {
            case DOWN: y1 = height; break;
            case UP: y0 = height; break;
            case RIGHT: x1 = width; break;
            case LEFT: x0 = width; break;
            case DOWN_LEFT: x0 = width; y1 = height; break;
            case DOWN_RIGHT: x1 = width; y1 = height; break;
        }
        return new LinearGradient(x0, y0, x1, y1, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /** Fills the area with the bitmap, cropped at its centre to keep its aspect. */
    private static void drawCropped(Canvas canvas, Bitmap bitmap, int width, int height, Paint paint) {
        // For a 200 x 100 bitmap in a 100 x 100 area, scale = max(0.5, 1.0) = 1. The source is 100
        // x 100 with left = 50 and top = 0, which is the bitmap's centre square.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int srcW = Math.round(width / scale);
        int srcH = Math.round(height / scale);
        int left = (bitmap.getWidth() - srcW) / 2;
        int top = (bitmap.getHeight() - srcH) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + srcW, top + srcH), new Rect(0, 0, width, height), paint);
    }
}
