/*
 * Shows the gifts a member received. onCreate builds a ReceivedGiftBrowse from the intent extras
 * and posts its XML body to its URL through RequestManager, tagged with this activity.
 * ReceivedGiftListListener then passes a successful parse to showGifts, which adds one text row
 * per gift. onDestroy cancels requests carrying the same tag.
 */
package com.ixdarix.knowchat.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.entity.ReceivedGiftBrowse;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

/**
 * 收到的礼物列表：extras title（标题）、MEMBERID（会员）、PortType / PortTypeID（礼物来源过滤，All 为全部）
 */
public class MineReceivedGiftListActivity extends BaseActivity {

    TextView mEmptyView;
    LinearLayout mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_simple_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mEmptyView = (TextView) findViewById(R.id.tv_simple_content);
        mListView = (LinearLayout) findViewById(R.id.ll_simple_list);
        // Member id, port type and port type id come straight from the extras; a missing extra
        // passes null into the browse object.
        ReceivedGiftBrowse browse = new ReceivedGiftBrowse(intent.getStringExtra("MEMBERID"),
                intent.getStringExtra("PortType"), intent.getStringExtra("PortTypeID"));
        ReceivedGiftListListener listener = new ReceivedGiftListListener(this);
        // One listener object serves as both the success and the error callback.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, browse.buildUrl(), listener, listener, null);
        request.setBody(browse.buildXml());
        // This activity is the request tag that onDestroy later cancels by.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 显示礼物，一次赠送一行
     */
    final void showGifts(ReceivedGiftBrowse browse) {
        // An empty list shows the empty-data text; otherwise the text is cleared so only the rows
        // appear.
        mEmptyView.setText(browse.gifts.isEmpty() ? getString(R.string.kc_empty_data) : "");
        // Rows are appended to whatever the list already holds; the single request in onCreate
        // fills it once.
        for (ReceivedGiftBrowse.ReceivedGift gift : browse.gifts) {
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            row.setText(getString(R.string.kc_received_gift_row, gift.nickname, gift.giftName, gift.giveTime));
            mListView.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request added with this activity as tag, before the activity is torn down.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
