/*
 * Hands out schedulers by kind. Kind 0 returns the pool's primary TaskScheduler, kind 1 its
 * secondary, and any other kind the main UI scheduler. All three come from static fields, so
 * repeated calls return the same object as long as the field is unchanged.
 */
package injection;

import checks.ToneRegistry;

import factories.Factory;

import modules.SchedulerModule;

import reactive.TaskScheduler;

import schedulers.SchedulerPool;

import uischeduling.UiScheduler;
import uischeduling.UiSchedulers;

public final class SchedulerFactory implements Factory {

    public final SchedulerModule module;
    public final int kind;

    public SchedulerFactory(SchedulerModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The module is only dereferenced, which throws if it is null; the scheduler
                // itself comes from the pool's static field.
                this.module.getClass();
                TaskScheduler primary = SchedulerPool.primary;
                ToneRegistry.checkNotNull(primary, "Cannot return null from a non-@Nullable @Provides method");
                return primary;
            case 1:
                this.module.getClass();
                TaskScheduler secondary = SchedulerPool.secondary;
                ToneRegistry.checkNotNull(secondary, "Cannot return null from a non-@Nullable @Provides method");
                return secondary;
            default:
                this.module.getClass();
                UiScheduler uiScheduler = UiSchedulers.MAIN;
                // This branch checks for null inline and throws NullPointerException with its own
                // message instead of using the shared check.
                if (uiScheduler != null) {
                    return uiScheduler;
                }
                throw new NullPointerException("scheduler == null");
        }
    }
}
