/*
 * Checks the screen reports HomeActivity logs under the GAv4 tag, as captured by ShadowLog. A
 * report is expected only after an app config with a tracking token has been stored: one after the
 * sync, none when the stored config has only an app id.
 */
package com.selvedex.restoration.ui;

import com.selvedex.restoration.model.AppConfig;
import com.selvedex.restoration.repository.RestorationRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenAnalyticsTest
{
    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
    }

    @Test
    public void resumedScreenIsReportedWithTheSyncedToken() throws Exception
    {
        // The first resume comes from setup(), before the started services have run the sync.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AndroidHost.runStartedServices();

        // Pausing and resuming gives the screen a second chance to report, now with the synced
        // config stored.
        home.pause().resume();

        // The first resume came before the sync stored an app config: only the second reports.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        assertEquals(1, hits.size());
        // &cd carries the screen name and &tid the synced token. The message is shown on failure.
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&cd=Home"));
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&tid=UA-1028-1"));
    }

    @Test
    public void screenIsNotReportedWhenTheAppConfigHasNoToken()
    {
        // No sync here: the inserted config has an app id but no token.
        AppConfig config = new AppConfig();
        config.appId = 1028;
        new RestorationRepository(RuntimeEnvironment.getApplication()).insert(config);

        Robolectric.buildActivity(HomeActivity.class).setup();

        // The config alone, without a token, must produce no log entry at all.
        assertTrue(ShadowLog.getLogsForTag("GAv4").isEmpty());
    }
}
