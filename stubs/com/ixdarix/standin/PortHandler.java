package com.ixdarix.standin;

/** Stand-in server (not part of the app): answers one Port; see {@link StandInServer}. */
public interface PortHandler {
    Reply handle(Call call) throws Exception;
}
