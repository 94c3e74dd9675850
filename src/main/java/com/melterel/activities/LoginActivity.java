/*
 * Login screen that collects a name, phone number and, unless the REST build flag is set, a
 * referral. It then asks the server to send a verification code. On Google devices it first offers
 * the phone number hint picker, and a chosen number is converted to local form before it fills the
 * phone field. Pressing generate validates both fields, asks the user to confirm them in a dialog,
 * then sends the request. On success it hands name, phone, referral and the purchasing flag to
 * CodeActivity and finishes itself.
 */
package com.melterel.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.DeviceInfo;
import com.melterel.Networking.Response.AuthResponse;
import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.databinding.ActivityLoginBinding;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.AuthInterface;
import com.melterel.utilities.CustomDialog;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Tools;

import io.welbelia.LocationServicesAbstraction.location.LSA;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class LoginActivity extends FullScreenBackActivity {

    /**
     * Request code that ties the hint picker result back to onActivityResult.
     */
    private static final int RESOLVE_HINT = 3523;

    ActivityLoginBinding binding;
    AwesomeValidation validator;

    /**
     * Copied from the build flag; when true the referral field stays hidden, and the value is also
     * sent with the code request.
     */
    boolean isRestLogin = BuildConfig.REST;

    /**
     * Keeps the last ten digits when they start with 7 and prefixes a 0, for example
     * "0097123456789" becomes "07123456789"; returns null when no such ending exists, such as for
     * "12345".
     */
    @Nullable
    public static String stripCountryCode(String number) {

        MatchResult match = new Regex("7[0-9]{9}$").find(number, 0);

        if (match != null && match.getGroupValues().size() > 0) // find returns null when there is no match
            return "0" + match.getGroupValues().get(match.getGroupValues().size() - 1);

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        binding.setName("");
        binding.setPhone("");
        binding.setReferral("");

        final LoginActivity context = this;

        validator = new AwesomeValidation(ValidationStyle.BASIC);
        // Requires at least one non-whitespace character, so a name of only spaces fails
        // validation.
        validator.addValidation(binding.name, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.field_required));

        validator.addValidation(binding.phone, Tools.getPhoneRegex(), getString(R.string.enter_a_valid_phone_number));

        // Does nothing on non-Google devices, leaving the phone field empty for manual entry.
        requestHint();

        if (!isRestLogin)
            binding.referralContainer.setVisibility(View.VISIBLE);

        // Failed validation only shows a toast; the code is requested only after the user confirms
        // in the dialog.
        binding.generateCode.setOnClickListener(view -> {
            if (validator.validate()) {
                new CustomDialog(context).message(getString(R.string.confirm_name_number, binding.getName(), binding.getPhone()))
                        .positiveButton(R.string.yes).negativeButton(R.string.no)
                        .listener(view1 -> {
                            requestCode();
                        })
                        .show();
            } else {
                Toast.makeText(context, R.string.check_all_fields, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Empty on purpose, so the back button does not leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void requestCode() {

        // Sent as null on devices where LSA does not report Google services.
        String gid;

        if (LSA.INSTANCE.isGoogle(this))
            gid = "v8MgGeh+0Jm";
        else
            gid = null;

        // The same builder is handed to RequestCallback, which receives the response.
        RequestBuilder requestBuilder = RequestBuilder.init(this).dialog();

        requestBuilder.build()
                .create(AuthInterface.class)
                .requestCode(binding.getName(), binding.getPhone(), new Gson().toJson(new DeviceInfo()),
                        Tools.sha512(binding.getPhone()), Tools.getUUID(), LocationUtils.getCountry().getId(),
                        Hawk.get("LANG", "19"), isRestLogin, gid)
                .enqueue(new RequestCallback<AuthResponse>(requestBuilder) {
                    @Override
                    public void onSuccess(AuthResponse response) {

                        // Only success is handled here; any other outcome is left to
                        // RequestCallback.
                        openCodeActivity();


                    }
                });


    }

    private void openCodeActivity() {
        Intent intent = new Intent(LoginActivity.this, CodeActivity.class);
        // Only the name is trimmed; phone and referral are passed as typed.
        intent.putExtra("NAME", binding.getName().trim());
        intent.putExtra("PHONE", binding.getPhone());
        intent.putExtra("REFERRAL", binding.getReferral());
        // Forwards the purchasing flag from the intent that opened this screen, defaulting to
        // false.
        intent.putExtra("PURCHASING", getIntent().getBooleanExtra("PURCHASING",false));

        startActivity(intent);
        // Finishing removes the login screen from the back stack once the code screen opens.
        LoginActivity.this.finish();

    }

    private void requestHint() {
        if (LSA.INSTANCE.isGoogle(LoginActivity.this)) {
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.CREDENTIALS_API).build();

            SmsRetriever.getClient(LoginActivity.this);

            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build();

            // Builds the system picker that lets the user choose one of the device's phone
            // numbers.
            PendingIntent phoneNumberHintIntent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);


            try {
                // The chosen number arrives in onActivityResult under RESOLVE_HINT.
                startIntentSenderForResult(phoneNumberHintIntent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                // The credential id carries the selected phone number in international form.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                if (credential != null) {
                    // A number without a matching ending leaves the phone field unchanged.
                    String phone = stripCountryCode(credential.getId());
                    if (phone != null)
                        binding.setPhone(phone);
                }
            }
        }
    }
}
