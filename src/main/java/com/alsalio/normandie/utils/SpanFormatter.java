/*
 * Builds styled CharSequences by attaching foreground color and absolute size spans to given
 * character ranges, and formats numbers with grouping separators. buildStyledText joins the
 * pieces, records the range of each, then runs applyColors followed by applySizes over the joined
 * text.
 */
package com.alsalio.normandie.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

public class SpanFormatter {

    /**
     * The range starts inclusive and ends exclusive, counted in characters of the target text.
     */
    public static class SizeSpanInfo {
        private int size;
        private int start;
        private int end;

        public SizeSpanInfo(int size, int start, int end) {
            this.size = size;
            this.start = start;
            this.end = end;
        }
    }

    public static class ColorSpanInfo {
        private int color;
        private int start;
        private int end;

        public ColorSpanInfo(int color, int start, int end) {
            this.color = color;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * 如：
     * applyColors(text1, new ColorSpanInfo[]{new ColorSpanInfo(0xffaa20ff, 0, 2), new ColorSpanInfo(0xffff1020, 3, 5)});
     */
    public static CharSequence applyColors(CharSequence text, ColorSpanInfo[] spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (ColorSpanInfo span : spans) {
            // Each range must lie within the text, or setSpan throws IndexOutOfBoundsException.
            sb.setSpan(new ForegroundColorSpan(span.color), span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Taking the subsequence over the full length returns a copy that keeps the spans.
        return sb.subSequence(0, sb.length());
    }

    /**
     * 如：
     * applySizes(text1, new SizeSpanInfo[]{new SizeSpanInfo(16, 0, 2), new SizeSpanInfo(12, 3, 5)});
     */
    public static CharSequence applySizes(CharSequence text, SizeSpanInfo[] spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (SizeSpanInfo span : spans) {
            // Passing true makes the size a dip value, so 16 means 16dp scaled by screen density.
            sb.setSpan(new AbsoluteSizeSpan(span.size, true), span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb.subSequence(0, sb.length());
    }

    public static CharSequence applyColorsAndSizes(CharSequence text, ColorSpanInfo[] colorSpans, SizeSpanInfo[] sizeSpans) {
        // Colors go on first, then sizes; the ranges still match because no characters change.
        return applySizes(applyColors(text, colorSpans), sizeSpans);
    }

    /**
     * @param sizes 必须与text数目一致
     * @param colors 必须与text数目一致
     */
    public static CharSequence buildStyledText(int[] sizes, int[] colors, CharSequence... texts) {
        // Both lengths are checked first, so a mismatch throws before any text is joined.
        int len = texts.length;
        if (colors.length != len) {
            throw new RuntimeException("colors's size must as long as texts's size");
        }
        if (sizes.length != len) {
            throw new RuntimeException("sizes's size must as long as texts's size");
        }
        StringBuilder sb = new StringBuilder();
        SizeSpanInfo[] sizeSpans = new SizeSpanInfo[len];
        ColorSpanInfo[] colorSpans = new ColorSpanInfo[len];
        for (int i = 0, start = 0; i < len; i++) {
            CharSequence text = texts[i];
            if (null != text) {
                sb.append(text);
            }
            // A null piece adds no text but still gets an empty range at the current offset.
            // Example: texts "a", null, "bc" give the ranges [0,1), [1,1) and [1,3).
            int end = start + (null == text ? 0 : text.length());
            SizeSpanInfo sizeSpan = new SizeSpanInfo(sizes[i], start, end);
            ColorSpanInfo colorSpan = new ColorSpanInfo(colors[i], start, end);
            sizeSpans[i] = sizeSpan;
            colorSpans[i] = colorSpan;
            start = end;
        }
        return applyColorsAndSizes(sb, colorSpans, sizeSpans);
    }

    public static String formatPrice(float price) {
        // Always two decimals, while the integer part can be empty: 1234.5 gives 1,234.50 and 0.5
        // gives .50.
        return new DecimalFormat("#,###.00").format(price);
    }

    public static String formatInt(int value) {
        // Example: 1234567 gives 1,234,567.
        return new DecimalFormat("#,###").format(value);
    }
}
