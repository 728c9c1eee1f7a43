/*
 * Drives the password-recovery screens as a user would under Robolectric. Each step types into an
 * activity's fields and clicks, then builds the next activity from the intent that the click
 * started, as Android would. The OTP is read back with Jobs.otpSentTo and typed with
 * SignUpJobTest's typeOtp and wrong helpers, so both classes depend on the same four-box digit
 * layout. Each successful path ends by logging in with the password it has just set, so no test
 * depends on the account's earlier password.
 */
package app.vnp.jobs.account;

import static app.vnp.jobs.account.SignUpJobTest.typeOtp;
import static app.vnp.jobs.account.SignUpJobTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.ForgotPassConfirmationActivity;
import app.vnp.activity.ForgotPasswordActivity;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ResetPasswordActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recovering a password: Login > Forgot password > the OTP texted to the mobile number > a new password, and the
 * reset screen started with its user's id. Uses the seed user of its own (id 1102), whose password it changes.
 */
@RunWith(AppTestRunner.class)
public class PasswordJobTest {

    /**
     * Mobile number of the account whose password these tests change; SignUpJobTest also uses it
     * as a name that is already taken.
     */
    static final String MOBILE = "9000001102";
    /**
     * Ids of the four OTP boxes on the confirmation screen, in digit order; typeOtp requires the
     * OTP length to equal this count.
     */
    private static final int[] OTP_BOXES = {R.id.edt_requestOtp1, R.id.edt_requestOtp2, R.id.edt_requestOtp3, R.id.edt_requestOtp4};

    @Test
    public void forgottenPasswordIsResetWithTheTextedOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.click(login.findViewById(R.id.text_forgotPassword));
        // The click only records the started intent; the forgot-password screen is built from it
        // below, so its extras reach the activity as on a device.
        Intent toForgot = Jobs.nextStartedActivity(5_000);
        assertEquals(ForgotPasswordActivity.class.getName(), toForgot.getComponent().getClassName());
        ForgotPassConfirmationActivity confirm = requestOtp(Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get());

        // A fresh password on every run, so the final login can only succeed if the reset really
        // took effect.
        String password = newPassword();
        // The OTP must be read after requestOtp has asked for it, since that request is what texts
        // it to MOBILE.
        typeOtp(confirm, Jobs.otpSentTo(MOBILE), OTP_BOXES);
        setPasswords(confirm, password, password);
        Jobs.click(confirm.findViewById(R.id.img_submitResquestPassOTP));
        // The reset screen moves on to Login only after the backend answers, and the toast checked
        // next is the success one, not a validation message.
        Intent toLogin = Jobs.nextStartedActivity(20_000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(confirm.getString(R.string.toast_password_reset_success), ShadowToast.getTextOfLatestToast());

        // Landing on MainActivity with the new password shows that the backend stored it.
        assertEquals(MainActivity.class.getName(), Jobs.logIn(MOBILE, password).getComponent().getClassName());
    }

