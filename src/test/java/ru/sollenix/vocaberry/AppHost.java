/*
 * One Robolectric test method follows the app from its launch intent through at most five activity
 * hops and lets posted work run. It then lays out the last activity's window at 480x800 and walks
 * the view tree for text before rendering it to a PNG. collectText recurses from the decor view
 * and keeps only the views shown inside the 480x800 frame.
 */
package ru.sollenix.vocaberry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command runs this to start the app in its host, as a phone's
 * launcher would. It launches the manifest's launcher activity, follows the activities it starts,
 * then prints the visible text of the screen it ends on and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The loop stops after five hops, so activities that start each other cannot loop forever.
        // It also stops when nothing was started or when the intent names no component, which is
        // an implicit intent meant for another app.
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, resume and visible. Idling the main looper afterwards
            // runs the work those callbacks posted, so an activity they start shows up as the next
            // started intent.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("started " + type.getName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // An intent left over here means the loop ended on the hop limit or on an implicit intent;
        // it is only printed, not followed.
        if (intent != null) {
            System.out.println("then asks another app for " + intent);
        }
        View root = activity.getWindow().getDecorView();
        // let the screen settle: pictures load on background threads, then post to the main looper
        for (int round = 0; round < 20; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measure and layout are forced at the qualifier's 480x800 mdpi size, where dp equals px,
        // so the visibility checks and the draw below see final bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("screen text:" + text);

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void collectText(View view, StringBuilder text) {
        Rect onScreen = new Rect();
        // A whole subtree is pruned when the view is hidden, has no visible rect, or lies outside
        // the 480x800 frame. intersect both tests for overlap and clips the rect.
        if (!view.isShown() || !view.getGlobalVisibleRect(onScreen) || !onScreen.intersect(0, 0, 480, 800)) {
            return;
        }
        // Empty texts are skipped. Each non-empty one goes on its own indented line, in
        // depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
