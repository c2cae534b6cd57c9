#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs copied to target/aars (and target/test-aars),
# puts their classes into target/classes (target/test-classes), runs aapt once over src/main/res and
# every AAR's res to make R for the app, the library and each AAR package, and writes
# com/android/tools/test_config.properties so Robolectric finds the resources.
set -euo pipefail

ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APK=$T/cookingcooker.ap_
MANIFEST=$ROOT/src/main/AndroidManifest.xml
EXTRA=(com.cyreto.compass.znzlibray)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unpack AAR_FILE CLASSES_DIR: unzip the AAR, then its jars into CLASSES_DIR
unpack() {
    local dir=$T/aar/$(basename "$1" .aar) jar
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}

RES=(-S "$ROOT/src/main/res")
for aar in "$T"/aars/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$T/classes"
    dir=$T/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        EXTRA+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$T"/test-aars/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" "$T/test-classes"; fi
done

aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${EXTRA[*]}")" \
    -J "$T/generated-sources/r" -M "$MANIFEST" "${RES[@]}" \
    -I "$FRAMEWORK" -F "$APK"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=com.cyreto.compass.cookingcooker
EOF
