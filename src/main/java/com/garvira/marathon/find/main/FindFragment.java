/*
 * Shows the find tab. Four tappable areas each open a separate screen, and two red dots mark
 * whether today's sign-in and shake-coin are still pending. onCreateView inflates the layout,
 * binds the views, reads the app config and wires the click listeners. onResume refreshes the dots
 * each time the fragment comes back, so returning from another screen updates them.
 */
package com.garvira.marathon.find.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.consults.ConsultsActivity;
import com.garvira.marathon.find.knowledgets.activity.KnowledgeListActivity;
import com.garvira.marathon.find.shakecoins.activity.ShakeCoinActivity;
import com.garvira.marathon.find.sign.activity.SignInDayActivity;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;

public class FindFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.contrainer_knowledge)
    RelativeLayout find_repostion;
    @Bind(R.id.container_console)
    RelativeLayout find_info;
    @Bind(R.id.container_sign_in)
    RelativeLayout signInLayout;
    @Bind(R.id.container_shake_phone)
    RelativeLayout shakePhoneLayout;
    @Bind(R.id.sign_in_red)
    ImageView signInDotImage;
    @Bind(R.id.shake_coin_red)
    ImageView shakeCoinImage;
    AppConfigEntity appConfigEntity;

    /**
     * The fragment is the listener for all four areas, so onClick tells them apart by view id.
     */
    private void setListenser() {
        find_repostion.setOnClickListener(this);
        find_info.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        shakePhoneLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each listed id opens its own activity on top of the host activity, and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.contrainer_knowledge:
                startActivity(new Intent(getActivity(), KnowledgeListActivity.class));
                break;
            case R.id.container_sign_in:
                startActivity(new Intent(getActivity(), SignInDayActivity.class));
                break;
            case R.id.container_shake_phone:
                startActivity(new Intent(getActivity(), ShakeCoinActivity.class));
                break;
            case R.id.container_console:
                startActivity(new Intent(getActivity(), ConsultsActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        // Binding must come before setListenser, which uses the bound fields, and before onResume
        // reads the dot images.
        ButterKnife.bind(this, view);
        appConfigEntity = AppPrefs.getAppConfig(getActivity());
        if (appConfigEntity.getIsClickDownload() == 0) {
        } else if (appConfigEntity.getIsClickDownload() == 1) {
        }
        setListenser();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据摇跑跑币和签到状态显示红点提示
        signInDotImage.setVisibility(AppPrefs.isSignedInToday(getActivity()) ? View.GONE : View.VISIBLE);
        shakeCoinImage.setVisibility(AppPrefs.isShakeCoinToday(getActivity()) ? View.GONE : View.VISIBLE);
    }
}
