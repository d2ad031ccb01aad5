#!/usr/bin/env bash
# Starts the app under Robolectric from a plain shell (after `mvn test-compile` or `mvn test`):
# creates the application and MainActivity, prints what the screen shows, writes target/screenshot.png.
# An optional link (e.g. kiba://sample) starts MainActivity with it as the intent's data (ACTION_VIEW).
set -euo pipefail
cd "$(dirname "$0")/../.."
[ -d target/test-classes/com/allevan/host ] || mvn -B -q test-compile
[ -f target/test-classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
# The SDKs' base-URL settings point them at the stand-ins (README "Stand-ins"): sign-in and discovery
# (stubs/signindiscovery, port 8704), the tickets API (stubs/tickets, port 8706).
exec java -Dapp.link="${1:-}" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.conscryptMode=OFF \
  -Ddranotix.auth.baseUrl=http://127.0.0.1:8704/auth/ -Ddranotix.discovery.baseUrl=http://127.0.0.1:8704/ \
  -Ddranotix.tickets.baseUrl=http://127.0.0.1:8706 \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.allevan.host.AppMain
