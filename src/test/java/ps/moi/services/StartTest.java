/*
 * Drives the sign-in path end to end under Robolectric against the stub server. Each test launches
 * LoginActivity, fills and clicks views by id, follows each started activity with next, and waits
 * on toasts, dialogs or shared preferences. State crosses screens through the "moi" preferences
 * (FullName, UserID, token, Password, IsAgreedLaw) and through the server object, which records
 * sent codes and live sessions. Dialogs are read with ShadowDialog.getLatestDialog, so a test
 * takes it right after the action that opens one. Activity results are not passed back on their
 * own; returnResult hands them on, innermost child first.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ps.gov.mtit.ssologin.LoginWithWebActivity;
import ps.gov.mtit.ssologin.SSOLogin;
import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.User.ChangePasswordActivity;
import ps.moi.services.User.LoginActivity;

/** The start path: splash, the sign-in forms, home. */
public class StartTest extends AppTest {

    @Test
    public void loginWithPasswordShowsHomeAndIsRemembered() {
        LoginActivity login = launch();
        type(login, R.id.user_name, "admin");
        type(login, R.id.password, "admin123");
        // Ticking savepass before login is what makes the relaunch below find the form filled in.
        click(login, R.id.savepass);
        click(login, R.id.login);
        MainActivity main = next(login, MainActivity.class);
        // The home figures arrive asynchronously, so the first value is awaited; once it shows,
        // the second can be asserted at once.
        waitFor(() -> shows(main, "250"));
        assertTrue(shows(main, "500"));
        // Home writes the signed-in user's profile into the "moi" preferences; FullName is read
        // from there rather than from the screen.
        assertEquals("أحمد محمود الإداري", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("FullName", ""));
        assertTrue(main.getSharedPreferences("Property", Context.MODE_PRIVATE).getString("PropertyCitizn", "").contains("رفح"));
        // "remember me": the next start fills the form in
        LoginActivity again = launch();
        assertEquals("admin", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals("admin123", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void fingerprintQuickLoginFallsBackToTheSavedAccount() {
        // Robolectric reports no fingerprint hardware by default; the shadow is switched on so the
        // quick-login section becomes visible.
        android.hardware.fingerprint.FingerprintManager fm = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.fingerprint.FingerprintManager.class);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(fm)).setIsHardwareDetected(true);
        // A normal sign-in first stores the account that the fingerprint path falls back to.
        login("officer", "officer123");
        LoginActivity again = launch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.l_fingerprint).getVisibility());
        click(again, R.id.icon_finger);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = next(again, MainActivity.class);
        assertEquals("خالد يوسف الضابط", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("FullName", ""));
    }

    @Test
    public void loginRefused() {
        LoginActivity login = launch();
        // With both fields empty the form stops at the user-name check and sets an error on the
        // field, with no server call.
        click(login, R.id.login);
        assertEquals("الرجاء ادخال اسم المستخدم", ((EditText) login.findViewById(R.id.user_name)).getError().toString());
        type(login, R.id.user_name, "admin");
        type(login, R.id.password, "wrong-password");
        click(login, R.id.login);
        waitFor(() -> "اسم المستخدم أو كلمة المرور غير صحيحة".equals(toast()));
        // A refused sign-in leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void newDeviceConfirmsTheCodeSentToIt() {
        LoginActivity login = launch();
        type(login, R.id.user_name, "guard");
        type(login, R.id.password, "guard123");
        click(login, R.id.login);
        // Both conditions are needed: the server must have recorded a code for this device id, and
        // the latest dialog must be the code form; either alone can be true too early.
        waitFor(() -> server.sentCode(String.valueOf(LoginActivity.device_id)) != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.code_number) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.code_number)).setText("0000".equals(code()) ? "1111" : "0000");
        assertTrue(otp.findViewById(R.id.confirm).performClick());
        waitFor(() -> "كود التحقق غير صحيح".equals(toast()));
        ((EditText) otp.findViewById(R.id.code_number)).setText(code());
        assertTrue(otp.findViewById(R.id.confirm).performClick());
        MainActivity main = next(login, MainActivity.class);
        // After the code is accepted the session belongs to the device's user, stored as UserID.
        assertEquals("guard", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("UserID", ""));
    }

    private static String code() {
        // Reads the code the stub server recorded for LoginActivity.device_id.
        return server.sentCode(String.valueOf(LoginActivity.device_id));
    }

    @Test
    public void forgotPasswordSendsTheServersMessage() {
        LoginActivity login = launch();
        click(login, R.id.forgot_password);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.user_name)).setText("clerk");
        ((EditText) d.findViewById(R.id.phone)).setText("059900000");
        assertTrue(d.findViewById(R.id.send_btn).performClick());
        assertNotNull(((EditText) d.findViewById(R.id.phone)).getError());
        ((EditText) d.findViewById(R.id.phone)).setText("0599000009");
        assertTrue(d.findViewById(R.id.send_btn).performClick());
        waitFor(() -> "اسم المستخدم أو رقم الموبايل غير صحيح".equals(toast()));
        // The dialog is reopened because the refused attempt leaves no dialog to reuse; this time
        // the pair is accepted.
        click(login, R.id.forgot_password);
        Dialog d2 = ShadowDialog.getLatestDialog();
        ((EditText) d2.findViewById(R.id.user_name)).setText("clerk");
        ((EditText) d2.findViewById(R.id.phone)).setText("0599000006");
        assertTrue(d2.findViewById(R.id.send_btn).performClick());
        waitFor(() -> "تم إرسال كلمة مرور جديدة إلى جوالك".equals(toast()));
    }

    @Test
    public void singleSignOnThroughTheProvidersForm() {
        LoginActivity login = launch();
        click(login, R.id.login_sso);
        SSOLogin sso = next(login, SSOLogin.class);
        LoginWithWebActivity web = next(sso, LoginWithWebActivity.class);
        type(web, R.id.sso_user_name, "officer.sso");
        type(web, R.id.sso_password, "sso456");
        click(web, R.id.sso_login);
        // Results go back in order: the web form finishes into SSOLogin, then SSOLogin finishes
        // into LoginActivity, which then opens home.
        returnResult(sso, web);
        returnResult(login, sso);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("خالد يوسف الضابط", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("FullName", ""));
    }

    /** Hands a finished activity's result to the one that started it, as the host does. */
    private static void returnResult(Activity parent, Activity child) {
        // The child sets its result before finishing, so waiting on isFinishing ensures the result
        // code and intent are final.
        waitFor(child::isFinishing);
        // The child's own launching intent is passed as the request so the parent can match it to
        // the call it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void forcedPasswordChangeThenHome() {
        LoginActivity login = launch();
        type(login, R.id.user_name, "newbie");
        type(login, R.id.password, "temp123");
        click(login, R.id.login);
        ChangePasswordActivity change = next(login, ChangePasswordActivity.class);
        type(change, R.id.old_password, "wrong12");
        type(change, R.id.new_password, "fresh123");
        type(change, R.id.confirm_new_password, "fresh123");
        click(change, R.id.send_btn);
        // A wrong current password is refused by the server and the screen stays open for another
        // try.
        waitFor(() -> "كلمة المرور الحالية غير صحيحة".equals(toast()));
        type(change, R.id.old_password, "temp123");
        click(change, R.id.send_btn);
        next(change, MainActivity.class);
        // The new password replaces the saved one in "moi".
        assertEquals("fresh123", change.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("Password", ""));
        // Signing in again with the new password confirms the server took the change.
        login("newbie", "fresh123");
    }

    @Test
    public void homeShowsOnlyThePermittedTiles() {
        MainActivity officer = login("officer", "officer123");
        // The value is awaited as the sign that the home data has loaded and the tiles have been
        // set for this user's permissions.
        waitFor(() -> shows(officer, "40"));
        assertEquals(View.VISIBLE, officer.findViewById(R.id.b1_citizen).getVisibility());
        assertEquals(View.GONE, officer.findViewById(R.id.b_users).getVisibility());
        assertEquals(View.GONE, officer.findViewById(R.id.b_prisons).getVisibility());
        // nvDrawer is a static field on MainActivity, so it holds the drawer of the most recently
        // created home screen.
        assertFalse(MainActivity.nvDrawer.getMenu().findItem(R.id.users).isVisible());
        MainActivity admin = login("admin", "admin123");
        assertEquals(View.VISIBLE, admin.findViewById(R.id.b_users).getVisibility());
        assertEquals(View.VISIBLE, admin.findViewById(R.id.b_prisons).getVisibility());
    }

    @Test
    public void quickSearchOpensTheCitizensCard() {
        MainActivity main = login("admin", "admin123");
        type(main, R.id.id_num_search, "40123456");
        click(main, R.id.search_btn);
        // Eight digits are rejected on the spot with a toast, so no wait is needed before checking
        // it.
        assertEquals("تأكد من ادخال رقم الهوية بشكل صحيح", toast());
        type(main, R.id.id_num_search, "401234567");
        click(main, R.id.search_btn);
        // A valid id opens the results list, which in turn opens the citizen's card; the card's
        // name is loaded asynchronously.
        Activity results = next(main, ResultListSearchCitizen.class);
        result_search_card card = next(results, result_search_card.class);
        waitFor(() -> shows(card, "محمد أحمد محمود الشوا"));
    }

    @Test
    public void drawerOpensTheTilesScreensAndTheLawApproval() {
        MainActivity main = login("trainee", "trainee123");
        // This user has not yet agreed to the law, so home opens the approval dialog right after
        // sign-in.
        Dialog law = ShadowDialog.getLatestDialog();
        assertTrue(shows(law.getWindow().getDecorView(), "أتعهد"));
        // The drawer still works while the dialog is open; the citizen item swaps citizenFragment
        // into R.id.frame.
        MainActivity.nvDrawer.getMenu().performIdentifierAction(R.id.citezin, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ps.moi.services.Citizen.citizenFragment);
        ((androidx.appcompat.app.AlertDialog) law).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting stores IsAgreedLaw = "1"; signing in again keeps that value.
        waitFor(() -> "1".equals(main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("IsAgreedLaw", "")));
        assertEquals("1", login("trainee", "trainee123").getSharedPreferences("moi", Context.MODE_PRIVATE).getString("IsAgreedLaw", ""));
    }

    @Test
    public void logoutEndsTheSession() {
        MainActivity main = login("admin", "admin123");
        // The token is read before logout so the server can be asked afterwards whether that
        // session is still live.
        String token = main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        MainActivity.nvDrawer.getMenu().performIdentifierAction(R.id.logout, 0);
        next(main, LoginActivity.class);
        // The default is "", so this passes whether logout empties the token or removes it.
        assertEquals("", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", ""));
        assertFalse(server.signedIn(token));
    }
}
