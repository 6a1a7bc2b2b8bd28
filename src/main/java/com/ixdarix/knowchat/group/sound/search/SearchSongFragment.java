/*
 * Drives the song search screen. It finds the back icon, text field, clear icon and search button,
 * caps input with a length filter, and wires each control to a small listener that calls back into
 * this fragment. The search button and the keyboard search key both reach onSearch, which builds a
 * request pack and hands it to the presenter. The presenter's callback later calls
 * onSongSearchSuccess, which swaps either an empty page or a results tab into the content
 * container. The listeners read mEtSearchSong and mIvSearchClear directly, so initView must set
 * them before initData and initListener run.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.common.EmptyFragment;
import com.ixdarix.knowchat.group.sound.result.SongResultTabFragment;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;
import com.ixdarix.knowchat.utils.FragmentUtils;
import com.ixdarix.knowchat.utils.KeyboardUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 搜索列表
 */
public class SearchSongFragment extends KcBasicMvpFragment<SearchSongPresenterImpl> implements SearchSongContract.SearchSongView {

    private ImageView mIvSearchBack;
    EditText mEtSearchSong;
    ImageView mIvSearchClear;
    private TextView mSearchBtn;

    public static SearchSongFragment newInstance() {
        Bundle arguments = new Bundle();
        SearchSongFragment fragment = new SearchSongFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected SearchSongPresenterImpl setPresenter() {
        return new SearchSongPresenterImpl(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_song;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mIvSearchBack = (ImageView) rootView.findViewById(R.id.iv_search_back);
        mEtSearchSong = (EditText) rootView.findViewById(R.id.et_search_song);
        mIvSearchClear = (ImageView) rootView.findViewById(R.id.iv_search_clear);
        mSearchBtn = (TextView) rootView.findViewById(R.id.btn_search);
    }

    @Override
    protected void initData() {
        super.initData();
        ((BasicActivity) getActivity()).attachView(mIvSearchClear);
        initSearchEt();
    }

    private void initSearchEt() {
        // setFilters replaces the field's whole filter list, so this length filter is the only one
        // the field keeps.
        InputFilter[] filters = {new SearchLengthFilter(this)};
        mEtSearchSong.setFilters(filters);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both the search button and the keyboard search action lead to onSearch. The clear icon
        // and the text watcher work as a pair: one empties the field, the other toggles the icon.
        mIvSearchBack.setOnClickListener(new BackClickListener(this));
        mEtSearchSong.addTextChangedListener(new SearchTextWatcher(this));
        mEtSearchSong.setOnEditorActionListener(new SearchEditorActionListener(this));
        mIvSearchClear.setOnClickListener(new ClearClickListener(this));
        mSearchBtn.setOnClickListener(new SearchClickListener(this));
    }

    final void onSearch() {
        // Trimming turns "  abc " into "abc". A field holding only spaces becomes an empty string
        // before the check, which toasts and sends nothing.
        String keyword = mEtSearchSong.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            toast("请输入歌曲名/歌手名");
            return;
        }

        // 搜索前先收起软键盘
        KeyboardUtil.hideKeyboard((View) mEtSearchSong);

        SoundResourceSearchOnPack onPack = new SoundResourceSearchOnPack();
        onPack.setMemberID(UserManager.getMemberId());
        onPack.setKeyword(keyword);
        // Each search sends cursor position 0 and an empty init time, together with the current
        // member ID and the trimmed keyword.
        onPack.setCursorLocation(0);
        onPack.setInitTime("");
        onPack.setSearchType(2);

        // The presenter shows loading and queues the request. The reply arrives later through
        // onSongSearchSuccess.
        mPresenter.search(onPack);
    }

    @Override
    public void onSongSearchSuccess(SoundResourceSearchOnPack requestPack, SoundResourceSearchToPack resultPack) {

        ResourceListBean songResult = resultPack.getSongResult();
        ResourceListBean singerResult = resultPack.getSingerResult();

        // A category counts only when its bean and resource list are non-null and the list has at
        // least one item.
        boolean hasSong = songResult != null && songResult.getResources() != null &&
                songResult.getResources().size() > 0;
        boolean hasSinger = singerResult != null && singerResult.getResources() != null &&
                singerResult.getResources().size() > 0;

        // Example: no songs but three singers makes hasSinger true, so the results tab is shown.
        // The empty page appears only when both lists are missing or empty.
        if (!hasSong && !hasSinger) {
            FragmentUtils.replaceFragment(getFragmentManager(), EmptyFragment.newInstance(), R.id.fl_search_content);
        } else {
            // The keyword comes from the request pack rather than the text field, so the tab shows
            // the term that produced these results even if the field has changed since.
            FragmentUtils.replaceFragment(getFragmentManager(), SongResultTabFragment.newInstance(requestPack.getKeyword(), resultPack), R.id.fl_search_content);
        }

    }

}
