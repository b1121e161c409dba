package com.briravel.zgt;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravel.zgt.gateway.GatewayServer;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Drives the app as Android would: launcher activity, started screens, the gateway stand-in. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the gateway stand-in on a free port and points the app at it. */
    public static GatewayServer startGateway() throws Exception {
        GatewayServer gateway = GatewayServer.start(0);
        System.setProperty("gateway.baseUrl", "http://127.0.0.1:" + gateway.getPort());
        return gateway;
    }

    /** Starts the activity that answers MAIN/LAUNCHER in the manifest. */
    public static Activity launch() throws Exception {
        // The double-click guards keep their last click in a static; the clock starts again each test.
        for (Class<?> guard : new Class<?>[]{com.iflytek.scmpframebase.utils.ScClickCountUtil.class,
                com.briravel.zgt.utils.CommUtil.class}) {
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        main.setClassName(context, info.activityInfo.name);
        return show(Robolectric.buildActivity(activityClass(info.activityInfo.name), main));
    }

    /** A start after the agreement was accepted: the launcher goes on to the home screen. */
    public static Activity launchToHome() throws Exception {
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");
        return follow(launch(), activityClass("com.briravel.zgt.ui.activity.HomeActivity"));
    }

    /** Lets the screen's timers run, then starts the screens it opens until one of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) throws Exception {
        Activity current = from;
        for (int i = 0; i < 5; i++) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            assertNotNull(current.getClass().getSimpleName() + " opened no screen", next);
            current = open(next);
            if (target.isInstance(current)) {
                return target.cast(current);
            }
        }
        throw new AssertionError("did not reach " + target.getSimpleName());
    }

    /** Starts the screen an intent names, as Android would. */
    public static Activity open(Intent intent) throws Exception {
        return show(Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent));
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds, giving background requests time to answer. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text a person sees on the screen. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        visibleText(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getClass().getName() + "\n  " + visibleText(activity));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void visibleText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
