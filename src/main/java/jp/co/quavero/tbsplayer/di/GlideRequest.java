/*
 * Wraps Glide's RequestBuilder so that each chained option call returns GlideRequest rather than
 * the base type, and callers can keep chaining without casts. Apart from the download-only
 * request, every override here makes the same two steps: it delegates to the parent method and
 * casts the result back to GlideRequest<TranscodeType>. No state is added; all options live in the
 * inherited builder. The type parameter fixes what the finished request produces.
 */
package jp.co.quavero.tbsplayer.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Implements Cloneable so clone() below can return a GlideRequest. The casts in this class hold
 * only while the parent keeps returning this builder or a copy of the same runtime class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Builds from another builder's state while switching the output class; getDownloadOnlyRequest
     * uses it to turn this request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance, the RequestManager that tracks its requests, and a
     * Context. Package-private, so only code in this package can create one directly.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Copies this request with File as the output and applies the inherited
        // DOWNLOAD_ONLY_OPTIONS, so download-only paths still get a GlideRequest to chain on.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Like each option below, it carries @CheckResult: the chain continues on the returned
        // builder, and lint flags a result that is dropped.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
            boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(
                useUnlimitedSourceGeneratorsPool);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, a model that is not already cached makes the load fail instead of fetching
        // it.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        // Non-null: to turn disk caching off, pass DiskCacheStrategy.NONE rather than null.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // A placeholder is shown while the load runs. There are two overloads, one taking a
        // Drawable object and one taking a @DrawableRes id.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The int must be a drawable resource id, as the annotation requires; an arbitrary number
        // breaks that contract.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // A fallback is shown when the model given to load is null, while error below covers loads
        // that fail; both accept a Drawable or an id.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // True bypasses only the in-memory cache; the disk cache still follows diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of measuring the view; for example,
        // override(300, 200) decodes for a 300 by 200 box.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Square shorthand: override(200) asks for the same size as override(200, 200).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // Mixes the Key into the cache key, so a new signature for the same model forces a fresh
        // entry rather than a stale hit.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // Typed option: Option<Y> fixes the value's type, so a mismatched value fails at compile
        // time.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        // Sets the class the load decodes to, which is separate from the transcode class chosen at
        // construction.
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat
            compressFormat) {
        // Format used when a decoded Bitmap is encoded for the cache.
        return (GlideRequest<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100)
            int quality) {
        // Bounded to 0 through 100 by the annotation; for a lossy format such as JPEG, 100 keeps
        // the most detail and 0 the least.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Time is in microseconds, so frame(1_000_000) picks the frame one second into a video;
        // negative values fall outside the annotated range.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, which is needed when their pixels must be
        // read or drawn in software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        // Must be zero or more, per the annotation.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional forms skip resource types that the transformation cannot handle; the plain
        // forms require it to apply.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales to fill the target and crops the overflow. For example, a 400x200 image in a
        // 100x100 target is scaled by 0.5 to 200x100, and 50 pixels are cut from each side.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales to fit entirely inside the target and keeps the aspect ratio; the same 400x200
        // image in a 100x100 target becomes 100x50.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        // Like fitCenter, but never enlarges: a 50x50 image in a 100x100 target stays 50x50.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Center-crops to a square, then masks it to a circle.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined and applied in the given order, so centerCrop
        // followed by a rounding step rounds the cropped result.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated in favor of the varargs transform above, which takes the same arguments.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        // Scopes the transformation to one resource class, such as Bitmap; the optional form
        // leaves other decoded types untouched, while transform below requires a match.
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears the transformations set so far, so calling it after centerCrop cancels the crop;
        // order in the chain matters.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition animation when the result is displayed.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges another options object into this one. Values set there override ones already
        // chained, so the order of apply and direct calls changes the outcome.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The transition must accept TranscodeType or a supertype of it, which the wildcard
        // enforces at compile time.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners set earlier, whereas addListener below appends; calling listener
        // after addListener drops the earlier one.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @SuppressLint("CheckResult")
    @CheckResult
    public GlideRequest<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // Runs this whole request if the main load fails, unlike the Drawable and id forms, which
        // only show an image.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Object resourceId) {
        // Takes a model to load on failure, in place of a full builder.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @SuppressLint("CheckResult")
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Loads the given request alongside the main one and shows it until the full result is
        // ready.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        // @SafeVarargs is allowed only on final, static or private methods, which is why this
        // overload is final.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    @SuppressLint("CheckResult")
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    @SuppressLint("CheckResult")
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Deprecated: a multiplier such as 0.25 loads the thumbnail at a quarter of the target
        // size.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Accepts any model Glide has a loader for; the typed overloads below let the compiler
        // pick a specific path.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // The Integer must be a drawable or raw resource id, as the two annotations allow.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated overload for URL models.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @SuppressLint("CheckResult")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // Loads from bytes already in memory, such as an encoded image.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns a copy, so options can change without touching this request; the GlideRequest
        // return type spares callers a cast.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
