/*
 * Static bitmap helpers that scale, crop and mask images, and blur them with a separable box blur.
 * The blur path is convertToBlur. It copies the pixels into an int array and alternates blur, for
 * the integer part of the radius, with blurFractional, for the fractional part, between two arrays
 * of the same size. Each pass blurs rows and writes its result transposed, so a second pass with
 * width and height swapped blurs the columns and restores the layout.
 */
package com.telmerex.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

public class ImageUtils {
	/**
	 * 按照给定的宽度等比缩放
	 */
	public static Bitmap small(Bitmap bitmap, int width) {
		// The same factor on both axes keeps the aspect ratio: a 400x300 bitmap asked for width
		// 200 gives 0.5 and a 200x150 result.
		float scaleWidth = ((float) width) / bitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	
	public static Bitmap transform(Bitmap source) {
		// The offsets centre the square: for a 300x200 source the side is 200, x is 50 and y is 0.
		int squareWidth = Math.min(source.getWidth(), source.getHeight());
		
		int bitmapX = (source.getWidth() - squareWidth)/2;
		int bitmapY = (source.getHeight() - squareWidth)/2;
		// 正方形边长取两边中较短的一边,所以正方形一定可以放在该矩形里
		// x,y 表示从左上角开始截取,这样截取出的正方形刚好位于正中间
		Bitmap squareBitmap = Bitmap.createBitmap(source, bitmapX, bitmapY, squareWidth, squareWidth);
		//至此就做出来一张小的正方形图片
		Bitmap output = Bitmap.createBitmap(squareWidth, squareWidth,
				source.getConfig()); // 按源图格式
		Canvas canvas = new Canvas(output);
		
		// The shader paints the square's pixels inside a circle whose radius is half the side, and
		// the corners of the output bitmap are left unpainted.
		Paint paint = new Paint();
		// 首先是用正方形画一个圆形
		paint.setShader(new BitmapShader(squareBitmap,
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// 设置抗锯齿效果
		paint.setAntiAlias(true);
		canvas.drawCircle(squareWidth / 2f, squareWidth / 2f,
				squareWidth / 2f, paint);
		return output;
	}
	
	/**
	 * Cuts a centred strip, part/size of the width wide, out of a square bitmap, trimmed by 10
	 * pixels in width and height and starting 5 pixels down. With width 200, part 1 and size 2: x
	 * = 1*200/2/2 = 50, width = 100 - 10 = 90, height = 190. The height comes from the width, so
	 * the input is treated as square.
	 */
	public static Bitmap transform2(Bitmap squareBitmap, int part, int size) {
		int squareWidth = squareBitmap.getWidth();
		squareBitmap.getHeight();
		int bitmapX = (size - part) * squareWidth / 2 / size;
		int bitmapY = 5;
		int width = part * squareWidth / size - 10;
		int height = squareWidth - 10;
		Bitmap bitmap = Bitmap.createBitmap(squareBitmap, bitmapX, bitmapY, width, height, null, false);
		return bitmap;
        }

	/**
	 * Masks a square of the input, sized by its shorter side, with a rounded rectangle. The canvas
	 * is ARGB_8888 and the size of the whole input.
	 */
	static public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();

		int src_x = 0, src_y = 0;
		int src_width = bitmap.getWidth(), src_height = bitmap.getHeight();

		// The square sits at the bottom of a tall image or at the right of a wide one: a 100x150
		// input gives src_y = 50 and a 100x100 square spanning y 50 to 150.
		if (src_width <= src_height) {
			src_y = src_height - src_width;
			src_height = src_width;
		} else {
			src_x = src_width - src_height;
			src_width = src_height;
		}
		final Rect rect = new Rect(src_x, src_y, src_x + src_width, src_y + src_width);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent, so everything outside the mask stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		// The corner radius is half the square's diagonal, truncated: side 100 gives sqrt(20000)/2
		// = 70.7, so 70.
		float roundPx = (int) (Math.sqrt(src_width * src_width * 2.0) / 2.0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps bitmap pixels only where the rounded rectangle was already drawn, so the
		// shape must be painted before this.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
    
    
    /**
     * 对图片进行模糊处理
     * 
     * @param sentBitmap
     *            原始图片
     * @param radius
     *            水平方向的模糊半径
     * @param sampling
     *            垂直方向的模糊半径
     * @param throughTimes
     *            整数半径部分模糊的重复次数
     * @return 模糊后的新图片
     */
    static public Bitmap convertToBlur(Bitmap sentBitmap, float radius,
            float sampling, int throughTimes) {
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();
        Log.d("ImageUtils", "width:"+width+" height:"+height);
        // pix holds the working image and mirrorPix the transposed intermediate; both need
        // width*height slots.
        int[] pix = new int[width * height];

        int[] mirrorPix = new int[width * height];
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        sentBitmap.getPixels(pix, 0, width, 0, 0, width, height);
        // Each round blurs rows into mirrorPix, transposed, then blurs that array's rows, which
        // are the original columns, back into pix, so pix is upright after every round. With
        // throughTimes 0 only the fractional pass runs.
        for (int i = 0; i < throughTimes; i++) {
            blur(pix, mirrorPix, width, height, radius);
            blur(mirrorPix, pix, height, width, sampling);
        }

        // The fractional pair runs once and uses only the part of each radius after the decimal
        // point.
        blurFractional(pix, mirrorPix, width, height, radius);
        blurFractional(mirrorPix, pix, height, width, sampling);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);

        return bitmap;
    }

    // 按行做整数半径的均值模糊,结果转置写入 pix2
    static public void blur(int[] pix, int[] pix2, int w, int h, float radius) {
        // Box blur over a window of 2*(int)radius+1 pixels per row, kept as a running sum. Each
        // step adds the pixel entering on the right and drops the one leaving on the left, with
        // indexes clamped to the row so edge pixels count repeatedly.
        int wm = w - 1;

        // dv maps a channel sum to its average without dividing: radius 2.5 gives div 5, five
        // values of 200 sum to 1000, and dv[1000] = 200. Sums never exceed 255*div, so the table
        // covers every possible sum.
        int div = (int) radius * 2 + 1;
        int dv[] = new int[256 * div];
        for (int i = 0; i < 256 * div; i++) {
            dv[i] = (i / div);
        }

        int yi = 0;
        int yw = 0;

        int x = 0;

        int a = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int sumA = 0;
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        int r1 = (int) radius;
        int y = 0;
        int i = 0;

        for (y = 0; y < h; y++) {
            sumA = sumR = sumG = sumB = 0;

            // Seeds the window for x = 0, counting pixel 0 once more for each position left of the
            // row.
            for (i = -r1; i <= r1; i++) {
                a = pix[yw + clamp(i, 0, wm)];
                // Despite the names, sumA collects bits 24-31, sumR bits 16-23, sumG bits 8-15 and
                // sumB bits 0-7, and the output repacks them in that same order.
                r = (a >> 24) & 0xff;
                g = (a >> 16) & 0xff;
                b = (a >> 8) & 0xff;

                sumA += r;
                sumR += g;
                sumG += b;
                sumB += (a & 0xff);
            }

            yi = y;
            for (x = 0; x < w; x++) {
                // Writing at index x*h + y stores the row as a column of an h-by-w image.
                pix2[yi] = (dv[sumA] << 24) | (dv[sumR] << 16)
                        | (dv[sumG] << 8) | dv[sumB];
                int i2 = x + r1 + 1;
                if (i2 > wm)
                    i2 = wm;
                int i1 = x - r1;
                if (i1 < 0)
                    i1 = 0;
                int rgb1 = pix[yw + i2];
                int rgb2 = pix[yw + i1];

                sumA += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                // Masking before subtracting keeps each channel's difference separate, and the
                // shift brings it down to the 0-255 scale.
                sumR += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
                sumG += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
                sumB += (rgb1 & 0xff) - (rgb2 & 0xff);
                yi += h;
            }

            yw += w;
        }
    }

    /**
     * Applies the three-tap kernel [r, 1, r], scaled by q, to each row and writes the result
     * transposed, as blur does. The first and last pixel of each row are copied unchanged.
     */
    static public void blurFractional(int pix[], int[] pix2, int w, int h,
            float r) {
        // Only the fraction is kept, so callers can pass the full radius: 1.3 becomes 0.3, and q =
        // 1/1.6 = 0.625.
        r -= (int) r;
        // 浮点部分的卷积函数矩阵为 [r,1,r],例如模糊半径1.3f,则矩阵=>[0.3,1,0.3]
        float q = 1.0f / (1.0f + 2.0f * r);// 浮点数卷积部分系数归一时候的初等变换的系数

        int yi = 0;
        int yw = 0;
        int x = 0;
        int y = 0;

        for (y = 0; y < h; y++) {
            pix2[y] = pix[yw];
            yi = y + h;
            for (x = 1; x < w - 1; x++) {
                int rgbp = yw + x;
                int rgb1 = pix[rgbp - 1];
                int rgb2 = pix[rgbp];
                int rgb3 = pix[rgbp + 1];

                int a2 = (rgb1 >> 24) & 0xff;
                int r2 = (rgb1 >> 16) & 0xff;
                int g2 = (rgb1 >> 8) & 0xff;
                int b2 = rgb1 & 0xff;

                int a3 = (rgb2 >> 24) & 0xff;
                int r3 = (rgb2 >> 16) & 0xff;
                int g3 = (rgb2 >> 8) & 0xff;
                int b3 = rgb2 & 0xff;

                int a4 = (rgb3 >> 24) & 0xff;
                int r4 = (rgb3 >> 16) & 0xff;
                int g4 = (rgb3 >> 8) & 0xff;
                int b4 = rgb3 & 0xff;
                // Neighbours 100, 200, 100 with r = 0.3: 200 + (int)(200*0.3) = 260, times 0.625 =
                // 162.5, truncated to 162. The weights sum to 1, so every channel stays within
                // 0-255.
                int wa = (int) (q * (a3 + (int) ((a2 + a4) * r)));
                int wr = (int) (q * (r3 + (int) ((r2 + r4) * r)));
                int wg = (int) (q * (g3 + (int) ((g2 + g4) * r)));
                int wb = (int) (q * (b3 + (int) ((b2 + b4) * r)));
                int pixi = (wa << 24) | (wr << 16) | (wg << 8) | wb;
                pix2[yi] = pixi;
                yi += h;
            }
            pix2[yi] = pix[yw + w - 1];
            yw += w;
        }

    }

    /**
     * Bounds x to the range a..b; blur uses it to keep window indexes inside a row.
     */
    static public int clamp(int x, int a, int b) {

        return (x < a) ? a : (x > b) ? b : x;
    }
}
