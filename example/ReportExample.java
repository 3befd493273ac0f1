/*
 * Runs the report library on the log folder given as the first argument and prints each progress
 * message the listener receives. It then prints the written page's path, or a notice when
 * generateReport returns null.
 */
import com.android.qsst.report.ILog;
import com.android.qsst.report.ReportFactory;

/**
 * The library's example: makes the report of a log folder and prints where it was written.
 * After the build: java -cp target/classes example/ReportExample.java <log folder>
 */
public class ReportExample {

    public static void main(String[] args) {
        String path = ReportFactory.generateReport(args[0], null, new ILog() {
            @Override
            public void receivedLog(String message) {
                System.out.println("[listener] " + message);
            }
        });
        if (path != null) {
            System.out.println("Report: " + path);
        } else {
            System.out.println("No report was made for " + args[0]);
        }
    }
}
