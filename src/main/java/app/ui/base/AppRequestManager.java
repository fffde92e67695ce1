/*
 * Glide RequestManager subclass that creates AppGlideRequestBuilder builders and stores its
 * default options as AppRequestOptions, so requests started here keep the app types through their
 * chains.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    @Override
    public <ResourceType> AppGlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder starts here; the superclass's asBitmap and asDrawable build through as(),
        // which is why their results can be cast below.
        return new AppGlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppGlideRequestBuilder<Bitmap> asBitmap() {
        return (AppGlideRequestBuilder<Bitmap>)super.asBitmap();
    }

    @Override
    public AppGlideRequestBuilder<Drawable> asDrawable() {
        return (AppGlideRequestBuilder<Drawable>)super.asDrawable();
    }

    /**
     * Load shortcuts start from asDrawable(), whose load overrides return the
     * app builder.
     */
    @Override
    public AppGlideRequestBuilder<Drawable> load(Uri uri) {
        return this.asDrawable().load(uri);
    }

    @Override
    public AppGlideRequestBuilder<Drawable> load(Integer resourceId) {
        return this.asDrawable().load(resourceId);
    }

    @Override
    public AppGlideRequestBuilder<Drawable> load(String string) {
        return this.asDrawable().load(string);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not AppRequestOptions yet are copied into a new AppRequestOptions first
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Example: a plain RequestOptions with centerCrop becomes a new AppRequestOptions carrying
        // centerCrop, while an AppRequestOptions passes through as the same object.
        super.setRequestOptions(!(requestOptions instanceof AppRequestOptions) ? new AppRequestOptions().apply(requestOptions) : requestOptions);
    }

}
