#!/usr/bin/env python3
"""Stand-in for the test device's KPI script, /data/test_env/performance_report.py.

Usage: performance_report.py <KPI log> <report html>
Reads the KPI log and writes an HTML fragment built from it: a heading and one table row per
non-empty line, HTML-escaped. Exits 0, or 1 with a message when the log can't be read.
"""
import html
import sys


def main(args):
    if len(args) != 2:
        sys.stderr.write("usage: performance_report.py <KPI log> <report html>\n")
        return 1
    try:
        with open(args[0], encoding="utf-8", errors="replace") as log:
            lines = [line.strip() for line in log if line.strip()]
    except OSError as e:
        sys.stderr.write("can not read the KPI log: %s\n" % e)
        return 1
    with open(args[1], "w", encoding="utf-8") as report:
        report.write("<h2>QSST KPI Summary</h2>\n<table border=\"1\">\n")
        for line in lines:
            report.write("<tr><td>%s</td></tr>\n" % html.escape(line))
        report.write("</table>\n")
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
