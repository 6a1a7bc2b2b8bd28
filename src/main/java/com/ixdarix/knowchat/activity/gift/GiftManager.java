/*
 * A process-wide catalog of gifts keyed by ID, filled by parsing the catalog XML. Callers get the
 * live map, so what they read changes with each update.
 */
package com.ixdarix.knowchat.activity.gift;

import android.util.Xml;

import com.ixdarix.knowchat.entity.Gift;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 礼物目录（GiftConfigBrowse 的回复）：礼物 ID → 礼物
 */
public class GiftManager {

    private static final GiftManager sInstance = new GiftManager();
    /**
     * Insertion order is kept, so iteration lists gifts in the order the replies gave them. An ID
     * seen again keeps its first position.
     */
    private final Map<String, Gift> mGiftMap = new LinkedHashMap<>();

    public static GiftManager getInstance() {
        return sInstance;
    }

    public Map<String, Gift> getGiftMap() {
        return mGiftMap;
    }

    /** 解析 <Gift><GiftID/><GiftName/><GiftIcon/><GiftPrice/></Gift> 列表 */
    public void update(String xml) {
        // Each update merges into the map, so entries missing from a later reply stay.
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            Gift gift = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String tag = p.getName();
                // Each Gift tag starts a new object. Child tags that appear before any Gift tag
                // are ignored.
                if ("Gift".equals(tag)) gift = new Gift();
                else if (gift != null && "GiftID".equals(tag)) {
                    gift.id = p.nextText();
                    // The gift is stored as soon as its ID is read. The later name, icon and price
                    // tags fill the same object, so a gift whose ID comes first still ends up
                    // complete.
                    mGiftMap.put(gift.id, gift);
                } else if (gift != null && "GiftName".equals(tag)) gift.name = p.nextText();
                else if (gift != null && "GiftIcon".equals(tag)) gift.icon = p.nextText();
                else if (gift != null && "GiftPrice".equals(tag)) gift.price = p.nextText();
            }
        } catch (Exception e) {
            // A parse error stops reading but keeps the gifts stored so far.
            e.printStackTrace();
        }
    }
}
