/*
 * Connects a Unity game to the OutFace SDK. Unity calls the public methods (login, pay, UpInfo,
 * CopyTextToClipboard, doRestart), and these forward to the SDK. The SDK's results come back
 * through the callback object, which relays them to Unity with UnitySendMessage. Unity must first
 * register its game object and method names through the four setters, because every relay reads
 * those static fields. isinit starts false and becomes true only when initback reports "0", so
 * until then login and pay start init instead.
 */
package com.dalvalio;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

public class CustomActivity extends UnityPlayerActivity {
    /**
     * 与Unity通信的变量：游戏对象名称及各回调方法名称
     */
    private static String gameObjectName;
    private static String unityInitCallbackName;
    private static String unityLoginCallbackName;
    private static String unityPayCallbackName;

    /**
     * Holds the pipe-joined payment result that payback builds and that the Runnable it posts to
     * the UI thread reads.
     */
    private static String payBackMsg;

    /**
     * cpid, gameid, gamekey and gamename go to out.init whenever login or pay runs before
     * initialization; gamekey also goes to callBack, login and pay.
     */
    private String cpid = "YOUR_CP_ID";
    private String gameid = "YOUR_GAME_ID";
    private String gamekey = "YOUR_GAME_KEY";
    private String gamename = "kddj";

    /**
     * Set by the outInitLaunch listener. It decides in onBackPressed whether the SDK or a local
     * dialog handles quitting, and it is sent to Unity as "true" or "false" after a successful
     * init.
     */
    private boolean hasExitBox;

    private boolean isinit;
    private OutFace out;

    String userinfo = "{\"ingot\":\"1000\",\"playerId\":\"0001040C0000002A\",\"factionName\":\"丐帮\",\"vipLevel\":\"20\",\"serverName\":\"五虎上将\",\"playerLevel\":\"200\",\"serverId\":\"100\",\"playerName\":\"测试玩家\",\"campId\":\"3\"}";

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // layoutInDisplayCutoutMode exists only from API 28, hence the version check; SHORT_EDGES
        // lets the full-screen window extend into the cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            //通过 WindowManager.LayoutParams 的 layoutInDisplayCutoutMode 属性获取刘海信息
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //全屏显示，允许exend到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Order matters here: get and configure the instance, register the launch listener that
        // sets hasExitBox, forward onCreate, then hand the callback object and gamekey to the SDK.
        out = OutFace.getInstance(this);
        out.setDebug(false);
        out.outInitLaunch(this, false, new CallBackListener() {

            @Override
            public void callback(int code, boolean hasExit) {

                hasExitBox = hasExit;
            }
        });

