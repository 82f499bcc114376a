#!/bin/bash
# Compiles src/main/AndroidManifest.xml and src/main/res with the unpacked AARs' res folders into
# R.java files (one per package) and a resource APK, with Debian's aapt.
# Usage: build/aapt.sh AAR_DIR OUT_DIR   (run from the project root)
set -e
AARS=$1 OUT=$2
mkdir -p "$OUT/r"
RES=() PKGS=()
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$OUT/r" -F "$OUT/resources.apk"
