/*
 * A draggable floating gift box: a looping Lottie animation with a close icon in its top-end
 * corner, positioned near the bottom of a parent ViewGroup. The parent comes either from a
 * constructor argument or, when inflated from XML, from the parent present at attach time, and the
 * view positions itself once after that parent's next global layout. A touch listener sends down,
 * move and up events to onPress, onMove and onRelease, which share the touch anchor, the drag flag
 * and the cached parent size. A release within the slop calls the click callback; any other
 * release animates the view to the nearer horizontal edge. A main-thread handler calls dismiss
 * after a delay taken from the repository data, and dismiss cancels that callback.
 */
package billing.giftbox

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.billing.ext.remainingMillis
import billing.R
import billing.data.GiftBoxRepository
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.math.sqrt

class GiftBoxFloatingView : FrameLayout {

    private var animationView: LottieAnimationView? = null
    private var iconView: ImageView? = null
    /**
     * The parent size is cached by onPress and by the layout pass; clamping, snapping and isAtEdge
     * read it, so it is 0 until one of those has run.
     */
    private var parentHeight = 0
    private var parentWidth = 0
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Set once a move passes touchSlop and cleared only by the next press; it decides between
     * click and snap on release.
     */
    private var dragged = false
    private var touching = false
    private var dragDistance = 0f
    /**
     * Side of the square animation in pixels; it also sizes the close icon and sets the vertical
     * offset in placeInParent.
     */
    private var size = 200

    /**
     * Raw pixels, compared squared in isWithinTapSlop (10 gives 100).
     */
    private val touchSlop = 10

    private var location = Edge.END
    private val handler = Handler(Looper.getMainLooper())

    private var container: ViewGroup? = null
    private var clickListener: (() -> Unit)? = null

