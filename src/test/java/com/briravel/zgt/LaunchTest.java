/*
 * Drives the app's start under Robolectric against a local gateway, which is started before each
 * test and stopped after it. The tests cover a first start through the privacy agreement to home,
 * a repeat start, the exit dialog on refusal, and two splash-ad paths. Each test resets the state
 * it depends on, the stored authorization key and the ad switch singleton, because the key-value
 * store and static fields outlive a test in one sandbox. The ad tests run two starts: the first
 * fetches switches, and clearing the singleton before loading the stored snapshot plays a new
 * process for the second.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.HomeRoutes;
import com.briravel.zgt.service.AmpsManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.welcome.AdvertisementActivity;
import com.briravel.zgt.ui.activity.welcome.PrivacyAgreementActivity;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start as Android runs it: the launcher activity that the manifest names, under the
 * manifest's Application, through the privacy agreement to the home screen. It is also the start
 * runner (README): each screen in front is printed with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gateway the app talks to during one test; a fresh one per test keeps routes and groups set
     * by one test out of the next.
     */
    private GatewayServer gateway;

    /**
     * Runs before every test, so each launch finds the gateway already listening.
     */
    @Before
    public void startGateway() throws Exception {
        gateway = AppDriver.startGateway();
    }

    /**
     * Runs after each test, also after a failing one, so the next startGateway begins with a new
     * server.
     */
    @After
    public void stopGateway() {
        AppDriver.stop(gateway);
    }

    @Test
    public void firstStartGoesThroughAgreementToHomeWithFourTabs() throws Exception {
        // Confirms Robolectric built the manifest's Application class, so the launch runs through
        // its real setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The key-value store outlives a test in this sandbox: start from a first launch.
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "");

        // The launcher activity asks for the agreement screen with a start for result, which
        // agreement() reads from its shadow.
        Activity welcome = AppDriver.launch();
        Intent agreement = agreement(welcome);
        Activity privacy = AppDriver.open(agreement);
        // Clicking sure accepts; deliver then hands the privacy screen's result back to welcome,
        // and only after that can follow find the start of HomeActivity.
        privacy.findViewById(R.id.sure).performClick();
        AppDriver.deliver(welcome, agreement, privacy);

        Activity home = AppDriver.follow(welcome, HomeActivity.class);
        List<String> names = new ArrayList<>();
        // Only fragments already added when follow returns are counted; containsAll allows extra
        // fragments and any order.
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            names.add(tab.getClass().getSimpleName());
        }
        System.out.println("Tabs: " + names);
        assertTrue(names.containsAll(List.of("NewHomeFragment", "ServiceFragment", "NotifyFragment", "MineNewFragment")));
    }

    @Test
    public void secondStartSkipsTheAgreement() throws Exception {
        // launchToHome is expected to reach the home screen; a null result fails the test.
        assertNotNull(AppDriver.launchToHome());
    }

    @Test
    public void disagreeingShowsTheExitDialog() throws Exception {
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "");
        Activity welcome = AppDriver.launch();
        Intent agreement = agreement(welcome);
        Activity privacy = AppDriver.open(agreement);
        // Clicking exit refuses the agreement; after the result is delivered, idle runs the posted
        // work so the dialog exists before it is checked.
        privacy.findViewById(R.id.exit).performClick();
        AppDriver.deliver(welcome, agreement, privacy);
        AppDriver.idle();
        assertNotNull("no exit dialog", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Takes the next activity that welcome started for a result from its shadow, and fails unless
     * that activity is the privacy agreement screen.
     */
    private static Intent agreement(Activity welcome) {
        Intent agreement = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        return agreement;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shown picture's pixels
    public void launchPictureOfTheGatewayIsFetchedAtHomeAndShownByTheNextStart() throws Exception {
        // Serves a 36 by 64 solid blue PNG as the launch picture; because every pixel is blue, the
        // later centre-pixel check holds at any scale.
        Bitmap blue = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        HomeRoutes.of(gateway).setLaunchPicture("launch-1.png", png.toByteArray());
        // the self-run splash switched on (AppAdSwitchManager), read by the start after the one that fetched it
        gateway.setSpecialGroups("1777432359639", Arrays.asList(
                GatewayServer.group("广告配置", Arrays.asList(GatewayServer.apply("总开关", "开启", null),
                        GatewayServer.apply("开屏每日上限", "3", null))),
                GatewayServer.group("开屏广告", Arrays.asList(GatewayServer.apply("开屏", "自研", null)))));
        // Sets the stored AD_STATIC flag and clears the singleton's static instance, so the first
        // start builds its switches from the groups above.
        SpUtil.getInstance().encode("AD_STATIC", true);
        AppDriver.reset(AppAdSwitchManager.class, "instance");

        // The first start reaches home, where the picture is fetched; await polls until the cached
        // file exists, then its bytes must equal the served PNG exactly.
        AppDriver.launchToHome();
        File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zgt-AdDownload/launch-1.png");
        AppDriver.await(cached::exists);
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(cached.toPath()));

        AppDriver.reset(AppAdSwitchManager.class, "instance"); // a new process reads the stored switches
        // Fills the fresh singleton from the switches stored by the first start; the second launch
        // is then expected to open AdvertisementActivity.
        AppAdSwitchManager.getInstance().loadSessionSnapshot(RuntimeEnvironment.getApplication());
        Activity ad = AppDriver.follow(AppDriver.launch(), AdvertisementActivity.class);
        ImageView banner = ad.findViewById(R.id.banner);
        // The banner loads asynchronously, so the test waits for a drawable; the cast expects a
        // BitmapDrawable.
        AppDriver.await(() -> banner.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        AppDriver.reset(AppAdSwitchManager.class, "instance"); // the next test's process starts without them
    }

    @Test
    public void aSplashAdSdkReadyOnlyAfterTheWaitLeavesTheAdScreenForHomeOnce() throws Exception {
        // the splash from the ad SDK (倍孜) switched on, read by the start after the one that fetched it
        gateway.setSpecialGroups("1777432359639", Arrays.asList(
                GatewayServer.group("广告配置", Arrays.asList(GatewayServer.apply("总开关", "开启", null),
                        GatewayServer.apply("开屏每日上限", "3", null))),
                GatewayServer.group("开屏广告", Arrays.asList(GatewayServer.apply("开屏", "倍孜", null)))));
        SpUtil.getInstance().encode("AD_STATIC", true);
        AppDriver.reset(AppAdSwitchManager.class, "instance");
        // The finally block clears the singleton even when an assertion fails.
        try {
            AppDriver.launchToHome();
            android.content.SharedPreferences switches = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("app_ad_switch_pref", android.content.Context.MODE_PRIVATE);
            // Waits until the first start has stored its switch snapshot; loading earlier would
            // give the second start no ad switches.
            AppDriver.await(() -> switches.contains("app_ad_switch_snapshot"));
            AppDriver.reset(AppAdSwitchManager.class, "instance"); // a new process reads the stored switches
            AppAdSwitchManager.getInstance().loadSessionSnapshot(RuntimeEnvironment.getApplication());
            // In that process the ad SDK is still starting when the ad screen opens.
            for (String flag : new String[]{"initFinished", "initSuccess"}) {
                // Sets both private flags of the AmpsManager singleton to false through
                // reflection, so the SDK appears not yet ready.
                java.lang.reflect.Field field = AmpsManager.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(AmpsManager.getInstance(), false);
            }
            Activity ad = AppDriver.follow(AppDriver.launch(), AdvertisementActivity.class);

            AppDriver.idle(); // five seconds without the SDK
            // After the wait passes without the SDK, the ad screen must have started HomeActivity.
            assertEquals(HomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
            AmpsManager.getInstance().setInitSuccess(true); // the SDK is ready after all
            AppDriver.idle();
            // A second idle after the SDK reports ready must start nothing more, so home opens
            // only once.
            assertNull(shadowOf(ad).getNextStartedActivity());
        } finally { // the next test's process starts without them
            AppDriver.reset(AppAdSwitchManager.class, "instance");
        }
    }
}
