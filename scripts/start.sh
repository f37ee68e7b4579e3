#!/bin/bash
# Starts the app under Robolectric, its host here (with the Telegram Bot API stand-in from stubs/ on
# 127.0.0.1): launches the manifest's launcher activity, lets the app run on its own and writes a
# screenshot of each screen it reaches under target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/screens
mvn -B -ntp -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
ls target/screens
