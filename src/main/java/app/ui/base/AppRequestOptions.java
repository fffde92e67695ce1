package app.ui.base;

import d.b.a.p.l_2;
import d.b.a.p.n.k_2;
import d.b.a.p.p.c.m_2;
import d.b.a.t.a_2;

/**
 * Each override calls the parent and casts the result back, so chained calls keep this type; the
 * cast throws ClassCastException if the parent returns any other type.
 */
public final class AppRequestOptions extends d.b.a.t.h_2 implements Cloneable {

    @Override
    public a_2 a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a_2 clone() {
        return (AppRequestOptions) super.clone();
    }

    /**
     * Unlike the other overrides, d does not call the parent; it only sets u.
     */
    @Override
    public a_2 d() {
        u = true;
        return this;
    }

    @Override
    public a_2 f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    public a_2 g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public a_2 h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public a_2 a(Class resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    @Override
    public a_2 b(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    public a_2 a(k_2 diskCacheStrategy) {
        return (AppRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public a_2 a(m_2 downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public a_2 a(int i, int j) {
        return (AppRequestOptions) super.a(i, j);
    }

    @Override
    public a_2 a(d.b.a.h_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public a_2 a(d.b.a.p.g_2 option, Object value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public a_2 a(d.b.a.p.f_2 signature) {
        return (AppRequestOptions) super.a(signature);
    }

    @Override
    public a_2 a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public a_2 a(boolean skipMemoryCache) {
        return (AppRequestOptions) super.a(skipMemoryCache);
    }

    /**
     * Goes through the two-argument a with true rather than the parent's one-argument a.
     */
    @Override
    public a_2 a(l_2 transformation) {
        return (AppRequestOptions) a(transformation, true);
    }

    /**
     * Declared to return this class itself, so callers need no cast.
     */
    @Override
    public AppRequestOptions a(a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
