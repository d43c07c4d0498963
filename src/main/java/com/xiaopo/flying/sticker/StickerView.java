/*
 * Touch events enter through onTouchEvent and go to onTouchDown, onTouchMove and onTouchUp, with
 * mode deciding whether a move drags, zooms with two fingers or goes to a corner icon. At
 * touch-down, takeSnapshot records a clone of the selected sticker, its matrix and a reference
 * point, distance and angle. Every move rebuilds the matrix from that starting state, so changes
 * follow the finger from where it went down instead of accumulating. finishEdit compares the clone
 * with the sticker and reports any changed matrix or flip as one edit step. Background settings
 * live in a PosterBackground that the getters and setters read and write directly.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerIcon;

/**
 * The poster canvas. It draws the background, the effect overlay, the stickers (first is lowest),
 * the grid when shown, and the selected sticker's border and corner icons. A tap selects the top
 * sticker under the finger, a drag moves it, two fingers scale and turn it, the corner icons run
 * their events; locked stickers don't move. The listener hears each step so the editor can keep
 * its undo history.
 */
public class StickerView extends FrameLayout {
    /** Hears what happens to the stickers. */
    public interface OnStickerOperationListener {
        /**
         * Called from addStickerInPlace, and so also from addSticker, once the sticker is in the
         * list and selected.
         */
        void onStickerAdded(Sticker sticker);

        /**
         * Called on release when the finger stayed within the touch slop on both axes, even for a
         * locked sticker.
         */
        void onStickerClicked(Sticker sticker);

        /**
         * Called only after a drag beyond the slop on an unlocked sticker, just before finishEdit
         * reports the edit step.
         */
        void onStickerDragFinished(Sticker sticker);

        /**
         * Called when a finger lifts after a two-finger gesture, and on each move of
         * transformCurrentSticker that scales.
         */
        void onStickerZoomFinished(Sticker sticker);

        /**
         * Called from flipCurrentSticker after the flip and before the edit step is reported.
         */
        void onStickerFlipped(Sticker sticker);

        /**
         * Called on touch-down on a sticker but not on an icon, after the snapshot is taken.
         */
        void onStickerTouchedDown(Sticker sticker);

        /**
         * Called on every drag move, after the optional constraint has been applied.
         */
        void onStickerMoved(Sticker sticker);

        /**
         * Called after onStickerClicked when the same sticker is tapped twice within
         * DOUBLE_TAP_TIMEOUT.
         */
        void onStickerDoubleTapped(Sticker sticker);

        /**
         * Always followed by onStickerRemoved; removeAllStickers and setStickers call neither.
         */
        void onStickerDeleted(Sticker sticker);

        /** The sticker at {@code position} was replaced by another. */
        void onStickerReplaced(int position, Sticker oldSticker, Sticker newSticker);

        /** A gesture or icon changed the sticker at {@code position}: its state before and after. */
        void onStickerEditEnd(int position, Sticker before, Sticker after);

        /** The sticker that stood at {@code position} was deleted. */
        void onStickerRemoved(int position, Sticker sticker);
    }

