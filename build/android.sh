#!/usr/bin/env bash
# Android packaging steps that Maven has no plugin for here: unpack the AARs onto the class path and
# link the resources with Debian's aapt into R classes and the resource apk that Robolectric loads.
# Usage: build/android.sh <target dir> <R source dir>
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
gen=$2
classes=$target/classes
unpacked=$target/aar-unpacked
mkdir -p "$classes" "$gen" "$unpacked" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/aar-classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -f "$dir/R.txt" ]; then
        # aapt v1 reads only the long form of an id item
        find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# javac and the tests read them from the classes folder too; kotlinc skips that folder
cp -r "$target/aar-classes/." "$classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"

echo "android_resource_apk=$(cd "$target" && pwd)/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
