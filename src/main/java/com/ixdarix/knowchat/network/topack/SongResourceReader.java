/*
 * Collects the Resource entries of a Resources list for reply parsers that run their own
 * pull-parser loop. They pass each start tag to onStart and each end-tag name to onEnd, and the
 * reader keeps the list and current entry between those calls. onStart claims a tag by returning
 * true, and onEnd returns the finished list once Resources closes.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.SongResourceBean;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 读 Resources 列表 (每条一个 Resource 节点: ResourceID, ResourceName, ResourceUser, ResourceContent)
 */
class SongResourceReader {

    private List<SongResourceBean> items;
    /**
     * Entry being filled; null outside a Resource element, which is how onStart tells song fields
     * from other tags.
     */
    private SongResourceBean item;

    /**
     * 开始标签: 属于歌曲列表时读入并返回 true
     */
    boolean onStart(XmlPullParser parser) throws Exception {
        String name = parser.getName();
        if ("Resources".equals(name)) {
            items = new ArrayList<>();
            return true;
        }
        if ("Resource".equals(name)) {
            item = new SongResourceBean();
            return true;
        }
        // Outside an entry the tag is left for the caller, and its text is not consumed.
        if (item == null) {
            return false;
        }
        // Every tag inside an entry, named below or not, has its text consumed and is claimed.
        String text = parser.nextText();
        if ("ResourceID".equals(name)) {
            item.setResourceID(text);
        } else if ("ResourceName".equals(name)) {
            item.setResourceName(text);
        } else if ("ResourceUser".equals(name)) {
            item.setResourceUser(text);
        } else if ("ResourceContent".equals(name)) {
            item.setResourceContent(text);
        }
        return true;
    }

    /**
     * 结束标签: 列表结束时返回读到的列表, 否则 null
     */
    List<SongResourceBean> onEnd(String name) {
        if ("Resource".equals(name) && items != null && item != null) {
            items.add(item);
            item = null;
        } else if ("Resources".equals(name)) {
            // Clearing items makes a later Resources block start fresh.
            List<SongResourceBean> list = items;
            items = null;
            return list;
        }
        return null;
    }
}
