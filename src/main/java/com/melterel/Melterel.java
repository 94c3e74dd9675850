/*
 * Application class that keeps a static reference to itself for app-wide context access, then in
 * onCreate sets up device type detection, Hawk storage and OneSignal push handling. The received
 * handler plays a bundled raw sound named in a notification's customAudio data. The opened handler
 * first posts the notification to the EventBus, then routes by priority: a launch URL opens in a
 * viewer, a target of "notification" opens the splash screen with a flag, and anything else opens
 * the splash screen with the message body.
 */
package com.melterel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.utilities.Consts;
import com.melterel.utilities.Tools;

import io.welbelia.LocationServicesAbstraction.location.LSA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Melterel extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getContext returns null if called before the application has been
     * created.
     */
    private static Melterel instance;

    static {
        // Runs once when the class loads, before onCreate, so vector resources are usable by any
        // later view inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Stored in a shared static field so other code can read the device type without asking
        // LSA again.
        Consts.DEVICE_TYPE = LSA.INSTANCE.getDeviceType(this);
        // Hawk must be initialized before any Hawk.get or put call, such as the language lookup at
        // login; values are stored without encryption.
        Hawk.init(this).setEncryption(new NoEncryption()).build();

        // Used by both notification handlers below to create the media player and the splash
        // screen intents.
        Melterel context = this;

        OneSignal.startInit(this)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(notification -> {
                    try {
                        if (notification.payload.additionalData != null && notification.payload.additionalData.has("customAudio")) {
                            String name = notification.payload.additionalData.getString("customAudio");

                            if (!name.isEmpty()) {
                                // Looks the name up among the raw resources; only a positive id is
                                // treated as found, so an unknown name plays nothing.
                                int resId = Tools.getResId(name, R.raw.class);

                                if (resId > 0) {
                                    MediaPlayer player = MediaPlayer.create(context, resId);
                                    // Releases the player once playback ends, since nothing else
                                    // keeps a reference to it.
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.start();
                                    notification.payload.sound = "";
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .setNotificationOpenedHandler(result -> {
                    EventBus.getDefault().post(result.notification);

                    String url = result.notification.payload.launchURL;
                    JSONObject additionalData = result.notification.payload.additionalData;
                    String target = null;

                    // A malformed target is ignored and leaves target null, so the default branch
                    // handles the notification.
                    if (additionalData != null && result.notification.payload.additionalData.has("target"))
                        try {
                            target = result.notification.payload.additionalData.getString("target");
                        } catch (JSONException e) {
                        }


                    // A launch URL wins over a target, and a target wins over the body fallback; a
                    // payload with both a URL and target "notification" only opens the URL.
                    if (url != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else if (target != null) {
                        // Target values other than "notification" match no case and open nothing.
                        switch (target) {
                            case "notification":
                                // FLAG_ACTIVITY_NEW_TASK is required because this starts an
                                // activity from an Application context rather than from an
                                // activity.
                                Intent i = new Intent(context, SplashScreenActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("OPEN_NOTIFICATION_PAGE", true);
                                context.startActivity(i);
                                break;
                        }
                    } else {
                        // The body may be null; it is passed as the NOTIFICATION extra either way.
                        String msg = result.notification.payload.body;

                        Intent i = new Intent(context, SplashScreenActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("NOTIFICATION", msg);
                        startActivity(i);
                    }


                })
                .init();

    }
}