    @Test
    public void resetScreenSetsThePasswordOfTheUserItIsStartedFor() {
        // The reset screen takes its user from the "userID" extra; 1102 is the account whose
        // mobile is MOBILE, so the login at the end checks that same account.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("userID", "1102");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, start).setup().get();
        String password = newPassword();
        setPasswords(reset, password, password);
        ((EditText) reset.findViewById(R.id.edt_resetPassword)).setText(password + "x");  // no longer confirmed
        // The password and its confirmation now differ, so submit is refused with the
        // valid-password toast.
        Jobs.click(reset.findViewById(R.id.img_resetSubmit));
        assertEquals(reset.getString(R.string.toast_enter_valid_password), ShadowToast.getTextOfLatestToast());
        // With matching values again, submit now reaches the backend and opens Login.
        setPasswords(reset, password, password);
        Jobs.click(reset.findViewById(R.id.img_resetSubmit));
        Intent toLogin = Jobs.nextStartedActivity(20_000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), Jobs.logIn(MOBILE, password).getComponent().getClassName());
    }

    @Test
    public void recoveryRefusesBadNumbersUnknownUsersWeakPasswordsAndWrongOtps() {
        // Built without an intent; requestOtp later reuses this same screen after the refusals.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.edt_forgotPassMobile)).setText("900000110");
        // Nine digits are refused locally with the valid-mobile toast.
        Jobs.click(forgot.findViewById(R.id.text_submitMobileForgotPass));
        assertEquals(forgot.getString(R.string.toast_enter_valid_mobile), ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.edt_forgotPassMobile)).setText("9000009999");  // no such user: 204
        Jobs.click(forgot.findViewById(R.id.text_submitMobileForgotPass));
        String unknown = forgot.getString(R.string.toast_user_not_exist_activate_account_first);
        // The unknown-user toast comes only after a backend reply, so the test idles for it
        // instead of asserting at once.
        Jobs.idleUntil("the unknown-user toast", () -> unknown.equals(ShadowToast.getTextOfLatestToast()), 20_000);

        ForgotPassConfirmationActivity confirm = requestOtp(forgot);
        // A four-character password with an OTP typed gets the valid-password toast, so the
        // password check runs before the OTP is judged.
        setPasswords(confirm, "new1", "new1");
        typeOtp(confirm, wrong(Jobs.otpSentTo(MOBILE)), OTP_BOXES);
        Jobs.click(confirm.findViewById(R.id.img_submitResquestPassOTP));
        assertEquals(confirm.getString(R.string.toast_enter_valid_password), ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.edt_requestOtp4)).setText("");
        // With the fourth box emptied, the check-all-fields toast appears even though the
        // passwords are now acceptable.
        setPasswords(confirm, "new123", "new123");
        Jobs.click(confirm.findViewById(R.id.img_submitResquestPassOTP));
        assertEquals(confirm.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());

        // All four boxes are filled again, with a wrong last digit; only the backend can reject
        // this, so the failure toast is awaited.
        typeOtp(confirm, wrong(Jobs.otpSentTo(MOBILE)), OTP_BOXES);
        Jobs.click(confirm.findViewById(R.id.img_submitResquestPassOTP));
        String failed = confirm.getString(R.string.toast_request_failed_try_again);
        Jobs.idleUntil("the wrong-OTP toast", () -> failed.equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // After a rejected OTP the confirmation screen stays open for another try.
        assertFalse(confirm.isFinishing());
    }

    /** Asks for the OTP for MOBILE on the forgot-password screen; returns the confirmation screen it opens. */
    private static ForgotPassConfirmationActivity requestOtp(ForgotPasswordActivity forgot) {
        ((EditText) forgot.findViewById(R.id.edt_forgotPassMobile)).setText(MOBILE);
        Jobs.click(forgot.findViewById(R.id.text_submitMobileForgotPass));
        Intent toConfirm = Jobs.nextStartedActivity(20_000);
        assertEquals(ForgotPassConfirmationActivity.class.getName(), toConfirm.getComponent().getClassName());
        // The confirmation screen gets the number in the "mobile" extra; building it from this
        // intent passes that extra on.
        assertEquals(MOBILE, toConfirm.getStringExtra("mobile"));
        return Robolectric.buildActivity(ForgotPassConfirmationActivity.class, toConfirm).setup().get();
    }

    /**
     * The confirmation and reset screens use the same two field ids, so this works for either
     * screen.
     */
    private static void setPasswords(android.app.Activity screen, String password, String confirmation) {
        ((EditText) screen.findViewById(R.id.edt_resetPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edt_resetConfirmPassword)).setText(confirmation);
    }

    private static String newPassword() {
        // The % is applied before the concatenation and leaves at most nine digits, e.g.
        // 12345678901234 % 1_000_000_000 = 678901234, giving "pw678901234".
        return "pw" + System.nanoTime() % 1_000_000_000L;
    }
}
