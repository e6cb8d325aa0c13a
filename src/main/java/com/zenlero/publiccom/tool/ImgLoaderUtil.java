/*
 * Loads images with Glide into ImageViews or result callbacks, and each method sets its own mix of
 * caching, placeholder, error image, transform and animation. Most entry points first call
 * contextIsExist, which rejects a null context and a finishing or destroyed Activity, because
 * Glide.with refuses to start a load for a destroyed Activity. Most also drop a null view or an
 * empty url before building the request. The callback variants pass results to DrawableCallback or
 * BitMapCallback through a CustomTarget. displayBitmap2 retries failed loads itself after a
 * one-second delay and passes full-size results through compressDrawable before setting them.
 */
package com.zenlero.publiccom.tool;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlero.publiccom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.UUID;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Has only static methods; the shared blur transformation is its only state.
 */
public class ImgLoaderUtil {
    /**
     * false keeps Glide's memory cache in use for every request that passes this flag; true would
     * send those loads to the disk cache or the network each time.
     */
    public static final boolean SKIP_MEMORY_CACHE = false;
    /**
     * Blur radius 25, built once and shared by all displayBlur requests rather than created per
     * call.
     */
    private static final BlurTransformation sBlurTransformation = new BlurTransformation(25);

    /**
     * Plain url load: DiskCacheStrategy.ALL caches both the source data and the decoded result,
     * with no placeholder and no transform.
     */
    public static void display(Context mContext, String url, ImageView imageView) {
        // Returning here keeps Glide.with from being called for an Activity that is already gone.
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same as display, but R.mipmap.default_img shows while the load runs.
     */
    public static void displayDefault(Context mContext, String url, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .placeholder(R.mipmap.default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at density
     * 2.625 is 7.875, plus 0.5 is 8.375, giving 8.
     */
    public static int dpToPx(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp is the corner radius, converted per device: 8 dp on a 3.0-density screen is 24 + 0.5 =
     * 24.5, so the radius is 24 px.
     */
    public static void displayRoundedCorners(Context mContext, String url, ImageView imageView, int dp) {
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .transform(new RoundedCorners(ImgLoaderUtil.dpToPx(mContext, dp)))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Builds the same request as display(Context, String, ImageView).
     */
    public static void displaySqUser(Context mContext, String url, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Circle-cropped with a 500 ms cross-fade; this variant makes no context, view or url check
     * before calling Glide.
     */
    public static void display2(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆形
                .transition(withCrossFade(500))//设置渐变效果和时长
                .into(imageView);
    }

    /**
     * Builds the same request as display(Context, String, ImageView).
     */
    public static void displayHome(Context mContext, String url, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;

        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Builds the same request as display(Context, String, ImageView).
     */
    public static void displayGift(Context mContext, String url, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;

        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Circle crop and 500 ms fade as in display2, plus resDefId as the image Glide shows when the
     * load fails.
     */
    public static void displayWithError(Context mContext, String url, ImageView imageView, int resDefId) {
        if (contextIsExist(mContext) == false) return;

        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        Glide.with(mContext)
                .load(url)
                .error(resDefId)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆形
                .transition(withCrossFade(500))//设置渐变效果和时长
                .into(imageView);
    }

    //当报错的时候不显示 只显示默认
    public static void displayWithError2(Context mContext, String url, ImageView imageView, int resDefId) {
        if (contextIsExist(mContext) == false) return;

        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }

        // No transform and no fade here; on failure resDefId is shown as is.
        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .error(resDefId)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Loads from a local File; unlike the url variants, neither the view nor the file is checked
     * before the request.
     */
    public static void display(Context mContext, File file, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;

        Glide.with(mContext)
                .asDrawable()
                .load(file)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void display(Context mContext, int drawableRes, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;

        if (imageView != null) {
            // The random UUID signature gives each call a new cache key, so neither cache returns
            // a stored copy and the resource is decoded again every time.
            Glide.with(mContext)
                    .asDrawable()
                    .load(drawableRes)
                    .transition(withCrossFade())
                    .signature(new ObjectKey(UUID.randomUUID().toString()))
                    .skipMemoryCache(SKIP_MEMORY_CACHE)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Only the view is checked: the url reaches Glide even when empty, and dontAnimate is not set.
     */
    public static void displayGiftDescBg(Context mContext, String url, ImageView imageView) {
        if (contextIsExist(mContext) == false) return;
        if (imageView != null) {
            Glide.with(mContext)
                    .asDrawable()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(SKIP_MEMORY_CACHE)
                    .into(imageView);
        }
    }

    /**
     * A CustomTarget built without a size asks Glide for the original image size; results go to
     * callback, and a null callback simply drops them.
     */
    public static void displayDrawable(Context context, String url, DrawableCallback callback) {
        if (contextIsExist(context) == false) return;
        if (StringUtil.isNotEmpty(url) == false) {
            return;
        }
        Glide.with(context)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {
                    // Glide calls this when the target is cleared and passes the request's
                    // placeholder, which is null here since none is set; it is reported as
                    // onLoadSuccess.
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadSuccess(drawable);
                        }
                    }

                    // Passes on the error drawable, which is null here because no error image is
                    // set.
                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadFailed(drawable);
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (null != callback) {
                            callback.onLoadSuccess(resource);
                        }
                    }
                });
    }

    /**
     * Differs from displayDrawable only on failure: onLoadFailed always gets null.
     */
    public static void displayNoDrawable(Context context, String url, DrawableCallback callback) {
        if (contextIsExist(context) == false) return;
        if (!StringUtil.isNotEmpty(url)) {
            return;
        }
        Glide.with(context)
                .asDrawable()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadSuccess(drawable);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (null != callback) {
                            callback.onLoadSuccess(resource);
                        }
                    }
                });
    }

    /**
     * Decodes to a Bitmap instead of a Drawable; clearing reports onLoadSuccess(null) and failure
     * reports onLoadFailed(null), so both callbacks must accept null.
     */
    public static void displayNoBitmap(Context context, String url, BitMapCallback callback) {
        if (contextIsExist(context) == false) return;
        if (!StringUtil.isNotEmpty(url)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadSuccess(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (null != callback) {
                            callback.onLoadSuccess(resource);
                        }
                    }
                });
    }

    /**
     * resId is both placeholder and error image, so Glide passes that drawable to onLoadCleared,
     * which is reported as success, and to onLoadFailed.
     */
    public static void displayDrawableInt(Context context, String url, int resId, DrawableCallback callback) {
        if (contextIsExist(context) == false) return;
        if (!StringUtil.isNotEmpty(url)) {
            return;
        }
        Glide.with(context)
                .asDrawable()
                .load(url)
                .placeholder(resId)
                .error(resId)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadSuccess(drawable);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        if (null != callback) {
                            callback.onLoadFailed(drawable);
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (null != callback) {
                            callback.onLoadSuccess(resource);
                        }
                    }
                });
    }

    /**
     * Receives results from the Drawable callback loaders; onLoadSuccess also fires when the
     * target is cleared, so its drawable may be a placeholder or null.
     */
    public interface DrawableCallback {
        void onLoadSuccess(Drawable drawable);

        void onLoadFailed(Drawable drawable);
    }

    /**
     * Result interface for displayNoBitmap, which passes null both on clear and on failure.
     */
    public interface BitMapCallback {
        void onLoadSuccess(Bitmap drawable);

        void onLoadFailed(Bitmap drawable);
    }

    /**
     * Cancels any pending load for imageView and lets Glide release what it held for it; skipped
     * when the Activity is gone because Glide.with would fail.
     */
    public static void clear(Context context, ImageView imageView) {
        if (contextIsExist(context) == false) return;
        Glide.with(context).clear(imageView);
    }

    /**
     * Same as the ImageView overload, for any View.
     */
    public static void clear(Context context, View view) {
        if (contextIsExist(context) == false) return;
        Glide.with(context).clear(view);
    }

    //模糊图片
    public static void displayBlur(Context mContext, String url, ImageView imageView) {
        // bitmapTransform sets the blur as the request's transformation, and the blurred result
        // fades in.
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }
        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .transition(withCrossFade())
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .apply(RequestOptions.bitmapTransform(sBlurTransformation))
                .into(imageView);
    }

