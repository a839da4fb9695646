/*
 * Switches the area R.id.content_two between a photo album fragment and a clip fragment, and opens
 * a camera screen from a third control. onCreateView binds the views, takes the hosting activity's
 * fragment manager, and after a restore recovers the earlier fragments by their tags before
 * showing the tab in current. Each tab change runs setTabSelection, which first resets both
 * buttons and hides every created child, then highlights one button and shows or adds its fragment
 * in one transaction. onClick records the chosen index in current and toggles the activity's edit
 * icon.
 */
package com.bririlin.wisdomschool.mainview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.ui.time.CameraActivity;
import com.bririlin.wisdomschool.ui.time.ClipFragment;
import com.bririlin.wisdomschool.ui.time.PhotoAlbumFragment;

/**
 * Hosts two tabs in R.id.content_two and keeps exactly one of them shown at a time.
 */
public class FragmentTwo extends BaseFragment {
    @InjectView(R.id.two_bt)
    Button twoBt;
    @InjectView(R.id.one_bt)
    Button oneBt;

    @InjectView(R.id.edit_iv)
    ImageView editIv;

    View twoLayout;
    private ClipFragment clipFragment;
    private PhotoAlbumFragment paFragment;
    private FragmentManager fragmentManager;
    /**
     * Tab index before the most recent click; onClick overwrites it on every click, including the
     * camera control.
     */
    private int precurrent = 0;
    /**
     * Index of the shown tab: 0 is PhotoAlbumFragment, 1 is ClipFragment; onCreateView reselects
     * it whenever the view is built again.
     */
    private int current = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        twoLayout = inflater.inflate(R.layout.fragment_two, container, false);
        ButterKnife.inject(this, twoLayout);
        // Child fragments are added to the activity's manager under fixed tags, which is what lets
        // the lookups below find them again.
        fragmentManager = getActivity().getSupportFragmentManager();
        // After a restore the manager already holds the tagged fragments; without these lookups
        // the fields would be null and setTabSelection would add a second instance of each.
        if (savedInstanceState != null) {
            paFragment = (PhotoAlbumFragment) fragmentManager.findFragmentByTag("paFragment");
            clipFragment = (ClipFragment) fragmentManager.findFragmentByTag("clipFragment");
        }
        setTabSelection(current);
        return twoLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the injector's reset once the view is gone.
        ButterKnife.reset(this);
    }


    @Override
    @OnClick({R.id.right, R.id.one_bt, R.id.two_bt})
    public void onClick(View v) {
        precurrent = current;
        switch (v.getId()) {
            case R.id.one_bt:
                current = 0;
                setTabSelection(0);
                // The icon is found through the activity's view hierarchy, not the bound editIv
                // field; it is shown only for tab 0 and hidden for tab 1.
                getActivity().findViewById(R.id.edit_iv).setVisibility(View.VISIBLE);
                break;
            case R.id.two_bt:
                current = 1;
                setTabSelection(1);
                getActivity().findViewById(R.id.edit_iv).setVisibility(View.GONE);
                break;
            case R.id.right:
                // Opens CameraActivity with extra "issueORedit" set to "issue" and request code
                // 110; the shown tab does not change.
                Intent mIntent = new Intent(getActivity(), CameraActivity.class);
                mIntent.putExtra("issueORedit", "issue");
                startActivityForResult(mIntent, 110);
                break;
            default:
                break;
        }
    }

    /**
     * An index other than 0 or 1 leaves both buttons unselected and commits a transaction that
     * only hides.
     */
    private void setTabSelection(int index) {
        clearState();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                oneBt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_4));
                oneBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                // The first visit creates and adds the fragment under its tag; later visits only
                // show the instance hideFragments just hid.
                if (null == paFragment) {
                    paFragment = new PhotoAlbumFragment();
                    transaction.add(R.id.content_two, paFragment, "paFragment");
                } else {
                    transaction.show(paFragment);
                }
                break;
            case 1:
                // Selected styles are tab_4 for button one and tab_2 for button two, both with
                // white text, set after clearState applied the unselected ones.
                twoBt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_2));
                twoBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                if (null == clipFragment) {
                    clipFragment = new ClipFragment();
                    transaction.add(R.id.content_two, clipFragment, "clipFragment");
                } else {
                    transaction.show(clipFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the hide and show to run on the main thread rather than applying them
        // immediately.
        transaction.commit();
    }

    /**
     * Puts both buttons in the unselected style (tab_1 and tab_3 with black text) so exactly one
     * is highlighted afterwards.
     */
    private void clearState() {
        oneBt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_1));
        oneBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        twoBt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_3));
        twoBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    /**
     * A tab never visited has no fragment yet, hence the null checks; hiding both first means only
     * the one shown afterwards is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != paFragment) {
            transaction.hide(paFragment);
        }
        if (null != clipFragment) {
            transaction.hide(clipFragment);
        }
    }
}
