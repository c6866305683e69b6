/*
 * Stand-in for the publisher's sign-in and billing SDK, which is not rebuilt here. init succeeds,
 * login signs in a guest, pay always answers unpaid, and the launch listener hears that there is
 * no SDK exit box. Every other call is logged under tag "OutFace".
 */
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OutFace {
    /** The game's callbacks for the SDK's answers. */
    public interface FlyFishSDK {
        void initback(String msg);

        void loginback(String code, String uid, String result, String sign);

        void payback(String msg, String money, String gameorderid, String cporderid, String desc, String game);

        void queryback(String code, String msg, String status, String desc);
    }

    private static OutFace instance;
    private FlyFishSDK callback;

    public static synchronized OutFace getInstance(Context context) {
        if (instance == null) {
            instance = new OutFace();
        }
        return instance;
    }

    private static void log(String call) {
        Log.i("OutFace", call);
    }

    public void setDebug(boolean debug) {
        log("setDebug " + debug);
    }

    public void outInitLaunch(Activity activity, boolean landscape, CallBackListener listener) {
        listener.callback(0, false);
    }

    public void callBack(FlyFishSDK callback, String gamekey) {
        this.callback = callback;
    }

    public void init(String cpid, String gameid, String gamekey, String gamename) {
        log("init " + gameid);
        callback.initback("0");
    }

    public void login(Activity activity, String callBackData, String gamekey) {
        log("login " + callBackData);
        String uid = "guest";
        callback.loginback("0", uid, "0", Integer.toHexString((uid + gamekey).hashCode()));
    }

    public void pay(Activity activity, String cost, String tradename, String tradecontent,
            String currency, String callBackData, String gamekey) {
        log("pay " + cost + " " + tradename);
        callback.payback("1", cost, "", callBackData, tradename, gamekey);
    }

    public void outInGame(String info) {
        log("outInGame " + info);
    }

    public void outQuit(Activity activity) {
        log("outQuit");
    }

    public void outOnCreate(Activity activity) {
        log("outOnCreate");
    }

    public void outOnStart(Activity activity) {
        log("outOnStart");
    }

    public void outRestart(Activity activity) {
        log("outRestart");
    }

    public void outOnResume(Activity activity) {
        log("outOnResume");
    }

    public void outOnPause(Activity activity) {
        log("outOnPause");
    }

    public void outOnStop(Activity activity) {
        log("outOnStop");
    }

    public void outDestroy(Activity activity) {
        log("outDestroy");
    }

    public void outNewIntent(Activity activity, Intent intent) {
        log("outNewIntent");
    }

    public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        log("outActivityResult " + requestCode + " " + resultCode);
    }
}
