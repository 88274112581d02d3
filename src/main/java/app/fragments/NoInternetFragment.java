/*
 * Shows an offline screen whose only action is a button. The button swaps the host container over
 * to a VideosFragment titled "My Downloads", so the user can reach downloaded videos without a
 * connection.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prinefen.livestreaming.R;

import java.util.Objects;

public class NoInternetFragment extends Fragment {

    public Button downloadsButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_internet_fragment, container, false);
        downloadsButton = view.findViewById(R.id.dwoloads);

        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the downloaded videos list
                String name = "My Downloads";
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", name);
                Fragment fragment = new VideosFragment();
                fragment.setArguments(bundle);
                // getFragmentManager() returns null once the fragment is detached; requireNonNull
                // turns that into an immediate NullPointerException.
                FragmentManager fragmentManager = getFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever is in the container, this screen included. Without
                // addToBackStack, pressing back does not return here.
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });

        return view;
    }
}
