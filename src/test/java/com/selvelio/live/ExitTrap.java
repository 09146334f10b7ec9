package com.selvelio.live;

import java.security.Permission;

/** Turns System.exit into an exception for the length of a test, recording the status. */
@SuppressWarnings("removal")
final class ExitTrap extends SecurityManager {
    static final class Exited extends SecurityException {
        Exited() {
            super("System.exit");
        }
    }

    Integer status;
    private SecurityManager previous;

    static ExitTrap install() {
        ExitTrap trap = new ExitTrap();
        trap.previous = System.getSecurityManager();
        System.setSecurityManager(trap);
        return trap;
    }

    void uninstall() {
        System.setSecurityManager(previous);
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new Exited();
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
