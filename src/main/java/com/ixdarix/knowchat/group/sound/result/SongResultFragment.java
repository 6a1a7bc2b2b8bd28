/*
 * Shows one tab of song search results: song names for type 0, singers for type 1. The first page
 * comes from the arguments as a ResourceListBean. Further pages are fetched through the presenter
 * using the bean's cursor and the parent tab fragment's search key. Each loaded page is appended
 * to the adapter. The stored bean is then updated with the full list, the new cursor and the end
 * flag.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

import java.util.List;

public class SongResultFragment extends KcBasicMvpFragment<SongResultListPresenter> implements SongResultContract.SongResultView {

    /**
     * Search type: 0 picks song results from a loaded page and 1 picks singer results. It is also
     * sent as the request's search type.
     */
    private int mType;

    public static final String KEY_SEARCH_RESULT = "key_search_result";

    public static final String KEY_RESULT_TYPE = "key_result_type";

    private String mSearchKey;

    /**
     * Holds the first page, and later the running paging state: the full list, cursor and end
     * flag, updated by each loaded page.
     */
    private ResourceListBean mBean;

    private SearchSongAdapter mSearchSongAdapter;

    private RecyclerView mSongResultRv;

    public static SongResultFragment newInstance(int type, ResourceListBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SEARCH_RESULT, bean);
        args.putInt(KEY_RESULT_TYPE, type);
        SongResultFragment fragment = new SongResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SongResultListPresenter setPresenter() {
        return new SongResultListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_song_result;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The parent must be a SongResultTabFragment. The search key is read from it, not from
        // this fragment's arguments.
        mSearchKey = ((SongResultTabFragment) this.getParentFragment()).getSearchKey();
        mType = bundle.getInt(KEY_RESULT_TYPE);
        mBean = (ResourceListBean) bundle.getSerializable(KEY_SEARCH_RESULT);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mSongResultRv = (RecyclerView) view.findViewById(R.id.song_result_rv);
    }

    @Override
    protected void initData() {
        super.initData();

        mSearchSongAdapter = new SearchSongAdapter();
        mSongResultRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mSongResultRv.setAdapter(mSearchSongAdapter);

        onInitializeResult();
    }

    private void onInitializeResult() {
        // A missing bean in the arguments leaves the list empty. Its resources are the first page.
        if (mBean == null) {
            return;
        }
        List<SongResourceBean> resultBeans = mBean.getResources();
        mSearchSongAdapter.setNewData(resultBeans);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more is attached only when a first page exists and is not flagged as the end (isListEnd 1).
        if (mBean != null && mBean.getIsListEnd() != 1) {
            mSearchSongAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mSongResultRv);
        }
        mSearchSongAdapter.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * 搜索请求-分页请求
     */
    final void onLoadResource() {
        SoundResourceSearchOnPack pack = new SoundResourceSearchOnPack();
        pack.setInitTime("");
        pack.setKeyword(mSearchKey);
        pack.setMemberID(UserManager.getMemberId());
        pack.setSearchType(mType);
        // Continues from the cursor of the last loaded page. mBean is non-null here, because the
        // listener that calls this method is attached only when mBean exists.
        pack.setCursorLocation(mBean.getCursorLocation());
        mPresenter.loadResource(pack);
    }

    @Override
    public void onLoadResourceSuccess(SoundResourceSearchToPack content) {
        ResourceListBean bean = null;
        // For any type other than 0 or 1, bean stays null and none of the page handling below
        // runs.
        if (mType == 0) {
            bean = content.getSongResult();
        } else if (mType == 1) {
            bean = content.getSingerResult();
        }

        if (bean != null) {
            mSearchSongAdapter.addData(bean.getResources());
            // The stored bean takes the adapter's whole list, so it holds every page loaded so
            // far.
            mBean.setResources(mSearchSongAdapter.getData());
            mBean.setCursorLocation(bean.getCursorLocation());
            mBean.setIsListEnd(bean.getIsListEnd());

            // An isListEnd of 1 ends load-more, so no further requests fire. Any other value lets
            // the next scroll ask for the following page.
            if (bean.getIsListEnd() == 1) {
                mSearchSongAdapter.loadMoreEnd();
            } else {
                mSearchSongAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadResourceFail() {
        // Lets the adapter show its load-more failure state. The cursor is unchanged, so another
        // attempt asks for the same page again.
        mSearchSongAdapter.loadMoreFail();
    }
}
