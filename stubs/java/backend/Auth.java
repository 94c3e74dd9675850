/*
 * Stand-in for the app's backend (part of StandInServer): sign-in by phone and SMS code,
 * registration, change of number and logout (AuthInterface).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import static backend.Store.str;

final class Auth {
    private Auth() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Issues a fresh 4-digit code for the phone and "sends" it: the SMS is logged to stdout. */
    static void sendCode(Store store, String phone) {
        String code = String.format(Locale.ENGLISH, "%04d", RANDOM.nextInt(10000));
        store.codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        System.out.flush();
    }

    /** m_api/v1/requestcode/index_country.php (form): name, msisdn, hash = sha512(msisdn), ... */
    static JsonObject requestCode(Req r) {
        String phone = r.str("msisdn");
        if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) throw new Refused("Enter a valid phone number");
        checkHash(r.str("hash"), phone);
        String countryId = r.str("country_id");
        if (countryId != null && r.store.country(countryId) == null) throw new Refused("Unknown country");
        if (Store.bool(r.body, "rest_order")) {
            JsonObject u = r.store.userByPhone(phone);
            if (u == null || !Store.bool(u, "rest")) throw new Refused("This number is not a partner account");
        }
        String name = r.str("name");
        if (name != null && !name.trim().isEmpty()) r.store.codeNames.put(phone, name.trim());
        sendCode(r.store, phone);
        return new JsonObject();
    }

    /** m_api/v1/verify/index_new.php (form): msisdn, pin, hash = sha512(msisdn + pin). */
    static JsonObject verifyCode(Req r) {
        String phone = r.str("msisdn"), pin = r.str("pin");
        if (phone == null || pin == null) throw new Refused("Enter the code you received");
        checkHash(r.str("hash"), phone + pin);
        String issued = r.store.codes.get(phone);
        if (issued == null) throw new Refused("Request a code first");
        if (!issued.equals(pin.trim())) throw new Refused("Wrong code");
        r.store.codes.remove(phone);
        r.store.verifiedPhones.add(phone);
        return new JsonObject();
    }

    /**
     * ionicapp/register.php and register_rest.php: the phone must have been verified. A phone
     * that already has an account signs into it; otherwise a new user is made, and a referral code
     * of another user earns that user the referral points.
     */
    static JsonObject register(Req r, boolean rest) {
        String phone = r.str(Names.REQ_REGISTER_PHONE);
        if (phone == null || !r.store.verifiedPhones.remove(phone)) throw new Refused("Verify your phone number first");
        String name = r.str(Names.REQ_REGISTER_NAME);
        if (name == null || name.trim().isEmpty()) name = r.store.codeNames.get(phone);
        JsonObject user = r.store.userByPhone(phone);
        if (rest && (user == null || !Store.bool(user, "rest"))) throw new Refused("This number is not a partner account");
        if (user == null) {
            if (name == null || name.trim().isEmpty()) throw new Refused("Enter your name");
            user = r.store.addUser(name.trim(), phone);
            String referral = r.str(Names.REQ_REGISTER_REFERRAL);
            if (referral != null)
                for (JsonObject other : r.store.users.values())
                    if (other != user && referral.trim().equalsIgnoreCase(str(other, "referral_code"))) {
                        other.addProperty("wallet", Store.num(other, "wallet") + Store.num(r.store.settings, "referral_points"));
                        user.addProperty("referred_by", str(other, "id"));
                    }
        }
        r.store.codeNames.remove(phone);
        JsonObject reply = new JsonObject();
        reply.addProperty(Names.REGISTER_USER_ID, str(user, "id"));
        reply.addProperty(Names.USER_NAME, str(user, "name"));
        reply.addProperty(Names.USER_PHONE, str(user, "phone"));
        return reply;
    }

    /** ionicapp/logout.php: the device stops getting this user's pushes. */
    static JsonObject logout(Req r) {
        JsonObject user = r.requireUser();
        user.remove("player_id");
        return new JsonObject();
    }

    /**
     * ionicapp/change_number_new.php, both steps: a body with a code confirms the change, a body
     * without one asks for a code on the new number.
     */
    static JsonObject changeNumber(Req r) {
        JsonObject user = r.requireUser();
        String newPhone = r.str(Names.REQ_CHANGE_NEW_PHONE), oldPhone = r.str(Names.REQ_CHANGE_OLD_PHONE);
        if (oldPhone == null || !oldPhone.equals(str(user, "phone"))) throw new Refused("The old number does not match your account");
        if (newPhone == null || !newPhone.matches("\\+?[0-9]{6,15}")) throw new Refused("Enter a valid phone number");
        if (newPhone.equals(oldPhone)) throw new Refused("This is already your number");
        JsonObject owner = r.store.userByPhone(newPhone);
        if (owner != null && owner != user) throw new Refused("This number belongs to another account");
        String code = r.str(Names.REQ_CHANGE_CODE);
        if (code == null) {
            sendCode(r.store, newPhone);
            return new JsonObject();
        }
        String issued = r.store.codes.get(newPhone);
        if (issued == null) throw new Refused("Request a code first");
        if (!issued.equals(code.trim())) throw new Refused("Wrong code");
        r.store.codes.remove(newPhone);
        user.addProperty("phone", newPhone);
        return new JsonObject();
    }

    /** The app sends hex SHA-512 of the phone (and pin); hex case and leading zeros do not matter. */
    private static void checkHash(String sent, String text) {
        if (sent == null) throw new Refused("Bad request");
        try {
            byte[] d = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            String expected = new BigInteger(1, d).toString(16);
            if (!expected.equals(sent.trim().toLowerCase(Locale.ENGLISH).replaceFirst("^0+", "")))
                throw new Refused("Bad request");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
