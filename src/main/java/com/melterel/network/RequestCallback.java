/*
 * Handles the reply to a Retrofit call made through a RequestBuilder, which owns the loading
 * dialog and decides whether error dialogs may appear. Both outcomes first dismiss that dialog. A
 * body with true status goes to the subclass's onSuccess; otherwise a non-empty server error is
 * shown. On failure, retry shows the dialog again and enqueues a copy of the call with this same
 * callback.
 */
package com.melterel.network;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.R;
import com.melterel.utilities.MelterelDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSuccess runs only for a body whose status is true. A false status shows its error, and a
 * network failure offers a retry, unless the builder is silent.
 */
public abstract class RequestCallback<T extends BaseResponse> implements Callback<T> {

    private final RequestBuilder builder;

    public RequestCallback(RequestBuilder builder) {
        this.builder = builder;
    }

    public abstract void onSuccess(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        builder.dismissProgressDialog();
        T body = response.body();
        if (body == null) {
            // A missing body, as Retrofit gives for a non-2xx reply, ends here with no onSuccess
            // and no dialog.
            return;
        }
        if (body.getStatus()) {
            onSuccess(body);
        } else if (body.getError() != null && !body.getError().isEmpty() && builder.shouldShowDialog()) {
            MelterelDialog dialog = new MelterelDialog(builder.getContext());
            dialog.setContent(body.getError())
                    .setPositiveButtonRes(R.string.ok, v -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        builder.dismissProgressDialog();
        if (builder.shouldShowDialog()) {
            new MelterelDialog(builder.getContext())
                    .setTitle(R.string.no_internet_connection)
                    .setPositiveButtonRes(R.string.retry, v -> {
                        builder.showProgressDialog();
                        // An executed Call cannot be enqueued again, so a clone is sent.
                        call.clone().enqueue(this);
                    })
                    .show();
        }
    }
}
