#!/usr/bin/env bash
# Starts the app: the webhub stand-in on this machine, then SplashActivity under Robolectric (the
# app's host here) as the launcher would. Prints each screen reached with its visible texts and
# saves the last one as target/screen.png.
cd "$(dirname "$0")/.."
bash stubs/webhub/run.sh start || exit 1
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
rc=$?
bash stubs/webhub/run.sh stop
exit $rc