    /**
     * Set on touch-down and on a second finger going down; reset to MODE_NONE when any finger
     * lifts.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    /**
     * Milliseconds allowed between the up events of two taps on the same sticker.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    /**
     * Drawing order runs from first to last, and hit tests run from last to first, so the topmost
     * sticker wins.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final PosterBackground background = new PosterBackground();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    /**
     * The selected sticker's matrix when the gesture began; each move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker currentSticker;
    /**
     * A clone taken when a gesture begins, compared and then replaced by finishEdit.
     */
    private Sticker snapshot;
    private StickerIcon currentIcon;
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    /**
     * For icon gestures these hold the distance and angle from the sticker's centre to the
     * touch-down point; for two fingers, they hold the distance and angle between the fingers.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * The fixed point that scaling and rotation turn about: the sticker's centre for icons, or the
     * point midway between the fingers.
     */
    private PointF midPoint = new PointF();
    private long lastClickTime;
    private Sticker lastClicked;
    private boolean touching;
    /**
     * Locks the whole view against touch, independent of each sticker's own lock.
     */
    private boolean locked;
    private boolean constrained;
    private boolean dispatchToChild = true;
    private boolean showGrid;
    private boolean showBorder = true;
    /**
     * Zero means no saved width is waiting to be applied.
     */
    private int pendingEditorWidth;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Scaled for screen density; used to tell a tap from a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        gridPaint.setColor(Color.argb(128, 255, 255, 255));
        gridPaint.setStrokeWidth(1f);
    }

    // ---- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The poster goes beneath the child views, and the grid and selection go above them. A
        // selection that is no longer in the list is not drawn.
        drawPoster(canvas);
        super.dispatchDraw(canvas);
        if (showGrid) drawGrid(canvas);
        if (currentSticker != null && stickers.contains(currentSticker)) drawSelection(canvas);
    }

    private void drawPoster(Canvas canvas) {
        background.draw(canvas, getWidth(), getHeight());
        background.drawEffect(canvas, getWidth(), getHeight());
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    private void drawGrid(Canvas canvas) {
        // Two lines on each axis at the thirds: a width of 900 gives x = 300 and 600.
        for (int i = 1; i < 3; i++) {
            float x = getWidth() * i / 3f;
            float y = getHeight() * i / 3f;
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    private void drawSelection(Canvas canvas) {
        // The edges join left-top to right-top, left-top to left-bottom, right-top to right-bottom
        // and left-bottom to right-bottom, so the border follows the sticker's rotation and
        // perspective.
        float[] c = currentSticker.getMappedCorners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        }
        // A locked sticker keeps its border but shows no icons, and findIcon returns null for it
        // as well.
        if (currentSticker.isLocked()) return;
        for (StickerIcon icon : icons) {
            int corner = icon.getCorner();
            // getCorner indexes the corner pairs: 0 is left-top, 1 right-top, 2 left-bottom and 3
            // right-bottom.
            icon.setPosition(c[corner * 2], c[corner * 2 + 1]);
            icon.draw(canvas, iconPaint);
        }
    }

    /** The poster as saved: background, effect and stickers, without border, icons or grid. */
    public Bitmap createBitmap() {
        // The size is at least 1 because Bitmap.createBitmap rejects a zero size before layout.
        // Only drawPoster runs, so child views are not included.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawPoster(new Canvas(bitmap));
        return bitmap;
    }

    // ---- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When dispatchToChild is off, every touch is intercepted; otherwise only a down on an
        // icon or a sticker is intercepted.
        if (!dispatchToChild) return true;
        return ev.getAction() == MotionEvent.ACTION_DOWN
                && (findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null);
    }

    /**
     * When the view is locked, the touch falls back to FrameLayout's handling. Returning false on
     * a down refuses the rest of that gesture, so it passes on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (!onTouchDown(event)) {
                    touching = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The two-finger state is taken from the first two pointers, and the midpoint
                // stays fixed for the whole gesture.
                if (event.getPointerCount() >= 2 && currentSticker != null && !currentSticker.isLocked()
                        && mode != MODE_ICON) {
                    mode = MODE_ZOOM_WITH_TWO_FINGER;
                    downMatrix.set(currentSticker.getMatrix());
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the zoom, and the finger still down does not resume a
                // drag, because the mode becomes MODE_NONE.
                if (mode == MODE_ZOOM_WITH_TWO_FINGER && currentSticker != null) {
                    if (listener != null) listener.onStickerZoomFinished(currentSticker);
                    finishEdit();
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                touching = false;
                invalidate();
                break;
        }
        return true;
    }

    /** False when the finger is on no sticker and no icon: the selection clears and the touch goes on to the parent. */
    private boolean onTouchDown(MotionEvent event) {
        // Icons are checked before stickers, so an icon lying over another sticker wins.
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        invalidate();
        if (currentIcon != null) {
            mode = MODE_ICON;
            takeSnapshot();
            currentIcon.onActionDown(this, event);
            return true;
        }
        // Replaces the selection; touching empty space leaves it null.
        currentSticker = findSticker(downX, downY);
        if (currentSticker == null) return false;
        mode = MODE_DRAG;
        takeSnapshot();
        if (listener != null) listener.onStickerTouchedDown(currentSticker);
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == MODE_ICON && currentIcon != null && currentSticker != null) {
            currentIcon.onActionMove(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null && !currentSticker.isLocked()) {
            // A matrix translated by (100, 50) at the down point (200, 200), with the finger now
            // at (230, 190), becomes a translation by (130, 40).
            Matrix moved = new Matrix(downMatrix);
            moved.postTranslate(event.getX() - downX, event.getY() - downY);
            currentSticker.setMatrix(moved);
            // The constraint runs after the new matrix is set, so listeners see the corrected
            // position.
            if (constrained) constrain(currentSticker);
            if (listener != null) listener.onStickerMoved(currentSticker);
        } else if (mode == MODE_ZOOM_WITH_TWO_FINGER && currentSticker != null && event.getPointerCount() >= 2) {
            // Fingers that start 100 px apart and move to 150 px apart give a scale of 1.5; the
            // angle is the change in degrees of the line between them.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float angle = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            Matrix moved = new Matrix(downMatrix);
            moved.postScale(scale, scale, midPoint.x, midPoint.y);
            moved.postRotate(angle, midPoint.x, midPoint.y);
            currentSticker.setMatrix(moved);
        }
    }

    private void onTouchUp(MotionEvent event) {
        long now = event.getEventTime();
        if (mode == MODE_ICON && currentIcon != null && currentSticker != null) {
            currentIcon.onActionUp(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null) {
            // A tap needs movement strictly below the slop on both axes.
            boolean tapped = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
            if (tapped) {
                if (listener != null) {
                    listener.onStickerClicked(currentSticker);
                    // The time gap is measured between the event times of the two up events;
                    // lastClicked is updated even when no listener is set.
                    if (lastClicked == currentSticker && now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                        listener.onStickerDoubleTapped(currentSticker);
                    }
                }
                lastClicked = currentSticker;
                lastClickTime = now;
            } else if (!currentSticker.isLocked()) {
                if (listener != null) listener.onStickerDragFinished(currentSticker);
                finishEdit();
            }
        }
        mode = MODE_NONE;
        currentIcon = null;
    }

    /**
     * With a null selection, the reference point becomes the origin.
     */
    private void takeSnapshot() {
        snapshot = currentSticker == null ? null : currentSticker.clone();
        if (currentSticker != null) downMatrix.set(currentSticker.getMatrix());
        PointF center = currentSticker == null ? new PointF() : currentSticker.getMappedCenter();
        midPoint = center;
        oldDistance = distance(center.x, center.y, downX, downY);
        oldRotation = rotation(center.x, center.y, downX, downY);
    }

    /** Reports the change since the touch went down, if there is one, as an edit step. */
    public void finishEdit() {
        // Only the matrix and the flip are compared, so alpha or 3-D rotation changes alone
        // produce no edit step. Afterwards the snapshot becomes a fresh clone, so a later call in
        // the same gesture reports only the newer change, and neither object handed to the
        // listener is the live sticker.
        int position = stickers.indexOf(currentSticker);
        if (snapshot == null || position < 0) return;
        Sticker after = currentSticker.clone();
        if (!snapshot.getMatrix().equals(after.getMatrix())
                || snapshot.isFlippedHorizontally() != after.isFlippedHorizontally()) {
            if (listener != null) listener.onStickerEditEnd(position, snapshot, after);
            snapshot = after.clone();
        }
    }

    /** Scales and/or turns the selected sticker about its centre as the finger moves from where it went down. */
    public void transformCurrentSticker(MotionEvent event, boolean scale, boolean rotate) {
        // With the centre at (500, 500) and the down point at (600, 500), the starting angle is 0.
        // A finger at (500, 600) gives 90 degrees, which is clockwise on screen because y points
        // down. A finger 200 px from the centre, against a starting 100 px, doubles the size.
        if (currentSticker == null || currentSticker.isLocked()) return;
        Matrix moved = new Matrix(downMatrix);
        if (scale && oldDistance > 0) {
            float factor = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
            moved.postScale(factor, factor, midPoint.x, midPoint.y);
        }
        if (rotate) {
            moved.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation,
                    midPoint.x, midPoint.y);
        }
        currentSticker.setMatrix(moved);
        if (listener != null && scale) listener.onStickerZoomFinished(currentSticker);
    }

    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenter();
        // On a width of 1080, a centre at x = -20 gives dx = 20, and a centre at x = 1100 gives dx
        // = -20; a centre exactly on an edge is left alone.
        float dx = center.x < 0 ? -center.x : center.x > getWidth() ? getWidth() - center.x : 0;
        float dy = center.y < 0 ? -center.y : center.y > getHeight() ? getHeight() - center.y : 0;
        sticker.translate(dx, dy);
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null || currentSticker.isLocked() || !stickers.contains(currentSticker)) return null;
        float[] c = currentSticker.getMappedCorners();
        for (StickerIcon icon : icons) {
            int corner = icon.getCorner();
            // Icons are placed at the current corners before the hit test, so hits match where the
            // icons were last drawn.
            icon.setPosition(c[corner * 2], c[corner * 2 + 1]);
            if (icon.contains(x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float rotation(float x0, float y0, float x1, float y1) {
        // The result is in degrees, between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    // ---- stickers

    /** Adds a new sticker at the centre, half the canvas in size, and selects it. */
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && sticker.getWidth() > 0) {
            // A 1080 x 1920 view and a 400 x 200 sticker give scale = 540 / 400 = 1.35, which
            // makes the sticker 540 x 270 and moves it to (270, 825). setScale replaces any
            // earlier matrix; before layout, the matrix is left as it was.
            float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
            sticker.getMatrix().setScale(scale, scale);
            sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                    (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        addStickerInPlace(sticker);
    }

    /** Adds a sticker where its matrix puts it (a duplicate) and selects it. */
    public void addStickerInPlace(Sticker sticker) {
        // The new sticker goes on top.
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public boolean removeSticker(Sticker sticker) {
        // The position is taken before removal so that onStickerRemoved gets the index the sticker
        // held.
        int position = stickers.indexOf(sticker);
        if (position < 0) return false;
        stickers.remove(position);
        if (currentSticker == sticker) currentSticker = null;
        if (listener != null) {
            listener.onStickerDeleted(sticker);
            listener.onStickerRemoved(position, sticker);
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && removeSticker(currentSticker);
    }

    public void removeAllStickers() {
        // Unlike removeSticker, this reports nothing to the listener.
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (currentSticker == null || currentSticker.isLocked()) return;
        // The snapshot is taken here because a flip happens outside a touch gesture; finishEdit
        // then sees the changed flip and reports it.
        snapshot = currentSticker.clone();
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        if (listener != null) listener.onStickerFlipped(currentSticker);
        finishEdit();
        invalidate();
    }

    /** Shows exactly these stickers, in this order; the selection stays if it is among them. */
    public void setStickers(List<? extends Sticker> list) {
        stickers.clear();
        // The entries are copied into the view's own list, and no listener calls are made.
        stickers.addAll(list);
        if (!stickers.contains(currentSticker)) currentSticker = null;
        invalidate();
    }

    public List<Sticker> getStickers() {
        // This is the live list: changing it changes drawing and hit tests, though not until the
        // next redraw.
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getCurrentPosition() {
        return stickers.indexOf(currentSticker);
    }

    public void setSelectSticker(Sticker sticker) {
        // Any sticker is accepted; one that is not in the list is neither drawn as selected nor
        // given icons.
        currentSticker = sticker;
        invalidate();
    }

    public void clearSelection() {
        setSelectSticker(null);
    }

    public void setAllLock(boolean locked) {
        for (Sticker sticker : stickers) sticker.setLocked(locked);
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** True while a finger is on the canvas; the editor holds undo and redo back meanwhile. */
    public boolean isTouching() {
        return touching;
    }

    /** A locked view ignores touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A constrained view keeps each dragged sticker's centre inside it. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Whether touches on no sticker reach the view's children. */
    public void setDispatchToChild(boolean dispatchToChild) {
        this.dispatchToChild = dispatchToChild;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * The width the stickers' matrices were made for (a saved design); they are scaled to this
     * view's width now, or once it is laid out.
     */
    public void setEditorSize(int width, int height) {
        // Only the width sets the factor, and both axes are scaled by it.
        pendingEditorWidth = width;
        applyEditorSize();
    }

    private void applyEditorSize() {
        if (pendingEditorWidth <= 0 || getWidth() <= 0) return;
        // A design saved at 720 wide and shown at 1080 scales by 1.5 about the origin, so
        // positions and sizes grow together; clearing the pending width makes it apply once.
        float scale = getWidth() / (float) pendingEditorWidth;
        for (Sticker sticker : stickers) sticker.scale(scale);
        pendingEditorWidth = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width set before layout is applied here once the view has a size.
        applyEditorSize();
    }

    // ---- background

    public PosterBackground.Style getBgStyle() {
        return background.style;
    }

    /**
     * The background setters write straight into the background and don't invalidate, so a change
     * shows on the next redraw.
     */
    public void setBgStyle(PosterBackground.Style style) {
        background.style = style;
    }

    public PosterBackground.Shape getBgShape() {
        return background.shape;
    }

    public void setBgShape(PosterBackground.Shape shape) {
        background.shape = shape;
    }

    public int getBgColor() {
        return background.color;
    }

    public void setBgColor(int color) {
        background.color = color;
    }

    public int getBgAlpha() {
        return background.alpha;
    }

    public void setBgAlpha(int alpha) {
        background.alpha = alpha;
    }

    /** The bitmap of a texture, image or bundled background. */
    public Bitmap getBgMaterial() {
        return background.material;
    }

    public void setBgMaterial(Bitmap material) {
        background.material = material;
    }

    public double getTextureScale() {
        return background.textureScale;
    }

    public void setTextureScale(double textureScale) {
        background.textureScale = textureScale;
    }

    public int getBgStartColor() {
        return background.startColor;
    }

    public void setBgStartColor(int color) {
        background.startColor = color;
    }

    public int getBgEndColor() {
        return background.endColor;
    }

    public void setBgEndColor(int color) {
        background.endColor = color;
    }

    public int getBgGradientStyle() {
        return background.gradientStyle;
    }

    public void setGradientStyle(int gradientStyle) {
        // Zero draws a linear gradient; any other value draws a radial one.
        background.gradientStyle = gradientStyle;
    }

    public PosterBackground.Direction getBgGradientDirection() {
        return background.direction;
    }

    public void setDirection(PosterBackground.Direction direction) {
        background.direction = direction;
    }

    public float getGradientRadiusPercent() {
        return background.gradientRadiusPercent;
    }

    public void setGradientRadiusPercent(float percent) {
        background.gradientRadiusPercent = percent;
    }

    public boolean isUsingEffect() {
        return background.usingEffect;
    }

    public void setUsingEffect(boolean usingEffect) {
        background.usingEffect = usingEffect;
    }

    public Bitmap getBackgroundEffect() {
        return background.effect;
    }

    public void setBackgroundEffect(Bitmap effect) {
        background.effect = effect;
    }

    public int getBackgroundEffectAlpha() {
        return background.effectAlpha;
    }

    public void setBackgroundEffectAlpha(int alpha) {
        background.effectAlpha = alpha;
    }
}
