// Stand-in for androidx.palette:palette (Palette): counts the colours of a (scaled-down) bitmap,
// quantized to 5 bits a channel, keeps the 16 most common ones as swatches and picks as the dark
// muted swatch the one whose saturation and lightness fit that target best.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static final class Swatch {
        private final int mRgb;
        final int mPopulation;

        public Swatch(int rgb, int population) {
            mRgb = rgb;
            mPopulation = population;
        }

        public int getRgb() {
            return mRgb;
        }
    }

    public static final class Builder {
        private final Bitmap mBitmap;

        public Builder(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        /** Generates the palette on the thread pool and hands it (null if that failed) to the listener. */
        public AsyncTask<Bitmap, Void, Palette> generate(final PaletteAsyncListener listener) {
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... params) {
                    try {
                        return new Palette(quantize(scaleDown(mBitmap)));
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Palette palette) {
                    listener.onGenerated(palette);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mBitmap);
        }
    }

    // dark muted target: {min, target, max} saturation, {min, target, max} lightness
    private static final float[][] DARK_MUTED = {{0f, 0.3f, 0.4f}, {0f, 0.26f, 0.45f}};

    private final Swatch mDarkMuted;

    /** {@code swatches} are sorted most common first. */
    Palette(List<Swatch> swatches) {
        int maxPopulation = swatches.isEmpty() ? 1 : swatches.get(0).mPopulation;
        Swatch best = null;
        float bestScore = 0;
        for (Swatch swatch : swatches) {
            float[] sl = saturationAndLightness(swatch.getRgb());
            float s = sl[0];
            float l = sl[1];
            if (s < DARK_MUTED[0][0] || s > DARK_MUTED[0][2] || l < DARK_MUTED[1][0] || l > DARK_MUTED[1][2]) {
                continue;
            }
            float score = 0.24f * (1f - Math.abs(s - DARK_MUTED[0][1]))
                    + 0.52f * (1f - Math.abs(l - DARK_MUTED[1][1]))
                    + 0.24f * (swatch.mPopulation / (float) maxPopulation);
            // Dark muted may take any swatch here, while the library first lets the vibrant and
            // muted targets claim theirs, each swatch going to one target only.
            if (best == null || score > bestScore) {
                best = swatch;
                bestScore = score;
            }
        }
        mDarkMuted = best;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Swatch getDarkMutedSwatch() {
        return mDarkMuted;
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int area = bitmap.getWidth() * bitmap.getHeight();
        int maxArea = 112 * 112;
        if (area <= maxArea) {
            return bitmap;
        }
        double scale = Math.sqrt(maxArea / (double) area);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.ceil(bitmap.getWidth() * scale)),
                Math.max(1, (int) Math.ceil(bitmap.getHeight() * scale)), false);
    }

    private static List<Swatch> quantize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, int[]> counts = new HashMap<>();
        for (int pixel : pixels) {
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            int key = ((Color.red(pixel) >> 3) << 10) | ((Color.green(pixel) >> 3) << 5) | (Color.blue(pixel) >> 3);
            int[] count = counts.get(key);
            if (count == null) {
                counts.put(key, new int[]{1});
            } else {
                count[0]++;
            }
        }
        List<Swatch> swatches = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : counts.entrySet()) {
            int key = entry.getKey();
            int r = expand((key >> 10) & 0x1F);
            int g = expand((key >> 5) & 0x1F);
            int b = expand(key & 0x1F);
            swatches.add(new Swatch(Color.rgb(r, g, b), entry.getValue()[0]));
        }
        Collections.sort(swatches, (a, b) -> b.mPopulation - a.mPopulation);
        // The 16 most common 5-bit colours become the swatches here, with no filter for near-black
        // or near-white colours; the library splits the colours by median cut into up to 16 boxes,
        // averages each box and drops such colours.
        return swatches.subList(0, Math.min(16, swatches.size()));
    }

    private static int expand(int fiveBits) {
        return (fiveBits << 3) | (fiveBits >> 2);
    }

    /** The saturation and lightness (each 0..1) of a colour. */
    private static float[] saturationAndLightness(int rgb) {
        float r = Color.red(rgb) / 255f;
        float g = Color.green(rgb) / 255f;
        float b = Color.blue(rgb) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float s = max == min ? 0f : (max - min) / (1f - Math.abs(2f * l - 1f));
        return new float[]{Math.max(0f, Math.min(1f, s)), Math.max(0f, Math.min(1f, l))};
    }
}