        out.outOnCreate(this);
        out.callBack(callback, gamekey);
    }

    /**
     * Returns the status bar height in pixels, read from the platform dimension
     * "status_bar_height" only on API 28 and up. Below that, or when the resource is missing,
     * result stays 0. In that case a device reporting the vendor-specific screen feature gets 80;
     * otherwise 0 is returned.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Context mContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
            {
                result = mContext.getResources().getDimensionPixelSize(resourceId);
            }
        }

        //取不到高度时，兜底检测OPPO异形屏
        if (result == 0
                && mContext.getPackageManager()
                        .hasSystemFeature("com.oppo.feature.screen.heteromorphism"))
        {
            return 80;
        }

        return result;
    }

    /**
     * cp调用这个 api来重新启动游戏客户端
     * @param millis   millis 毫秒重启
     */
    public void doRestart(int millis) {
        Log.d("Unity", "=====restart " + millis);
        // Schedules the launcher intent with an RTC alarm millis from now, then ends the process.
        // For example, millis 2000 relaunches the app about two seconds after exit. An RTC alarm
        // does not wake a sleeping device, so it may fire later.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, 0);
        AlarmManager mgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + millis, restartIntent); // millis后重启应用
        System.exit(0);
    }

    @Override
    protected void onStart ()
    {
        // Each lifecycle override lets the superclass run first, then forwards the same event to
        // the SDK.
        super.onStart();
        out.outOnStart(this);
    }

    @Override
    protected void onRestart ()
    {
        super.onRestart();
        out.outRestart(this);
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        out.outOnResume(this);
    }

    @Override
    protected void onPause ()
    {
        super.onPause();
        out.outOnPause(this);
    }

    @Override
    protected void onStop ()
    {
        super.onStop();
        out.outOnStop(this);
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
        out.outDestroy(this);
    }

    @Override
    protected void onNewIntent (Intent intent)
    {
        super.onNewIntent(intent);
        out.outNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        out.outActivityResult(this, requestCode, resultCode, intent);
    }

    /**
     * Before initback succeeds, this only starts init, so Unity must call login again after its
     * init callback arrives. Afterwards the SDK login is posted to the UI thread.
     */
    public void login() throws RemoteException {
        if (isinit) {
            //在主线程中调用SDK登录
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    out.login(CustomActivity.this,"myself", gamekey);
                }
            });
        } else {
            out.init(cpid, gameid, gamekey, gamename);
        }
    }

    /**
     *
     * 更新角色数据
     */
    public void UpInfo(String info) throws RemoteException {
        // Passes the role data string unchanged to the SDK and does not check isinit.
        out.outInGame(info);
    }

    /**
     * 支付
     * @param cost 金额
     * @param tradename 商品标题
     * @param tradecontent 商品说明
     */
    public void pay(String cost, String tradename, String tradecontent) throws RemoteException
    {
        // The throttle runs first, so a tap rejected within 3 seconds does nothing at all, not
        // even init. The currency label and "myself" are fixed.
        if (isValidHits())
        {
            //为防止连续点击，设置3s内只能连续响应一次点击事件
            if (isinit) {
                out.pay(this, cost, tradename, tradecontent, "钻石", "myself", gamekey);
            } else {
                out.init(cpid, gameid, gamekey, gamename);
            }
        }
    }

    protected long lastClickTime;
    /**
     * Returns true at most once per 3-second window, and only accepted taps move the window.
     * Example: lastClickTime is 10000; a tap at 12000 is rejected and leaves it at 10000; a tap at
     * 13001 passes and sets it to 13001.
     */
    protected boolean isValidHits()
    {
        if (System.currentTimeMillis() - lastClickTime > 3000)
        {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onBackPressed ()
    {
        // With the SDK's own exit box the SDK handles quitting entirely; otherwise a local confirm
        // dialog is shown.
        if (hasExitBox) // SDK自带退出框时，由SDK处理退出
        {
            out.outQuit(this);
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("确定退出吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming dismisses the dialog, tells the SDK to quit, finishes the
                    // activity and then ends the process.
                    dialog.dismiss();

                    out.outQuit(CustomActivity.this);

                    finish();
                    System.exit(0);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Not cancelable, so only the two buttons close the dialog.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public void CopyTextToClipboard(final String text) {
        // The clipboard is set on the UI thread; the clip has a null label.
        runOnUiThread(new Runnable() {
            @Override
                public void run()
                {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, text);
                    clipboard.setPrimaryClip(clip);
                }
        });

    }

    public void setGameObjectName(String gameObjectName) {
        // These setters write static fields even through this, so the names are shared by all
        // instances and outlive activity recreation within the process.
        this.gameObjectName = gameObjectName;
    }
    public void setUnityInitCallbackName(String unityInitCallbackName) {
        this.unityInitCallbackName = unityInitCallbackName;
    }
    public void setUnityLoginCallbackName(String unityLoginCallbackName) {
        this.unityLoginCallbackName = unityLoginCallbackName;
    }
    public void setUnityPayCallbackName(String unityPayCallbackName) {
        this.unityPayCallbackName = unityPayCallbackName;
    }

    private ProgressDialog dialog = null;

    /**
     * CP开发 登录等CP需要关心的回调
     */
    public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {

        //初始化回调 游戏初始化完了，可以给外面返回退出框的信息。
        @Override
        public void initback(String msg) {
            System.out.println("initback ----> " + msg);
            // Dismisses and clears the progress dialog only when it exists and is showing.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            // msg = 0 初始化成功，其他值初始化失败
            if ("0".equals(msg)) {
                isinit = true;
                // hasExitBox is concatenated into the string "true" or "false" for Unity.
                UnityPlayer.UnitySendMessage(gameObjectName, unityInitCallbackName, hasExitBox+"");
            } else {
                System.out.println("初始化失败");
            }
        }

        /**
         * 登录回调，result 为 0 或 2 时把登录结果转发给Unity，否则通知失败。
         */
        @Override
        public void loginback(String code, String uid, String result, String sign) {
            System.out.println("loginback ----> " + uid + " = " + result);
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            // Results "0" and "2" both forward "code|uid|result|sign"; for example code "c", uid
            // "42", result "2" and sign "s" send "c|42|2|s". Any other result sends "fail" and
            // shows a toast.
            if ("0".equals(result)) {
                UnityPlayer.UnitySendMessage(gameObjectName, unityLoginCallbackName, code + "|" + uid + "|" + result + "|" + sign);
            } else if ("2".equals(result)) {
                UnityPlayer.UnitySendMessage(gameObjectName, unityLoginCallbackName, code + "|" + uid + "|" + result + "|" + sign);
            } else {
                UnityPlayer.UnitySendMessage(gameObjectName, unityLoginCallbackName, "fail");//失败时传“fail”字符串
                Toast.makeText(CustomActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void payback(String msg, String money, String gameorderid, String cporderid, String desc, String game) {
            System.out.println("payback ----> " + msg + " = " + money + " = " + gameorderid + "="
                    + cporderid + " = " + desc + " = " + game);
            // msg = 0 支付成功, whatever the amount: the six arguments are joined with "|" in
            // parameter order and delivered on the UI thread with a toast. Other values are only
            // printed.
            if ("0".equals(msg)) {
                payBackMsg = msg + "|" + money + "|" + gameorderid + "|" + cporderid + "|" + desc + "|" + game;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        Toast.makeText(CustomActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        UnityPlayer.UnitySendMessage(gameObjectName, unityPayCallbackName, payBackMsg);
                    }
                });
            }
        }

        @Override
        public void queryback(String code, String msg, String status, String desc) {
            // Query results are only printed and never reach Unity.
            System.out.println("queryback ----> " + code + " = " + msg + "=" + status
                    + " = " + desc);
        }
    };
}
