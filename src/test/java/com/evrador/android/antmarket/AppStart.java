/*
 * Runs the app from its launch intent against the per-test server. The guide loads its pages and
 * is moved to the last one, then the screen it starts is built from that intent. Each screen's
 * visible texts are printed, and its window is drawn into a PNG under target; the native graphics
 * mode makes these real pixels. These activities are built directly with Robolectric rather than
 * through start(), so AppTest's teardown does not close them.
 */
package com.evrador.android.antmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does, with the server stand-in: the guide, then the screen it
 * opens. Prints each screen's texts and writes it to target/&lt;screen&gt;.png. Run it with
 * {@code mvn test -Dtest=AppStart}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void run() throws IOException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = Robolectric.buildActivity(launcher(launch), launch).setup().get();
        AdapterView<?> pages = (AdapterView<?>) guide.findViewById(R.id.flash_list);
        waitFor(() -> pages.getAdapter() != null);
        show(guide, pages.getAdapter().getCount() + " guide pages from " + server.url());
        pages.setSelection(pages.getAdapter().getCount() - 1);
        // Advances the looper clock by three seconds before taking the intent the guide started,
        // as the guide tests in AccountTest do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = next(guide);
        show(Robolectric.buildActivity(launcher(next), next).setup().get(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcher(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen, String note) throws IOException {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + " " + note);
        View root = screen.getWindow().getDecorView();
        print(root);
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw. The target directory must exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   written to target/" + name + ".png");
    }

    /**
     * Skips a view that is not visible, together with its whole subtree. An empty text prints its
     * hint in brackets, such as "[Password]". A view with neither text nor hint would give
     * "[null]" and prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
