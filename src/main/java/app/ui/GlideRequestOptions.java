/*
 * Options subclass that overrides each chainable option method to call the superclass and cast the
 * result back to GlideRequestOptions, so chains keep the subtype. GlideRequests.t uses
 * applyRequestOptions to copy plain ImageOptions into a fresh instance of this class.
 */
package app.ui;

import bitmap.DownsampleMode;

import cache.CacheStrategy;

import com.bumptech.glide.Priority;

import load.OptionKey;

import request.BaseImageOptions;
import request.ImageOptions;

import signature.SignatureKey;

public final class GlideRequestOptions extends ImageOptions {
    /**
     * Typed entry point used by GlideRequests.t. It merges the given options into this instance
     * through the superclass applyOptions.
     */
    public final GlideRequestOptions applyRequestOptions(ImageOptions options) {
        return (GlideRequestOptions) super.applyOptions(options);
    }

    @Override
    public final BaseImageOptions applyOptions(BaseImageOptions options) {
        return (GlideRequestOptions) super.applyOptions(options);
    }

    @Override
    public final BaseImageOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final Object clone() {
        // clone is served by the superclass copy, so clone and copy give the same result.
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseImageOptions copy() {
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseImageOptions setResourceClass(Class cls) {
        return (GlideRequestOptions) super.setResourceClass(cls);
    }

    @Override
    public final BaseImageOptions setTransformation(CacheStrategy strategy) {
        return (GlideRequestOptions) super.setTransformation(strategy);
    }

    @Override
    public final BaseImageOptions setOption(DownsampleMode mode) {
        // Goes through this class's setOptionValue with the DownsampleMode.OPTION key.
        return (GlideRequestOptions) setOptionValue(DownsampleMode.OPTION, mode);
    }

    @Override
    public final BaseImageOptions lock() {
        // Sets the locked flag directly and returns this without calling the superclass.
        this.locked = true;
        return this;
    }

    @Override
    public final BaseImageOptions autoLock() {
        return (GlideRequestOptions) super.autoLock();
    }

    @Override
    public final BaseImageOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final BaseImageOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final BaseImageOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final BaseImageOptions placeholder(int i) {
        return (GlideRequestOptions) super.placeholder(i);
    }

    @Override
    public final BaseImageOptions diskCacheStrategy(Priority priority) {
        return (GlideRequestOptions) super.diskCacheStrategy(priority);
    }

    @Override
    public final BaseImageOptions setOptionValue(OptionKey key, Object value) {
        return (GlideRequestOptions) super.setOptionValue(key, value);
    }

    @Override
    public final BaseImageOptions setDownsample(SignatureKey key) {
        return (GlideRequestOptions) super.setDownsample(key);
    }

    @Override
    public final BaseImageOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final BaseImageOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }
}
