package com.syrenex.duoju;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrenex.duoju.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way its host does (README: `mvn -q test -Dtest=AppLauncher`): the server
 * stand-in with its seed data, the seed user signed in, MainActivity on Robolectric. Prints what the
 * main screen and the mine tab show and saves a picture of each under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        MainActivity activity = startMain();
        View bar = activity.findViewById(R.id.bottom_table);
        System.out.println("Tabs: " + texts(bar));
        show(activity, "main", "Home tab");
        activity.findViewById(R.id.tab_4).performClick();
        idle();
        show(activity, "mine", "Mine tab");
    }

    private void show(MainActivity activity, String name, String title) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                System.out.println(title + " (" + f.getClass().getSimpleName() + "): " + texts(f.getView()));
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    private List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
