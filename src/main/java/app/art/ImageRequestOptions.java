/*
 * Subclass of z8.i_2 whose methods all return ImageRequestOptions, so a chain of option calls
 * keeps this type. Each plain static factory builds a new instance and makes a single call on it.
 * The six cached* factories instead build once, call one method and then g(), and keep the result
 * in a public static field that later calls return as is. Every override only calls the superclass
 * method of the same name and casts the result, and that cast throws ClassCastException if the
 * result is not an ImageRequestOptions.
 */
package app.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import f.j_2;
import f.v_2;

import h8.e_2;
import h8.g_2;

import z8.a_2;

public final class ImageRequestOptions extends z8.i_2 implements Cloneable {

    /**
     * Each call returns a new object, so changing the result never affects another caller.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions withBitmapTransform(@f.o0_2 h8.l_2<Bitmap> transformation) {
        return new ImageRequestOptions().O0(transformation);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withFallbackResource(@v_2 int fallbackResId) {
        return new ImageRequestOptions().y0(fallbackResId);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withFallbackDrawable(@f.q0_2 Drawable fallbackDrawable) {
        return new ImageRequestOptions().z0(fallbackDrawable);
    }

    /**
     * Holds the shared result of cachedCenterCrop. It is public and not final, so assigning it
     * changes what every later cachedCenterCrop call returns.
     */
    public static ImageRequestOptions centerCropOptions;

    /**
     * The first call chains h() then g() and stores the result; later calls skip both steps and
     * return that same object, so a caller who changes it changes it for all callers.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedCenterCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().h().g();
        }
        return centerCropOptions;
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withPriority(@f.o0_2 com.bumptech.glide.j_2 priority) {
        return new ImageRequestOptions().A0(priority);
    }

    public static ImageRequestOptions centerInsideOptions;

    /**
     * Same build-once pattern as cachedCenterCrop, with i() in place of h().
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedCenterInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions().i().g();
        }
        return centerInsideOptions;
    }

    public static ImageRequestOptions fitCenterOptions;

    /**
     * Same build-once pattern, with j() before g(); the object lives in fitCenterOptions.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedFitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions().j().g();
        }
        return fitCenterOptions;
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withTransformation(@f.o0_2 e_2 transformation) {
        return new ImageRequestOptions().H0(transformation);
    }

    /**
     * The 0.0 to 1.0 bound on sizeMultiplier is only an annotation; nothing here checks the value
     * before it reaches I0.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions withSizeMultiplier(@f.x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageRequestOptions().I0(sizeMultiplier);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withResourceClass(@f.o0_2 Class<?> resourceClass) {
        return new ImageRequestOptions().m(resourceClass);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return new ImageRequestOptions().L0(onlyRetrieveFromCache);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withDownsample(@f.o0_2 j8.j_2 strategy) {
        return new ImageRequestOptions().r(strategy);
    }

    /**
     * timeoutMs is annotated with a lower bound of 0, with no upper bound given.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions withTimeout(@f.g0_2(from = 0L) int timeoutMs) {
        return new ImageRequestOptions().N0(timeoutMs);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withResourceTransform(@f.o0_2 r8.q_2 resourceTransform) {
        return new ImageRequestOptions().u(resourceTransform);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withCompressFormat(@f.o0_2 android.graphics.Bitmap.CompressFormat format) {
        return new ImageRequestOptions().v(format);
    }

    /**
     * compressionQuality is annotated with an inclusive range of 0 to 100, and the value goes to w
     * unchecked.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions withCompressionQuality(@f.g0_2(from = 0L, to = 100L) int compressionQuality) {
        return new ImageRequestOptions().w(compressionQuality);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withErrorResource(@v_2 int resourceId) {
        return new ImageRequestOptions().x(resourceId);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withErrorDrawable(@f.q0_2 Drawable drawable) {
        return new ImageRequestOptions().y(drawable);
    }

    public static ImageRequestOptions circleCropOptions;

    /**
     * Build-once pattern with B() before g(); the shared object is kept in circleCropOptions.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedCircleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().B().g();
        }
        return circleCropOptions;
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withDecodeFormat(@f.o0_2 h8.b_2 decodeFormat) {
        return new ImageRequestOptions().C(decodeFormat);
    }

    /**
     * frameTimeMicros is a long annotated with a lower bound of 0.
     */
    @j_2
    @f.o0_2
    public static ImageRequestOptions withFrameTime(@f.g0_2(from = 0L) long frameTimeMicros) {
        return new ImageRequestOptions().D(frameTimeMicros);
    }

