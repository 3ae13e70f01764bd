package com.alsalio.android.user.base;

import android.content.Context;

public abstract class PagerFragment extends BaseFragment {
    /**
     * Starts true so the first time the page is resumed and visible it loads; after that it loads
     * again only after reload().
     */
    private boolean pendingLoad = true;

    public PagerFragment() {
    }

    public PagerFragment(final Context context) {
        super();

        this.hostContext = context;
    }

    /**
     * Marks the page stale and loads now if visible; otherwise the load waits until it is
     * resumed or swiped to.
     */
    public void reload() {
        pendingLoad = true;
        loadIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadIfVisible();
    }

    /** A page swiped to becomes the visible one without a new onResume: a stale page loads then. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    protected void loadIfVisible() {
        // All three must hold: attached, stale, and the visible page. A resumed page that is not
        // the visible one does not load.
        if (isAdded() && pendingLoad && getUserVisibleHint()) {
            loadData();
            pendingLoad = false;
        }
    }

    protected abstract void loadData();
}
