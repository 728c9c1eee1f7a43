/*
 * Exercises both sign-up paths: the single SignUpActivity, which swaps in a VerifyOTPFragment
 * after the OTP request, and the older chain of three activities linked by intents. Each flow
 * signs up a fresh number from newMobile, reads the texted OTP back with Jobs.otpSentTo and, on
 * success, logs in with the chosen password. The refusal tests assert local validation toasts at
 * once and use Jobs.idleUntil for toasts that need a backend reply. typeOtp, wrong and newMobile
 * are package-visible because PasswordJobTest uses them too.
 */
package app.vnp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.SignUpOneActivity;
import app.vnp.activity.SignUpThreeActivity;
import app.vnp.activity.SignupTwoActivity;
import app.vnp.screen.signup.SignUpActivity;
import app.vnp.screen.signup.VerifyOTPFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up with a mobile number as the username and the OTP texted to it: the new flow (Login > Sign up > OTP) and
 * the old three-screen flow, against the stand-in backend; each new account then logs in.
 */
@RunWith(AppTestRunner.class)
public class SignUpJobTest {

    @Test
    public void newUserSignsUpFromTheLoginScreenAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Sign up link on Login starts SignUpActivity; the test builds that activity from the
        // recorded intent.
        Jobs.click(login.findViewById(R.id.x_signup));
        Intent toSignUp = Jobs.nextStartedActivity(5_000);
        assertEquals(SignUpActivity.class.getName(), toSignUp.getComponent().getClassName());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();

        String user = newMobile();
        // With terms accepted the request goes out, and the OTP step replaces the form inside the
        // same activity.
        requestOtp(signUp, user, "secret1", true);
        // The OTP step is a fragment, not a new activity, so the test polls the fragment container
        // instead of waiting for a started intent.
        Jobs.idleUntil("the OTP screen", () -> otpScreenShown(signUp), 20_000);
        typeOtp(signUp, Jobs.otpSentTo(user), R.id.x_otp_digit_1, R.id.x_otp_digit_2, R.id.x_otp_digit_3, R.id.x_otp_digit_4);
        Jobs.click(signUp.findViewById(R.id.x_verify_otp));
        // Successful verification finishes SignUpActivity rather than starting another screen, so
        // finishing is the sign of success.
        Jobs.idleUntil("the sign-up screen to close", signUp::isFinishing, 20_000);

