package com.melterel.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melterel.Networking.Models.Location;
import com.melterel.Networking.Models.User;
import com.melterel.Networking.Response.BaseResponse;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.network.interfaces.AuthInterface;
import com.melterel.network.requests.LogoutRequest;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Tools {

    /**
     * The int field called name of the given R class, or -1 when there is none.
     */
    public static int getResId(String name, Class<?> c) {
        try {
            Field field = c.getDeclaredField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public static void openWebsite(Context context, String url) {
        startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String email) {
        startView(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void callPhone(Context context, String phone) {
        startView(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone))));
    }

    private static void startView(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Changes once an hour, so the same request URL can be cached within the hour.
     */
    public static String getURLCacheDate() {
        return new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH).format(new Date());
    }

    /**
     * The signed-in user, or null for a guest.
     */
    public static User getUser() {
        return Hawk.get("USER");
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static String getUUID() {
        String uuid = Hawk.get("UUID");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Hawk.put("UUID", uuid);
        }
        return uuid;
    }

    /**
     * Lower-case hex of SHA-512 over the UTF-8 bytes.
     */
    public static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A local mobile number: 07 and nine more digits.
     */
    public static String getPhoneRegex() {
        return "^07[0-9]{9}$";
    }

    /**
     * Starts the app again from the splash screen in a new task.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * Tells the server the user signed out, then forgets the user here.
     */
    public static void logout() {
        // Built before the user is cleared, because the request carries the user's id.
        LogoutRequest request = new LogoutRequest();
        new Retrofit.Builder()
                .baseUrl(Consts.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthInterface.class)
                .logout(request)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
        Prefs.INSTANCE.clearUserData();
    }

    public static void logout(Context context) {
        logout();
        restart(context);
    }

    /**
     * Tags this device with the signed-in user and the chosen area, so pushes can target them.
     */
    public static void initOneSignal(Activity activity) {
        User user = getUser();
        if (user != null)
            OneSignal.sendTag("user_id", user.getId());
        Location area = LocationUtils.getArea();
        if (area != null)
            OneSignal.sendTag("neighborhood", area.getId());
    }
}
