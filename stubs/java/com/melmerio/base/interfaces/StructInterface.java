package com.melmerio.base.interfaces;

/** Stand-in for the terminal SDK's StructInterface: a record with a fixed byte image. */
public interface StructInterface {

    byte[] toBytes();

    int size();

    void toBean(byte[] data);
}
