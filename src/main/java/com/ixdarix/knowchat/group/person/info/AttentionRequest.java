/*
 * Request helper that PersonInfoPresenterImpl uses to send follow and unfollow requests.
 */
package com.ixdarix.knowchat.group.person.info;

import com.ixdarix.knowchat.common.request.BaseRequestHelper;

public class AttentionRequest extends BaseRequestHelper {
}
