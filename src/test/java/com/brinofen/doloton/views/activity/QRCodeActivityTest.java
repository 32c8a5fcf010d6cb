/*
 * Opens the QR code screen for a path, reads back the bitmap its image view shows and decodes it
 * with ZXing to check that it encodes exactly that path. Native graphics mode makes Robolectric
 * draw real pixels, which the decoder needs.
 */
package com.brinofen.doloton.views.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brinofen.doloton.host.HostTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest extends HostTest {

    @Test
    public void theImageHoldsAQRCodeOfThePath() throws Exception {
        String path = "files/watch/W1001";
        // The app is launched first so there is a running activity to start the QR screen from.
        host.launch();
        QRCodeActivity.startActivity(host.activity(), path);
        host.settle().activity(QRCodeActivity.class);

        // The casts assume the view is an ImageView holding a BitmapDrawable; any other drawable
        // fails the test with a ClassCastException.
        Bitmap image = ((BitmapDrawable) ((ImageView) host.view("iv_qr_code")).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // The stride equals the width, so the array holds the rows back to back, which is the
        // layout RGBLuminanceSource reads.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // The code is drawn without its white margin: read it as a pure code.
        String text = new QRCodeReader().decode(binary,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(path, text);
    }
}
