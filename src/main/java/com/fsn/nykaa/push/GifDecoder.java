package com.fsn.nykaa.push;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Decodes an animated GIF's frames one after another (read, then advance and getNextFrame per
 * frame): Glide's standard GIF decoder, with plain allocation of its bitmaps and buffers.
 */
class GifDecoder extends StandardGifDecoder {

    GifDecoder() {
        super(new PlainBitmapProvider());
    }

    private static final class PlainBitmapProvider
            implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {

        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
