/*
 * Runs the app's update check. On creation it finds the views and posts the session id and mobile
 * number to the version endpoint. The response callback stores the first entry of resultList in
 * the version, content and updateDate fields, then calls updategengxin. That method compares the
 * server version with "v" plus the installed versionName. When they differ it shows the change
 * text, the server version and a notice, and opens a dialog whose confirm button starts
 * UpdateService. updateVersion runs the same comparison against whatever the last response stored,
 * so it does nothing before a response arrives.
 */
package com.garvira.marathon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.service.UpdateService;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新
 */
public class UpdateActivity extends BaseAppActivity implements View.OnClickListener {


    ImageView back;
    TextView tv_update, uptade_tv_number,update_tv_versions,update_tv_details;
    RelativeLayout rl;
    RequestParams  params = null;
    /**
     * Filled only by the version response; version stays null until then, which updategengxin
     * treats as "nothing to prompt".
     */
    String version,content,updateDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        getlocalVersion();
        back = (ImageView) findViewById(R.id.update_back);
        back.setOnClickListener(this);
        tv_update = (TextView) findViewById(R.id.tv_update);
        uptade_tv_number = (TextView) findViewById(R.id.uptade_tv_number);
        update_tv_versions = (TextView) findViewById(R.id.update_tv_versions);
        update_tv_details = (TextView) findViewById(R.id.update_tv_details);
        rl=(RelativeLayout) findViewById(R.id.RelativeLayout_update3);
        // The request goes out after every view is found, because the callback reaches the text
        // views through updategengxin.
        HttpTool_();
    }

    /**
     * 获取本地安装包版本
     */
    public String getlocalVersion() {
        // Stays empty if the package lookup fails, so the comparison then runs against "v" alone.
        String localversion = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            localversion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localversion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_back:
                this.finish();
                onDestroy();
                break;
        }
    }

    public void updateVersion(View v){
        updategengxin();
    }

    /**
     * 获取服务器版本
     */

    private void  HttpTool_(){
        params=new RequestParams();
        params.put("sessionid",mUserEntry.getSessionId());
        params.put("mobile",mUserEntry.getMobilePhone());
        final String url="http://app.runner.example/Running/app/inter/version";
        HttpTool.postAsynchttp(this,params,"版本更新",url,new Httpjsonlisntener(){

            @Override
            public void onFailed(int status, String resposeString) {
            }

            @Override
            public void Success(JSONObject response) {
                try {
                    // These reads only require the keys to exist; their values are discarded. A
                    // missing key throws JSONException and skips the update check entirely.
                    response.getInt("code");
                    response.getString("msg");
                    try {
                        JSONArray array=response.getJSONArray("resultList");
                        // Runs once and takes only the first element; an empty resultList throws
                        // on get(0), and the inner catch swallows it.
                        for (int i=0;i<1;i++){
                            JSONObject jb=(JSONObject)array.get(i);
                            version=jb.getString("version");
                            content=jb.getString("content");
                            updateDate=jb.getString("updateDate");
                            updategengxin();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 跟新提示
     */
    private void updategengxin(){
        // Example: versionName "1.2" becomes "v1.2", so the server must send exactly "v1.2" to
        // suppress the prompt. Any other string prompts, including an older version.
        String banben="v"+getlocalVersion();
        // 服务器版本尚未获取时不提示
        if (version != null && !version.equals(banben))
        {
            // These views are revealed only when a newer or different version is found.
            update_tv_details.setVisibility(View.VISIBLE);
            tv_update.setVisibility(View.VISIBLE);
            //apk更新内容
            tv_update.setText(content);
            // 服务器上的版本号
            uptade_tv_number.setText(version);
            // 检测到版本更新
            update_tv_versions.setText("检测到版本更新");
            // 提示更新
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    UpdateActivity.this);
            // 设置标题
            builder.setTitle("检查到新版本");
            // 设置提示
            builder.setMessage("是否更新");
            // 设置取消按钮
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 取消时不进行处理
                        }
                    });

            // 设置确认按钮
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming hands the download or install work to UpdateService;
                            // cancelling leaves the screen as it is.
                            startService(new Intent(UpdateActivity.this,
                                    UpdateService.class));
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


}
