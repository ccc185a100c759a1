/*
 * Checks that the account page inside MainActivity switches between the login/register block and
 * the username as login events arrive on HermesEventBus. The test finds the AccountFragment's view
 * among the activity's fragments and asserts the logged-out layout. It then posts a login event,
 * and after that an event with a null account. After each post it idles the main looper, so the
 * page's updates run before the visibility checks.
 */
package com.tormeren.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device.UserSession;

import com.google.gson.Gson;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.main.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.RouterTables;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The account tab offers login and register until an account logs in, then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void theTabFollowsTheAccountLoggingInAndOut() throws Exception {
        RouterTables.register();
        // Touches the session singleton so it exists before any login event is posted.
        UserSession.getInstance();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = null;
        // The loop keeps the last AccountFragment it finds; if none is attached, page stays null
        // and the next lookup throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                page = fragment.getView();
            }
        }
        View loginRegister = page.findViewById(ViewIds.ll_login_register);
        TextView username = page.findViewById(ViewIds.tv_username);
        assertEquals(View.VISIBLE, loginRegister.getVisibility());
        assertEquals(View.GONE, username.getVisibility());

        // Gson fills the account's fields by name from the JSON; only the username is checked
        // later.
        FZAccountLoginChangeEvent login = new FZAccountLoginChangeEvent(new Gson().fromJson(
                "{\"userId\":\"1001\",\"token\":\"token-1001\",\"sign\":\"sign-1001\",\"username\":\"Ana\"}", FZUserAccount.class));
        // The login flag is set by hand after construction; the test does not rely on the
        // constructor to mark the event as a login.
        login.login = true;
        HermesEventBus.getDefault().post(login);
        // Posted events reach the page through the main looper, so it is idled before the
        // visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loginRegister.getVisibility());
        assertEquals(View.VISIBLE, username.getVisibility());
        assertEquals("Ana", username.getText().toString());

        // An event with a null account and the login flag left unset must put the page back to the
        // logged-out layout.
        HermesEventBus.getDefault().post(new FZAccountLoginChangeEvent(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loginRegister.getVisibility());
        assertEquals(View.GONE, username.getVisibility());
    }
}
