package com.ixdarix.standin.ports;

import com.ixdarix.standin.StandInServer;

/** Stand-in server (not part of the app): the Person area's Port handlers; see StandInServer's comment. */
public final class PersonPorts {
    private PersonPorts() {
    }

    public static void register(StandInServer s) {
    }
}
