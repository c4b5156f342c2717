// Stand-in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation): its callers
// use only the androidx Fragment it extends.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
