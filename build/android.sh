#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AAR dependencies (jetifying those built against the
# support library), puts their classes on the class path, compiles the resources of the app and of
# every AAR with Debian's aapt (R for every package) and writes Robolectric's test_config.properties.
# Usage: android.sh <target dir> <framework-res.apk> <jetifier class path>
set -euo pipefail
T="$1"; FW="$2"; JCP="$3"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
JETIFY="arouter-api refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint"
mkdir -p "$T/aar/main" "$T/aar/test" "$T/aar/jetified" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # scope classes-dir
  local scope="$1" out="$2" list
  list="$(cat "$T/aar/$scope.cp" 2>/dev/null || true)"
  if [ -f "$T/aar/$scope.done" ] && [ "$(cat "$T/aar/$scope.done")" = "$list" ]; then return; fi
  local pairs=() aar name
  IFS=':' read -ra aars <<< "$list"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    for j in $JETIFY; do
      if [[ "$name" == "$j"-* ]]; then pairs+=("$aar" "$T/aar/jetified/$name.aar"); fi
    done
  done
  if [ ${#pairs[@]} -gt 0 ]; then
    mkdir -p "$T/aar/jetify-tool"
    javac -nowarn -d "$T/aar/jetify-tool" -cp "$JCP" "$BASE/build/Jetify.java"
    java -cp "$T/aar/jetify-tool:$JCP" Jetify "${pairs[@]}" >/dev/null
  fi
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    [ -f "$T/aar/jetified/$name.aar" ] && aar="$T/aar/jetified/$name.aar"
    rm -rf "$T/aar/$scope/$name"; mkdir -p "$T/aar/$scope/$name"
    unzip -q -o "$aar" -d "$T/aar/$scope/$name"
    for jar in "$T/aar/$scope/$name/classes.jar" "$T/aar/$scope/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
    if [ -d "$T/aar/$scope/$name/res" ]; then
      # forms of aapt2 that aapt v1 cannot read
      find "$T/aar/$scope/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
      find "$T/aar/$scope/$name/res" -name '*.xml' ! -path '*values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "$list" > "$T/aar/$scope.done"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# aapt: the app's res first, then every AAR's res in resolution order
args=(-S "$BASE/src/main/res"); pkgs=(com.welvavex.xmagency)
IFS=':' read -ra aars <<< "$(cat "$T/aar/main.cp")"
for aar in "${aars[@]}"; do
  d="$T/aar/main/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    p="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.selvelio.live
EOP
