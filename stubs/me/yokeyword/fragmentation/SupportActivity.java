// Stand-in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation): the root
// fragment loading and show/hide switching its callers use, on androidx fragment transactions.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    /**
     * Adds every fragment to the container and leaves only the one at showIndex visible.
     */
    public void loadRootFragments(int containerId, int showIndex, SupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showIndex) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != null && hide != show) {
            transaction.hide(hide);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
