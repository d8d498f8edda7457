package ru.fenvavo.aisino_a90lib.commands.manage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.aisino_a90lib.commands.Command;

public class CommandShedulerImplTest {

    @Test
    public void commandsAddedBackToBackRunOneAfterAnother() {
        List<Command> invoked = new ArrayList<>();
        CommandShedulerImpl sheduler = new CommandShedulerImpl(invoked::add);
        Command first = command();
        Command second = command();

        sheduler.addCommand(first);
        sheduler.addCommand(second);
        assertEquals(Arrays.asList(first), invoked);

        sheduler.onCommandExecuted(first);
        assertEquals(Arrays.asList(first, second), invoked);
    }

    private static Command command() {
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
                return session != this.session;
            }

            @Override
            public String getTag() {
                return "test";
            }
        };
    }
}