    public static ImageRequestOptions dontAnimateOptions;

    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedDontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new ImageRequestOptions().s().g();
        }
        return dontAnimateOptions;
    }

    public static ImageRequestOptions dontTransformOptions;

    @j_2
    @f.o0_2
    public static ImageRequestOptions cachedDontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new ImageRequestOptions().t().g();
        }
        return dontTransformOptions;
    }

    /**
     * The type parameter T ties the option to its value, so the compiler rejects a value of a
     * different type.
     */
    @j_2
    @f.o0_2
    public static <T> ImageRequestOptions withOption(@f.o0_2 g_2<T> option,
                                                     @f.o0_2 T value) {
        return new ImageRequestOptions().G0(option, value);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withOverrideSize(int size) {
        return new ImageRequestOptions().v0(size);
    }

    @j_2
    @f.o0_2
    public static ImageRequestOptions withOverrideDimensions(int width, int height) {
        return new ImageRequestOptions().w0(width, height);
    }

    /**
     * Called last in every cached* chain, after the one option-setting call.
     */
    @Override
    @f.o0_2
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions z0(@f.q0_2 Drawable drawable) {
        return (ImageRequestOptions) super.z0(drawable);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions A0(@f.o0_2 com.bumptech.glide.j_2 priority) {
        return (ImageRequestOptions) super.A0(priority);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    /**
     * Y links option and value the same way T does in withOption.
     */
    @Override
    @j_2
    @f.o0_2
    public <Y> ImageRequestOptions G0(@f.o0_2 g_2<Y> option, @f.o0_2 Y value) {
        return (ImageRequestOptions) super.G0(option, value);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions H0(@f.o0_2 e_2 transformation) {
        return (ImageRequestOptions) super.H0(transformation);
    }

    /**
     * Public clone narrows the return type. The cast is needed because the superclass clone is
     * declared with its own type.
     */
    @Override
    @j_2
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions I0(@f.x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.I0(sizeMultiplier);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions m(@f.o0_2 Class<?> resourceClass) {
        return (ImageRequestOptions) super.m(resourceClass);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions L0(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions) super.L0(onlyRetrieveFromCache);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions r(@f.o0_2 j8.j_2 strategy) {
        return (ImageRequestOptions) super.r(strategy);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions M0(@f.q0_2 Resources.Theme theme) {
        return (ImageRequestOptions) super.M0(theme);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions N0(@f.g0_2(from = 0L) int timeoutMs) {
        return (ImageRequestOptions) super.N0(timeoutMs);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions s() {
        return (ImageRequestOptions) super.s();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions t() {
        return (ImageRequestOptions) super.t();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions O0(@f.o0_2 h8.l_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.O0(transformation);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions u(@f.o0_2 r8.q_2 resourceTransformation) {
        return (ImageRequestOptions) super.u(resourceTransformation);
    }

    /**
     * Y makes the resource class and the transformation agree on one resource type at compile
     * time.
     */
    @Override
    @j_2
    @f.o0_2
    public <Y> ImageRequestOptions Q0(@f.o0_2 Class<Y> resourceClass,
                                      @f.o0_2 h8.l_2<Y> transformation) {
        return (ImageRequestOptions) super.Q0(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    @j_2
    @f.o0_2
    public final ImageRequestOptions T0(@f.o0_2 h8.l_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.T0(transformations);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions v(@f.o0_2 android.graphics.Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.v(format);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @j_2
    @f.o0_2
    public final ImageRequestOptions V0(@f.o0_2 h8.l_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.V0(transformations);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions W0(boolean transformationRequired) {
        return (ImageRequestOptions) super.W0(transformationRequired);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions w(@f.g0_2(from = 0L, to = 100L) int compressionQuality) {
        return (ImageRequestOptions) super.w(compressionQuality);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions X0(boolean transformationRequired) {
        return (ImageRequestOptions) super.X0(transformationRequired);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions x(@v_2 int resourceId) {
        return (ImageRequestOptions) super.x(resourceId);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions y(@f.q0_2 Drawable drawable) {
        return (ImageRequestOptions) super.y(drawable);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions z(@v_2 int resourceId) {
        return (ImageRequestOptions) super.z(resourceId);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions A(@f.q0_2 Drawable drawable) {
        return (ImageRequestOptions) super.A(drawable);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions B() {
        return (ImageRequestOptions) super.B();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions C(@f.o0_2 h8.b_2 decodeFormat) {
        return (ImageRequestOptions) super.C(decodeFormat);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions D(@f.g0_2(from = 0L) long frameTimeMicros) {
        return (ImageRequestOptions) super.D(frameTimeMicros);
    }

    @Override
    @f.o0_2
    public ImageRequestOptions l0() {
        return (ImageRequestOptions) super.l0();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions m0(boolean useAnimation) {
        return (ImageRequestOptions) super.m0(useAnimation);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions n0() {
        return (ImageRequestOptions) super.n0();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions o0() {
        return (ImageRequestOptions) super.o0();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions p0() {
        return (ImageRequestOptions) super.p0();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions q0() {
        return (ImageRequestOptions) super.q0();
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions s0(@f.o0_2 h8.l_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.s0(transformation);
    }

    /**
     * Same Y pairing of class and transformation as Q0.
     */
    @Override
    @j_2
    @f.o0_2
    public <Y> ImageRequestOptions t0(@f.o0_2 Class<Y> resourceClass,
                                      @f.o0_2 h8.l_2<Y> transformation) {
        return (ImageRequestOptions) super.t0(resourceClass, transformation);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions v0(int size) {
        return (ImageRequestOptions) super.v0(size);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions w0(int width, int height) {
        return (ImageRequestOptions) super.w0(width, height);
    }

    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions y0(@v_2 int fallbackResId) {
        return (ImageRequestOptions) super.y0(fallbackResId);
    }

    /**
     * Accepts options of any type argument, and the cast still returns this class, so chaining can
     * go on after a merge.
     */
    @Override
    @j_2
    @f.o0_2
    public ImageRequestOptions f(@f.o0_2 a_2<?> options) {
        return (ImageRequestOptions) super.f(options);
    }
}
