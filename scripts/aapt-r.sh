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
# Debian's framework-res predates android:lStar (API 31), so fix-aar-res.py drops it from the
# libraries' resources; androidx still reads ColorStateListItem_android_lStar: put the framework's
# attribute (0x01010647) back into that styleable, in id order.
python3 - "$t/generated-sources/r" <<'PY'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        p = os.path.join(root, f); s = open(p).read()
        m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', s)
        if not m or 'ColorStateListItem_android_lStar' in s: continue
        ids = sorted([x.strip() for x in m.group(1).split(',') if x.strip()] + ['0x01010647'], key=lambda x: int(x, 16))
        at = ids.index('0x01010647')
        s = s[:m.start(1)] + '\n            ' + ', '.join(ids) + '\n        ' + s[m.end(1):]
        s = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= at)) + ';', s)
        s = s.replace('public static final int ColorStateListItem_android_color', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color' % at, 1)
        open(p, 'w').write(s)
PY
