// Stand-in for GPUImage's filter (a GL shader, not rebuilt): a filter that a colour matrix expresses
// gives that matrix for its value; any other filter leaves the image as it is.
package filter;

import android.graphics.ColorMatrix;

public class ImageFilter {
    public float value;

    public ImageFilter(float value) {
        this.value = value;
    }

    /** The matrix that does this filter's work, or null where no colour matrix expresses it. */
    public ColorMatrix colorMatrix() {
        // Null makes the GPUImage stub draw the image unchanged, while in GPUImage every filter
        // runs its own shader and changes the pixels.
        return null;
    }

    public static class Contrast extends ImageFilter {
        public Contrast(float contrast) { super(contrast); }

        @Override
        public ColorMatrix colorMatrix() {
            float offset = 127.5f * (1 - value);
            return new ColorMatrix(new float[] {value, 0, 0, 0, offset, 0, value, 0, 0, offset,
                    0, 0, value, 0, offset, 0, 0, 0, 1, 0});
        }
    }

    public static class Brightness extends ImageFilter {
        public Brightness(float brightness) { super(brightness); }

        @Override
        public ColorMatrix colorMatrix() {
            float offset = 255 * value;
            return new ColorMatrix(new float[] {1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
        }
    }

    public static class Saturation extends ImageFilter {
        public Saturation(float saturation) { super(saturation); }

        @Override
        public ColorMatrix colorMatrix() {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(value);
            return matrix;
        }
    }

    public static class Grayscale extends Saturation {
        public Grayscale() { super(0); }
    }

    public static class Sepia extends ImageFilter {
        public Sepia(float intensity) { super(intensity); }

        @Override
        public ColorMatrix colorMatrix() {
            float k = value, l = 1 - value;
            return new ColorMatrix(new float[] {l + k * 0.393f, k * 0.769f, k * 0.189f, 0, 0,
                    k * 0.349f, l + k * 0.686f, k * 0.168f, 0, 0, k * 0.272f, k * 0.534f, l + k * 0.131f, 0, 0,
                    0, 0, 0, 1, 0});
        }
    }

    public static class Invert extends ImageFilter {
        public Invert() { super(0); }

        @Override
        public ColorMatrix colorMatrix() {
            return new ColorMatrix(new float[] {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
    }

    public static class Hue extends ImageFilter {
        public Hue(float degrees) { super(degrees); }

        @Override
        public ColorMatrix colorMatrix() {
            double a = Math.toRadians(value);
            float c = (float) Math.cos(a), s = (float) Math.sin(a);
            return new ColorMatrix(new float[] {
                    0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                    0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                    0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                    0, 0, 0, 1, 0});
        }
    }

    public static class Exposure extends ImageFilter {
        public Exposure(float exposure) { super(exposure); }

        @Override
        public ColorMatrix colorMatrix() {
            ColorMatrix matrix = new ColorMatrix();
            float scale = (float) Math.pow(2, value);
            matrix.setScale(scale, scale, scale, 1);
            return matrix;
        }
    }

    public static class Opacity extends ImageFilter {
        public Opacity(float opacity) { super(opacity); }

        @Override
        public ColorMatrix colorMatrix() {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setScale(1, 1, 1, value);
            return matrix;
        }
    }

    public static class Rgb extends ImageFilter {
        public Rgb(float red) { super(red); }

        @Override
        public ColorMatrix colorMatrix() {
            ColorMatrix matrix = new ColorMatrix();
            // Only red is set; GPUImage's RGB filter also takes green and blue.
            matrix.setScale(value, 1, 1, 1);
            return matrix;
        }
    }

    public static class Monochrome extends ImageFilter {
        public Monochrome(float intensity) { super(intensity); }

        @Override
        public ColorMatrix colorMatrix() {
            ColorMatrix gray = new ColorMatrix();
            // Plain desaturation with no tint, whereas GPUImage's monochrome filter blends toward
            // a colour it holds.
            gray.setSaturation(1 - value);
            return gray;
        }
    }

    // Filters that no colour matrix expresses: the image stays as it is.
    public static class Sharpen extends ImageFilter { public Sharpen(float value) { super(value); } }
    public static class Emboss extends ImageFilter { public Emboss(float value) { super(value); } }
    public static class Posterize extends ImageFilter { public Posterize(float value) { super(value); } }
    public static class Gamma extends ImageFilter { public Gamma(float value) { super(value); } }
    public static class Pixelation extends ImageFilter { public Pixelation(float value) { super(value); } }
    public static class HighlightShadow extends ImageFilter { public HighlightShadow(float value) { super(value); } }
    public static class WhiteBalance extends ImageFilter { public WhiteBalance(float value) { super(value); } }
    public static class Vignette extends ImageFilter { public Vignette(float value) { super(value); } }
    public static class ToneCurve extends ImageFilter { public ToneCurve(float value) { super(value); } }
    public static class Lookup extends ImageFilter { public Lookup(float value) { super(value); } }
    public static class GaussianBlur extends ImageFilter { public GaussianBlur(float value) { super(value); } }
    public static class Dilation extends ImageFilter { public Dilation(float value) { super(value); } }
    public static class Kuwahara extends ImageFilter { public Kuwahara(float value) { super(value); } }
    public static class RgbDilation extends ImageFilter { public RgbDilation(float value) { super(value); } }
    public static class Toon extends ImageFilter { public Toon(float value) { super(value); } }
    public static class Bulge extends ImageFilter { public Bulge(float value) { super(value); } }
    public static class Swirl extends ImageFilter { public Swirl(float value) { super(value); } }
    public static class FalseColor extends ImageFilter { public FalseColor(float value) { super(value); } }
    public static class ColorBalance extends ImageFilter { public ColorBalance(float value) { super(value); } }
    public static class Levels extends ImageFilter { public Levels(float value) { super(value); } }
}
