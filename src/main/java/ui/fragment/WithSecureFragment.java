/*
 * Fragment that only shows the fragment_with_secure layout and keeps the inflated view in
 * rootView.
 */
package ui.fragment;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.securedevice.R;

public class WithSecureFragment extends Fragment {
    //View reference
    public View rootView;

    //Construtor
    public WithSecureFragment() {
        //Required Empty public constructor
    }

    //Inflate layout view of WithsecureFragment
    @Override
    public View onCreateView (LayoutInflater inflater, final ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_with_secure, container, false);
        return rootView;
    }
}
