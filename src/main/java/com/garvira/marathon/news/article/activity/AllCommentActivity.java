/*
 * Shows the hot and latest comments of one article in a single list and lets the user post a
 * comment, reply to, copy, report or like a comment. initView reads the article id from the
 * intent, stacks two label and comment adapter pairs in one DelegateAdapter and builds three
 * dialogs. onCreate asks the presenter for the list, and onNewCommentListSuccess fills both
 * comment adapters. Row actions arrive as EventBus ActionEvents, which store the chosen comment's
 * id and text for the options, reply and report dialogs to use later. Sending, reporting and
 * liking all go through the presenter, whose success callbacks show a toast and, after a new
 * comment, reload the list.
 */
package com.garvira.marathon.news.article.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.MessageUtils;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.news.article.adapter.CommentsAdapter;
import com.garvira.marathon.news.article.adapter.LabelAdapter;
import com.garvira.marathon.news.article.mvp.AllCommenrPresenter;
import com.garvira.marathon.news.article.mvp.AllCommentContract;
import com.garvira.marathon.news.article.mvp.AllCommentModel;
import com.garvira.marathon.news.main.entities.CommentEntry;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCommentActivity extends BaseActivity<AllCommenrPresenter, AllCommentModel>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, AllCommentContract.View {


    @Bind(R.id.allcomment_back)
    ImageView allcommentBack;
    @Bind(R.id.news_tvtitle)
    TextView newsTvtitle;
    @Bind(R.id.allcomment_rl1)
    RelativeLayout allcommentRl1;
    @Bind(R.id.news_write)
    EditText newsWrite;
    @Bind(R.id.news_send)
    Button newsSend;
    @Bind(R.id.write)
    RelativeLayout write;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Passed as the type to sendReplayComment. REPLY keeps the comment id picked from a row, so
     * the text is sent as a reply; SEND clears it for a top-level comment.
     */
    public static final int REPLY = 2;
    public static final int SEND = 1;

    private DelegateAdapter mAdapter;
    public static final String KEY_ARTICALID = "key_article_id";
    public static final String KEY_LOCATION = "key_localtions";
    private String mArticleId;
    private String mLocations;

    /**
     * 点赞
     */
    public static final int TYPE_PRAISE = 1;
    /**
     * 点赞热门
     */
    public static final int TYPE_PRAISE_HOT = 2;
    /**
     * 普通评论
     */
    public static final int TYPE_COMMENT = 3;

    /**
     * 热门评论
     */
    public static final int TYPE_COMMENT_HOT = 4;

    /**
     * Id of the comment last picked through an options event. Reply and report both send it, and
     * SEND resets it to an empty string.
     */
    private String toCommnetId;

    /**
     * dialog holds the reply, copy and report options, reportDialog the reasons, and replayDialog
     * the reply text box. All three are created once in initView and reused.
     */
    private Dialog dialog, reportDialog, replayDialog;
    /**
     * Puts the trimmed text on the system clipboard; the copy action passes toCommentContent.
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }


    private LabelAdapter mHotsLabelAdapter = new LabelAdapter("热门评论");
    private LabelAdapter mAllLabelAdapter = new LabelAdapter("最新评论");
    /**
     * Each comments adapter starts with no data; onNewCommentListSuccess supplies the hot and
     * latest lists.
     */
    private CommentsAdapter mHotsAdapter = new CommentsAdapter(null, TYPE_PRAISE);
    private CommentsAdapter mAllCommentsAdapter = new CommentsAdapter(null, TYPE_PRAISE_HOT);

    /**
     * Text of the comment last picked through an options event, used by the copy action.
     */
    private String toCommentContent;

    /**
     * Reports whichever comment an options event last stored, using the reason text chosen in the
     * report dialog. Without a presenter nothing is sent.
     */
    private void commentReport(String reason) {
        if (mPresenter != null) {
            mPresenter.reportComment(toCommnetId, reason);
        }
    }

    /**
     * Builds the options popup shown for a tapped comment. The click handlers read replayDialog
     * and reportDialog only when tapped, so those may be built after this method as long as that
     * happens before the user can open this popup.
     */
    private void initDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_popwindown, null);
        dialog = new Dialog(this, R.style.activity_dialog);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Button cancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        TextView text = (TextView) dialogView.findViewById(R.id.dialog_replay);
        TextView location = (TextView) dialogView.findViewById(R.id.dialog_copy);
        TextView unread = (TextView) dialogView.findViewById(R.id.dialog_report);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Offsets the window by the full display height, together with full width and content
        // height. The report popup repeats the same setup.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /**
         * 回复
         */
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // showSoftInput only schedules the keyboard request 300 ms later, so the reply
                // dialog below opens first.
                showSoftInput(newsWrite);
                newsWrite.setFocusable(true);
                replayDialog.show();

            }
        });
        /**
         * 复制
         */
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (toCommentContent != null) {
                    copy(toCommentContent, AllCommentActivity.this);
                    MessageUtils.show("复制成功");
                }
                if (toCommnetId != null) {
                    copy(toCommentContent, AllCommentActivity.this);
                    MessageUtils.show("复制成功");
                }
            }
        });
        /**
         * 举报
         */
        unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                reportDialog.show();
            }
        });
    }

    /**
     * Builds the report-reason popup. Each of the four reason views closes it and passes its own
     * fixed reason string to commentReport, which uses the id stored by the last options event.
     */
    private void initReportDialog() {
        View reportView = getLayoutInflater().inflate(R.layout.report_popwindown, null);
        reportDialog = new Dialog(this, R.style.activity_dialog);
        reportDialog.setContentView(reportView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Button cancel = (Button) reportView.findViewById(R.id.friendsmsg_dialog_cancel);
        TextView tv1 = (TextView) reportView.findViewById(R.id.report_tv1);
        TextView tv2 = (TextView) reportView.findViewById(R.id.report_tv2);
        TextView tv3 = (TextView) reportView.findViewById(R.id.report_tv3);
        TextView tv4 = (TextView) reportView.findViewById(R.id.report_tv4);
        Window window = reportDialog.getWindow();
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        reportDialog.onWindowAttributesChanged(lp);
        reportDialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        /**
         * 举报内容：营销诈骗
         */
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                commentReport("营销诈骗");

            }
        });
        /**
         * 举报内容：淫秽色情
         */
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                commentReport("淫秽色情");
            }
        });
        /**
         * 举报内容：地域攻击
         */
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                commentReport("地域攻击");
            }
        });
        /**
         * 举报内容：其他理由
         */
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                commentReport("其他理由");
            }
        });
    }

    /**
     * Builds the reply popup with its own text field, separate from the newsWrite box at the
     * bottom of the screen.
     */
    private void initReplayDialog() {
        View replayView = getLayoutInflater().inflate(R.layout.dialog_replaywindown, null);
        replayDialog = new Dialog(this, R.style.activity_dialog);
        replayDialog.setContentView(replayView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        TextView tv1 = (TextView) replayView.findViewById(R.id.friendsmsg_dialog_cancel);
        TextView tv2 = (TextView) replayView.findViewById(R.id.replay_send);
        final EditText replayEditText = (EditText) replayView.findViewById(R.id.et_replay);
        Window window = replayDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        replayDialog.getWindow().setAttributes(lp);
        replayDialog.setCanceledOnTouchOutside(true);

        /**
         * 取消
         */
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayDialog.dismiss();
            }
        });

        /**
         * 发送
         */
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = replayEditText.getText().toString();
                // getText().toString() gives an empty string rather than null for an empty field,
                // so the equals check is what rejects blank input; text made only of spaces still
                // passes.
                if (s == null || s.equals("")) {
                    MessageUtils.show("请输入内容");
                } else {
                    replayDialog.dismiss();
                    sendReplayComment(s, REPLY);
                    hideSoftInput();
                    // Clearing the field after sending means the next reply starts empty.
                    replayEditText.setText("");
                }
            }
        });
    }

    /**
     * 评论或者回复文章
     */
    private void sendReplayComment(String content, int type) {
        // A new top-level comment must not carry the id of a comment picked earlier, so SEND
        // blanks it. REPLY leaves the id from the last options event in place.
        if (type == SEND) {
            toCommnetId = "";
        }
        String locations;
        // Reads the "locations" extra, else KEY_LOCATION, and falls back to a fixed display name
        // when both are absent.
        String loc = getIntent().hasExtra("locations") ? getIntent().getStringExtra("locations") : mLocations;
        if (loc == null) {
            locations = "火星网友";
        } else {
            locations = loc;
        }
        // The presenter receives the display name, the target comment id (empty for a top-level
        // comment), the text and the article id; onAddCommentSuccess handles the result.
        if (mPresenter != null) {
            mPresenter.addComment(locations, toCommnetId, content, mArticleId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    /**
     * Hides the keyboard from whichever view holds focus. If no view is focused or the input
     * service is missing, nothing happens.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 弹出输入框
     */
    public void showSoftInput(final EditText editText) {
        // The request runs on the Timer's own thread after 300 ms rather than at once, and each
        // call creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 300);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Takes the article id from KEY_ARTICALID, else from the "mArticleId" extra, and stores
        // the display-name extra for sendReplayComment.
        mArticleId = intent.hasExtra(KEY_ARTICALID) ? intent.getStringExtra(KEY_ARTICALID) : intent.getStringExtra("mArticleId");
        mLocations = intent.getStringExtra(AllCommentActivity.KEY_LOCATION);
        mRefreshLayout.setDelegate(this);
        cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is off and onBGARefreshLayoutBeginLoadingMore returns false, so the
        // refresh layout never triggers a reload here.
        mRefreshLayout.setPullDownRefreshEnable(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sections appear in the order they are added: hot label, hot comments, latest label,
        // latest comments. onOptionsClick relies on findOffsetPosition to turn a position in this
        // combined list back into an index inside one section.
        mAdapter = new DelegateAdapter(layoutManager, false);
        mAdapter.addAdapter(mHotsLabelAdapter);
        mAdapter.addAdapter(mHotsAdapter);
        mAdapter.addAdapter(mAllLabelAdapter);
        mAdapter.addAdapter(mAllCommentsAdapter);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // All three dialogs are built here, before any row event or tap can open them.
        initDialog();
        initReportDialog();
        initReplayDialog();
    }


    @Override
    public void onCommentReportSuccess() {
        ToastUtils.show("举报成功");
    }

    @Override
    public void onAddCommentSuccess() {
        // After a comment or reply is accepted, hides the keyboard, empties the bottom box and
        // reloads the whole list so the new entry appears.
        ToastUtils.show("评论发送成功");
        hideSoftInput();
        newsWrite.setText("");
        if (mPresenter != null) {
            mPresenter.loadCommentList(mArticleId);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msgStr) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mArticleId is only assigned in initView; this request passes whatever value it holds
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.loadCommentList(mArticleId);
        }
        // Registration pairs with unregister in onDestroy; without it, onOptionsClick never
        // receives row events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewCommentListSuccess(List<CommentEntry> hots, List<CommentEntry> news) {
        // Each adapter gets its list and is redrawn separately; the label adapters are left
        // unchanged.
        mHotsAdapter.setComments(hots);
        mHotsAdapter.notifyDataSetChanged();
        mAllCommentsAdapter.setComments(news);
        mAllCommentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDianzanSuccess(int postion) {
        // The position argument is not used; the whole combined list is redrawn to show the new
        // like state.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionsClick(ActionEvent event) {
        // Events carry the class name of the screen they are meant for, so events posted for other
        // screens are ignored here.
        if (TextUtils.equals(event.className, AllCommentActivity.class.getName())) {
            switch (event.action) {
                // Actions 1 and 2 like a comment from the latest and hot lists; zan == 1 marks one
                // already liked. Actions 3 and 4 open the options for the latest and hot lists.
                case 1:
                    // findOffsetPosition maps the combined position to an index within its
                    // section. For example, if the hot label took one row, two hot comments
                    // followed and the latest label took one more, combined position 5 becomes
                    // index 1 in the latest list.
                    int pos = mAdapter.findOffsetPosition(event.position);
                    CommentEntry c = mAllCommentsAdapter.getComments().get(pos);
                    if (c.getZan() == 1) {
                        ToastUtils.show("已经点赞");
                    } else if (mPresenter != null) {
                        mPresenter.likeComment(c, 1);
                    }
                    break;
                case 2:
                    int pos1 = mAdapter.findOffsetPosition(event.position);
                    CommentEntry c2 = mHotsAdapter.getComments().get(pos1);
                    if (c2.getZan() == 1) {
                        ToastUtils.show("已经点赞");
                    } else if (mPresenter != null) {
                        mPresenter.likeComment(c2, 1);
                    }
                    break;
                case 3:
                    int pos2 = mAdapter.findOffsetPosition(event.position);
                    CommentEntry c3 = mAllCommentsAdapter.getComments().get(pos2);
                    // The options dialog's buttons act only on later user taps, so storing the id
                    // and content right after show() still happens before any of them reads these
                    // fields.
                    dialog.show();
                    toCommnetId = c3.getId();
                    toCommentContent = c3.getContent();
                    break;
                case 4:
                    int pos3 = mAdapter.findOffsetPosition(event.position);
                    CommentEntry c4 = mHotsAdapter.getComments().get(pos3);
                    dialog.show();
                    toCommnetId = c4.getId();
                    toCommentContent = c4.getContent();
                    break;
            }
        }
    }


    /**
     * Handles the two views bound with listeners. Back closes the screen, and send posts the
     * bottom box text as a top-level comment after rejecting an empty string.
     */
    @OnClick({R.id.allcomment_back, R.id.news_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allcomment_back:
                finish();
                break;
            case R.id.news_send:
                String s = newsWrite.getText().toString();
                if (s == null || s.equals("")) {
                    MessageUtils.show("请输入内容");
                } else {
                    sendReplayComment(s, SEND);
                }
                break;
        }
    }


}
