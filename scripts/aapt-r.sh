#!/usr/bin/env bash
# Makes R.java for app.signal.id and every AAR package with Debian's aapt (API-29 framework-res),
# and target/resources.ap_ that Robolectric loads. usage: aapt-r.sh <res-dir> <manifest> <target-dir>
set -euo pipefail
res="$1"; man="$2"; t="$3"
stamp="$t/resources.ap_"
if [ -f "$stamp" ] && [ -z "$(find "$res" "$man" "$t/aars" -newer "$stamp" | head -1)" ]; then exit 0; fi
python3 "$(dirname "$0")/fix-aar-res.py" "$t/aars" "$t/aar-res"
S=(); P=""
for d in "$t"/aar-res/*/; do S+=(-S "$d"); n=$(basename "$d"); pk=$(grep -oE 'package="[^"]+"' "$t/aars/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2); P="$P:$pk"; done
mkdir -p "$t/generated-sources/r"
aapt package -f -m -J "$t/generated-sources/r" -M "$man" -S "$res" "${S[@]}" --auto-add-overlay --no-version-vectors \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
