/*
 * Tests for CommandShedulerImpl, which hands commands one at a time to the callback given to its
 * constructor. Here that callback records each command into a list, so the assertions can check
 * the run order. The tests check three things: a queued command starts only after
 * onCommandExecuted reports that the running one has finished, an empty list does not block later
 * commands, and a queued command that reports itself expired is skipped. The expired case also
 * checks the messages logged, which a temporary Timber tree captures.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.aisino_a90lib.commands.Command;
import timber.log.Timber;

public class CommandShedulerImplTest {

    @Test
    public void commandsAddedBackToBackRunOneAfterAnother() {
        List<Command> invoked = new ArrayList<>();
        // invoked::add appends each command the moment the scheduler starts it, so the list's
        // order is the run order.
        CommandShedulerImpl sheduler = new CommandShedulerImpl(invoked::add);
        Command first = command();
        Command second = command();

        sheduler.addCommand(first);
        sheduler.addCommand(second);
        // Only the first command has started; the second stays queued until the first is reported
        // done.
        assertEquals(Arrays.asList(first), invoked);

        sheduler.onCommandExecuted(first);
        assertEquals(Arrays.asList(first, second), invoked);
    }

    @Test
    public void anEmptyListLeavesTheShedulerFreeForTheNextCommand() {
        List<Command> invoked = new ArrayList<>();
        CommandShedulerImpl sheduler = new CommandShedulerImpl(invoked::add);
        Command command = command();

        // If an empty list left the scheduler marked as busy, the next command would stay queued
        // and invoked would remain empty.
        sheduler.addCommandList(new ArrayList<>());
        sheduler.addCommand(command);
        assertEquals(Arrays.asList(command), invoked);
    }

    @Test
    public void anExpiredCommandIsDroppedAndTheNextLiveOneRunsEachLoggedAsSuch() {
        List<String> logged = new ArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        // Timber keeps its planted trees statically, so this tree is uprooted in finally to keep
        // it from catching logs in other tests.
        Timber.plant(tree);
        try {
            List<Command> invoked = new ArrayList<>();
            CommandShedulerImpl sheduler = new CommandShedulerImpl(invoked::add);
            Command first = command(false);
            Command expired = command(true);
            Command live = command(false);
            sheduler.addCommand(first);
            sheduler.addCommand(expired);
            sheduler.addCommand(live);
            // Drops whatever adding the commands logged, so subList(0, 2) sees only what
            // onCommandExecuted logs.
            logged.clear();

            sheduler.onCommandExecuted(first);
            // The expired command never reaches the callback: the order goes from first straight
            // to live.
            assertEquals(Arrays.asList(first, live), invoked);
            assertEquals(Arrays.asList("Expired command removed", "Normal command removed"), logged.subList(0, 2));
        } finally {
            Timber.uproot(tree);
        }
    }

    private static Command command() {
        return command(false);
    }

    /**
     * Builds a command that does nothing when run and is tagged "test"; the flag forces it to
     * report itself expired.
     */
    private static Command command(boolean expired) {
        return new Command() {
            private Session session;

            @Override
            public void execute(InvokerCallback invokerCallback) {
            }

            @Override
            public void setSession(Session session) {
                this.session = session;
            }

            @Override
            public void expire() {
            }

            @Override
            public boolean isExpire(Session session) {
                // Reports expired when built that way, or when asked about a session other than
                // the exact instance last given to setSession.
                return expired || session != this.session;
            }

            @Override
            public String getTag() {
                return "test";
            }
        };
    }
}
