package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.welcome.PrivacyAgreementActivity;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as Android runs it: the launcher activity that the manifest names, under the
 * manifest's Application, through the privacy agreement to the home screen. It is also the start
 * runner (README): each screen in front is printed with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = AppDriver.startGateway();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void firstStartGoesThroughAgreementToHomeWithFourTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The key-value store outlives a test in this sandbox: start from a first launch.
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "");

        Activity welcome = AppDriver.launch();
        Intent agreement = agreement(welcome);
        Activity privacy = AppDriver.open(agreement);
        privacy.findViewById(R.id.sure).performClick();
        AppDriver.deliver(welcome, agreement, privacy);

        Activity home = AppDriver.follow(welcome, HomeActivity.class);
        List<String> names = new ArrayList<>();
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            names.add(tab.getClass().getSimpleName());
        }
        System.out.println("Tabs: " + names);
        assertTrue(names.containsAll(List.of("NewHomeFragment", "ServiceFragment", "NotifyFragment", "MineNewFragment")));
    }

    @Test
    public void secondStartSkipsTheAgreement() throws Exception {
        assertNotNull(AppDriver.launchToHome());
    }

    @Test
    public void disagreeingShowsTheExitDialog() throws Exception {
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "");
        Activity welcome = AppDriver.launch();
        Intent agreement = agreement(welcome);
        Activity privacy = AppDriver.open(agreement);
        privacy.findViewById(R.id.exit).performClick();
        AppDriver.deliver(welcome, agreement, privacy);
        AppDriver.idle();
        assertNotNull("no exit dialog", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent agreement(Activity welcome) {
        Intent agreement = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        return agreement;
    }
}
