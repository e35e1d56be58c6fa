/*
 * Subclasses supply only a layout resource id; creating the view inflates it and records the
 * hosting activity.
 */
package baserobot;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates the layout that the subclass names.
 */
public abstract class StarterFragment extends Fragment {

    protected Context mContext;
    protected String TAG = getClass().getSimpleName();

    protected abstract int getFragmentLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext stays null until the view is first created.
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }
}
