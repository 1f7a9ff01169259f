// Stand-in for androidx.palette:palette (Palette): counts the colours of a (scaled-down) bitmap,
// quantized to 5 bits a channel, keeps the most common ones as swatches and picks for each target
// (vibrant, muted, their dark and light forms) the swatch whose saturation and lightness fit best.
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
        private final int mPopulation;
        private float[] mHsl;

        public Swatch(int rgb, int population) {
            mRgb = rgb;
            mPopulation = population;
        }

        public int getRgb() {
            return mRgb;
        }

        public int getPopulation() {
            return mPopulation;
        }

        public float[] getHsl() {
            if (mHsl == null) {
                mHsl = rgbToHsl(Color.red(mRgb), Color.green(mRgb), Color.blue(mRgb));
            }
            return mHsl;
        }

    }

    public static final class Builder {
        private final Bitmap mBitmap;
        private int mMaxColors = 16;

        public Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            mBitmap = bitmap;
        }

        public Palette generate() {
            return new Palette(quantize(scaleDown(mBitmap), mMaxColors));
        }

        public AsyncTask<Bitmap, Void, Palette> generate(final PaletteAsyncListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener can not be null");
            }
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... params) {
                    try {
                        return generate();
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

    // target: {min, target, max} saturation, {min, target, max} lightness
    private static final float[][] VIBRANT = {{0.35f, 1f, 1f}, {0.3f, 0.5f, 0.7f}};
    private static final float[][] LIGHT_VIBRANT = {{0.35f, 1f, 1f}, {0.55f, 0.74f, 1f}};
    private static final float[][] DARK_VIBRANT = {{0.35f, 1f, 1f}, {0f, 0.26f, 0.45f}};
    private static final float[][] MUTED = {{0f, 0.3f, 0.4f}, {0.3f, 0.5f, 0.7f}};
    private static final float[][] LIGHT_MUTED = {{0f, 0.3f, 0.4f}, {0.55f, 0.74f, 1f}};
    private static final float[][] DARK_MUTED = {{0f, 0.3f, 0.4f}, {0f, 0.26f, 0.45f}};

    private final List<Swatch> mSwatches;
    private final Swatch mDominant;
    private final Map<float[][], Swatch> mSelected = new HashMap<>();

    Palette(List<Swatch> swatches) {
        mSwatches = swatches;
        Swatch dominant = null;
        for (Swatch swatch : swatches) {
            if (dominant == null || swatch.getPopulation() > dominant.getPopulation()) {
                dominant = swatch;
            }
        }
        mDominant = dominant;
        List<Swatch> used = new ArrayList<>();
        for (float[][] target : new float[][][]{VIBRANT, LIGHT_VIBRANT, DARK_VIBRANT, MUTED,
                LIGHT_MUTED, DARK_MUTED}) {
            Swatch best = select(target, used);
            if (best != null) {
                used.add(best);
                mSelected.put(target, best);
            }
        }
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Swatch getDominantSwatch() {
        return mDominant;
    }

    public Swatch getDarkMutedSwatch() {
        return mSelected.get(DARK_MUTED);
    }

    private Swatch select(float[][] target, List<Swatch> used) {
        int maxPopulation = mDominant != null ? mDominant.getPopulation() : 1;
        Swatch best = null;
        float bestScore = 0;
        for (Swatch swatch : mSwatches) {
            if (used.contains(swatch)) {
                continue;
            }
            float[] hsl = swatch.getHsl();
            float s = hsl[1];
            float l = hsl[2];
            if (s < target[0][0] || s > target[0][2] || l < target[1][0] || l > target[1][2]) {
                continue;
            }
            float score = 0.24f * (1f - Math.abs(s - target[0][1]))
                    + 0.52f * (1f - Math.abs(l - target[1][1]))
                    + 0.24f * (swatch.getPopulation() / (float) maxPopulation);
            if (best == null || score > bestScore) {
                best = swatch;
                bestScore = score;
            }
        }
        return best;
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

    private static List<Swatch> quantize(Bitmap bitmap, int maxColors) {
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
        Collections.sort(swatches, (a, b) -> b.getPopulation() - a.getPopulation());
        return new ArrayList<>(swatches.subList(0, Math.min(maxColors, swatches.size())));
    }

    private static int expand(int fiveBits) {
        return (fiveBits << 3) | (fiveBits >> 2);
    }

    static float[] rgbToHsl(int r, int g, int b) {
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float deltaMaxMin = max - min;
        float h;
        float s;
        float l = (max + min) / 2f;
        if (max == min) {
            h = s = 0f;
        } else {
            if (max == rf) {
                h = ((gf - bf) / deltaMaxMin) % 6f;
            } else if (max == gf) {
                h = ((bf - rf) / deltaMaxMin) + 2f;
            } else {
                h = ((rf - gf) / deltaMaxMin) + 4f;
            }
            s = deltaMaxMin / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) {
            h += 360f;
        }
        return new float[]{h, Math.max(0f, Math.min(1f, s)), Math.max(0f, Math.min(1f, l))};
    }
}
