/*
 * Shows the comments of one article in two lists, one filled from the "hotList" array and one from
 * the "dataList" array of the same commentList response, and lets the user post, reply to, like,
 * copy and report comments. Both adapters get the shared mHandler, and rows send TO_COMMENT and
 * PARISE_MODIFY messages back through it. Tapping a row, or a TO_COMMENT message, saves the chosen
 * comment's id and text in toCommnetId and toCommentContent and opens the action dialog. The copy,
 * reply and report actions then read those two fields. Every server call goes through
 * HttpTool.postAsynchttp with the stored user's mobile and session id, and a successful post
 * reloads only the newest list.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.adapter.AllCommentsAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.utils.ToastUtil;
import com.garvira.marathon.view.ListViewInScroll;
import com.loopj.android.http.RequestParams;

import entity.CommentEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCommentActivity extends Activity implements OnClickListener {

    ImageView mback;
    EditText medittext;
    Button msend;

    private ListViewInScroll newListView;

    /**
     * Backs newAdapter; getNewData clears and refills it, so it always holds only the latest
     * "dataList" response.
     */
    private List<CommentEntry> entities2 = new ArrayList<CommentEntry>();
    private AllCommentsAdapter hotAdapter;
    private AllCommentsAdapter newAdapter;
    private UserEntry mUserEntry;
    private String articleId;
    /**
     * Id of the comment the action dialog was last opened for. It is null until a row is chosen
     * and is never reset, so later replies and reports target the most recently chosen comment.
     */
    private String toCommnetId;

    boolean xiaoinit = true;

    /**
     * HOT_CATAGORY and NEW_CATAGORY are the values toComment accepts in msg.arg1 of a TO_COMMENT
     * message; PARISE_MODIFY and TO_COMMENT are msg.what codes handled by mHandler.
     */
    public static final int HOT_CATAGORY = 0x102;
    public static final int NEW_CATAGORY = 0x103;
    public static final int PARISE_MODIFY = 0x100;
    public static final int TO_COMMENT = 0x101;
    private String toCommentContent;
    private Dialog dialog;
    private Dialog reportDialog;
    private Dialog replayDialog;
    /**
     * The handler is created when the activity is constructed, so handleMessage runs on the main
     * thread and may touch dialogs. Each case casts msg.obj to CommentEntry, so a sender must put
     * a CommentEntry there or the cast throws.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_COMMENT:
                    CommentEntry model = (CommentEntry) msg.obj;

                    toComment(model, msg.arg1);

                    break;

                case PARISE_MODIFY:
                    CommentEntry entity = (CommentEntry) msg.obj;

                    praiseModifyReqest(entity);

                    break;
            }
        }
    };
    RelativeLayout write;
    private ListViewInScroll hotListView;
    private List<CommentEntry> entities = new ArrayList<CommentEntry>();

    /**
     * Both accepted categories do the same thing: open the action dialog and remember the
     * comment's id and text. Any other arg1 value leaves the dialog closed and both fields
     * unchanged. Showing the dialog before setting the fields is harmless because its buttons read
     * them only when clicked.
     */
    private void toComment(CommentEntry model, int i) {
        switch (i) {
            case HOT_CATAGORY:
                dialog.show();
                toCommnetId = model.getId();
                toCommentContent = model.getContent();
                break;
            case NEW_CATAGORY:
                dialog.show();
                toCommnetId = model.getId();
                toCommentContent = model.getContent();
                break;

        }
    }

    /**
     * Reads the user again from SharedPreferences instead of using mUserEntry. It sends the
     * entry's current zan value as "status" together with its id. A toast appears only when the
     * response code is 1; other codes and network failures produce no feedback.
     */
    private void praiseModifyReqest(CommentEntry commentEntry) {
        UserEntry userEntry = SharePerferenceUtils.getUser(AllCommentActivity.this);
        RequestParams params = new RequestParams();
        params.put("mobile", userEntry.getMobilePhone());
        params.put("sessionid", userEntry.getSessionId());
        params.put("status", commentEntry.getZan());
        params.put("commentId", commentEntry.getId());

        String strUrl = "http://app.runclub.example/Running/app/mls/commentzan";

        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论点赞",
                strUrl, new Httpjsonlisntener() {

                    @Override
                    public void Success(JSONObject response) {
                        int code = response.optInt("code");
                        if (code == 1) {
                            String msg = response.optString("msg");
                            ToastUtil.showMessage(msg);
                        }
                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });

    }

    /**
     * Order matters: initView must run first because getHotData and getNewData read mUserEntry and
     * articleId, which it sets. The dialogs are built after the requests start, which works
     * because dialogs are only used on later taps or handler messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_all_comment);

        initView();
        getHotData();
        getNewData();
        initDialog();
        initReportDialog();
        initReplayDialog();
    }

    /**
     * Builds the action dialog with reply, copy, report and cancel entries. Every entry dismisses
     * the dialog before it acts.
     */
    private void initDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_popwindown, null);
        dialog = new Dialog(this, R.style.activity_dialog);
        dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        Button btn_cancel = (Button) view.findViewById(R.id.dialog_cancel);
        TextView replay = (TextView) view.findViewById(R.id.dialog_replay);
        TextView copy = (TextView) view.findViewById(R.id.dialog_copy);
        TextView report = (TextView) view.findViewById(R.id.dialog_report);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        // The changed window attributes (full width, wrap height, y offset equal to the display
        // height) are applied through onWindowAttributesChanged instead of setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Opens the reply dialog and asks for the keyboard on the page's own medittext, not on the
        // reply dialog's input field. The keyboard request takes effect 300 ms later on a timer
        // thread.
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showSoftInput(medittext);
                medittext.setFocusable(true);
                replayDialog.show();

            }
        });
        // Copies the last chosen comment's text to the clipboard and shows a confirmation toast.
        // Before any row is chosen, both checks fail and nothing is copied.
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (toCommentContent != null) {
                    copy(toCommentContent, AllCommentActivity.this);
                    ToastUtil.showMessage("复制成功");
                }
                if (toCommnetId != null) {
                    copy(toCommentContent, AllCommentActivity.this);
                    ToastUtil.showMessage("复制成功");
                }

            }
        });
        // Switches from the action dialog to the reason picker; the chosen comment stays in
        // toCommnetId for commentReport.
        report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportDialog.show();

            }
        });
    }

    /**
     * 初始化举报Dialog
     */
    private void initReportDialog() {
        // Builds the reason picker, which has four fixed reasons and a cancel button. Each reason
        // closes the picker and passes its literal Chinese text to commentReport, which is the
        // value sent to the server.
        View view = getLayoutInflater().inflate(R.layout.report_popwindown, null);
        reportDialog = new Dialog(this, R.style.activity_dialog);
        reportDialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button btn_cancel = (Button) view.findViewById(R.id.friendsmsg_dialog_cancel);
        TextView report_tv1 = (TextView) view.findViewById(R.id.report_tv1);
        TextView report_tv2 = (TextView) view.findViewById(R.id.report_tv2);
        TextView report_tv3 = (TextView) view.findViewById(R.id.report_tv3);
        TextView report_tv4 = (TextView) view.findViewById(R.id.report_tv4);
        Window window = reportDialog.getWindow();
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        reportDialog.onWindowAttributesChanged(wl);
        reportDialog.setCanceledOnTouchOutside(true);

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportDialog.dismiss();
            }
        });
        //营销诈骗
        report_tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportDialog.dismiss();
                String reason = "营销诈骗";
                commentReport(reason);
            }
        });
        //淫秽色情
        report_tv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportDialog.dismiss();
                String reason = "淫秽色情";
                commentReport(reason);
            }
        });
        //地域攻击
        report_tv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportDialog.dismiss();
                String reason = "地域攻击";
                commentReport(reason);
            }
        });
        //其他理由
        report_tv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportDialog.dismiss();
                String reason = "其他理由";
                commentReport(reason);
            }
        });
    }

    /**
     * Builds the reply dialog. Its send button posts the typed text as a child of the currently
     * selected comment through sendReplayComment.
     */
    private void initReplayDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_replaywindown, null);
        replayDialog = new Dialog(this, R.style.activity_dialog);
        replayDialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView btn_cancel = (TextView) view.findViewById(R.id.friendsmsg_dialog_cancel);
        TextView replay_send = (TextView) view.findViewById(R.id.replay_send);
        // Declared final so the send listener below can read and clear it.
        final EditText contentET = (EditText) view.findViewById(R.id.et_replay);
        Window window = replayDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        replayDialog.getWindow().setAttributes(wl);
        replayDialog.setCanceledOnTouchOutside(true);
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                replayDialog.dismiss();
            }
        });
        replay_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String replay = contentET.getText().toString();
                // getText().toString() does not return null, so only the empty check rejects
                // input. Text made only of spaces passes and is sent.
                if ((replay != null) && (!replay.equals(""))) {
                    // The dialog is dismissed before the request starts, and the field is cleared
                    // afterwards so the next reply begins empty. On empty input the dialog stays
                    // open with a toast.
                    replayDialog.dismiss();
                    sendReplayComment(replay);
                    hideSoftInput();
                    contentET.setText("");
                } else {
                    ToastUtil.showMessage("请输入内容");
                }

            }
        });
    }

    /**
     * Wires the page views and both lists. articleId comes from the "articleId" Intent extra and
     * is sent unchanged, so it is null if the caller left it out.
     */
    private void initView() {
        articleId = getIntent().getStringExtra("articleId");
        mback = (ImageView) findViewById(R.id.allcomment_back);
        mback.setOnClickListener(this);
        msend = (Button) findViewById(R.id.news_send);
        msend.setOnClickListener(this);
        medittext = (EditText) findViewById(R.id.news_write);
        hotListView = (ListViewInScroll) findViewById(R.id.news_commentlistview);
        // Both adapters receive the same handler, so messages from either list reach the same
        // toComment and praise logic.
        hotAdapter = new AllCommentsAdapter(this, entities, mHandler);
        hotListView.setAdapter(hotAdapter);
        hotListView.setTextFilterEnabled(true);
        newListView = (ListViewInScroll) findViewById(R.id.news_newscommentlistview);
        newAdapter = new AllCommentsAdapter(this, entities2, mHandler);
        newListView.setAdapter(newAdapter);
        newListView.setTextFilterEnabled(true);
        // The user is read once here; every request except praiseModifyReqest uses this snapshot
        // for mobile and sessionid.
        mUserEntry = SharePerferenceUtils.getUser(AllCommentActivity.this);
        write = (RelativeLayout) findViewById(R.id.write);
        hotListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialog.show();

                // Looks up the row by its id cast to int, so the adapter's item ids must equal
                // list positions for the right comment to be chosen.
                CommentEntry model = hotAdapter.getItem((int) id);
                toCommnetId = model.getId();
                toCommentContent = model.getContent();
            }
        });
        newListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialog.show();
                // Same lookup rule as the hot list: the id must match the position inside
                // newAdapter's list.
                CommentEntry model = newAdapter.getItem((int) id);
                toCommnetId = model.getId();
                toCommentContent = model.getContent();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allcomment_back:
                finish();
                onDestroy();
                break;
            case R.id.news_send:
                // Only checks that the box is not empty; sendComment reads the text again itself.
                String content = medittext.getText().toString();
                if ((content != null) && (!content.equals(""))) {
                    sendComment();
                } else {
                    ToastUtil.showMessage("请输入内容");
                }
                break;

        }
    }

    /**
     * Loads the hot comments. It appends to entities without clearing first, so each extra call
     * would add the same comments again; here it runs only once, from onCreate.
     */
    private void getHotData() {

        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("articleId", articleId);
        String strUrl = "http://app.runclub.example/Running/app/mls/commentList";
        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论列表",
                strUrl, new Httpjsonlisntener() {
                    @Override
                    public void Success(JSONObject response) {
                        try {
                            List<CommentEntry> list = new ArrayList<CommentEntry>();
                            JSONArray array = response.optJSONArray("hotList");
                            // A missing or non-array "hotList" leaves list empty, so nothing is
                            // added. Gson parse errors land in the catch below and leave the list
                            // unchanged.
                            if (array != null) {
                                list = new Gson().fromJson(array.toString(),
                                        new TypeToken<List<CommentEntry>>() {
                                        }.getType());
                            }
                            entities.addAll(list);
                            // Passes the same list instance the adapter was built with, then
                            // refreshes the view.
                            hotAdapter.setListItems(entities);
                            hotAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });

    }

    /**
     * Loads the newest comments from the same endpoint as getHotData but reads "dataList". Because
     * it clears before adding, it is safe to call again after every post or reply.
     */
    private void getNewData() {

        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("articleId", articleId);
        String strUrl = "http://app.runclub.example/Running/app/mls/commentList";
        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论列表",
                strUrl, new Httpjsonlisntener() {
                    @Override
                    public void Success(JSONObject response) {
                        try {
                            List<CommentEntry> list = new ArrayList<CommentEntry>();
                            JSONArray array = response.optJSONArray("dataList");
                            if (array != null) {
                                list = new Gson().fromJson(array.toString(),
                                        new TypeToken<List<CommentEntry>>() {
                                        }.getType());
                            }
                            // Clearing first means that a response without "dataList" empties the
                            // newest list instead of keeping the old rows.
                            entities2.clear();
                            entities2.addAll(list);
                            newAdapter.setListItems(entities2);
                            newAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });

    }

    /**
     * Posts a top-level comment. An empty parentId marks it as having no parent comment. The
     * location comes from the "locations" Intent extra, with a fixed fallback string when the
     * extra is missing.
     */
    public void sendComment() {

        String content = medittext.getText().toString();
        String locations = getIntent().getStringExtra("locations");
        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        if (locations != null) {
            params.put("location", locations);
        } else {
            params.put("location", "火星网友");
        }
        params.put("parentId", "");
        params.put("content", content);
        params.put("articleId", articleId);
        String strUrl = "http://app.runclub.example/Running/app/mls/comment";
        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论", strUrl,
                new Httpjsonlisntener() {

                    @Override
                    public void Success(JSONObject response) {
                        try {
                            // getInt and getString throw JSONException when "code" or "msg" is
                            // missing; that case is only printed and the user sees no toast.
                            int code = response.getInt("code");
                            String msg = response.getString("msg");
                            // Code 1 means success: toast, hide the keyboard, clear the input box
                            // and reload the newest list. The hot list is not reloaded.
                            if (code == 1) {
                                Toast.makeText(AllCommentActivity.this, msg,
                                        Toast.LENGTH_LONG).show();
                                hideSoftInput();
                                medittext.setText("");
                                getNewData();

                            } else {
                                Toast.makeText(AllCommentActivity.this, msg,
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });

    }

    /**
     * Posts a reply with parentId set to the selected comment's id. When no comment has been
     * chosen, parentId is left out entirely instead of sent empty. Location follows the same
     * fallback rule as sendComment.
     */
    private void sendReplayComment(String replay) {


        String locations = getIntent().getStringExtra("locations");
        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        if (locations != null) {
            params.put("location", locations);
        } else {
            params.put("location", "火星网友");
        }
        if (toCommnetId != null) {
            params.put("parentId", toCommnetId);
        }
        if (toCommnetId != null) {
            params.put("parentId", toCommnetId);
        }
        params.put("content", replay);
        params.put("articleId", articleId);
        String strUrl = "http://app.runclub.example/Running/app/mls/comment";
        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论", strUrl,
                new Httpjsonlisntener() {

                    @Override
                    public void Success(JSONObject response) {
                        try {
                            int code = response.getInt("code");
                            String msg = response.getString("msg");
                            if (code == 1) {
                                Toast.makeText(AllCommentActivity.this, msg,
                                        Toast.LENGTH_LONG).show();
                                // Refreshes only the newest list so the new reply shows up there.
                                // The reply field was already cleared by the dialog.
                                getNewData();

                            } else {
                                Toast.makeText(AllCommentActivity.this, msg,
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });
    }

    /**
     * Puts the trimmed text on the system clipboard through
     * android.content.ClipboardManager.setText. content must not be null, because trim() is called
     * on it.
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * Reports the selected comment with the given reason. commentId is left out when nothing is
     * selected. Any response with a "msg" field is toasted whatever its code.
     */
    private void commentReport(String reason) {

        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        if (toCommnetId != null) {
            params.put("commentId", toCommnetId);
        }
        if (toCommnetId != null) {
            params.put("commentId", toCommnetId);
        }
        params.put("reason", reason);
        String strUrl = "http://app.runclub.example/Running/app/mls/commentReport";
        HttpTool.postAsynchttp(AllCommentActivity.this, params, "评论举报", strUrl,
                new Httpjsonlisntener() {

                    @Override
                    public void Success(JSONObject response) {
                        try {
                            String msg = response.getString("msg");
                            Toast.makeText(AllCommentActivity.this, msg,
                                    Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int status, String resposeString) {

                    }
                });
    }

    // 显示软键盘，延迟300毫秒
    public void showSoftInput(final EditText editText) {
        // A new Timer is created on each call, and its task runs on that timer's background
        // thread, not the main thread. SHOW_FORCED asks the input method to show the keyboard even
        // without an explicit user request.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText,
                        InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    // 隐藏软键盘
    public void hideSoftInput() {
        // Hides the keyboard using the window token of whichever view currently has focus. Nothing
        // happens when no view is focused. HIDE_NOT_ALWAYS leaves a keyboard that the user opened
        // explicitly on screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
