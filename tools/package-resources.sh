#!/usr/bin/env bash
# Packages the app's manifest, resources and assets with Debian's aapt (v1), as Maven's
# generate-sources step. Maven copies the AARs to target/aar/{main,test}; this unpacks them, puts
# their classes on the class path, compiles their res/ with the app's, generates the R classes of
# their packages, and tells Robolectric where the packaged resources are.
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/aar/unpacked
GEN=target/generated-sources/aapt
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT" "$GEN" target/classes target/test-classes/com/android/tools "$OUT/ids/res/values"

res_args=(-S src/main/res -S "$OUT/ids/res")
packages=()
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    case "$aar" in
        */test/*) [ -e "target/aar/main/$(basename "$aar")" ] && continue ;;
    esac
    dir="$OUT/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        */test/*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
    [ "$classes" = target/classes ] || continue
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        awk '$2 == "id" {print $3}' "$dir/R.txt" >> "$OUT/ids.txt"
    fi
    if [ -d "$dir/res" ]; then
        # The API-29 framework that aapt links against lacks the attributes of API 30 and up.
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
        # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/\(<attr name="android:[A-Za-z]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[A-Za-z]*"\)/<attr \1/g' {} +
        res_args+=(-S "$dir/res")
    fi
done

# Layouts of the AARs refer to ids declared further on, so all of them are declared first.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    sort -u "$OUT/ids.txt" | sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$OUT/ids/res/values/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F target/app.apk

# The app's own R is src/main/java/com/welvovio/cctvcamera/R.java.
rm -f "$GEN/com/welvovio/cctvcamera/R.java"

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvovio.cctvcamera
EOF
