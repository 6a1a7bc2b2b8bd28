/*
 * Applies a config response to MainFrameActivity: it stores both polling keys, applies the first
 * config entry if there is one, then posts pollRunnable after 5000 ms.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.config.ConfigResponse;

class MainFrameConfigListener implements Response.Listener {
    MainFrameConfigListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    final MainFrameActivity activity;
    @Override
    public void onResponse(Object response) {
        handleConfigResponse((String) response);
    }

    public void handleConfigResponse(String configData) {
        // Returns before parsing when the activity is destroyed, so no fields are written and no
        // poll is posted.
        if(activity.isDestroyedCompatible()){
            return;
        }
        ConfigResponse configResponse = ConfigResponse.parse(configData);
        if (configResponse != null && "#SUCCESS#".equals(configResponse.code)) {
            activity.pollingKeyFirst = configResponse.pollingKeyFirst;
            activity.pollingKeySecond = configResponse.pollingKeySecond;

            // Only index 0 is applied; a null or empty list skips this step, but polling is still
            // scheduled.
            if(configResponse.configs != null && configResponse.configs.size() > 0) {
                activity.executeConfig(configResponse.configs.get(0));  //处理配置信息
            }

            // Polling starts only on success; a null parse or any code other than "#SUCCESS#"
            // leaves pollRunnable unposted.
            activity.handler.postDelayed(activity.pollRunnable, 5000L);
        }
    }
}
