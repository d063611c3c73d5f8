#!/usr/bin/env bash
# Lays target/src: a link to every file of src/main/java except those named in out-of-build.txt
# (the one list of the first commit's files that don't compile yet). kotlinc and javac build target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/src; mkdir -p target/src
grep -v '^#' out-of-build.txt | sed '/^$/d' | sort > target/out.sorted || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | comm -23 - target/out.sorted | while read -r f; do
    mkdir -p "target/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "target/src/$f"; done
