// Stand-in for an unserved library (package me.yokeyword.fragmentation), written from the app's calls only.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/** Fragment told each time it becomes visible to the user. */
public class SupportFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    /** Called on resume while shown, and when shown again while resumed. Does nothing here. */
    public void onSupportVisible() {
    }
}
