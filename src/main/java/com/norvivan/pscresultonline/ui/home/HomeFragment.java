package com.norvivan.pscresultonline.ui.home;

import androidx.fragment.app.Fragment;

/**
 * An empty fragment with no layout or behaviour of its own.
 */
public class HomeFragment extends Fragment {

}
