/*
 * Turns a raw image stream into a parsed AndroidSVG document for Glide; the SVG drawable
 * transcoder then renders that document into a drawable.
 */
package com.fsn.imageloader.svg;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream into an SVG document; a stream that is not SVG fails the load.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Claims every stream, so a stream that is not SVG is only turned away when decode fails
        // to parse it.
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        try {
            return new SimpleResource<>(SVG.getFromInputStream(source));
        } catch (SVGParseException ex) {
            // decode may only throw IOException, so the checked parse error is wrapped, with its
            // cause kept.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
