/*
 * Runs a shell command and collects its exit code, standard output and error output into one
 * shared result object. executeCommand starts the process, through su on an arm Linux host or
 * through adb shell elsewhere. It then wakes two long-lived reader threads through their
 * semaphores, and each reader drains one stream into a buffer. After the process exits, it waits
 * about two seconds at most for both readers before returning. The same CommandResult is cleared
 * and refilled on every call, so callers must copy what they need before the next command runs.
 */
package com.android.qsst.report.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class CommandFactory {

    /**
     * 当前正在执行命令的进程
     */
    private Process process;
    /**
     * 当进程开始时，通知错误信息流开始读取数据
     */
    private Semaphore errorSemaphore = new Semaphore(0);
    /**
     * 当进程开始时，通知信息流开始读取数据
     */
    private Semaphore normalSemaphore = new Semaphore(0);
    /**
     * 错误信息读取线程
     */
    private volatile ReadErrorOutput errorReadThread = null;
    /**
     * 正确信息读取线程
     */
    private volatile ReadNormalOutput normalReadThread = null;
    /**
     * 命令行执行响应结果
     */
    private CommandResult commandResult = null;
    /**
     * Created lazily by getInstance; every caller then shares the same process field, reader
     * threads and result object.
     */
    private static CommandFactory instance = null;

    /**
     * Platform codes returned by getSystemPlatform; only ANDROID changes how executeCommand
     * launches a command.
     */
    public static final int WINDOWS = 0;
    public static final int LINUX = 1;
    public static final int ANDROID = 2;

    public static final int UNKOWN = -1;

    /**
     * The buffers are created once here and are only emptied afterwards, so they stay the same
     * objects across calls.
     */
    private CommandFactory() {
        commandResult = new CommandResult();
        commandResult.errorBuffer = new StringBuffer();
        commandResult.noremalBuffer = new StringBuffer();
    }

    public static CommandFactory getInstance() {
        if (instance == null) {
            instance = new CommandFactory();
        }
        return instance;
    }

    /**
     * Classifies the host from os.name and os.arch: for example, Linux on arm gives ANDROID, Linux
     * on amd64 gives LINUX, and a name containing neither Windows nor Linux gives UNKOWN.
     */
    public static int getSystemPlatform() {
        String osName = System.getProperty("os.name");
        String arch = System.getProperty("os.arch");
        if (osName.contains("Windows")) {
            return WINDOWS;
        } else if (osName.contains("Linux")) {
            // On Linux, an arm architecture is taken to mean Android.
            if (arch.contains("arm")) {
                return ANDROID;
            } else {
                return LINUX;
            }
        }
        return UNKOWN;
    }

    /**
     * 执行命令行
     *
     * @param command 命令
     * @return 命令执行结果
     */
    public synchronized CommandResult executeCommand(String command) {
        // Readers are created on first use, and again after a stopRead timeout has cleared the
        // field.
        if (errorReadThread == null) {
            errorReadThread = new ReadErrorOutput();
            errorReadThread.start();
        }
        if (normalReadThread == null) {
            normalReadThread = new ReadNormalOutput();
            normalReadThread.start();
        }
        // Emptied before launch because the readers append to these buffers, and the previous call
        // returned this same object.
        commandResult.errorBuffer.setLength(0);
        commandResult.noremalBuffer.setLength(0);
        try {
            // Every platform other than ANDROID, including UNKOWN, goes through adb.
            if (getSystemPlatform() == ANDROID) {
                process = execOnAndroid(command);
            } else {
                process = execOnPC(command);
            }
            // The process must be assigned before these releases, since each reader reads the
            // process field as soon as it gets its permit.
            normalReadThread.startRead();
            errorReadThread.startRead();
            // Exit does not mean both streams have been fully read; the finally block waits for
            // that.
            commandResult.resultCode = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            // If the launch itself throws, startRead is never reached, so both readers stay idle
            // and stopRead returns at once.
            commandResult.resultCode = -1;
        } finally {
            // stopRead waits until both readers reach the end of their stream; process is cleared
            // only then, so no reader finds it null.
            if (errorReadThread != null) {
                errorReadThread.stopRead();
            }
            if (normalReadThread != null) {
                normalReadThread.stopRead();
            }
            process = null;
        }
        return commandResult;
    }

    private Process execOnPC(String command) throws IOException {
        // The command is appended to adb shell as one string, which Runtime.exec splits on
        // whitespace.
        return Runtime.getRuntime().exec("adb shell " + command);
    }

    /**
     * Starts su and writes the command to its standard input, followed by exit so the shell ends
     * and waitFor can return.
     */
    private Process execOnAndroid(String command) throws IOException {
        List<String> cmdLine = new ArrayList<String>();
        cmdLine.add("su");
        String[] cmdArr = cmdLine.toArray(new String[cmdLine.size()]);
        Process process = Runtime.getRuntime().exec(cmdArr);
        DataOutputStream dos = new DataOutputStream(process.getOutputStream());
        dos.writeBytes(command + "\n");
        dos.writeBytes("exit\n");
        dos.flush();
        return process;
    }

    /**
     * Appends each line of the process error stream to errorBuffer, adding back the newline that
     * readLine strips.
     */
    class ReadErrorOutput extends Thread {

        private InputStream inStream;
        private InputStreamReader inStreamReader;
        private BufferedReader reader;
        private volatile boolean isRun = false;

        @Override
        public void run() {
            setName("error read thread");
            // Serves one command after another until stopRead gives up on it.
            while (errorReadThread == this) {
                try {
                    /**
                     * 等待进程开始
                     */
                    errorSemaphore.acquire();
                    inStream = process.getErrorStream();
                    inStreamReader = new InputStreamReader(inStream);
                    reader = new BufferedReader(inStreamReader);
                    String out = null;
                    try {
                        while ((out = reader.readLine()) != null) {
                            commandResult.errorBuffer.append(out + "\n");
                        }
                        // Read errors are swallowed, so a broken stream just ends that command's
                        // error output early.
                        reader.close();
                    } catch (Exception e) {
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reset in every outcome, including interruption, so a waiting stopRead can
                // return.
                isRun = false;
            }
        }

        public void startRead() {
            // Marked busy before the permit is released, so stopRead always waits for the read.
            isRun = true;
            errorSemaphore.release();
        }

        /**
         * Polls isRun every 100 ms. The count falls from 2000 by 100, and the loop continues while
         * it is at least 0, so up to 21 sleeps (about 2.1 seconds) pass before the reader is given
         * up.
         */
        public void stopRead() {
            if (!isRun) {
                return;
            }
            int count = 2000;
            do {
                if (!isRun) {
                    return;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                count -= 100;
            } while (count >= 0);
            // After the timeout the field is cleared, so the next executeCommand creates and
            // starts a new reader, and this one ends once its stream does.
            errorReadThread = null;
        }

        public boolean isRun() {
            return isRun;
        }
    }

    /**
     * Same scheme as ReadErrorOutput, but it reads standard output into noremalBuffer, with its
     * own semaphore and field.
     */
    class ReadNormalOutput extends Thread {
        private InputStream inStream;
        private InputStreamReader inStreamReader;
        private BufferedReader reader;
        private volatile boolean isRun = false;

        @Override
        public void run() {
            setName("error read thread");
            while (normalReadThread == this) {
                try {
                    /**
                     * 等待进程开始
                     */
                    normalSemaphore.acquire();
                    inStream = process.getInputStream();
                    inStreamReader = new InputStreamReader(inStream);
                    reader = new BufferedReader(inStreamReader);
                    String out = null;
                    try {
                        while ((out = reader.readLine()) != null) {
                            commandResult.noremalBuffer.append(out + "\n");
                        }
                        reader.close();
                    } catch (Exception e) {
                    }
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                isRun = false;
            }
        }

        public void startRead() {
            isRun = true;
            normalSemaphore.release();
        }

        public void stopRead() {
            if (!isRun) {
                return;
            }
            int count = 2000;
            do {
                if (!isRun) {
                    return;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count -= 100;
            } while (count >= 0);
            // Cleared on timeout as for the error reader, so the next executeCommand starts a new
            // reader.
            normalReadThread = null;
        }

        public boolean isRun() {
            return isRun;
        }
    }

    /**
     * Holds the exit code, or -1 if launching or waiting threw, plus both outputs with a newline
     * after each line.
     */
    public static class CommandResult {
        public int resultCode;
        public StringBuffer errorBuffer;
        public StringBuffer noremalBuffer;
    }

}
