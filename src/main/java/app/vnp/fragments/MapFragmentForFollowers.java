package app.vnp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.activity.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The map page of a follower's screen (new_fragment_follower_map): its car button opens the live
 * map in MainActivity. Nothing in the app starts this fragment yet.
 */
public class MapFragmentForFollowers extends Fragment {

    @BindView(R.id.img_viewCar)
    AppCompatImageView viewCar;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_follower_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.img_viewCar)
    void onCLickViewCar() {
        Intent intent = new Intent(requireContext(), MainActivity.class);
        intent.putExtra("fragmentFlag", "map");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
