/*
 * Narrows Glide's request manager so that the request builders it returns are GlideRequest and its
 * chained default-option calls return GlideRequests, which keeps callers on the typed API through
 * a whole load chain. In this class, as() is the only place a new GlideRequest is created. The
 * asX, load, download and asFile overrides call the superclass and cast its result, relying on the
 * superclass building its builders through as(). Options stored through setRequestOptions are kept
 * as GlideOptions.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that returns {@link GlideRequest} and {@link GlideRequests} instances
 * so that loads keep the application's typed request API.
 */
public class GlideRequests extends RequestManager {
    /**
     * @param glide The Glide instance.
     * @param lifecycle The lifecycle the requests are bound to.
     * @param treeNode The Glide RequestManagerTreeNode.
     * @param context The Context.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Hands all four arguments to RequestManager unchanged; this class adds no state of its
        // own.
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates a {@link GlideRequest} for the given resource class.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every cast in the overrides below depends on this override: a builder the superclass
        // makes through as() comes back as a GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Bitmap> asBitmap () {
        // The unchecked cast holds because the superclass builds this request through as(), which
        // here returns a GlideRequest; asGif and asDrawable rely on the same reasoning.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<GifDrawable> asGif () {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> asDrawable () {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The superclass returns this manager itself, so the cast to GlideRequests cannot fail and
        // callers can keep chaining typed calls.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts from the superclass's Drawable request, so the result is a
        // Drawable request whatever the model type, and the cast follows from asDrawable() above.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for models without their own overload; a loader is chosen for the model's
        // runtime class when the load runs, not here.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Gives a File request that fetches the source into Glide's disk cache instead of decoding
        // it; download(model) below does the same with the model already set.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Stores the given options, wrapping them in {@link GlideOptions} if they are not already.
     *
     * @param requestOptions The options to store.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // An existing GlideOptions is stored as is, while anything else is copied into a new
        // GlideOptions through apply(), so every value this override stores is a GlideOptions.
        // Example: a plain RequestOptions takes the else branch and is replaced by a fresh
        // GlideOptions that carries the same settings.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
