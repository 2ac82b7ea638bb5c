#!/usr/bin/env bash
# Gathers the sources that the build compiles into one folder: src/main/java and the library
# stand-ins in stubs/android, less every file named in the exclusion list (build-excluded.txt: one
# path a line, relative to src/main/java, then "#" and the reason).
# usage: sources.sh <repo-root> <out-dir> [exclusion-list]
set -euo pipefail
root=$1; out=$2; list=${3:-$1/build-excluded.txt}
rm -rf "$out"; mkdir -p "$out"
cp -a "$root/src/main/java/." "$out/"
[ -d "$root/stubs/android" ] && cp -a "$root/stubs/android/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | while read -r f; do
  [ -f "$out/$f" ] || { echo "build-excluded.txt names a missing file: $f" >&2; exit 1; }
  rm -f "$out/$f"
done
