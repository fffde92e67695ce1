package app.ui.base;

import android.content.Context;
import android.net.Uri;

import d.b.a.k_2;
import d.b.a.l_2;
import d.b.a.q.m_2;

/**
 * Hands out AppGlideRequestBuilder so every chain from this manager uses the app's builder class.
 */
public class AppRequestManager extends l_2 {

    @Override
    public k_2 a(Class resourceClass) {
        return new AppGlideRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public k_2 b() {
        return (AppGlideRequestBuilder)super.b();
    }

    @Override
    public k_2 c() {
        return (AppGlideRequestBuilder)super.c();
    }

    /**
     * Load shortcuts start from c() and cast the result; the cast fails if c() stops returning the
     * app builder.
     */
    @Override
    public k_2 a(Uri uri) {
        return (AppGlideRequestBuilder)this.c().a(uri);
    }

    @Override
    public k_2 a(Integer resourceId) {
        return (AppGlideRequestBuilder)this.c().a(resourceId);
    }

    @Override
    public k_2 a(String string) {
        return (AppGlideRequestBuilder)this.c().a(string);
    }

    public AppRequestManager(d.b.a.c_2 glide, d.b.a.q.h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not AppRequestOptions yet are copied into a new AppRequestOptions first
    @Override
    public void a(d.b.a.t.h_2 requestOptions) {
        super.a(!(requestOptions instanceof AppRequestOptions) ? new AppRequestOptions().a(requestOptions) : requestOptions);
    }

}
