/*
 * Request-manager subclass that hands out GlideRequestBuilder instances and keeps applied options
 * typed as GlideRequestOptions. Builder-producing methods cast the superclass result, and t wraps
 * foreign options before passing them up.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import events.LoadListener;

import manager.LifecycleSource;
import manager.ManagerTreeNode;

import request.ImageOptions;

public final class GlideRequests extends RequestManager {
    @Override
    public final RequestManager k(LoadListener listener) {
        // Adds the listener to the o collection directly and returns this for chaining.
        this.o.add(listener);
        return this;
    }

    @Override
    public final RequestBuilder l(Class cls) {
        // Passes this manager's g and h fields and itself to the builder.
        return new GlideRequestBuilder(this.g, this, cls, this.h);
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        // Goes through l above, so the result is a GlideRequestBuilder for Drawable.
        return (GlideRequestBuilder) l(Drawable.class);
    }

    @Override
    public final RequestBuilder p(Object obj) {
        return (GlideRequestBuilder) super.p(obj);
    }

    @Override
    public final RequestBuilder q(String str) {
        return (GlideRequestBuilder) super.q(str);
    }

    @Override
    public final void t(ImageOptions options) {
        // GlideRequestOptions are passed through unchanged; any other ImageOptions are copied into
        // a new GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.t(options);
        } else {
            super.t(new GlideRequestOptions().applyRequestOptions(options));
        }
    }

    public GlideRequests(Glide glide, LifecycleSource lifecycle, ManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
