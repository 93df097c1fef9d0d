#!/usr/bin/env bash
# Builds the app and runs all tests against the webhub stand-in (stubs/webhub), started for the run.
cd "$(dirname "$0")/.."
bash stubs/webhub/run.sh start || exit 1
mvn -B test "$@"
rc=$?
bash stubs/webhub/run.sh stop
# A test JVM that crashed leaves its report (hs_err_pid*.log) and what it wrote past surefire
# (*.dumpstream): their heads end the output, where CI shows it.
if [ $rc != 0 ]; then
    for f in target/hs_err_pid*.log target/surefire-reports/*.dumpstream; do
        [ -f "$f" ] && { echo "== $f"; head -40 "$f"; }
    done
fi
exit $rc
