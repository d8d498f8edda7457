/*
 * Keeps the Context supplier given at construction and returns that same supplier, so a Context is
 * fetched only when a caller invokes get.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.content.Context;

import java9.util.function.Supplier;

/**
 * Класс отвечающий за работу с контекстом
 */
public class ContextHelper {

    private Supplier<Context> contextSupplier;

    public ContextHelper(Supplier<Context> supplier){
        this.contextSupplier = supplier;
    }

    public Supplier<Context> getContextSupplier(){
        return contextSupplier;
    }


}
