package com.ixdarix.standin.ports;

import com.ixdarix.standin.StandInServer;

/** Stand-in server (not part of the app): the Home area's Port handlers; see StandInServer's comment. */
public final class HomePorts {
    private HomePorts() {
    }

    public static void register(StandInServer s) {
    }
}
