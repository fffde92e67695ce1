/*
 * Glide RequestBuilder subclass whose chainable methods return AppGlideRequestBuilder instead of
 * the base type, so a chain such as load(...).override(...).diskCacheStrategy(...) keeps the app's
 * builder type to the end. Each override delegates to RequestBuilder and changes nothing else
 * about the request. Two patterns are used: listener, addListener, transition and three of the
 * load overloads drop the superclass result and return this, while the rest cast the superclass
 * result. Builders come from AppRequestManager.as, which passes itself as the request manager.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppGlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public AppGlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // The superclass's return value is dropped; the listener is added to this builder and this
        // is returned.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The cast relies on the superclass returning this builder or a copy made by clone(),
        // whose runtime class is still AppGlideRequestBuilder; the same holds for every cast
        // override below.
        return (AppGlideRequestBuilder<TranscodeType>)super.optionalCenterCrop();
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppGlideRequestBuilder<TranscodeType>)super.optionalCenterInside();
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppGlideRequestBuilder<TranscodeType>)super.optionalFitCenter();
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppGlideRequestBuilder<TranscodeType>)super.apply(options);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppGlideRequestBuilder<TranscodeType>)super.useAnimationPool(flag);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppGlideRequestBuilder<TranscodeType>)super.decode(resourceClass);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppGlideRequestBuilder<TranscodeType>)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (AppGlideRequestBuilder<TranscodeType>)super.downsample(downsampleStrategy);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppGlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> load(String url) {
        super.load(url);
        return this;
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppGlideRequestBuilder<TranscodeType>)super.override(width, height);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppGlideRequestBuilder<TranscodeType>)super.priority(priority);
    }

    @Override
    public <Y> AppGlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Y ties the value's type to the option's type, so a value of the wrong type for the
        // option does not compile.
        return (AppGlideRequestBuilder<TranscodeType>)super.set(option, value);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppGlideRequestBuilder<TranscodeType>)super.signature(signature);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (AppGlideRequestBuilder<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppGlideRequestBuilder<TranscodeType>)super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppGlideRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    public AppGlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // Arguments pass straight to RequestBuilder; the transcode class fixes TranscodeType, e.g.
        // Drawable.class for builders started by asDrawable.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> clone() {
        // super.clone() ends in Object.clone, so the copy keeps this runtime class and the cast
        // holds.
        return (AppGlideRequestBuilder<TranscodeType>) super.clone();
    }
}
