package com.ixdarix.standin.ports;

import com.ixdarix.standin.StandInServer;

/** Stand-in server (not part of the app): the Calls area's Port handlers; see StandInServer's comment. */
public final class CallsPorts {
    private CallsPorts() {
    }

    public static void register(StandInServer s) {
    }
}
