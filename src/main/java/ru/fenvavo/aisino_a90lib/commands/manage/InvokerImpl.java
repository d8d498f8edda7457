/*
 * Runs each command on a new thread and passes itself to execute as the callback. Whatever calls
 * onCommandExecuted has its command relayed to the scheduler given at construction. With
 * CommandShedulerImpl this forms a loop: the scheduler invokes a command, the completion comes
 * back through here, and the scheduler invokes the next one.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.Command;

public class InvokerImpl implements Invoker, InvokerCallback {
    private CommandShedulerCallback commandSheduler;
    /**
     * Holds only the most recently started thread, since each invoke replaces it.
     */
    private Thread thread;

    private final String TAG = "AisinoLibrary: "+ InvokerImpl.class.toString();

    public InvokerImpl(CommandShedulerCallback commandSheduler) {
        this.commandSheduler = commandSheduler;
    }

    @Override
    public void invoke(final Command command) {
        // A null command starts no thread, so nothing is reported back to the scheduler for it.
        if(command == null) {
            AisinoController.log("v", TAG,"Trying to invoke null command");
            return;
        }
        AisinoController.log("v", "AisinoLibrary: " + command.getTag(), command.toString());

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                command.execute(InvokerImpl.this);
            }
        });
        thread.start();
    }

    @Override
    public void onCommandExecuted(Command command) {
        AisinoController.log("v", "AisinoLibrary: "+command.getTag(), "Command executed");
        commandSheduler.onCommandExecuted(command);
    }
}
