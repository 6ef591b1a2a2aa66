package com.mivaro.cus.photo.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo to fit within a maximum width and height (keeping its proportions and turning
 * it upright by its EXIF orientation) and writes it in the given format and quality to
 * destinationDirectoryPath/fileName.ext. compressToFile always returns the target File; it exists
 * only when the compression worked.
 */
public class CompressHelper {

    private static final int QUALITY = 80;

    private float mMaxWidth = 720.0F;
    private float mMaxHeight = 960.0F;
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    private String mDestinationDirectoryPath;
    private String mFileName;

    private CompressHelper(Context context) {
        mDestinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    /**
     * Compresses file; the name of the result defaults to the source name without extension.
     */
    public File compressToFile(File file) {
        String name = mFileName;
        if (TextUtils.isEmpty(name)) {
            name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        File outFile = new File(mDestinationDirectoryPath, name + "." + getExtension(mCompressFormat));
        if (!file.isFile()) {
            outFile.delete();
            return outFile;
        }
        Bitmap bitmap = null;
        try {
            bitmap = decodeScaledBitmap(file);
            if (bitmap == null) {
                outFile.delete();
                return outFile;
            }
            File directory = outFile.getParentFile();
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                return outFile;
            }
            boolean written;
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                written = bitmap.compress(mCompressFormat, QUALITY, out);
            } finally {
                out.close();
            }
            if (!written) {
                outFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            outFile.delete();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return outFile;
    }

    /**
     * Decodes with the largest power-of-two subsampling that keeps the picture at least the
     * target size, then scales it exactly to fit and turns it upright. Null when the file is no
     * picture.
     */
    private Bitmap decodeScaledBitmap(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int rotation = getRotation(file);
        // For a picture lying on its side, the limits apply after turning it.
        float maxWidth = rotation % 180 == 0 ? mMaxWidth : mMaxHeight;
        float maxHeight = rotation % 180 == 0 ? mMaxHeight : mMaxWidth;
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        int sampleSize = 1;
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(targetWidth / (float) decoded.getWidth(), targetHeight / (float) decoded.getHeight());
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    private int getRotation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static String getExtension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        if (format == Bitmap.CompressFormat.WEBP) {
            return "webp";
        }
        return "jpg";
    }

    public static class Builder {

        private CompressHelper mCompressHelper;

        public Builder(Context context) {
            mCompressHelper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            mCompressHelper.mMaxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            mCompressHelper.mMaxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            mCompressHelper.mCompressFormat = compressFormat;
            return this;
        }

        public Builder setFileName(String fileName) {
            mCompressHelper.mFileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            mCompressHelper.mDestinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return mCompressHelper;
        }
    }
}
