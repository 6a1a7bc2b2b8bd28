package com.ixdarix.standin.ports;

import com.ixdarix.standin.StandInServer;

/** Stand-in server (not part of the app): the Video area's Port handlers; see StandInServer's comment. */
public final class VideoPorts {
    private VideoPorts() {
    }

    public static void register(StandInServer s) {
    }
}
