package com.ralvalin.logomakers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: the start. Runs the server stand-in on this machine, points the app's server setting
 * at it, launches SplashActivity in Robolectric, follows where the app goes as a first-time user
 * (onboarding, Next, the catalogue, a tap on the first poster) and writes a PNG of each screen to
 * target/run/. Surefire's patterns skip it; run it with:  mvn -q test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private final File dir = new File(System.getProperty("user.dir"), "target/run");
    private int shots;

    private Activity show(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.waitFor(() -> false == activity.isFinishing() && loaded(activity.getWindow().getDecorView()));
        for (int frame = 0; frame < 40; frame++) { // frames, images and late answers
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        TestSupport.screenshot(activity, new File(dir, ++shots + "-" + name + ".png"));
        return activity;
    }

    /** True once every RecyclerView on screen has its adapter (the server's answer arrived). */
    private static boolean loaded(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(activity.getClass().getSimpleName() + " started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        ApiClient.BASE_URL = server.baseUrl();
        try {
            Activity splash = show(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class), "splash");
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            Activity onboarding = show(next(splash), "onboarding");
            onboarding.findViewById(R.id.ll_next).performClick();
            Activity catalogue = show(next(onboarding), "catalogue");
            RecyclerView sections = catalogue.findViewById(R.id.recycler);
            RecyclerView posters = sections.getChildAt(0).findViewById(R.id.recyclerView);
            posters.getChildAt(0).findViewById(R.id.imageView).performClick();
            show(next(catalogue), "editor");
        } finally {
            server.stop();
        }
    }
}
