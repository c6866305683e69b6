/*
 * Drives a Robolectric-built CustomActivity the way the Unity side would and checks its effects
 * through the log tags the stubs write: "OutFace" for calls into the SDK stub and "Unity" for
 * UnitySendMessage. Each test starts from launch(), which runs the full create-start-resume
 * sequence and then sets the game object and callback names that appear in every expected Unity
 * message. SDK answers are faked by calling the activity's callback object directly. Tests that
 * reach System.exit run inside exits(), which turns the exit into a caught exception so the JVM
 * survives.
 */
package com.dalvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.WindowManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
    /**
     * Kept so lifecycleEventsReachSdk can push the same activity through later lifecycle stages.
     */
    private ActivityController<CustomActivity> controller;
    private CustomActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(CustomActivity.class).setup();
        activity = controller.get();
        // The names are set after setup(). The tests that expect an empty "Unity" log show that
        // launching alone sends nothing to Unity.
        activity.setGameObjectName("Game");
        activity.setUnityInitCallbackName("OnInit");
        activity.setUnityLoginCallbackName("OnLogin");
        activity.setUnityPayCallbackName("OnPay");
    }

    /**
     * Returns messages in logging order. The tests rely on Robolectric resetting ShadowLog between
     * tests, so each list holds only this test's entries.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs action with System.exit turned into a SecurityException; true when exit was called. */
    @SuppressWarnings("removal")
    private static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // Every permission check is allowed so that only exit is blocked. That includes the
        // setSecurityManager call in the finally block that restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException expected) {
            return true;
        } finally {
            // Restoring the manager keeps the exit block from leaking into later tests.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void launchForwardsToSdkAndUsesTheCutout() {
        assertTrue(log("OutFace").containsAll(List.of("outOnCreate", "outOnStart", "outOnResume")));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void failedInitSendsNothingAndLoginStartsInitAgain() throws Exception {
        // Init reports failure ("1"): no Unity message. The next login must call init again
        // instead of logging in, and the stub's init answer then produces the only Unity message.
        activity.callback.initback("1");
        assertTrue(log("Unity").isEmpty());

        activity.login();
        assertTrue(log("OutFace").contains("init YOUR_GAME_ID"));
        assertFalse(log("OutFace").contains("login myself"));
        assertEquals(List.of("Game.OnInit(false)"), log("Unity"));
    }

    @Test
    public void loginForwardsResultsZeroAndTwoElseFails() throws Exception {
        // The first login only triggers init. The second reaches the SDK, whose stub answers code
        // 0, uid guest, result 0 and a hex sign.
        activity.login();
        activity.login();
        assertTrue(log("OutFace").contains("login myself"));
        // Index 1 because entry 0 is the init message. The sign is Integer.toHexString of a hash,
        // so it is unsigned hex and always matches \w+.
        assertTrue(log("Unity").get(1).matches("Game\\.OnLogin\\(0\\|guest\\|0\\|\\w+\\)"));

        // Result "2" is forwarded as-is, while "1" becomes OnLogin(fail) plus a toast. Entries 2
        // and 3 follow the init and guest-login messages.
        activity.callback.loginback("c", "42", "2", "s");
        activity.callback.loginback("c", "42", "1", "s");
        assertEquals(List.of("Game.OnLogin(c|42|2|s)", "Game.OnLogin(fail)"), log("Unity").subList(2, 4));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payStartsInitThenPaysOncePerThreeSecondsAndRelaysOnlyPaid() throws Exception {
        activity.pay("6", "title", "content");
        assertTrue(log("OutFace").contains("init YOUR_GAME_ID"));
        // Snapshot of the SDK call count. The immediate second pay must add nothing because it is
        // throttled by lastClickTime.
        int calls = log("OutFace").size();
        activity.pay("6", "title", "content");
        assertEquals(calls, log("OutFace").size());

        // Clearing lastClickTime makes the last click look long past, so the third pay goes
        // through. The stub answers it with status "1", which sends nothing to Unity, so the log
        // keeps only the init message.
        activity.lastClickTime = 0;
        activity.pay("6", "title", "content");
        assertTrue(log("OutFace").contains("pay 6 title"));
        assertEquals(1, log("Unity").size());

        activity.callback.payback("0", "6", "g", "c", "d", "k");
        // The pay answer's toast is only visible after the main looper runs, which suggests it is
        // posted rather than shown inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Game.OnPay(0|6|g|c|d|k)", log("Unity").get(1));
    }

    @Test
    public void upInfoHandsRoleDataToSdk() throws Exception {
        activity.UpInfo(activity.userinfo);
        assertTrue(log("OutFace").contains("outInGame " + activity.userinfo));
    }

    @Test
    public void copyTextSetsPrimaryClip() {
        activity.CopyTextToClipboard("code 123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void doRestartSetsAlarmForLaunchIntentAndExits() {
        long now = System.currentTimeMillis();
        // Captured before the call so the scheduled time can be checked against now + 2000 with a
        // one-second margin for test run time.
        assertTrue(exits(() -> activity.doRestart(2000)));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (now + 2000)) < 1000);
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CustomActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCancelOrQuit() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定退出吗", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Cancel must only dismiss: the activity keeps running and the SDK's quit is never called.
        // The looper idle lets the posted dismissal take effect.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(log("OutFace").contains("outQuit"));

        activity.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button calls the SDK's quit, finishes the activity and ends in System.exit,
        // which exits() intercepts.
        assertTrue(exits(() -> {
            quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(log("OutFace").contains("outQuit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusBarHeightIsThePlatformDimension() {
        Resources system = Resources.getSystem();
        int expected = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
        // Guards against both sides being 0, which would make the equality check prove nothing.
        assertTrue(expected > 0);
        assertEquals(expected, activity.getStatusBarHeight());
    }

    @Test
    public void lifecycleEventsReachSdk() {
        controller.newIntent(new Intent());
        // Called directly with requestCode 7 and resultCode 1 to check that both numbers are
        // passed to the SDK unchanged.
        activity.onActivityResult(7, 1, null);
        // Runs through pause, stop, restart and destroy so each forwarded lifecycle hook logs at
        // least once. containsAll ignores order and the repeated pause and stop.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(log("OutFace").containsAll(List.of("outNewIntent", "outActivityResult 7 1",
                "outOnPause", "outOnStop", "outRestart", "outDestroy")));
    }

    @Test
    public void querybackSendsNothingToUnity() {
        // A query answer, even with code "0", must not produce any Unity message.
        activity.callback.queryback("0", "m", "s", "d");
        assertTrue(log("Unity").isEmpty());
    }
}
