/*
 * Saves views with ViewToPngUtil and checks the image folder under external storage: a view that
 * was never measured writes nothing, and a 40 by 30 laid-out view writes one file whose first
 * eight bytes are the PNG signature. Native graphics mode gives real encoding, so the bytes on
 * disk show the format that was actually written.
 */
package com.elrivik.shoppingguide.page.detail.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** A laid-out view is saved as a PNG file under external storage image/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real encoders: the legacy shadow writes PNG data for any format
public class ViewToPngUtilTest {

    @Test
    public void laidOutViewIsSavedAsPngAndZeroSizeViewIsNot() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "image");

        // A new view has not been measured or laid out, so it has zero size and no file is
        // written.
        ViewToPngUtil.saveViewAsPng(new View(context), context, 100, null);
        // The folder may not exist yet, or it may exist and be empty.
        assertTrue(!dir.exists() || dir.list().length == 0);

        View view = new View(context);
        view.setBackgroundColor(Color.RED);
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at exactly 40 by 30 gives the view a non-zero size, so this one
        // is saved.
        view.layout(0, 0, 40, 30);
        ViewToPngUtil.saveViewAsPng(view, context, 100, null);

        File[] files = dir.listFiles();
        // Only the sized view produced a file.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(8, in.read(head));
        }
        // These are the eight signature bytes that begin every PNG file under the PNG standard.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
    }
}
