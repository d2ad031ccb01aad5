#!/usr/bin/env bash
# Starts the app under Robolectric from a plain shell (after `mvn test-compile` or `mvn test`):
# creates the application and MainActivity, prints what the screen shows, writes target/screenshot.png.
# An optional link (e.g. kiba://sample) starts MainActivity with it as the intent's data (ACTION_VIEW).
set -euo pipefail
cd "$(dirname "$0")/../.."
[ -d target/test-classes/com/allevan/host ] || mvn -B -q test-compile
[ -f target/test-classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
exec java -Dapp.link="${1:-}" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.conscryptMode=OFF \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.allevan.host.AppMain
