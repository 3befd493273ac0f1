/*
 * Checks that CommandFactory, on a Linux host, runs a shell command and returns its exit code with
 * standard output and error kept in separate buffers. It also checks that each call gets a fresh
 * result.
 */
package com.android.qsst.report.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandFactoryTest {

    /** Needs adb on PATH: the stand-in in stubs/ runs the command on this machine. */
    @Test
    public void executeCommandGivesCodeAndOutput() {
        assertEquals(CommandFactory.LINUX, CommandFactory.getSystemPlatform());
        // Exit code 3, with "hello" expected in the normal buffer and "err" in the error buffer.
        CommandFactory.CommandResult result = CommandFactory.getInstance().executeCommand("echo hello; echo err >&2; exit 3");
        assertEquals(3, result.resultCode);
        assertEquals("hello\n", result.noremalBuffer.toString());
        assertEquals("err\n", result.errorBuffer.toString());
        // A second run on the same instance must not carry over the first run's text or exit code.
        result = CommandFactory.getInstance().executeCommand("echo third; echo warn >&2");
        assertEquals(0, result.resultCode);
        assertEquals("third\n", result.noremalBuffer.toString());
        assertEquals("warn\n", result.errorBuffer.toString());
        // An interrupted wait gives no exit code, so the result must not keep the last one (0).
        Thread.currentThread().interrupt();
        assertEquals(-1, CommandFactory.getInstance().executeCommand("exit 0").resultCode);
    }
}
