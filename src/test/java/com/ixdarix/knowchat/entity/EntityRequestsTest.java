/*
 * Sends entity requests through the app's request queue, using XML bodies the entity classes
 * build, then parses the answers with those classes' own parsers. It also checks the results
 * against rows held by StandInServer. Every request goes through the post helper, which blocks
 * until a Volley future completes. The @Before method logs in as member 10001 before each test.
 * The tests cover a moment's query, unlike, likers list and paid view, then broadcast
 * verification, broadcast start and advert paging, and finally a call's hang-up, query and report.
 */
package com.ixdarix.knowchat.entity;

import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.loginAs;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first commit's entity requests that no screen sends yet, sent as the code builds them
 * (SessionConfigRequest, buildUrl/buildXml) and read back with their own parsers.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityRequestsTest {

    /**
     * Runs before each test, so every request below is sent as member 10001, the viewer, dialer
     * and reporter the assertions expect.
     */
    @Before
    public void login() {
        loginAs("10001");
    }

    private static String post(String url, String xml) throws Exception {
        // The future is passed as both success and error listener, so get() returns the body on
        // success and throws on a failed request, which fails the test.
        RequestFuture<String> future = RequestFuture.newFuture();
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, url, future, future, null);
        // The body has to be set before the request is queued, since the queue may send it as soon
        // as it is added.
        request.setBody(xml);
        RequestManager.getInstance().add(request);
        // Waiting until the future is done means get() below returns at once instead of blocking.
        waitFor(future::isDone);
        return future.get();
    }

    @Test
    public void momentsQueryLikeLikersAndPayToViewStaysUnpaid() throws Exception {
        // The query is for dynamic 50001, whose owner parses as member 10002 in the checks below.
        DynamicQuery query = new DynamicQuery("10002", "10001", "50001", "", "");
        DynamicQuery d = DynamicQuery.parse(post(query.buildUrl(), query.buildXml()));
        // owner fields and comment fields share tag names; the parser keeps them apart
        assertEquals("小红", d.nickname);
        assertEquals("10002", d.memberId);
        assertEquals(2, d.comments.size());
        assertEquals("小明", d.comments.get(0).nickname);
        assertEquals("10001", d.comments.get(1).beMemberId);
        // Yes and a count of 2 are the state before the unlike below, which leaves one liker.
        assertEquals("Yes", d.praiseExist);
        assertEquals(2, d.praisedCount);

        // unlike (fire and forget through the code's own queue), then the likers list has one left
        DynamicPraise.sendPraise(false, "10001", "10002", "50001", RequestManager.getInstance().getRequestQueue());
        // sendPraise gives no callback, so the test polls the DynamicPraise table until one row
        // for dynamic 50001 remains; browsing earlier could still list two likers.
        waitFor(() -> StandInServer.get().table("DynamicPraise").where("DynamicID", "50001").size() == 1);
        DynamicPraiseBrowse browse = new DynamicPraiseBrowse("", "50001", "0");
        DynamicPraiseBrowse likers = DynamicPraiseBrowse.parse(post(browse.buildUrl(), browse.buildXml()));
        assertEquals(1, likers.praisePeoples.size());
        assertEquals("阿强", likers.praisePeoples.get(0).nickname);
        // The browse started at cursor "0" and returned one liker, and the cursor comes back as
        // "1".
        assertEquals("1", likers.cursorLocation);

        // a paid dynamic: billing is a stand-in, the payment never completes
        String balance = StandInServer.get().member("10001").get("AccountBalanceTotal");
        DynamicPayment payment = new DynamicPayment("10004", "10001", "50002");
        DynamicPayment paid = DynamicPayment.parse(post(payment.buildUrl(), payment.buildXml()));
        assertEquals("Unpaid", paid.paymentStatus);
        assertEquals(balance, StandInServer.get().member("10001").get("AccountBalanceTotal"));
    }

    @Test
    public void broadcastNeedsCertificationAndAdvertsComeByPage() throws Exception {
        BroadcastVerify verify = new BroadcastVerify("10001");
        // The expected flag is the request object's own noCertError field, so the server's refusal
        // for member 10001 must match the client's constant exactly.
        assertEquals(verify.noCertError,
                BroadcastVerify.parseXml(post(verify.buildRequestUrl(), verify.buildRequestXml())).returnFlag);
        BroadcastIncrease start = new BroadcastIncrease("10004");
        BroadcastIncrease live = BroadcastIncrease.parseXml(post(start.buildRequestUrl(), start.buildRequestXml()));
        assertEquals("#SUCCESS#", live.returnFlag);
        assertEquals("80001", live.roomId);
        assertEquals("30", live.applyCallCountDown);

        // Member 10001 asks for the mainConsumeAdvertise kind, and exactly one advert, A2001,
        // comes back on the page.
        AdvertisementBrowse adverts = new AdvertisementBrowse("10001", AdvertisementBrowse.mainConsumeAdvertise);
        AdvertisementBrowse page = AdvertisementBrowse.parseXml(post(adverts.buildRequestUrl(), adverts.buildRequestXml()));
        assertEquals(1, page.advertisements.size());
        assertEquals("A2001", page.advertisements.get(0).unid);
    }

    @Test
    public void hangVerifyRecordsTheCallAndAReportIsTakenOnce() throws Exception {
        ChatCallRecord record = new ChatCallRecord();
        record.role = "Dialer";
        record.callId = "C900001";
        record.dialer = "10001";
        record.picker = "10002";
        record.callState = "Hang";
        // Two notes, Dial and Hang, are sent with the record, and the CallNote check below expects
        // one stored row per note.
        record.notes.add(new CallOperationNote("2026-12-17 10:00:00", "Dial"));
        record.notes.add(new CallOperationNote("2026-12-17 10:05:00", "Hang"));
        CallVerify verify = new CallVerify();
        assertEquals("#SUCCESS#", CallVerify.parseXml(post(verify.buildHangUrl(), verify.buildHangXml(record))).returnFlag);
        assertEquals(2, StandInServer.get().table("CallNote").where("CallID", "C900001").size());
        CallQuery query = new CallQuery("C900001");
        assertEquals("Hang", CallQuery.parseXml(post(query.buildRequestUrl(), query.buildRequestXml())).callState);

        // the report text is escaped into the XML and arrives as typed
        CallReport report = new CallReport("Consume", "C900001", "10001", "10002", "http://r/1.mp3?a=1&b=2", "骚扰<广告>");
        assertEquals("#SUCCESS#", CallReport.parseXml(post(report.buildRequestUrl(), report.buildRequestXml())).returnFlag);
        assertEquals("骚扰<广告>", StandInServer.get().table("CallReport").find("CallID", "C900001").get("Text"));
        // Posting the same report a second time is refused with Report_Forbid, so a call is
        // reported only once.
        assertEquals("#FAILURE#$Report_Forbid$",
                CallReport.parseXml(post(report.buildRequestUrl(), report.buildRequestXml())).returnFlag);
    }
}
