/*
 * Checks how BaseNetworkCallback sorts a decrypted answer by its ReturnFlag into handleResult or
 * onFail, and which calls it makes on the page. Callback lets the base class run first and then
 * records the pack or the NetworkError it got. Page writes each view call into a list, so a test
 * can compare the whole order as one string. Where a page is given, onStart is called before
 * delivery, and that is where showLoading comes from.
 */
package com.ixdarix.knowchat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.TimeoutError;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How a decrypted answer is sorted into success and failure, and what the page sees. */
@RunWith(RobolectricTestRunner.class)
public class ReturnFlagRulesTest {

    /**
     * Builds an UpdateVerifyToPack answer with the given flag and text; UpdateFlag is always Yes,
     * so reading it back proves the pack was parsed.
     */
    private static String answer(String flag, String text) {
        return "<UpdateVerifyToPack><ReturnFlag>" + flag + "</ReturnFlag><ReturnText>" + text
                + "</ReturnText><UpdateFlag>Yes</UpdateFlag></UpdateVerifyToPack>";
    }

    @Test
    public void successIsAnyFlagStartingWithSuccessAndFailureKeepsFlagTextAndAnswer() {
        Page page = new Page();
        Callback cb = new Callback(page);
        cb.onStart();
        // The flag carries more text after #SUCCESS#, yet it still counts as success, and no toast
        // appears.
        cb.deliverResponse("u", answer("#SUCCESS#$Distribute_Success$", ""));
        assertEquals("Yes", cb.success.getUpdateFlag());
        assertNull(cb.failure);
        assertEquals("[showLoading, hideLoading]", page.calls.toString());

        Page page2 = new Page();
        Callback failed = new Callback(page2);
        failed.onStart();
        String body = answer("#FAILURE#$LackOfMoney$", "余额不足");
        // On failure the flag becomes the error code, ReturnText the message and the whole body
        // the response, and the message is toasted between showLoading and hideLoading.
        failed.deliverResponse("u", body);
        assertNull(failed.success);
        assertEquals("#FAILURE#$LackOfMoney$", failed.failure.getErrorCode());
        assertEquals("余额不足", failed.failure.getErrorMessage());
        assertEquals(body, failed.failure.getResponse());
        assertFalse(failed.failure.isNetworkError());
        assertEquals("[showLoading, toast 余额不足, hideLoading]", page2.calls.toString());

        assertTrue(BaseResponse.parse(answer("#SUCCESS#", "")).isSuccess());
        assertFalse(BaseResponse.parse(answer("#FAILURE#", "x")).isSuccess());
        // Without the hash marks the prefix does not match, so a bare SUCCESS is a failure.
        assertFalse(BaseResponse.parse(answer("SUCCESS", "x")).isSuccess());
    }

    @Test
    public void answerWithoutReturnFlagOrNoAnswerAtAllIsAFailure() {
        // There is no page and no onStart here, and the expected result is still a failure record
        // rather than an exception.
        Callback garbage = new Callback(null);
        garbage.deliverResponse("u", "<html>busy</html>");
        assertNull(garbage.success);
        // An answer with no ReturnFlag gives a failure with a null code that is not a network
        // error.
        assertNull(garbage.failure.getCode());
        assertFalse(garbage.failure.isNetworkError());

        Callback quiet = new Callback(new Page()) {
            @Override
            public boolean shouldShowErrorToast() {
                return false;
            }
        };
        quiet.onStart();
        // A Volley TimeoutError passed through deliverError is a network failure; with the error
        // toast turned off the page sees only the loading pair.
        quiet.deliverError("u", new TimeoutError());
        assertTrue(quiet.failure.isNetworkError());
        assertEquals("[showLoading, hideLoading]", ((Page) quiet.view).calls.toString());
    }

    static class Callback extends BaseNetworkCallback<UpdateVerifyToPack> {
        UpdateVerifyToPack success;
        NetworkError failure;

        Callback(BaseView view) {
            super(view, UpdateVerifyToPack.class, "10_120");
        }

        @Override
        public void handleResult(UpdateVerifyToPack pack) {
            super.handleResult(pack);
            success = pack;
        }

        @Override
        public void onFail(NetworkError error) {
            super.onFail(error);
            failure = error;
        }
    }

    static class Page implements BaseView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }

        @Override
        public void toast(String message) {
            calls.add("toast " + message);
        }

        @Override
        public void toast(int resId) {
            calls.add("toast " + resId);
        }
    }
}
