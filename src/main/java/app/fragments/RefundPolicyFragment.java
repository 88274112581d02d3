/*
 * Shows a header page whose title comes from the fragmentName argument and whose icon is the
 * refund drawable tinted white.
 */
package app.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import app.prinefen.livestreaming.R;

public class RefundPolicyFragment extends Fragment {

    public TextView title;
    public ImageView icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragment = inflater.inflate(R.layout.fragment_refund_polocy, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle. A missing key only yields a null title.
        String name= getArguments().getString("fragmentName");
        title = myFragment.findViewById(R.id.name);
        icon =  myFragment.findViewById(R.id.imageView);
        title .setText(name);
        icon.setImageResource(R.drawable.refund);
        // SRC_IN keeps the drawable's alpha but replaces its colours with white. getActivity()
        // must be non-null at this point.
        icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        return myFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
