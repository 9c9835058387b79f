/*
 * Request-builder subclass whose overrides call the matching superclass method and cast the result
 * back to GlideRequestBuilder, so chained calls keep this type. The cast relies on the superclass
 * returning a GlideRequestBuilder; otherwise it throws ClassCastException. GlideRequests creates
 * instances through its l method, passing its own glide, context and itself as manager.
 */
package app.ui;

import android.content.Context;

import bitmap.DownsampleMode;

import cache.CacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import events.LoadListener;

import load.DecodeMode;
import load.OptionKey;

import request.BaseImageOptions;

import signature.SignatureKey;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final RequestBuilder A(LoadListener listener) {
        return (GlideRequestBuilder) super.A(listener);
    }

    @Override
    public final RequestBuilder B_4(BaseImageOptions options) {
        return (GlideRequestBuilder) super.B_4(options);
    }

    @Override
    public final RequestBuilder D_4() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final RequestBuilder G(Object model) {
        return (GlideRequestBuilder) I(model);
    }

    @Override
    public final RequestBuilder H(String model) {
        return (GlideRequestBuilder) I(model);
    }

    @Override
    public final BaseImageOptions applyOptions(BaseImageOptions options) {
        // applyOptions reuses the superclass's B_4, the same path that B_4 above takes.
        return (GlideRequestBuilder) super.B_4(options);
    }

    @Override
    public final Object clone() {
        // clone and copy both delegate to the superclass's D_4, so they behave the same as D_4.
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final BaseImageOptions copy() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final BaseImageOptions setResourceClass(Class cls) {
        return (GlideRequestBuilder) super.setResourceClass(cls);
    }

    @Override
    public final BaseImageOptions setTransformation(CacheStrategy strategy) {
        return (GlideRequestBuilder) super.setTransformation(strategy);
    }

    @Override
    public final BaseImageOptions setOption(DownsampleMode mode) {
        // Stores the mode under DownsampleMode.OPTION through this class's own setOptionValue
        // override.
        return (GlideRequestBuilder) setOptionValue(DownsampleMode.OPTION, mode);
    }

    @Override
    public final BaseImageOptions setCrossFade(DecodeMode mode) {
        return (GlideRequestBuilder) super.setCrossFade(mode);
    }

    @Override
    public final BaseImageOptions lock() {
        // Sets the locked flag directly and returns this without calling the superclass.
        this.locked = true;
        return this;
    }

    @Override
    public final BaseImageOptions autoLock() {
        return (GlideRequestBuilder) super.autoLock();
    }

    @Override
    public final BaseImageOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseImageOptions dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseImageOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseImageOptions placeholder(int i) {
        return (GlideRequestBuilder) super.placeholder(i);
    }

    @Override
    public final BaseImageOptions diskCacheStrategy(Priority priority) {
        return (GlideRequestBuilder) super.diskCacheStrategy(priority);
    }

    @Override
    public final BaseImageOptions setOptionValue(OptionKey key, Object value) {
        return (GlideRequestBuilder) super.setOptionValue(key, value);
    }

    @Override
    public final BaseImageOptions setDownsample(SignatureKey key) {
        return (GlideRequestBuilder) super.setDownsample(key);
    }

    @Override
    public final BaseImageOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseImageOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    /**
     * Only forwards its arguments; all state lives in the superclass.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
