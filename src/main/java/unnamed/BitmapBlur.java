/*
 * Blurs a bitmap with a two-pass box filter. The horizontal pass averages each row into separate
 * red, green and blue arrays, and the vertical pass averages those columns and writes opaque
 * pixels back. Each pass keeps a running window sum, adding the entering pixel and subtracting the
 * leaving one, so the cost per pixel does not grow with the radius. The input bitmap is recycled
 * and a new ARGB_8888 bitmap is returned.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapBlur {
	
	public static Bitmap blur(Bitmap bmp, int radius) {

		int w = bmp.getWidth();
		int h = bmp.getHeight();
				
		int lastColumn = w - 1;
		int lastRow = h - 1;
		
		int len = w * h;
		
		int rsum, gsum, bsum, x, y, i, p1, p2, yp, yi, yw;

		int div = radius * 2 + 1;

		int[] vR = new int[len];
		int[] vG = new int[len];
		int[] vB = new int[len];
		// The indices of the pixels entering and leaving the window
		int[] entering = new int[Math.max(w, h)];
		int[] leaving = new int[Math.max(w, h)];

		// Lookup table that turns a window sum into its average, since sums reach at most 255 *
		// div; e.g. radius 1 gives div 3 and dv[300] = 100.
		int[] dv = new int[256 * div];

		for (i = 0; i < 256 * div; i++) {
			dv[i] = i / div;
		}

		int[] orig = new int[len];
		bmp.getPixels(orig, 0, w, 0, 0, w, h);

		yi = 0;
		yw = 0;
		for (y = 0; y < h; y++) {
			rsum = gsum = bsum = 0;
			// Positions past either end clamp to the first or last column, so edge pixels are
			// counted repeatedly.
			for (i = -radius; i <= radius; i++) {
				p1 = yi + Math.min(lastColumn, Math.max(i, 0));
				p1 = orig[p1];
				rsum += (p1 & 0xff0000) >> 16;
				gsum += (p1 & 0x00ff00) >> 8;
				bsum += p1 & 0x0000ff;
			}

			for (x = 0; x < w; x++) {

				vR[yi] = dv[rsum];
				vG[yi] = dv[gsum];
				vB[yi] = dv[bsum];
				
				// The entering and leaving columns are the same for every row, so they are filled
				// only on the first row.
				if(y == 0) {
					entering[x] = Math.min(x + radius + 1, lastColumn);
					leaving[x] = Math.max(x - radius, 0);
				}
				
				p1 = orig[yw + entering[x]];
				p2 = orig[yw + leaving[x]];

				rsum += ((p1 & 0xff0000) - (p2 & 0xff0000)) >> 16;
				gsum += ((p1 & 0x00ff00) - (p2 & 0x00ff00)) >> 8;
				bsum += (p1 & 0x0000ff) - (p2 & 0x0000ff);

				yi++;
			}
			yw += w;
		}
		for (x = 0; x < w; x++) {
			rsum = gsum = bsum = 0;
			yp = -radius * w;
			// Positions above or below the column reuse its first or last pixel.
			for (i = -radius; i <= radius; i++) {
				yi = Math.min(Math.max(0, yp), lastRow * w) + x;
				rsum += vR[yi];
				gsum += vG[yi];
				bsum += vB[yi];
				yp += w;
			}
			yi = x;
			for (y = 0; y < h; y++) {
				// Alpha is forced to fully opaque.
				orig[yi] = 0xff000000 | (dv[rsum] << 16) | (dv[gsum] << 8)
						| dv[bsum];

				if (x == 0) {
					entering[y] = Math.min(y + radius + 1, lastRow) * w;
					leaving[y] = Math.max(y - radius, 0) * w;
				}

				p1 = x + entering[y];
				p2 = x + leaving[y];

				rsum += vR[p1] - vR[p2];
				gsum += vG[p1] - vG[p2];
				bsum += vB[p1] - vB[p2];

				yi += w;
			}

		}

		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		output.setPixels(orig, 0, w, 0, 0, w, h);
		bmp.recycle();
		return output;
	}

}
