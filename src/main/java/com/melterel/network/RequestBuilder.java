package com.melterel.network;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melterel.activities.base.BaseActivity;
import com.melterel.exts.ExtsKt;
import com.melterel.utilities.Consts;
import com.melterel.utilities.CustomDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for one call. Its RequestCallback dismisses the loading dialog and shows
 * the errors, unless the builder is silent.
 */
public class RequestBuilder {

    private final BaseActivity context;
    private MaterialDialog dialog;
    private boolean silentRequest = false;

    private RequestBuilder(BaseActivity context) {
        this.context = context;
    }

    public static RequestBuilder init(BaseActivity context) {
        return new RequestBuilder(context);
    }

    public RequestBuilder dialog() {
        dialog = CustomDialog.Companion.createLoadingDialog(context, false);
        return this;
    }

    public RequestBuilder silent() {
        silentRequest = true;
        return this;
    }

    /**
     * Shows the loading dialog, if one was asked for, for the call made on the result.
     */
    public Retrofit build() {
        showProgressDialog();
        OkHttpClient okhttp = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(Consts.API_URL)
                .client(okhttp)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    BaseActivity getContext() {
        return context;
    }

    void showProgressDialog() {
        if (dialog != null) {
            ExtsKt.safeShow(dialog, context);
        }
    }

    void dismissProgressDialog() {
        if (dialog != null) {
            ExtsKt.safeDismiss(dialog, context);
        }
    }

    /**
     * Silent requests and finishing activities get no error dialogs.
     */
    boolean shouldShowDialog() {
        return !silentRequest && !context.isFinishing();
    }
}
