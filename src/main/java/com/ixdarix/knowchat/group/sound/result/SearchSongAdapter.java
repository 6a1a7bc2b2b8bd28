/*
 * Binds each song resource to a holder_search_song row, showing its lyric content, name and
 * author.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.utils.StringUtils;

public class SearchSongAdapter extends BaseQuickAdapter {

    public SearchSongAdapter() {
        super(R.layout.holder_search_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSongItem(helper, (SongResourceBean) item);
    }

    protected void bindSongItem(BaseViewHolder helper, SongResourceBean bean) {
        String wordContent = bean.getResourceContent();
        if (StringUtils.isNotEmpty(wordContent)) {
            // Each "##" in the content becomes a line break, so "a##b" shows on two lines. Null or
            // empty content is set unchanged.
            wordContent = wordContent.replaceAll("##", "\n");
        }
        helper.setText(R.id.tv_song_word, wordContent);
        helper.setText(R.id.tv_song_name, removeLineBreaks(bean.getResourceName()));
        helper.setText(R.id.tv_song_author, removeLineBreaks(bean.getResourceUser()));
    }

    /**
     * Strips newline characters so name and author stay on one line. A null value is passed
     * through as null.
     */
    private String removeLineBreaks(String text) {
        return (text == null) ? null : text.replace("\n", "");
    }
}
