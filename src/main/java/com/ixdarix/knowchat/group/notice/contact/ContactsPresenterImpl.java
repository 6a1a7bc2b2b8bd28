/*
 * Builds and sends every request of the contacts page. Each method turns its arguments into an XML
 * body, either from a pack object or by string concatenation, and looks up the service URL by port
 * name. It then sends the body through RequestSender with a callback bound to the view, and
 * addRequest hands the result to the base presenter. All list requests share
 * ContactsBrowseCallback.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.ContactsBrowseBaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberAttentionBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberBlacklistBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFansBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFriendBrowseOnPack;
import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 关系页、附近的人的请求
 */
public class ContactsPresenterImpl extends BasePresenter<ContactsContract.ContactsView> implements ContactsContract.ContactsPresenter {

    public ContactsPresenterImpl(ContactsContract.ContactsView view) {
        super(view);
    }

    @Override
    public void browseBlacklist(String initTime, String cursorLocation) {
        MemberBlacklistBrowseOnPack onPack = new MemberBlacklistBrowseOnPack(initTime, cursorLocation);
        addRequest(RequestSender.send(ServiceUrls.getUrl("MemberBlacklistBrowse"), onPack.getXml(),
                new ContactsBrowseCallback(view, onPack.getRequestCode())));
    }

    @Override
    public void browseContacts(String port, String initTime, String cursorLocation, String keyword) {
        String xml;
        // Defaults to the port name, which serves as the request code for search; pack-based lists
        // overwrite it.
        String requestCode = port;
        if ("MemberSearch".equals(port)) {
            // The search body is built by hand from the member id, the paging values and the
            // keyword; the keyword goes through TextEncodeUtils before it is inserted.
            xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><MemberSearchOnPack><MemberID>" + UserManager.getMemberId()
                    + "</MemberID><InitTime>" + initTime + "</InitTime><CursorLocation>" + cursorLocation
                    + "</CursorLocation><Keyword>" + TextEncodeUtils.encode(keyword) + "</Keyword></MemberSearchOnPack>";
        } else {
            // 好友 16_149、粉丝 16_148、关注 16_142
            ContactsBrowseBaseOnPack onPack = "MemberFansBrowse".equals(port) ? new MemberFansBrowseOnPack(initTime, cursorLocation)
                    : "MemberAttentionBrowse".equals(port) ? new MemberAttentionBrowseOnPack(initTime, cursorLocation)
                    : new MemberFriendBrowseOnPack(initTime, cursorLocation);
            // Any port other than fans or attention falls to the friends pack. The URL is still
            // looked up by the given port.
            xml = onPack.getXml();
            requestCode = onPack.getRequestCode();
        }
        // The URL is keyed by the port string itself, so port names must match the service names
        // ServiceUrls knows.
        addRequest(RequestSender.send(ServiceUrls.getUrl(port), xml, new ContactsBrowseCallback(view, requestCode)));
    }

    @Override
    public void removeBlacklist(MemberBlacklistDecreaseOnPack onPack) {
        // The signed-in member id is filled in here, so callers need not set it on the pack.
        onPack.setMemberID(UserManager.getMemberId());
        addRequest(RequestSender.send(ServiceUrls.getUrl("MemberBlacklistDecrease"), onPack.getXml(),
                new BlacklistRemoveCallback(view, onPack.getRequestCode())));
    }

    @Override
    public void browseNearby(double latitude, double longitude) {
        // Longitude comes before latitude in the body, although the method takes latitude first.
        // The request code is the port name.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><MemberNearbyBrowseOnPack><MemberID>" + UserManager.getMemberId()
                + "</MemberID><Lon>" + longitude + "</Lon><Lat>" + latitude + "</Lat></MemberNearbyBrowseOnPack>";
        addRequest(RequestSender.send(ServiceUrls.getUrl("MemberNearbyBrowse"), xml, new ContactsBrowseCallback(view, "MemberNearbyBrowse")));
    }
}
