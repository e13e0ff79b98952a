/*
 * Turns a screen's filter number into a new ImageFilter with a starting value, and lets a 0–100
 * slider drive that filter. FilterAdjuster looks the filter's class up in the static RANGES map
 * once. Each adjust call then maps the slider linearly into that range and writes the result to
 * filter.value, changing the filter in place. Filters with no RANGES entry, such as Grayscale,
 * Lookup or Toon, get a null range and ignore the slider.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.content.Context;

import java.util.Map;

import filter.ImageFilter;

/**
 * The filters of the effect and enhance screens, by number, and the slider that adjusts each.
 */
public class FilterTools {
    /**
     * Each call builds a new instance, so a caller never receives the same filter object twice. A
     * number without a case, such as 5, throws IllegalArgumentException("No filter 5").
     */
    public static ImageFilter createFilter(Context context, int type) {
        switch (type) {
            // Contrast starts at 1, which is exactly where slider 50 lands on its 0 to 2 range;
            // Hue's 180 is likewise slider 50 of its 0 to 360 range.
            case 1: return new ImageFilter.Contrast(1);
            case 2: return new ImageFilter.Grayscale();
            case 3: return new ImageFilter.Sharpen(0);
            case 4: return new ImageFilter.Sepia(1);
            case 8: return new ImageFilter.Emboss(1);
            case 9: return new ImageFilter.Posterize(10);
            case 10: return new ImageFilter.Gamma(1);
            case 11: return new ImageFilter.Brightness(0);
            case 13: return new ImageFilter.Hue(180);
            case 14: return new ImageFilter.Pixelation(1);
            case 15: return new ImageFilter.Saturation(1);
            case 16: return new ImageFilter.Exposure(0);
            case 17: return new ImageFilter.HighlightShadow(0);
            case 18: return new ImageFilter.Monochrome(0.5f);
            case 20: return new ImageFilter.Rgb(0.5f);
            case 21: return new ImageFilter.WhiteBalance(5000);
            case 22: return new ImageFilter.Vignette(0.75f);
            case 23: return new ImageFilter.ToneCurve(0);
            case 48: return new ImageFilter.Lookup(1);
            case 49: return new ImageFilter.GaussianBlur(1);
            case 53: return new ImageFilter.Dilation(1);
            case 54: return new ImageFilter.Kuwahara(3);
            case 55: return new ImageFilter.RgbDilation(1);
            case 57: return new ImageFilter.Toon(0.2f);
            case 59: return new ImageFilter.Bulge(0.5f);
            case 65: return new ImageFilter.Swirl(1);
            case 67: return new ImageFilter.FalseColor(0);
            case 68: return new ImageFilter.ColorBalance(0);
            case 69: return new ImageFilter.Levels(0);
            default: throw new IllegalArgumentException("No filter " + type);
        }
    }

    /** Each adjustable filter's range: slider 0 gives the first value, 100 the second. */
    private static final Map<Class<?>, float[]> RANGES = Map.ofEntries(
            Map.entry(ImageFilter.Contrast.class, new float[] {0, 2}),
            Map.entry(ImageFilter.Brightness.class, new float[] {-1, 1}),
            Map.entry(ImageFilter.Saturation.class, new float[] {0, 2}),
            Map.entry(ImageFilter.Sharpen.class, new float[] {-4, 4}),
            Map.entry(ImageFilter.Sepia.class, new float[] {0, 2}),
            Map.entry(ImageFilter.Emboss.class, new float[] {0, 4}),
            Map.entry(ImageFilter.Posterize.class, new float[] {1, 50}),
            Map.entry(ImageFilter.Gamma.class, new float[] {0, 3}),
            Map.entry(ImageFilter.Hue.class, new float[] {0, 360}),
            Map.entry(ImageFilter.Pixelation.class, new float[] {1, 100}),
            Map.entry(ImageFilter.Exposure.class, new float[] {-1, 1}),
            Map.entry(ImageFilter.HighlightShadow.class, new float[] {0, 1}),
            Map.entry(ImageFilter.Monochrome.class, new float[] {0, 1}),
            Map.entry(ImageFilter.Rgb.class, new float[] {0, 1}),
            Map.entry(ImageFilter.WhiteBalance.class, new float[] {2000, 8000}),
            Map.entry(ImageFilter.Vignette.class, new float[] {0, 1}),
            Map.entry(ImageFilter.GaussianBlur.class, new float[] {0, 1}),
            Map.entry(ImageFilter.Bulge.class, new float[] {-1, 1}),
            Map.entry(ImageFilter.Swirl.class, new float[] {0, 1}),
            Map.entry(ImageFilter.Levels.class, new float[] {0, 1}));

    /**
     * Holds one filter and mutates it directly rather than a copy, so every holder of that filter
     * sees each adjustment.
     */
    public static class FilterAdjuster {
        /** The filter's range, or null for a filter with nothing to adjust. */
        public final float[] adjuster;
        private final ImageFilter filter;

        public FilterAdjuster(ImageFilter filter) {
            this.filter = filter;
            // The lookup uses the exact runtime class, so a subclass of a listed filter would find
            // no entry and get null.
            adjuster = RANGES.get(filter.getClass());
        }

        public void adjust(int percentage) {
            // A null range makes adjust a no-op, for example on Grayscale.
            if (adjuster != null) {
                // Brightness has the range -1 to 1, so percentage 75 gives -1 + 2 × 75 / 100 =
                // 0.5. Dividing by 100f keeps the fraction. Values outside 0–100 are not clamped,
                // so 150 gives 2.
                filter.value = adjuster[0] + (adjuster[1] - adjuster[0]) * percentage / 100f;
            }
        }
    }
}
