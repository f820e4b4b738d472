#!/bin/sh
# One command from a clean checkout: sh build.sh   (extra args go to mvn, e.g. sh build.sh -Dtest=AppStart)
# Needs JDK 17 + Maven; installs Debian's aapt2 (package aapt) and framework-res.apk when missing.
set -e
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
exec mvn -B -ntp verify "$@"
