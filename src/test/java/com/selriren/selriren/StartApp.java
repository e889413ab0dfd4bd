package com.selriren.selriren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selriren.selriren.activity.FirstActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches the
 * launcher activity, prints what the screen shows once the login screen is up, and saves
 * target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // The decor view has to be laid out at full size before it is drawn.
        FirstActivity first = launchToLogin();
        View root = first.getWindow().getDecorView();
        System.out.println("Screen: " + screenText(root));
        // Needs a laid-out root: a width or height of 0 makes createBitmap throw. NATIVE graphics
        // makes the drawing real.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
