#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and links every resource (the AARs' and the app's)
# into one resource apk with Debian's aapt2, keeping the ids of the hand-written R.java files.
# Called by Maven (generate-sources) with the build directory; writes Robolectric's test config.
set -euo pipefail
BUILD=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
APP_PKG=com.priretec.video
WORK=$BUILD/android
mkdir -p "$WORK" "$BUILD/classes" "$BUILD/test-classes/com/android/tools" "$BUILD/generated-sources/r"

runtime=$(tr ':' '\n' < "$BUILD/aar-runtime.txt" | grep . || true)
tests=$(tr ':' '\n' < "$BUILD/aar-test.txt" | grep . | grep -vxF -f <(echo "$runtime") || true)

# 1. AARs: classes onto the class paths, resources compiled once each.
stamp=$(echo "$runtime $tests" | md5sum | cut -d' ' -f1)
if [ "$(cat "$WORK/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$WORK/aars" "$WORK/libres" && mkdir -p "$WORK/aars" "$WORK/libres"
    : > "$WORK/packages.txt"; : > "$WORK/overlays.txt"
    n=0
    for aar in $runtime $tests; do
        n=$((n + 1)); dir=$WORK/aars/$(printf %03d $n)-$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        dest=$BUILD/classes; echo "$runtime" | grep -qxF "$aar" || dest=$BUILD/test-classes
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
        done
        echo "$runtime" | grep -qxF "$aar" || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            "$AAPT2" compile --legacy --dir "$dir/res" -o "$WORK/libres/$(basename "$dir").zip"
            echo "$WORK/libres/$(basename "$dir").zip" >> "$WORK/overlays.txt"
        fi
        if [ -s "$dir/R.txt" ]; then
            sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$WORK/packages.txt"
        fi
    done
    echo "$stamp" > "$WORK/aars.stamp"
fi

# 2. Stable ids from the hand-written R.java files (styleable arrays and indices left out).
handwritten=$(cd "$ROOT/src/main/java" && find . -name R.java | sed 's|^\./||')
for f in $handwritten; do
    awk -v pkg=$APP_PKG '
        /static final class styleable/ { type = ""; next }
        /static final class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
        type != "" && /public static int [A-Za-z0-9_]+ *= *[0-9]+;/ {
            match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
            match($0, /= *[0-9]+/); id = substr($0, RSTART + 1, RLENGTH - 1) + 0
            printf "%s:%s/%s = 0x%08x\n", pkg, type, name, id
        }' "$ROOT/src/main/java/$f"
done | sort -u > "$WORK/stable-ids.txt"

# 3. The app's resources, then one link: libraries lowest first (reverse Maven order), the app last.
rm -f "$WORK/app.zip"
"$AAPT2" compile --dir "$ROOT/src/main/res" -o "$WORK/app.zip"
overlays=()
while read -r z; do overlays=(-R "$z" "${overlays[@]}"); done < "$WORK/overlays.txt"
extra=$( (cat "$WORK/packages.txt"; echo com.alivc.player.videolist.auivideolistcommon) | sort -u | paste -sd: -)
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
rm -rf "$BUILD/generated-sources/r" && mkdir -p "$BUILD/generated-sources/r"
"$AAPT2" link -o "$BUILD/resources.ap_" -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
    --auto-add-overlay --non-final-ids --java "$BUILD/generated-sources/r" --extra-packages "$extra" \
    --stable-ids "$WORK/stable-ids.txt" "${assets[@]}" "${overlays[@]}" -R "$WORK/app.zip"
for f in $handwritten; do rm -f "$BUILD/generated-sources/r/$f"; done

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=$APP_PKG
PROPS
