#!/usr/bin/env bash
# Builds the app and runs all tests against the webhub stand-in (stubs/webhub), started for the run.
cd "$(dirname "$0")/.."
bash stubs/webhub/run.sh start || exit 1
mvn -B test "$@"
rc=$?
bash stubs/webhub/run.sh stop
exit $rc
