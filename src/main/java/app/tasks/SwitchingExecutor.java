/*
 * Chooses by kind how to run a command. Kind 2 starts a new thread for each command. Kind 3 posts
 * it to the handler from Helpers.mainHandler. Every other kind, including 0 and 1, runs it inline
 * on the caller's thread before execute returns.
 */
package app.tasks;

import util.Helpers;

import java.util.concurrent.Executor;

/**
 * Runs commands inline, on a new thread (kind 2) or on the main handler (kind 3).
 */
public final class SwitchingExecutor implements Executor {

    public final int kind;

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                command.run();
                return;
            case 1:
                command.run();
                return;
            case 2:
                new Thread(command).start();
                return;
            case 3:
                {
                    Helpers.mainHandler().post(command);
                    return;
                }
            default:
                command.run();
                return;
        }
    }
}
