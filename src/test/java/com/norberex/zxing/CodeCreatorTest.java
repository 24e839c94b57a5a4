/*
 * Checks QR encoding by decoding CodeCreator's bitmap back to its exact text, and that empty text
 * yields no bitmap.
 */
package com.norberex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.norberex.zxing.zxing.decode.CodeDecoder;
import com.norberex.zxing.zxing.encode.CodeCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeCreatorTest {

    /** A poster's QR code reads back as the address it was made from. */
    @Test
    public void qrCodeReadsBackItsContent() {
        Bitmap code = CodeCreator.createQRCode("https://example.org/share?id=42", 240, 240, null);
        assertEquals("https://example.org/share?id=42", CodeDecoder.decode(code));
    }

    @Test
    public void emptyContentMakesNoCode() {
        assertNull(CodeCreator.createQRCode("", 100, 100, null));
    }
}
