/*
 * Merges four l2 callback interfaces into the single type that dynamicInit accepts.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.melmerio.l2.AmexCB;
import com.melmerio.l2.CommonCB;
import com.melmerio.l2.MirCB;
import com.melmerio.l2.PayPassCB;

public interface ContactlessCallback extends CommonCB, PayPassCB, AmexCB, MirCB {
}
