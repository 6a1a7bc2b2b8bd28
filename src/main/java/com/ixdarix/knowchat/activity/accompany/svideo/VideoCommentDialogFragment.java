/*
 * Shows a short video's comment list and lets the user post or close it. onCreateView sets the
 * title from the comment count and requests the first page. CommentListListener and
 * CommentSendResponseListener report back through showComments and onCommentNumChanged.
 * onCommentNumChanged updates the title and the optional listener. The input dialog calls send,
 * which posts a new CommentInfo. Every request is tagged with this fragment so onDestroy cancels
 * any still pending.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.CommentInfo;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

/**
 * 小视频评论列表（加在宿主 Activity 的 flCommentContainer 中）：显示评论、发表评论、关闭
 */
public class VideoCommentDialogFragment extends Fragment implements View.OnClickListener, CommentInputDialog.CommentSendListener {

    Context mContext;
    String mVideoId;
    String mReceiverId;
    /**
     * Starts from the argument and is replaced by onCommentNumChanged; showCommentNum formats it
     * into the title.
     */
    long mCommentNum;
    TextView tvCommentTitle;
    LinearLayout llCommentList;
    private SVideoCommentView.CommentNumChangeListener mCommentNumChangeListener;

    /**
     * Builds the fragment with its arguments, which onCreate needs.
     */
    public static VideoCommentDialogFragment getInstance(String videoId, String receiverId, long commentNum) {
        VideoCommentDialogFragment fragment = new VideoCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VideoID", videoId);
        bundle.putString("ReceiverID", receiverId);
        bundle.putLong("CommentNum", commentNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; onCommentNumChanged skips the callback while it is null.
     */
    public void setOnCommentNumChangeListener(SVideoCommentView.CommentNumChangeListener listener) {
        mCommentNumChangeListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check on the arguments, so the fragment must be built through getInstance.
        mVideoId = getArguments().getString("VideoID");
        mReceiverId = getArguments().getString("ReceiverID");
        mCommentNum = getArguments().getLong("CommentNum");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment, container, false);
        tvCommentTitle = (TextView) view.findViewById(R.id.tvCommentTitle);
        llCommentList = (LinearLayout) view.findViewById(R.id.llCommentList);
        view.findViewById(R.id.ivCommentClose).setOnClickListener(this);
        view.findViewById(R.id.tvCommentInput).setOnClickListener(this);
        // The title shows the count passed in until a response updates it.
        showCommentNum();
        loadComments();
        return view;
    }

    final void showCommentNum() {
        // The count is formatted by NumberUtils.formatCount before going into the title string.
        tvCommentTitle.setText(getString(R.string.svideo_comment_title, NumberUtils.formatCount(mCommentNum)));
    }

    /**
     * 评论列表，从第一页起
     */
    final void loadComments() {
        // Index 0 is the first page.
        loadComments(0);
    }

    /**
     * 从 startIndex 起的一页评论
     */
    final void loadComments(int startIndex) {
        CommentRequest request = new CommentRequest(mVideoId, startIndex);
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(Request.Method.POST, request.getUrl(),
                new CommentListListener(this), new CommentListErrorListener(this), null);
        sessionConfigRequest.setBody(request.getBody());
        // Tagged with this fragment so onDestroy can cancel it.
        RequestManager.getInstance().add(sessionConfigRequest, this);
    }

    /** 列出一页评论；不是续页时先清空 */
    final void showComments(List<CommentInfo> comments, boolean append) {
        // A first page replaces what is shown, while a later page adds below the rows already
        // there.
        if (!append) {
            llCommentList.removeAllViews();
        }
        for (CommentInfo comment : comments) {
            // Inflated with the list as parent for layout params but not attached, because addView
            // attaches it.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_video_comment, llCommentList, false);
            ((TextView) item.findViewById(R.id.tvCommentNickName)).setText(comment.nickName);
            ((TextView) item.findViewById(R.id.tvCommentContent)).setText(comment.content);
            llCommentList.addView(item);
        }
    }

    /**
     * 评论数改变：刷新标题并通知播放页
     */
    final void onCommentNumChanged(long num) {
        // The count is stored before showCommentNum reads it.
        mCommentNum = num;
        showCommentNum();
        if (mCommentNumChangeListener != null) {
            mCommentNumChangeListener.onCommentNumChanged(mVideoId, num);
        }
    }

    @Override
    public void send(String comment) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.memberId = PreferenceStore.getString(PrefKeys.MEMBER_ID);
        commentInfo.content = comment;
        commentInfo.createTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        commentInfo.status = 0;
        CommentRequest request = new CommentRequest(mVideoId, mReceiverId, commentInfo);
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(Request.Method.POST, request.getUrl(),
                new CommentSendResponseListener(this), new CommentListErrorListener(this), null);
        sessionConfigRequest.setBody(request.getBody());
        RequestManager.getInstance().add(sessionConfigRequest, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommentClose) {
            // commitAllowingStateLoss does not throw if state was already saved; the removal may
            // then be lost on restore.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (v.getId() == R.id.tvCommentInput) {
            // The input dialog calls send on this fragment when the user submits.
            CommentInputDialogFragment input = new CommentInputDialogFragment();
            input.setSendListener(this);
            input.show(getFragmentManager(), "CommentInput");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels list and send requests so their listeners do not run after the fragment is gone.
        RequestManager.getInstance().cancelAll(this);
    }
}
