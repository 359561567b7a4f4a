package com.nordalia.targetact.client;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Steps through the frames of a GIF for the animated push notifications: load the bytes, then
 * advance() and read currentFrame() for each frame, waiting frameDelay(i) between them. Decoding
 * is done by Glide's GIF decoder.
 */
public class GifDecoder {

    private StandardGifDecoder decoder;

    private static final com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider BITMAP_PROVIDER =
            new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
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
            };

    /** Reads the GIF; a decoder with no frames results when the bytes are not a GIF. */
    public void load(byte[] gifBytes) {
        decoder = new StandardGifDecoder(BITMAP_PROVIDER);
        decoder.setData(new GifHeaderParser().setData(gifBytes).parseHeader(), gifBytes);
    }

    public int frameCount() {
        return decoder == null ? 0 : decoder.getFrameCount();
    }

    /** Delay of frame i in milliseconds. */
    public int frameDelay(int i) {
        return decoder == null ? 0 : decoder.getDelay(i);
    }

    /** Moves to the next frame, wrapping after the last one. */
    public void advance() {
        if (decoder != null) {
            decoder.advance();
        }
    }

    /** The frame advance() moved to, or null when there is none. */
    public Bitmap currentFrame() {
        return decoder == null ? null : decoder.getNextFrame();
    }
}
