/*
 * Runs the daily shake-for-coins screen. The accelerometer turns a hard shake into a presenter
 * request, and the presenter's replies update the remaining-chance text, the coins won during this
 * visit and a result dialog. initView asks for the starting count with loadShakeSum, which is
 * answered in onShakeSum, and each shake calls doShake, which is answered in onShakeLeft. mLeftNum
 * decides whether more shakes are sent, mCoinSum feeds the share text, and running out records the
 * day in AppPrefs. startShakeAnim and stopShakeAnim swap the hand image's background between the
 * animation and a still image.
 */
package com.garvira.marathon.find.shakecoins.activity;

import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.view.ShakeResultDialog;
import com.garvira.marathon.find.shakecoins.mvp.ShakeCoinContract;
import com.garvira.marathon.find.shakecoins.mvp.ShakeCoinModel;
import com.garvira.marathon.find.shakecoins.mvp.ShakeCoinPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.Locale;

public class ShakeCoinActivity extends BaseActivity<ShakeCoinPresenter, ShakeCoinModel> implements SensorEventListener, ShakeCoinContract.View {
    @Bind(R.id.shake1_tv2)
    TextView mtv2;
    @Bind(R.id.back_button)
    ImageView mreturn;
    @Bind(R.id.shake_share)
    ImageView shake1_share;
    @Bind(R.id.shake_hand_icon)
    ImageView shakeHandImg;
    private SensorManager mSensorManager;

    /**
     * A value of -1 means the count is not known yet, and shakes are still sent in that state. A
     * value of 0 makes onSensorChanged ignore every event.
     */
    private int mLeftNum = -1;
    /**
     * Holds the sum of coins from onShakeLeft for this activity instance only. It starts at 0 and
     * is never loaded from the server.
     */
    private int mCoinSum = 0;
    private Vibrator mVibrator;
    private ShakeResultDialog resultDialog;
    private AnimationDrawable animationShakeDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // Attaches this activity as the view along with the model, which lets the presenter call
        // back onShakeSum, onShakeLeft and the animation methods.
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initView() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Registered in onResume and unregistered in both onPause and onDestroy.
        // Starts as a placeholder; onShakeLeft fills in the result before showing it.
        resultDialog = new ShakeResultDialog(this, "--", -1);
        if (mPresenter != null) mPresenter.loadShakeSum();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @OnClick(R.id.back_button)
    public void onClickViewBack(View v) {
        finish();
    }

    @OnClick(R.id.shake_share)
    public void onClickViewShare(View v) {
        // The share text embeds mCoinSum, so it counts only coins won since this screen opened.
        // For example, two shakes that win 3 and then 0 coins give 3.
        MarathonShareFragment.getInstance(new MarathonSharebean.Builder()
                .title(getString(R.string.app_name))
                .subTitle(String.format(Locale.CHINA, "我在马拉松报名摇到%d个跑跑币,快来和我一起抢马拉松门票吧", mCoinSum))
                .icon(Constants.ApiUrls.apiUrl + "/static/images/qiang.png")
                .site(getString(R.string.app_name))
                .siteUrl("http://download.example/marathon.apk")
                .url("http://download.example/marathon.apk")
                .build()).show(getSupportFragmentManager(), "show dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Once the count reaches 0, every later event returns here, so no more requests are sent.
        // Events with no sensor are skipped as well.
        if (event.sensor == null || mLeftNum == 0) return;
        float[] values = event.values;
        // 任一轴加速度超过19即视为一次摇动
        if (Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math.abs(values[2]) > 19) {
            // Any open result dialog is closed first, so the same dialog can be filled and shown
            // again for the new reply.
            if (resultDialog != null) resultDialog.dismiss();
            // A negative count other than -1 passes the check above but sends nothing here.
            if (mLeftNum > 0 || mLeftNum == -1) if (mPresenter != null) mPresenter.doShake();
        }
    }

    @Override
    public void onShakeLeft(int laftTimes, int coins) {
        // The count from the reply replaces the local one; it is not decremented on this side.
        mLeftNum = laftTimes;
        mCoinSum += coins;
        if (mVibrator != null) {
            long[] pattern = {500, 500}; // 等待500ms后振动500ms
            mVibrator.vibrate(pattern, -1); // -1 表示不重复
        }

        // A count of 0 or below shows the used-up text and records the day. For example, a reply
        // of (0, 2) adds 2 to mCoinSum, shows the used-up text and still shows the win dialog
        // below.
        if (mLeftNum <= 0) {
            mtv2.setText("今日摇跑跑币的机会已经用光啦，明天再来哦！");
            AppPrefs.recordShakeCoin(this);
        } else mtv2.setText("今日还有" + mLeftNum + "次摇跑跑币的机会哦");
        // The dialog is shown only for a non-negative count. Result 2 marks no coins and result 1
        // marks a win with the coin count in its message, and a negative count shows no dialog at
        // all.
        if (coins == 0 && mLeftNum >= 0) {
            resultDialog.setResult(2, "很遗憾，没有摇到跑跑币哦！");
            resultDialog.show();
        }
        if (coins != 0 && mLeftNum >= 0) {
            resultDialog.setResult(1, "恭喜你，摇到" + coins + "个跑跑币！");
            resultDialog.show();
        }
    }

    @Override
    public void onShakeSum(int sum) {
        // The share button appears only once the starting count has arrived.
        shake1_share.setVisibility(View.VISIBLE);
        mLeftNum = sum;
        // A negative sum leaves both the text and the AppPrefs record untouched, but mLeftNum
        // still takes that value, so shakes stay blocked unless the value is -1.
        if (mLeftNum > 0) {
            mtv2.setText("今日还有" + mLeftNum + "次摇跑跑币的机会哦");
        }
        if (mLeftNum == 0) {
            AppPrefs.recordShakeCoin(this);
            mtv2.setText("今日摇跑跑币的机会已经用光啦，明天再来哦！");
        }
    }

    @Override
    public void showErrorTip(String message) {

    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    @Override
    public void startShakeAnim() {
        // The hand image's background is taken as the animation the first time only and reused
        // after, being put back as the background each later time.
        if (animationShakeDrawable == null)
            animationShakeDrawable = (AnimationDrawable) shakeHandImg.getBackground();
        else shakeHandImg.setBackgroundDrawable(animationShakeDrawable);
        animationShakeDrawable.start();
    }

    @Override
    public void stopShakeAnim() {
        // Stop does nothing if the animation never started; otherwise the still image replaces the
        // animation until the next start puts the animation back.
        if (animationShakeDrawable != null) {
            animationShakeDrawable.stop();
            shakeHandImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.shake_coin_center));
        }
    }
}
