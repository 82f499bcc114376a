#!/bin/bash
# Unpacks each AAR of AAR_FILES into AAR_DIR/<name>/ and its classes (classes.jar, libs/*.jar) into CLASSES.
# Usage: build/unpack-aars.sh AAR_FILES AAR_DIR CLASSES
set -e
FILES=$1 DIR=$2 CLASSES=$(realpath -m "$3")
mkdir -p "$DIR" "$CLASSES"
for aar in "$FILES"/*.aar; do
  [ -e "$aar" ] || continue
  d="$DIR/$(basename "$aar" .aar)"
  rm -rf "$d" && mkdir -p "$d"
  a=$(realpath "$aar")
  (cd "$d" && jar xf "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && j=$(realpath "$j") && (cd "$CLASSES" && jar xf "$j" && rm -rf META-INF)
  done
done
exit 0
