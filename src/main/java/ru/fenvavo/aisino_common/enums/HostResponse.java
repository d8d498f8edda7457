/*
 * Host outcomes with integer codes; declaration order differs from code order (ONLINE_ABORT is 4
 * but declared third), so use getCode, not ordinal().
 */
package ru.fenvavo.aisino_common.enums;

public enum HostResponse {

    ONLINE_APPROVE(0),

    ONLINE_FAILED(1),

    ONLINE_ABORT(4),

    ONLINE_DENIAL(3),

    ONLINE_REFER(2);

    private int code;

    HostResponse(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
