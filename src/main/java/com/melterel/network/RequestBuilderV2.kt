/*
 * Builds and runs one Retrofit call whose reply body extends BaseResponse, for a screen hosted in
 * a BaseActivity. The timeouts and URL are read when createCall builds a fresh OkHttp client and
 * Retrofit instance. After that, startRequest shows the optional loading dialog and enqueues the
 * call. The shared callback removes the lifecycle observer and dismisses the dialog, then routes
 * the reply. A body with status true goes to the success listener. A null body, a false status or
 * a transport failure goes to the failure listener as a one-element message list. Unless the
 * request is silent, failures also show an error dialog, and network failures offer a retry that
 * re-enters startRequest.
 */
package com.melterel.network

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.afollestad.materialdialogs.MaterialDialog
import com.melterel.Networking.Response.BaseResponse
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.exts.safeDismiss
import com.melterel.exts.safeShow
import com.melterel.utilities.Consts
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.MelterelDialog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Registers itself as a lifecycle observer on each start, so the loading dialog is dismissed on
 * pause, and unregisters when the reply arrives. Set options, then createCall, listeners and
 * startRequest.
 */
class RequestBuilderV2<T : BaseResponse>(val context: BaseActivity) :
    LifecycleObserver {

    /**
     * Created only by dialog(), and shown or dismissed only while showDialog is true.
     */
    private var dialog: MaterialDialog? = null
    private var showDialog = false
    /**
     * Set by createCall; calling startRequest first throws UninitializedPropertyAccessException.
     */
    private lateinit var call: Call<T>
    /**
     * Suppresses only the error dialogs; the loading dialog and both listeners still run.
     */
    private var silentRequest: Boolean = false
    private var successListener: ((T) -> Unit)? = null
    private var failureListener: ((List<String>) -> Unit)? = null
    /**
     * Both timeouts are in seconds and are read only inside createCall, so they must be set before
     * it.
     */
    private var connectTimeout: Int = 5
    private var readTimeout: Int = 8
    private var log = false
    /**
     * Used as the Retrofit base URL, so it must be set before createCall to affect the call.
     */
    private var url: String = Consts.API_URL

    fun connectTimeout(connectTimeout: Int): RequestBuilderV2<T> {
        this.connectTimeout = connectTimeout
        return this
    }

    fun readTimeout(readTimeout: Int): RequestBuilderV2<T> {
        this.readTimeout = readTimeout
        return this
    }

    fun url(url: String): RequestBuilderV2<T> {
        this.url = url
        return this
    }

    fun silent(): RequestBuilderV2<T> {
        this.silentRequest = true
        return this
    }

    fun dialog(): RequestBuilderV2<T> {
        return dialog(false)
    }

    /**
     * The loading dialog is built right away, but it is shown only later by startRequest.
     */
    fun dialog(cancelable: Boolean): RequestBuilderV2<T> {
        this.showDialog = true
        buildProgressDialog(cancelable)
        return this
    }

    fun createCall(createCall: (Retrofit) -> Call<T>): RequestBuilderV2<T> {

        val okhttp =
            OkHttpClient.Builder()
                .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
                .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
                .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(this.url)
            .client(okhttp)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // The lambda gets the configured Retrofit instance and returns the single call this
        // builder will enqueue.
        call = createCall.invoke(retrofit)
        return this
    }

    fun setSuccessListener(success: (T) -> Unit): RequestBuilderV2<T> {
        this.successListener = success
        return this
    }

    fun setFailureListener(failure: (List<String>) -> Unit): RequestBuilderV2<T> {
        this.failureListener = failure
        return this
    }

    /**
     * The observer is added first, so a pause during the request dismisses the loading dialog
     * while the request keeps running.
     */
    fun startRequest() {
        context.lifecycle.addObserver(this)
        showProgressDialog()
        call.enqueue(callback)
    }

    /**
     * Property initializers run during construction, so this callback exists before any
     * startRequest call can use it.
     */
    private val callback = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            context.lifecycle.removeObserver(this@RequestBuilderV2)
            dismissProgressDialog()
            // checkResponse has already sent any failure to the failure listener, so the success
            // listener is called only for a non-null body with status true.
            if (checkResponse(call, response)) {
                response.body()?.let {
                    this@RequestBuilderV2.successListener?.invoke(it)
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            t.printStackTrace()
            context.lifecycle.removeObserver(this@RequestBuilderV2)
            dismissProgressDialog()
            // The listener always gets the fixed message "Network Failed"; the Throwable itself is
            // only printed.
            this@RequestBuilderV2.failureListener?.invoke(listOf("Network Failed"))
            this@RequestBuilderV2.showNetworkFailedDialog(call, t)
        }
    }

    /**
     * Returns true only when the body is present and its status is true. Retrofit leaves the body
     * null for non-2xx replies, which gives "Unknown Error". For example, status false with error
     * "Invalid code" shows a dialog with that text, passes ["Invalid code"] to the listener and
     * returns false. An error that is null or empty falls back to "Unknown Error" with no dialog.
     */
    fun checkResponse(call: Call<T>, response: Response<T>): Boolean {
        return if (response.body() == null) {
            failureListener?.invoke(listOf("Unknown Error"))
            false
        } else {
            if (response.body()!!.status) {
                true
            } else {
                if (response.body()!!.error != null && response.body()!!.error!!.isNotEmpty()) {
                    showFailedDialog(call, response.body()!!.error!!)
                    dismissProgressDialog()
                    failureListener?.invoke(listOf(response.body()!!.error!!))
                    false
                } else {
                    dismissProgressDialog()
                    failureListener?.invoke(listOf("Unknown Error"))
                    false
                }
            }
        }
    }

    private fun buildProgressDialog(cancelable: Boolean) {
        dialog = CustomDialog.createLoadingDialog(context, cancelable)
    }

    private fun showProgressDialog() {
        if (showDialog) {
            dialog?.let {
                try {
                    it.safeShow(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Also runs on every ON_PAUSE while the builder is registered as an observer; the observer is
     * removed on each reply, so later pauses do not reach it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun dismissProgressDialog() {
        if (showDialog) {
            dialog?.safeDismiss(context)
        }
    }

    /**
     * Shows the server's error text with a single OK button that closes the dialog.
     */
    private fun showFailedDialog(call: Call<T>, error: String) {
        if (shouldShowDialog()) {
            val dialog = MelterelDialog(context)
            dialog.setContent(error)
                .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                    dialog.dismiss()
                }).show()
        }
    }

    private fun showNetworkFailedDialog(call: Call<T>, t: Throwable) {
        if (shouldShowDialog()) {
            val dialog = MelterelDialog(context)
            dialog.setTitle(R.string.no_internet_connection)
                .setPositiveButtonRes(R.string.retry, View.OnClickListener {
                    this.call = call.clone()
                    startRequest()
                }).show()
        }
    }

    /**
     * Error dialogs are skipped for silent requests and for an activity that is already finishing.
     */
    private fun shouldShowDialog() = !silentRequest && !context.isFinishing

}
