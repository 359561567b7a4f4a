/*
 * Returns Glide's request manager for a context, cast to the module's ImageRequestManager type.
 */
package com.fsn.nykaa.imageloader;

import android.content.Context;

public abstract class ImageLoaderFactory {
   public static ImageRequestManager getImageLoader(Context context) {
      return (ImageRequestManager)com.bumptech.glide.Glide.with(context);
   }
}
