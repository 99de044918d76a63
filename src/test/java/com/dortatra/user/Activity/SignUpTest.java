/*
 * Fills and submits the SignUp form and checks each outcome: local validation toasts, server
 * refusals, the restart when there is no answer, a connection lost mid-request, and the successful
 * path to OTPVerify. submit builds a fresh activity every time, so checks within one test do not
 * share field state.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.OTPActivity;
import com.dortatra.user.OTPVerify;
import com.dortatra.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestSupport {

    private Activity signUp;

    private void submit(String name, String phone, String email) {
        // Replaces signUp on each call, so later checks such as isFinishing apply to the most
        // recent form.
        signUp = Robolectric.buildActivity(SignUp.class, new Intent(app, SignUp.class)).setup().get();
        ((EditText) signUp.findViewById(R.id.full_name)).setText(name);
        ((EditText) signUp.findViewById(R.id.number)).setText(phone);
        ((EditText) signUp.findViewById(R.id.email_id)).setText(email);
        signUp.findViewById(R.id.sign_button).performClick();
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newUserIsStoredAndSentToOtpVerification() throws Exception {
        submit("Ravi Kumar", "9811112222", "ravi@gmail.com");
        Intent next = nextStarted();
        assertEquals(OTPVerify.class.getName(), next.getComponent().getClassName());
        assertEquals("9811112222", next.getStringExtra("phnnumber"));
        String token = app.getSharedPreferences("DashBoard", 0).getString("userId", null);
        assertNotNull(token);
        // The stored token must appear in the backend's users array, which ties the saved login to
        // the new account.
        assertTrue(backend.data.getJSONArray("users").toString().contains(token));
    }

    @Test
    public void eachInvalidFieldHasItsMessage() {
        // Each case breaks one field and keeps the others valid, so the toast names that field.
        submit("", "9811112222", "ravi@gmail.com");
        assertEquals("Customer Name can't be empty", ShadowToast.getTextOfLatestToast());
        // A lone space counts as an empty phone number.
        submit("Ravi", " ", "ravi@gmail.com");
        assertEquals("Phone Numer can't be empty", ShadowToast.getTextOfLatestToast());
        submit("Ravi", "9811112222", "");
        assertEquals("Email ID can't be empty", ShadowToast.getTextOfLatestToast());
        // Five digits trip the length check even though the email is valid.
        submit("Ravi", "98111", "ravi@gmail.com");
        assertEquals("Please enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // A well-formed address on an unlisted domain is still refused.
        submit("Ravi", "9811112222", "ravi@unknown.example");
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        // This number is already registered, so the server refuses the sign-up.
        submit("Asha Rao", "9800000001", "asha@gmail.com");
        waitForToast("Mobile number already registered");
        submit("Ravi", "98111122223", "ravi@gmail.com");
        waitForToast("You are not a registered user. Please Sign Up");
    }

    @Test
    public void noAnswerRestartsTheForm() throws Exception {
        // Silences the backend so the request gets no answer.
        backend.answering = false;
        submit("Ravi", "9811112222", "ravi@gmail.com");
        waitForToast("Server is not Responding...!  Please try again..?");
        // When no answer comes, the form starts a new SignUp and finishes itself.
        assertEquals(SignUp.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void connectionLostDuringTheRequestClosesTheDialogAndSaysSo() throws Exception {
        PausedExecutorService requests = new PausedExecutorService();
        // Pausing requests keeps the progress dialog showing until the connection is dropped.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        submit("Ravi Kumar", "9811112222", "ravi@gmail.com");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setOnline(false);
        requests.runAll();
        // The offline message appears as view text, not as a toast, and the progress dialog is
        // dismissed.
        waitFor(() -> findText(signUp.getWindow().getDecorView(), "No Internet Found...!") != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alreadySignedUpLinkOpensOtpLogin() throws Exception {
        signUp = Robolectric.buildActivity(SignUp.class, new Intent(app, SignUp.class)).setup().get();
        signUp.findViewById(R.id.alreadysign).performClick();
        assertEquals(OTPActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
