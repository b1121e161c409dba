package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.welcome.PrivacyAgreementActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as Android runs it: the launcher activity that the manifest names, under the
 * manifest's Application, through the privacy agreement to the home screen. It also serves as the
 * start runner (README): each screen in front is printed with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static GatewayServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayServer.start(0);
        System.setProperty("gateway.baseUrl", "http://127.0.0.1:" + gateway.getPort());
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Test
    public void firstStartGoesThroughAgreementToHomeWithFourTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        // The key-value store outlives a test in this sandbox: start from a first launch.
        com.iflytek.scmpframebase.utils.SpUtil.getInstance().encode("USER_AUTHORIZATION", "");

        Activity welcome = launch(context);
        Intent agreement = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Activity privacy = show(Robolectric.buildActivity(PrivacyAgreementActivity.class, agreement));
        privacy.findViewById(R.id.sure).performClick();
        shadowOf(welcome).receiveResult(agreement, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());

        Activity home = follow(welcome, HomeActivity.class);
        List<Fragment> tabs = ((FragmentActivity) home).getSupportFragmentManager().getFragments();
        List<String> names = new ArrayList<>();
        for (Fragment tab : tabs) {
            names.add(tab.getClass().getSimpleName());
        }
        System.out.println("Tabs: " + names);
        assertTrue(names.containsAll(List.of("NewHomeFragment", "ServiceFragment", "NotifyFragment", "MineNewFragment")));
    }

    @Test
    public void secondStartSkipsTheAgreement() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.iflytek.scmpframebase.utils.SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");
        Activity welcome = launch(context);
        assertNotNull(follow(welcome, HomeActivity.class));
    }

    /** Starts the activity that answers MAIN/LAUNCHER in the manifest. */
    private static Activity launch(Context context) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        main.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return show(Robolectric.buildActivity(cls, main));
    }

    /** Lets the screen's timers run out, then starts the screens it opens until one of the given class. */
    private static Activity follow(Activity from, Class<? extends Activity> target) throws Exception {
        Activity current = from;
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            assertNotNull(current.getClass().getSimpleName() + " opened no screen", next);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = show(Robolectric.buildActivity(cls, next));
            if (cls == target) {
                return current;
            }
        }
        throw new AssertionError("did not reach " + target.getSimpleName());
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder text = new StringBuilder();
        visibleText(activity.getWindow().getDecorView(), text);
        System.out.println("Screen: " + activity.getClass().getName() + "\n  " + text.toString().trim());
        return activity;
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
