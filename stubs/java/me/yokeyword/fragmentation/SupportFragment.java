// Stand-in for an unserved library (package me.yokeyword.fragmentation), written from the app's calls only.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment told each time it becomes visible to the user: first when its activity has created it
 * (before a subclass's own set-up that follows super.onActivityCreated), then on each resume while
 * shown, and when shown again after being hidden.
 */
public class SupportFragment extends Fragment {
    private boolean supportVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            supportVisible = false;
        } else if (isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!isHidden() && !supportVisible) {
            supportVisible = true;
            onSupportVisible();
        }
    }

    /** Does nothing here. */
    public void onSupportVisible() {
    }
}
