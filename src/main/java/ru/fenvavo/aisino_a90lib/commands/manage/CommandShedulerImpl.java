/*
 * Runs commands one at a time. A command added while none is in flight goes straight to the
 * invoker, and the others wait in a first-in, first-out list. When the invoker reports a
 * completion through onCommandExecuted, the head of the list is taken next, and any queued command
 * that its session check reports as expired is skipped. Every command is stamped with the session
 * current when it was added. reset swaps in a new session.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.Command;

public class CommandShedulerImpl implements CommandSheduler {

      private final String TAG = "AisinoLibrary: "+ getClass().getSimpleName();

    private Session session;
    private ArrayList<Command> commandList;
    private Invoker invoker;
    /**
     * True from the moment a command is handed to the invoker until a completion finds the queue
     * empty.
     */
    private AtomicBoolean active;


    public CommandShedulerImpl(Invoker invoker){
        this.invoker = invoker;
        active = new AtomicBoolean();
        init();
    }

    /**
     * Empties the queue and expires the old session, so commands stamped with it are dropped if
     * they are still queued when reached. Then it starts a fresh session and clears active, so the
     * next added command is invoked at once.
     */
    private void init(){
        commandList = new ArrayList<>();
        // Null only on the first call, which comes from the constructor.
        if(session != null){
            session.expire();
        }
        session = new Session();
        active.set(false);
    }

    @Override
    public synchronized void onCommandExecuted(Command command) {

        // Drops queued commands from the head until one for the current session can be run
        while(!commandList.isEmpty()){
            Command c = commandList.get(0);

            if(!c.isExpire(session)){
                AisinoController.log("v", "AisinoLibrary: "+command.getTag(), "Normal command removed");
                active.set(true);
                executeCommand(commandList.remove(0));
                return;
            } else {
                AisinoController.log("v", "AisinoLibrary: "+command.getTag(), "Expired command removed");
                commandList.remove(0);
            }
        }
        // Reached only when the queue has been drained, so the next addCommand runs at once
        // instead of queuing.
        active.set(false);
    }

    @Override
    public void reset() {
        init();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public synchronized void addCommand(Command command) {
        // The session stamped here is the one the queue checks the command against when it reaches
        // the head.
        command.setSession(session);
        // Runs at once only when no command is in flight; otherwise it waits in the queue.
        if(!active.get()){
            active.set(true);
            executeCommand(command);
        } else {
            commandList.add(command);
        }
    }

    @Override
    public synchronized void addCommandList(List<Command> commands) {
        for(Command command: commands){
            command.setSession(session);
        }
        if(!active.get() && !commands.isEmpty()){
            active.set(true);
            // Removes from the caller's list, so that list must be mutable, or this throws.
            Command command = commands.remove(0);
            // The rest queue behind the first command in list order, after anything already
            // waiting.
            commandList.addAll(commands);
            executeCommand(command);
        } else {
            commandList.addAll(commands);
        }
    }

    private void executeCommand(Command command){
        AisinoController.log("v", TAG, session.toString());
        invoker.invoke(command);

    }
}
