package standin;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in helper: what one stand-in contactless kernel keeps, the applications loaded into it, and
 * its rule for a tapped card: the kernel takes the card only when the card's AID begins with the
 * AID of one of its applications.
 */
public final class Kernel {

    /** The kernel's answer when no application of its own fits the tapped card (no candidate). */
    public static final int NO_APP = -4;

    private final List<byte[]> aids = new CopyOnWriteArrayList<>();

    public int addApp(byte[] aid, int aidLen) {
        aids.add(Arrays.copyOf(aid, aidLen));
        return 0;
    }

    public void clearApps() {
        aids.clear();
    }

    /** 0 when this kernel takes the tapped card, {@link #NO_APP} when none of its applications fits. */
    public int selectApp() {
        byte[] card = Card.hex(Terminal.TAP_AID);
        for (byte[] aid : aids) {
            if (card != null && card.length >= aid.length && Arrays.equals(aid, Arrays.copyOf(card, aid.length))) {
                return 0;
            }
        }
        return NO_APP;
    }

    /** Copies a kernel struct's public fields, array contents into the target's own arrays. */
    public static void copy(Object from, Object to) {
        try {
            for (Field field : from.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object value = field.get(from);
                if (value != null && value.getClass().isArray()) {
                    Object target = field.get(to);
                    System.arraycopy(value, 0, target, 0, Math.min(Array.getLength(value), Array.getLength(target)));
                } else {
                    field.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
