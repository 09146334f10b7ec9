/*
 * Installs a security manager whose checkExit stores the requested status and throws Exited, so
 * System.exit unwinds the calling test instead of ending the JVM. install saves the previous
 * manager, and uninstall, called from a finally, restores it.
 */
package com.selvelio.live;

import java.security.Permission;

/** Turns System.exit into an exception for the length of a test, recording the status. */
@SuppressWarnings("removal")
public final class ExitTrap extends SecurityManager {
    public static final class Exited extends SecurityException {
        Exited() {
            super("System.exit");
        }
    }

    public Integer status;
    private SecurityManager previous;

    public static ExitTrap install() {
        ExitTrap trap = new ExitTrap();
        trap.previous = System.getSecurityManager();
        System.setSecurityManager(trap);
        return trap;
    }

    public void uninstall() {
        System.setSecurityManager(previous);
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new Exited();
    }

    /**
     * Both permission checks allow everything, so the trap changes only what exit does.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
