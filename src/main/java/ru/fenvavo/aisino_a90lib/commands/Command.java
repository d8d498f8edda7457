package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;

/**
 * A unit of device work run by an invoker and bound to a session.
 */
public interface Command {

    /**
     * Execute command
     */
    void execute(InvokerCallback invokerCallback);

    /**
     * Set current session
     *
     * @param session - sessions
     */
    void setSession(Session session);

    /**
     * Set expired flag to lock a command
     */
    void expire();

    /**
     * Check is corresponded to the session command
     *
     * @param session of current controller
     * @return true if expired, false for other case
     */
    boolean isExpire(Session session);

    /**
     * Get unique tag for describe a command
     *
     * @return tag of command
     */
    String getTag();
}
