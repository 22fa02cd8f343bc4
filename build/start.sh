#!/usr/bin/env bash
# Starts the app: the API server's stand-in, then the app under Robolectric from its launcher
# intent (stubs/launcher/src/com/welrero/launcher/StartApp.java). Prints where it lands and saves
# target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mkdir -p target
if mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" > target/start.log 2>&1; then
  grep '^\[start\]' target/start.log
else
  tail -n 60 target/start.log
  exit 1
fi
