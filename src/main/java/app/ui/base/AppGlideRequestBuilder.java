package app.ui.base;

import android.content.Context;
import android.net.Uri;

import d.b.a.c_2;
import d.b.a.k_2;
import d.b.a.p.l_2;
import d.b.a.p.p.c.m_2;
import d.b.a.t.a_2;

/**
 * Same pattern as AppRequestOptions: overrides cast the parent's result back so request chains
 * stay typed.
 */
public class AppGlideRequestBuilder<TranscodeType> extends k_2 implements Cloneable {

    @Override
    public k_2 a(d.b.a.t.g_2 requestListener) {
        super.a(requestListener);
        return this;
    }

    /**
     * H is reset to null before a runs, so b never keeps the H that an earlier call left.
     */
    @Override
    public k_2 b(d.b.a.t.g_2 requestListener) {
        H = null;
        a(requestListener);
        return this;
    }

    @Override
    public a_2 f() {
        return (AppGlideRequestBuilder)super.f();
    }

    @Override
    public a_2 g() {
        return (AppGlideRequestBuilder)super.g();
    }

    @Override
    public a_2 h() {
        return (AppGlideRequestBuilder)super.h();
    }

    @Override
    public k_2 a_6(a_2 options) {
        return (AppGlideRequestBuilder)super.a_6(options);
    }

    @Override
    public a_2 b(boolean flag) {
        return (AppGlideRequestBuilder)super.b(flag);
    }

    /**
     * Forwards to a_6, not to the parent's a, so both entry points share one path.
     */
    @Override
    public a_2 a(a_2 options) {
        return (AppGlideRequestBuilder)super.a_6(options);
    }

    @Override
    public a_2 a(Class resourceClass) {
        return (AppGlideRequestBuilder)super.a(resourceClass);
    }

    @Override
    public a_2 a(d.b.a.p.n.k_2 diskCacheStrategy) {
        return (AppGlideRequestBuilder)super.a(diskCacheStrategy);
    }

    @Override
    public a_2 a(m_2 downsampleStrategy) {
        return (AppGlideRequestBuilder)super.a(downsampleStrategy);
    }

    /**
     * Returns this instead of the parent's result, so no cast can fail here.
     */
    @Override
    public k_2 a(Uri uri) {
        super.a(uri);
        return this;
    }

    @Override
    public k_2 a(Integer resourceId) {
        return (AppGlideRequestBuilder) super.a(resourceId);
    }

    @Override
    public k_2 a(Object model) {
        super.a(model);
        return this;
    }

    /**
     * Sets G and M directly; the parent's a(String) is never called.
     */
    @Override
    public k_2 a(String url) {
        G = url;
        M = true;
        return this;
    }

    @Override
    public a_2 a(int i, int j) {
        return (AppGlideRequestBuilder)super.a(i, j);
    }

    @Override
    public a_2 a(d.b.a.h_2 priority) {
        return (AppGlideRequestBuilder)super.a(priority);
    }

    @Override
    public a_2 a(d.b.a.p.g_2 option, Object value) {
        return (AppGlideRequestBuilder)super.a(option, value);
    }

    @Override
    public a_2 a(d.b.a.p.f_2 signature) {
        return (AppGlideRequestBuilder)super.a(signature);
    }

    @Override
    public a_2 a(float sizeMultiplier) {
        return (AppGlideRequestBuilder)super.a(sizeMultiplier);
    }

    @Override
    public a_2 a(boolean skipMemoryCache) {
        return (AppGlideRequestBuilder)super.a(skipMemoryCache);
    }

    /**
     * As in AppRequestOptions, goes through the two-argument a with true.
     */
    @Override
    public a_2 a(l_2 transformation) {
        return (AppGlideRequestBuilder)a(transformation, true);
    }

    @Override
    public k_2 a(d.b.a.m_2 transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    public AppGlideRequestBuilder(c_2 glide, d.b.a.l_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast throws ClassCastException if the parent's clone returns another class.
     */
    @Override
    public AppGlideRequestBuilder<TranscodeType> clone() {
        return (AppGlideRequestBuilder) super.clone();
    }
}