    enum class Edge { START, END }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A null argument resolves to the framework View overload, not the lambda setter below,
        // because a non-null function type cannot take null.
        setOnClickListener(null)

        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.GiftBoxFloatingView, defStyleAttr, 0)
            size = typedArray.getDimensionPixelSize(R.styleable.GiftBoxFloatingView_viewSize, size)
            val edgeIndex = typedArray.getInt(R.styleable.GiftBoxFloatingView_location, location.ordinal)
            // The attribute is read as an ordinal; an out-of-range value such as 5 keeps the
            // current location.
            location = Edge.entries.getOrElse(edgeIndex) { location }
            typedArray.recycle()
        }

        // Runs after the attributes are read, so size and location already hold their final values
        // when children are built and placed.
        initView(context, attrs)
    }

    constructor(
        context: Context,
        parentView: ViewGroup,
        onClick: () -> Unit
    ) : this(context, parentView, 200, Edge.END, onClick)

    constructor(
        context: Context,
        parentView: ViewGroup,
        size: Int,
        onClick: () -> Unit
    ) : this(context, parentView, size, Edge.END, onClick)

    constructor(
        context: Context,
        parentView: ViewGroup,
        size: Int,
        initialLocation: Edge,
        onClick: () -> Unit
    ) : super(context) {
        setOnClickListener(null)

        // The view is not added to parentView here; parentView is only recorded for placement,
        // parent measurements and removal in dismiss.
        container = parentView
        this.size = size
        location = initialLocation
        clickListener = onClick

        initView(context, null)
    }

    private fun isWithinTapSlop(x: Float, y: Float): Boolean {
        val dx = x - touchX
        val dy = y - touchY
        // A release 6 px right and 8 px down is exactly 10 away; 100 is not below 100, so it
        // counts as no tap.
        return (dx * dx + dy * dy) < (touchSlop * touchSlop)
    }

    private fun onPress(x: Float, y: Float) {
        setAlpha(0.9f)
        touching = true
        dragged = false
        touchX = x
        touchY = y
        dragDistance = 0f

        // The container takes precedence; when there is no parent either, the old cached size is
        // kept.
        val p = container ?: parent as? ViewGroup
        if (p != null) {
            parentHeight = p.height
            parentWidth = p.width
        }
    }

    private fun onMove(x: Float, y: Float) {
        val dx = x - touchX
        val dy = y - touchY
        // The anchor moves only while dragging, so before the threshold this is the total distance
        // since the press.
        dragDistance = sqrt(dx * dx + dy * dy)

        if (dragDistance > touchSlop) dragged = true

        if (dragged) {
            val newX = getX() + dx
            val newY = getY() + dy

            // Keeps the view inside the parent: with a width of 1080 and a view width of 200, x
            // stays in 0..880.
            setX(newX.coerceIn(0f, (parentWidth - width).toFloat()))
            setY(newY.coerceIn(0f, (parentHeight - height).toFloat()))
            // Re-anchoring makes the next dx incremental rather than cumulative.
            touchX = x
            touchY = y
        }
    }

    private fun onRelease(x: Float, y: Float) {
        setAlpha(1f)
        // Counts as a tap only if no drag happened and the finger lifts within the slop of the
        // press point.
        if (!dragged && isWithinTapSlop(x, y)) {
            clickListener?.invoke()
        } else {
            setPressed(false)
            snapToEdge(x)
        }
    }

    fun dismiss() {
        try {
            // Any exception is printed and not rethrown; clearing the handler stops a pending
            // auto-hide from calling dismiss again.
            removeAllViews()
            container?.removeView(this)

            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addCloseButton(context: Context) {
        iconView = ImageView(context).apply {
            setImageResource(R.drawable.ic_close)
            // A third of size, for example 66 px for 200; added after the animation, so it is
            // drawn above it.
            val layoutParams = FrameLayout.LayoutParams(size / 3, size / 3).apply {
                gravity = Gravity.TOP or Gravity.END
                setMargins(8, 8, 8, 8)
            }
            setLayoutParams(layoutParams)
            setPadding(10, 10, 10, 10)

            setOnClickListener { onViewClicked(it) }
        }
        addView(iconView)
    }

    private fun addAnimationView(context: Context) {
        animationView = LottieAnimationView(context).also { view ->
            GiftBoxRepository.load(context).first?.let { data ->
                view.setAnimation(data.animationName())
            }
            view.repeatCount = LottieDrawable.INFINITE
            view.playAnimation()
            view.layoutParams = FrameLayout.LayoutParams(size, size)
        }
        addView(animationView)
    }

    /**
     * Lets views inflated from XML, which have no onClick argument, supply the callback
     * afterwards.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        clickListener = onClick
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        setElevation(10f)

        if (container == null && parent is ViewGroup) {
            container = parent as ViewGroup
        }

        //add animation view
        addAnimationView(context)

        //add close button
        addCloseButton(context)

        if (container != null) {
            placeInParent()
        } else {
            // If the view is already attached and no container is known, no placement happens.
            if (!isAttachedToWindow()) {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (container == null && parent is ViewGroup) {
                            container = parent as ViewGroup
                        }
                        if (container != null) {
                            placeInParent()
                        }
                        // One-shot, so placement runs on the first attach only.
                        removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }

        initTouchListener()
        // Auto-hide is scheduled at construction time, not at attach.
        scheduleAutoHide()
    }

    private fun onViewClicked(view: View) {
        // The close icon dismisses the view and never calls the click callback.
        dismiss()
    }

    private fun isAtEdge(): Boolean {
        // Uses an exact comparison with the two snap targets and is always false while dragged.
        return !dragged && (getX() == 0f || getX() == (parentWidth - width).toFloat())
    }

    fun snapToEdge(rawX: Float) {
        // The parent width is halved with integer division: with 1080 and a view width of 200, a
        // rawX of 540 or more snaps to 880, otherwise to 0.
        val offset = if (rawX >= parentWidth / 2) (parentWidth - width).toFloat() else 0f
        val animator = ObjectAnimator.ofFloat(this, "x", getX(), offset)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 500
        animator.start()
    }

    private fun scheduleAutoHide() {
        // Both halves must be non-null for auto-hide; the delay comes from the second value of
        // durationType.
        val (data, durationType) = GiftBoxRepository.load(context)
        if (data != null && durationType != null) {
            val delayMillis = durationType.second.remainingMillis()
            handler.postDelayed({ dismiss() }, delayMillis)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        setOnTouchListener { v: View, event: MotionEvent ->
            val rawX = event.rawX
            val rawY = event.rawY
            // Actions other than these three change no drag state.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onPress(rawX, rawY)
                MotionEvent.ACTION_MOVE -> onMove(rawX, rawY)
                MotionEvent.ACTION_UP -> onRelease(rawX, rawY)
            }
            // The event is consumed unless the view rests at an edge and the default handling ignores it
            !(isAtEdge() && !super.onTouchEvent(event))
        }
    }

    private fun placeInParent() {
        // Returns without placing the view when neither a container nor a parent exists.
        val parentGroup = container ?: (parent as? ViewGroup) ?: return
        parentGroup.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                parentWidth = parentGroup.width
                parentHeight = parentGroup.height

                // With a 1080x1920 parent, a 200x200 view and size 200, END gives x 880 and y
                // 1920-200-400 = 1320.
                val x = if (location == Edge.START) 0f else (parentWidth - width).toFloat()
                val y = (parentHeight - height).toFloat() - size * 2
                setX(x)
                setY(y)
                // Removed after the first call so that later layouts do not undo a dragged
                // position.
                parentGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
