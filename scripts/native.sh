#!/usr/bin/env bash
# Builds the EncEngine stand-in (stubs/native/EncEngine.c) into target/native/libEncEngine.so, with
# the defaults of stubs/signal.properties as -D defines. Arg 1: the JDK home (java.home).
set -euo pipefail
cd "$(dirname "$0")/.."
setting() { sed -n "s/^$1=//p" stubs/signal.properties | tr -d '\r'; }
jdk="${1:-}"
[ -f "$jdk/include/jni.h" ] || jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -DSIGNAL_KEY="\"$(setting signal.key)\"" -DSIGNAL_PORT="\"$(setting signal.port)\"" \
  -o target/native/libEncEngine.so stubs/native/EncEngine.c