    /**
     * Unwraps only one level of ContextWrapper. An Application context is neither an Activity nor
     * a direct wrapper of one, so it returns true, and so does a wrapper around a wrapper around
     * an Activity.
     */
    public static boolean contextIsExist(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            return isAlive((Activity) context);
        }

        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) { // Activity instance includes FragmentActivity
                return isAlive((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * An Activity counts as alive only until finish() is called, which comes before it is
     * destroyed, so loads stop as soon as it begins finishing.
     */
    private static boolean isAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean isDestroy = activity.isFinishing() || activity.isDestroyed();
        return !isDestroy;
    }

    //加载直播封面
    public static void loadGifCover(Context context, String url, ImageView imageView) {
        // frame takes a time in microseconds, so 1000000 picks the video frame at one second;
        // asBitmap gives a still image and centerCrop fills the view.
        if (contextIsExist(context) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }
        // The options apply to this request alone, not to the shared request manager.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions()
                               .frame(1000000)
                               .centerCrop())
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Glide.with(imageView) takes its lifecycle from the view itself, so this overload needs no
     * Context and makes no context check; drawableRes shows while loading.
     */
    public static void display(String sUrl, ImageView imageView, int drawableRes) {
        if (imageView == null || !StringUtil.isNotEmpty(sUrl)) {
            return;
        }
        Glide.with(imageView)
                .load(sUrl)
                .transition(withCrossFade())
                .placeholder(drawableRes)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(imageView);
    }

    /**
     * override(maxSize) sets a maxSize by maxSize target size, and SizeLimitTransformation then
     * gets maxSize and 1.0f; no context, view or url check is made.
     */
    public static void loadImageWithLimits(Context c, String url, int maxSize, ImageView iv) {
        RequestOptions opt = new RequestOptions()
                .override(maxSize) // 限定边界，最终输出图片会按比例缩放到该边界以内的图片
                .transform(new SizeLimitTransformation(maxSize, 1.0f));
        Glide.with(c)
                .load(url)
                .apply(opt)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    //加载图片
    public static void displayBitmap2(Context mContext, String url, ImageView imageView, int loadNumOld, int loadNum) {
        // Also ends a retry whose screen has been closed in the meantime.
        if (contextIsExist(mContext) == false) return;
        if (imageView == null || !StringUtil.isNotEmpty(url)) {
            return;
        }
        // Cancels the load that this view had before.
        Glide.with(mContext).clear(imageView);
        // Uses a hand-written Target instead of into(imageView) so the decoded drawable can be
        // shrunk before it is set.
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // loadNum counts attempts already made and loadNumOld is the limit: with
                        // loadNumOld 3 and a first call passing 0, failures at 0, 1 and 2 each
                        // schedule a retry 1000 ms later on the view's thread, and a failure at 3
                        // ends it, four attempts in all.
                        if (loadNum < loadNumOld) {
                            imageView.postDelayed(() -> {
                                displayBitmap2(mContext, url, imageView, loadNumOld, loadNum + 1);
                            }, 1000);
                        }
                        // Returning false lets Glide also call the target's onLoadFailed, which
                        // does nothing here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the result reach the target's onResourceReady.
                        return false;
                    }
                })
                .into(new Target<Drawable>() {
                    // Nothing to remove, because getSize answers at once and never keeps the
                    // callback.
                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        // SIZE_ORIGINAL on both sides makes Glide decode at the source size; the
                        // width is reduced only afterwards by compressDrawable.
                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    private Request request;

                    // The request is also kept on the view, where the next load into the same
                    // view finds and cancels it.
                    @Override
                    public void setRequest(@Nullable Request request) {
                        this.request = request;
                        imageView.setTag(com.bumptech.glide.R.id.glide_custom_view_target_tag, request);
                    }

                    // Glide reads this back to find the request tied to this target when it
                    // cancels or restarts it.
                    @Nullable
                    @Override
                    public Request getRequest() {
                        return request;
                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A 1080x1920 bitmap becomes 600 wide and (int)(1920 * 600 / 1080.0) =
                        // 1066 high.
                        int dw = 600;
                        // A BitmapDrawable result is scaled to at most 600 px wide; animated or
                        // other drawable types are shown as they are.
                        resource = compressDrawable(resource, dw);

                        // Set by hand because this target does not update the view itself.
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Downscales to width dw keeping the aspect ratio. A 1200x800 bitmap with dw 600 gives nh =
     * (int)(800 * 0.5) = 400. Widths of dw or less, a null drawable, or dw of 0 or less return the
     * input unchanged, and so does a drawable that is not a BitmapDrawable.
     */
    public static Drawable compressDrawable(Drawable drawable, int dw) {
        if (drawable == null || dw <= 0 || !(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        //得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= dw) return drawable;

        // The float cast keeps the ratio from collapsing to 0 under integer division whenever dw
        // is smaller than width.
        int nh = (int) (height * (dw / (float) width));
        // filter true uses bilinear filtering, which smooths the downscaled image.
        Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, dw, nh, true);
        Log.e("picLoad", "newWidth=" + dw + "  ****  newHeight=" + nh);
        // Returns a new drawable; the source bitmap is not modified.
        return new BitmapDrawable(null, newbmp);
    }
}
