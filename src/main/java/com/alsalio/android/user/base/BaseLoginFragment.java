/*
 * Chooses between two subclass-supplied view setups each time the fragment's view is created,
 * based on the current session's login state.
 */
package com.alsalio.android.user.base;

import android.os.Bundle;
import android.view.View;

import com.alsalio.android.user.util.UserSession;

public abstract class BaseLoginFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only state 1 counts as logged in; every other value takes the logged-out setup.
        if (UserSession.getLoginState() == 1) {
            setupLoggedInView(view);
        } else {
            setupLoggedOutView(view);
        }
    }

    protected abstract void setupLoggedInView(final View view);

    protected abstract void setupLoggedOutView(final View view);
}
