/*
 * Turns a wallet record reply, given as an XML string, into a page of typed records plus the
 * paging values sent back with the next request. A subclass supplies newItem and readItem and
 * calls parseInto with an instance to fill. parseInto walks the pull parser events and stores the
 * top-level fields through the setters. It opens a list at Data, starts an item at Record, hands
 * every other tag met inside a Record to readItem, and appends the item at the Record end tag.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.group.wallet.record.RecordItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱包流水应答的公共部分: InitTime, CursorLocation 与 Data 列表 (每条一个 Record 节点).
 * 子类给出一条流水的对象 (newItem) 和它的字段 (readItem).
 */
public abstract class BasicWalletRecordToPack<T extends RecordItem> {

    private String returnFlag;

    private String returnText;

    /**
     * 初始化时间戳: 下一页原样带回
     */
    private String initTime;

    /**
     * 游标位置: 下一页原样带回
     */
    private int cursorLocation;

    private List<T> data;

    /**
     * Called once per Record start tag; the returned object receives each of that record's fields
     * through readItem before it is added to the list.
     */
    protected abstract T newItem();

    /**
     * 读一条流水的一个字段
     */
    protected abstract void readItem(T item, String tag, String text);

    /**
     * 解析应答Xml到本对象; 出错时返回 null
     */
    protected <P extends BasicWalletRecordToPack<T>> P parseInto(String xml, P toPack) {
        // Any exception ends the parse with null, and the caller gets null instead of the partly
        // filled object. Causes include a null xml, malformed XML, or a CursorLocation that
        // Integer.parseInt rejects.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            List<T> items = null;
            T item = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    // The top-level names are tested first, so a record field using one of these
                    // names would be stored on toPack instead of reaching readItem.
                    if ("ReturnFlag".equals(name)) {
                        toPack.setReturnFlag(xmlPullParser.nextText());
                    } else if ("ReturnText".equals(name)) {
                        toPack.setReturnText(xmlPullParser.nextText());
                    } else if ("InitTime".equals(name)) {
                        toPack.setInitTime(xmlPullParser.nextText());
                    } else if ("CursorLocation".equals(name)) {
                        // The text is trimmed before parsing, so " 20 " gives 20, but an empty or
                        // non-numeric value throws and the whole result becomes null.
                        toPack.setCursorLocation(Integer.parseInt(xmlPullParser.nextText().trim()));
                    } else if ("Data".equals(name)) {
                        items = new ArrayList<>();
                    } else if ("Record".equals(name)) {
                        item = newItem();
                    } else if (item != null) {
                        readItem(item, name, xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if ("Record".equals(name)) {
                        // items is created only by a Data start tag, so a Record outside Data
                        // throws here and the parse returns null.
                        items.add(item);
                        item = null;
                    } else if ("Data".equals(name)) {
                        // The list is published only when Data closes: with no Data element
                        // getData stays null, and an empty Data gives an empty list.
                        toPack.setData(items);
                    }
                }
                eventCode = xmlPullParser.next();
            }
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
    }

    public String getInitTime() {
        return initTime;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
