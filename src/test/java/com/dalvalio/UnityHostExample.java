package com.dalvalio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android and this example plays Unity's C#, calling what the game
 * calls. Run it with `mvn -q test -Dtest=UnityHostExample`; the log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playAsUnity() throws Exception {
        ShadowLog.stream = System.out;
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        activity.setGameObjectName("GameManager");
        activity.setUnityInitCallbackName("OnInit");
        activity.setUnityLoginCallbackName("OnLogin");
        activity.setUnityPayCallbackName("OnPay");
        activity.login();
        activity.login();
        activity.UpInfo(activity.userinfo);
        activity.pay("6", "60钻石", "60钻石礼包");
        activity.CopyTextToClipboard("GameManager");
    }
}
