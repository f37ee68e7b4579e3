#!/bin/bash
# Starts the app under Robolectric, its host here: launches the manifest's launcher activity, lets
# the app run on its own and writes a screenshot of each screen it reaches under target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q compile
if [ ! -f target/classes/com/mivalin/android/ui/splash/SplashActivity.class ]; then
  echo "The launcher activity (SplashActivity) does not compile yet: see the exclude list in pom.xml." >&2
  exit 1
fi