        assertEquals(MainActivity.class.getName(), Jobs.logIn(user, "secret1").getComponent().getClassName());
    }

    @Test
    public void newFlowRefusesEmptyFieldsUnacceptedTermsTakenNamesAndWrongOtps() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Empty fields give the same toast as unchecked terms below; ShadowToast.reset clears it
        // so the second assertion cannot pass on this first toast.
        requestOtp(signUp, "", "", true);
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        requestOtp(signUp, newMobile(), "secret1", false);
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());

        requestOtp(signUp, "ravi", "secret1", true);  // 409 from register_user
        Jobs.idleUntil("the taken-name error", () -> "USER_EXISTS".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // A taken name leaves the form in place, with no OTP step.
        assertFalse(otpScreenShown(signUp));

        String user = newMobile();
        requestOtp(signUp, user, "secret1", true);
        Jobs.idleUntil("the OTP screen", () -> otpScreenShown(signUp), 20_000);
        // Pressing Verify before typing any digit gives the "Enter the OTP" toast locally.
        Jobs.click(signUp.findViewById(R.id.x_verify_otp));
        assertEquals("Enter the OTP", ShadowToast.getTextOfLatestToast());
        // wrong changes only the last digit, so typeOtp's length check still holds and only the
        // backend can reject the code.
        typeOtp(signUp, wrong(Jobs.otpSentTo(user)), R.id.x_otp_digit_1, R.id.x_otp_digit_2, R.id.x_otp_digit_3, R.id.x_otp_digit_4);
        Jobs.click(signUp.findViewById(R.id.x_verify_otp));
        Jobs.idleUntil("the wrong-OTP error", () -> "INVALID_OTP".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void oldFlowSignsUpThroughItsThreeScreens() {
        String user = newMobile();
        SignUpOneActivity one = Robolectric.buildActivity(SignUpOneActivity.class).setup().get();
        // A fresh number with matching passwords passes step one, which starts SignupTwoActivity
        // once the backend accepts the name.
        fillStepOne(one, user, "secret2", "secret2");
        Intent toTwo = Jobs.nextStartedActivity(20_000);
        assertEquals(SignupTwoActivity.class.getName(), toTwo.getComponent().getClassName());

        SignupTwoActivity two = Robolectric.buildActivity(SignupTwoActivity.class, toTwo).setup().get();
        // Step two has its own four OTP box ids.
        typeOtp(two, Jobs.otpSentTo(user), R.id.edt_code1, R.id.edt_code2, R.id.edt_code3, R.id.edt_code4);
        Jobs.click(two.findViewById(R.id.text_submitOTP));
        Intent toThree = Jobs.nextStartedActivity(20_000);
        assertEquals(SignUpThreeActivity.class.getName(), toThree.getComponent().getClassName());

        // Step three gets a name and an email built from the number, so each run's email is unique
        // as well.
        SignUpThreeActivity three = Robolectric.buildActivity(SignUpThreeActivity.class, toThree).setup().get();
        ((EditText) three.findViewById(R.id.edt_fullName)).setText("Old Flow");
        ((EditText) three.findViewById(R.id.edt_emailID)).setText(user + "@example.com");
        Jobs.click(three.findViewById(R.id.img_helloSubmit));
        Intent toLogin = Jobs.nextStartedActivity(20_000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(three.getString(R.string.toast_signup_success_login_to_continue), ShadowToast.getTextOfLatestToast());

        assertEquals(MainActivity.class.getName(), Jobs.logIn(user, "secret2").getComponent().getClassName());
    }

    @Test
    public void oldFlowRefusesShortNamesUnmatchedPasswordsAndTakenNames() {
        SignUpOneActivity one = Robolectric.buildActivity(SignUpOneActivity.class).setup().get();
        // Five characters are refused with the username toast.
        fillStepOne(one, "12345", "secret2", "secret2");
        assertEquals(one.getString(R.string.toast_check_username), ShadowToast.getTextOfLatestToast());
        // A valid new number with differing passwords gets the mismatch toast.
        fillStepOne(one, newMobile(), "secret2", "secret3");
        assertEquals(one.getString(R.string.toast_passwordNotMatch), ShadowToast.getTextOfLatestToast());

        fillStepOne(one, PasswordJobTest.MOBILE, "secret2", "secret2");  // 409 from register_user
        String taken = one.getString(R.string.toast_user_already_exist);
        Jobs.idleUntil("the taken-name toast", () -> taken.equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // A 500 ms look finds no started activity, so a taken name keeps the user on step one.
        assertNull(Jobs.nextStartedActivity(500));
    }

    /**
     * Fills the new flow's form and clicks Get OTP; acceptTerms false leaves the terms box
     * unchecked.
     */
    private static void requestOtp(SignUpActivity signUp, String user, String password, boolean acceptTerms) {
        ((EditText) signUp.findViewById(R.id.x_username)).setText(user);
        ((EditText) signUp.findViewById(R.id.x_password)).setText(password);
        ((CheckBox) signUp.findViewById(R.id.x_check_box)).setChecked(acceptTerms);
        Jobs.click(signUp.findViewById(R.id.x_get_otp));
    }

    private static boolean otpScreenShown(SignUpActivity signUp) {
        // True once the fragment container holds a VerifyOTPFragment.
        return signUp.getSupportFragmentManager().findFragmentById(R.id.x_fragment_container) instanceof VerifyOTPFragment;
    }

    private static void fillStepOne(SignUpOneActivity one, String user, String password, String confirmation) {
        ((EditText) one.findViewById(R.id.edt_SignUpUsername)).setText(user);
        ((EditText) one.findViewById(R.id.edt_signupPassword)).setText(password);
        ((EditText) one.findViewById(R.id.edt_signupConfirmPassword)).setText(confirmation);
        Jobs.click(one.findViewById(R.id.text_signUpOneSubmit));
    }

    /** Types the OTP into the screen's four boxes, one digit each. */
    static void typeOtp(Activity screen, String otp, int... boxes) {
        // A null OTP means no text was recorded for that number; failing here gives that message
        // instead of a NullPointerException.
        assertNotNull("the stand-in texted no OTP", otp);
        // One box per digit, so a four-digit OTP needs exactly four box ids.
        assertEquals(boxes.length, otp.length());
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
    }

    /** The OTP with its last digit changed. */
    static String wrong(String otp) {
        assertNotNull("the stand-in texted no OTP", otp);
        // Keeps the first three digits and adds one to the fourth modulo 10, so the result always
        // differs: "1234" becomes "1235" and "1239" becomes "1230".
        return otp.substring(0, 3) + (char) ('0' + (otp.charAt(3) - '0' + 1) % 10);
    }

    /** A 10-digit number that no account has yet. */
    static String newMobile() {
        try {
            // The 2 ms pause makes two calls in a row read different milliseconds, so they return
            // different numbers.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than swallowing it.
            Thread.currentThread().interrupt();
        }
        // "8" followed by the milliseconds mod 10^9, zero-padded to nine digits, always gives ten
        // digits, e.g. 1234567891234 % 1_000_000_000 = 567891234 gives "8567891234".
        return String.format("8%09d", System.currentTimeMillis() % 1_000_000_000L);
    }
}
