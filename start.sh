#!/usr/bin/env bash
# Starts the program as Android would, on this machine: the local backend replacement, then Robolectric with the
# manifest's Application and its LAUNCHER activity (or the screen -Dstart.activity=<class> names, with
# -Dstart.extras=key=value,...); runs the main looper, writes a screenshot of each screen that comes up under
# app/target/screens/ and prints the texts on screen. Other arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
exec mvn -B -q -pl app surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart=true "$@"
