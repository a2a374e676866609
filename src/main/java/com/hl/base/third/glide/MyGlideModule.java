/*
 * Configures Glide for the whole app: every request defaults to RGB_565 decoding, the memory cache
 * and bitmap pool are sized from Glide's own device-based calculation scaled up, and the disk
 * cache is a 100 MB LRU cache in a glideCache folder. Glide reads these settings when it builds
 * its singleton, so changes here take effect only in a fresh process.
 */
package com.hl.base.third.glide;

import android.content.Context;

import java.io.File;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.hl.base.R;
import com.hl.base.config.BaseApplication;

/**
 * Glide module that widens the memory caches by half and puts the disk cache under the external
 * cache directory, or the internal one when external storage is unavailable.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        //设置默认解码格式为RGB_565
        builder.setDefaultRequestOptions(
                //开发者需要确保是否需要在不透明背景下使用，如果不是则使用ARGB格式，因为ARGB_4444格式比较模糊，不推荐使用
                RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
        );

        //计算最合适的缓存大小，width*height*byte_per_pixel(这个宽高值手机分辨率真实宽高)
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();//内存缓存
        int bitmapPoolSize = calculator.getBitmapPoolSize();//BitmapPool缓存
        //扩充1.5倍缓存空间
        double i = 1.5;
        // The compound assignment multiplies in double and casts back to int, truncating; for
        // example a calculated 20,971,520 bytes becomes 31,457,280.
        memoryCacheSize *= i;
        bitmapPoolSize *= i;
        //配置lrucache
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        //设置存储位置
        File cacheDir = BaseApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not mounted, so the app-private
        // cache directory is used then.
        if (cacheDir == null) {
            cacheDir = BaseApplication.getInstance().getCacheDir();
        }
        final String cachePath = cacheDir.getAbsolutePath();
        //设置缓存100MB
        builder.setDiskCache(new DiskLruCacheFactory(cachePath,"glideCache",100*1024*1024));
        //设置tag
        ViewTarget.setTagId(R.string.glide_tagId);
    }
}
