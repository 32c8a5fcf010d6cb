/*
 * Encodes a string as a QR code and renders it to a bitmap, optionally with a logo in the middle.
 * createQRImage asks the ZXing writer for a matrix at the requested size and crops away the blank
 * margin with deleteWhite. It then paints each module opaque black or white into an ARGB_8888
 * bitmap and hands that to addLogo. Any exception along the way makes createQRImage return null.
 */
package com.brinofen.doloton.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRUtils {

    /**
     * 根据内容和尺寸生成二维码，并在中间添加Logo
     * @param param 二维码内容
     * @param size 宽度
     * @param sized 高度
     * @param mBitmap Logo，可为null
     * @return 二维码图片，失败时为null
     */
    public static Bitmap createQRImage(String param, int size, int sized, Bitmap mBitmap) {
        BitMatrix matrix = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            matrix = writer.encode(param, BarcodeFormat.QR_CODE, size, sized);
            // The final width and height come from the cropped matrix, not from size and sized, so
            // the bitmap can be smaller than requested.
            matrix = deleteWhite(matrix);// 删除白边
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixes = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are row-major, so module (x, y) lands at index y * width + x; in
                        // a 100-wide matrix, (3, 2) is index 203.
                        pixes[y * width + x] = 0xff000000;
                    }
                    else{
                        pixes[y*width+x] = 0xffffffff;
                    }
           }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixes, 0, width, 0, 0, width, height);
            return addLogo(qrBitmap, mBitmap);
        }catch (Exception e) {
            return null;
        }
    }
    /**
     * 删除二维码白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The rectangle holds left, top, width and height of the set modules; the loop copies that
        // window to origin 0,0 of a new matrix.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        // A null or zero-sized QR bitmap yields null, while a null or zero-sized logo returns the
        // QR unchanged, so the logo is optional.
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrBitmap;
        }
        //获取图片的宽高
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the QR centre keeps the centred logo centred: in the example the logo
            // spans x 75 to 175 before scaling, and 0.5 about 125 maps that to 100 to 150.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
