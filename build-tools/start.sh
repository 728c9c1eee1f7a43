#!/usr/bin/env bash
# The start: starts the stand-in backend (stubs/backend), then launches the app from its launcher under
# Robolectric (src/test/java/app/vnp/start/StartApp.java), saves the first screen to
# target/screenshots/start.png (the launcher's own screen to splash.png) and prints the texts on it.
# Usage: bash build-tools/start.sh [more Maven arguments, e.g. clean first: bash build-tools/start.sh clean]
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/backend/server.sh start
mvn -B -q "$@" test -Dtest='StartApp#start' -Dstart=true -Dsurefire.failIfNoSpecifiedTests=false
