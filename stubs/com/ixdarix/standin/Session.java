package com.ixdarix.standin;

/** Stand-in server (not part of the app): a login session; the CheckCode names the AES key of the member. */
public class Session {
    public final String memberId;
    public final String checkCode;
    public final String key;

    Session(String memberId, String checkCode, String key) {
        this.memberId = memberId;
        this.checkCode = checkCode;
        this.key = key;
    }
}
