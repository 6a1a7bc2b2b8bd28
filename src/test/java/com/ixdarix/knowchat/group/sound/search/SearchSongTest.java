/*
 * Drives the song search screen under Robolectric with member 10001 logged in. One test starts on
 * the record screen, opens search from the title's right button, searches a singer, pages the
 * results and sends the chosen song back as an activity result. The other test checks blank and
 * no-hit input. Every wait idles the looper, because server answers arrive asynchronously.
 */
package com.ixdarix.knowchat.group.sound.search;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.common.EmptyFragment;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.group.sound.result.SongResultTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 搜索歌曲: from the record screen's search icon, search a singer, load more, pick a song back; empty input. */
@RunWith(RobolectricTestRunner.class)
public class SearchSongTest {

    /**
     * Returns the fragment now in the search content frame. It is null until a search places one,
     * and the blank-input test relies on that.
     */
    private Fragment content(SearchSongActivity search) {
        return search.getFragment().getFragmentManager().findFragmentById(R.id.fl_search_content);
    }

    /** Searching 周杰伦 shows the 歌手 tab, loads the rest of his 12 songs, and the pick becomes the record card. */
    @Test
    public void searchSingerLoadMoreAndPick() throws Exception {
        loginAs("10001");
        SoundRecordActivity record = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        TextView title = record.findViewById(R.id.tv_sound_title);
        // The record screen fills its title asynchronously, so the click waits for that load to
        // finish.
        waitFor(() -> title.getText().length() > 0);
        record.getAppTitleView().getRightBtn().performClick();
        // Search is started for a result. The same intent builds the search activity and later
        // carries the result back to the record screen.
        Intent intent = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(SearchSongActivity.class.getName(), intent.getComponent().getClassName());

        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_song)).setText("周杰伦");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> content(search) instanceof SongResultTabFragment);
        ViewPager pager = content(search).getView().findViewById(R.id.vp_basic_tab);
        // Item 1 of the result pager is the 歌手 tab, which a singer keyword selects.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView singers = null;
        // The scan keeps the tab whose list has rows; if several have rows, the last one wins. If
        // none has rows, list stays null and the next assert throws.
        for (Fragment tab : content(search).getChildFragmentManager().getFragments()) {
            RecyclerView rv = tab.getView().findViewById(R.id.song_result_rv);
            if (rv.getAdapter().getItemCount() > 0) {
                singers = rv;
            }
        }
        final RecyclerView list = singers;
        // The adapter counts one item beyond the songs, a load-more footer, so the first page is
        // 10 songs.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        // Showing position 10 reaches the footer, which loads the next page; 12 songs in total
        // follow.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 12);
        list.scrollToPosition(0);
        // Back at the top, the looper needs time to lay out holders before position 0 exists.
        settle(200);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not route results itself; receiveResult feeds the search result into
        // the record screen.
        shadowOf(record).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("晴天-周杰伦", title.getText().toString());
    }

    /** Blank input sends nothing; a keyword with no hits shows the empty page. */
    @Test
    public void emptyInputRefusedAndNoHitsEmptyPage() throws Exception {
        loginAs("10001");
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_song)).setText("   ");
        search.findViewById(R.id.btn_search).performClick();
        // Input of only spaces counts as empty, so a toast appears and no content fragment is
        // placed.
        assertEquals("请输入歌曲名/歌手名", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertEquals(null, content(search));

        ((EditText) search.findViewById(R.id.et_search_song)).setText("不存在的歌");
        search.findViewById(R.id.btn_search).performClick();
        // A keyword with no hits places EmptyFragment instead of the tab fragment.
        waitFor(() -> content(search) instanceof EmptyFragment);
    }
}
